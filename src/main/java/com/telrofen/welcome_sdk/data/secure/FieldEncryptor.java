/*
 * Encrypts and decrypts strings with a javax.crypto Cipher, using keys and IVs supplied through
 * EncryptHelper. The constructor loads secrets through SecretsHolder, then init creates the static
 * Cipher from an algorithm name produced by decode. encrypt takes a key and alias from
 * createKeyInfo and draws a fresh IV, then encrypts the string's bytes. It passes the ciphertext,
 * IV and alias to EncryptHelper.dispatch to build the returned string. decrypt pulls the key, IV
 * and ciphertext out of its input through EncryptHelper's static extractors. The Cipher is static
 * and re-initialised on every call, so every instance shares it, and each encrypt or decrypt
 * resets its mode, key and IV first.
 */
package com.telrofen.welcome_sdk.data.secure;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeCursor;

import java.io.IOException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FieldEncryptor
{
	/**
	 * Read by decodeName; set by initEncodedBytes at the start of the static initializer.
	 */
	private static byte[] encodedBytes = null;
	private static int seed = 0;
	/**
	 * Shared by all instances and reassigned by init in each constructor, so every instance uses
	 * the Cipher from the latest successful init.
	 */
	private static Cipher cipher;
	/**
	 * The characters that decode maps and slices; filled by initCharTable before the first decode
	 * call.
	 */
	private static char[] charTable;
	private static int decodeCounter;
	private static int decodeMirror;
	private static int counterA;
	private static int counterB;
	/**
	 * Computed once in the static initializer by decode with reversal on, then interned.
	 */
	private static final String ALGORITHM;
	/**
	 * Gives encrypt its key, alias and output format. decrypt does not use it and relies on
	 * EncryptHelper's static methods instead.
	 */
	private  EncryptHelper encryptHelper;
	
	static
	{
		// Order matters: decode reads charTable and, through decodeName, encodedBytes, so both
		// must be filled before the decode call below.
		initEncodedBytes();
		decodeCounter = 0;
		decodeMirror = 1;
		counterA = 0;
		counterB = 1;
		initCharTable();
		Object[] out = new Object[1];
		decode("", new int[] {}, true, out);
		ALGORITHM = ((String) out[0]).intern();
		int next = counterB + 97;
		counterA = next % 128;
		if (next % 2 != 0)
		{
			int trap = 23 / 0;
		}
	}
	
	public FieldEncryptor(Context context, EncryptHelper encryptHelper)
	{
		try
		{
			// An IOException is only printed, and construction continues either way.
			SecretsHolder.load(context, "");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		this.encryptHelper = encryptHelper;
		// Failures are handled the same way. If Cipher creation fails, the exception is printed
		// and cipher keeps its earlier value, which is null before the first successful init.
		try
		{
			init();
		}
		catch (GeneralSecurityException e)
		{
			e.printStackTrace();
		}
	}
	
	private void init() throws GeneralSecurityException
	{
		int next = counterA + 77;
		counterB = next % 128;
		Object algorithm;
		// Both branches make the same decode call, so the algorithm name is the same whichever
		// branch runs.
		if (next % 2 == 0)
		{
			Object[] out = new Object[1];
			decode("", new int[] {}, true, out);
			algorithm = out[0];
		}
		else
		{
			Object[] out = new Object[1];
			decode("", new int[] {}, true, out);
			algorithm = out[0];
		}
		// An unknown name makes getInstance throw NoSuchAlgorithmException or
		// NoSuchPaddingException. Both are GeneralSecurityException subclasses, which the
		// constructor catches.
		cipher = Cipher.getInstance(((String) algorithm).intern());
		int after = counterA + 95;
		counterB = after % 128;
		int parity = after % 2;
	}
	
	public String encrypt(String s)
	{
		try
		{
			SecretKeyInfo secretKeyInfo = encryptHelper.createKeyInfo();
			String alias = secretKeyInfo.getAlias();
			byte[] key = secretKeyInfo.getKey();
			// A new IV per call means the same string encrypted twice gives different ciphertext.
			// The IV is passed on with the output so decrypt can recover it.
			byte[] iv = EncryptHelper.randomBytes();
			Object[] out = new Object[1];
			decode("", new int[] {}, false, out);
			// The key algorithm name comes from decode without reversal, unlike the cipher name
			// used in init.
			SecretKeySpec keySpec = new SecretKeySpec(key, ((String) out[0]).intern());
			IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);
			// getBytes uses the platform default charset, and decrypt builds its String with the
			// same default, so both ends need matching defaults.
			byte[] encrypted = cipher.doFinal(s.getBytes());
			EncryptHelper helper = this.encryptHelper;
			// dispatch receives the helper, ciphertext, IV and alias, and its result is cast to
			// String and returned.
			String result = (String) EncryptHelper.dispatch(new Object[] { helper, encrypted, iv, alias },
				1036076369, -1036076368, System.identityHashCode(helper));
			int next = counterA + 63;
			counterB = next % 128;
			if (next % 2 == 0)
			{
				int trap = 63 / 0;
			}
			return result;
			
		}
		catch (NoSuchAlgorithmException | InvalidKeyException
			| InvalidAlgorithmParameterException | IllegalBlockSizeException
			| BadPaddingException e)
		{
			// Caught crypto failures are printed and the method returns null. Unchecked
			// exceptions, such as from a null s, still propagate.
			e.printStackTrace();
		}
		return null;
		
	}
	
	public String decrypt(String s)
	{
		try
		{
			// All three parts come from the same input string: key bytes, then IV, then
			// ciphertext.
			byte[] secret = EncryptHelper.bytesForIndex(s);
			byte[] IV = EncryptHelper.extractFirst(s);
			byte[] result = EncryptHelper.extractSecond(s);
			Object[] out = new Object[1];
			decode("", new int[] {}, false, out);
			SecretKeySpec keySpec = new SecretKeySpec(secret, ((String) out[0]).intern());
			IvParameterSpec ivParameterSpec = new IvParameterSpec(IV);
			cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);
			String decrypted = new String(cipher.doFinal(result));
			int next = counterB + 11;
			counterA = next % 128;
			if (next % 2 != 0)
			{
				int trap = 85 / 0;
			}
			return decrypted;
			
		}
		catch (InvalidAlgorithmParameterException | InvalidKeyException
			| BadPaddingException | IllegalBlockSizeException e)
		{
			// doFinal failures such as BadPaddingException are printed here, and the method then
			// returns null.
			e.printStackTrace();
		}
		return null;
	}
	
	// Decodes an obfuscated string from the character table and stores it in out[0].
	private static void decode(String string, int[] params, boolean reverse,
		Object[] out)
	{
		try
		{
			Object raw = string;
			// A non-null string becomes the per-position flag array. A null string leaves bytes
			// null and skips the per-character pass below.
			if (string != null)
			{
				int next = decodeMirror + 101;
				decodeCounter = next % 128;
				if (next % 2 != 0)
				{
					raw = string.getBytes("");
					int trap = 46 / 0;
				}
				else
				{
					raw = string.getBytes("");
				}
			}
			byte[] bytes = (byte[]) raw;
			DecodeCursor delta = new DecodeCursor();
			// params needs at least four entries: the offset and length of the slice taken from
			// the table, a value subtracted from each character, and a rotation amount.
			int offset = params[0];
			int length = params[1];
			int substringDelta = params[2];
			int ordinalDelta = params[3];
			
			char[] local = charTable;
			Throwable failure;
			decoding:
			{
				// Every table character is first mapped through a one-argument static method found
				// by reflection. It is cached in CommonConfigBuilder.methodCache, so the lookup
				// runs only once.
				if (local != null)
				{
					int tableLength = local.length;
					char[] dec = new char[tableLength];
					int j = 0;
					while (j < tableLength)
					{
						char source = local[j];
						char mapped;
						try
						{
							Object[] args = { (int) source };
							Object method = CommonConfigBuilder.methodCache.get(-988135443);
							if (method == null)
							{
								Class type = (Class) CommonConfigBuilder.loadClass(79
									- (ViewConfiguration.getDoubleTapTimeout() >> 16),
									(char) (11005 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
									1578 - MotionEvent.axisFromString(""));
								byte size = (byte) encodedBytes.length;
								method = type.getMethod(decodeName((byte) 0, size, (byte) (size - 5)), int.class);
								CommonConfigBuilder.methodCache.put(-988135443, method);
							}
							mapped = (Character) ((Method) method).invoke(null, args);
						}
						catch (Throwable thrown)
						{
							failure = thrown;
							break decoding;
						}
						dec[j] = mapped;
						j++;
						int next = decodeCounter + 55;
						decodeMirror = next % 128;
						int parity = next % 2;
					}
					local = dec;
				}
				char[] args2 = new char[length];
				// Copies length characters starting at offset. A slice running past the table
				// throws, and the outer catch rethrows the exception.
				System.arraycopy(local, offset, args2, 0, length);
				if (bytes != null)
				{
					char[] converted = new char[length];
					delta.index = 0;
					char previous = '\0';
					while (delta.index < length)
					{
						int next = decodeCounter + 89;
						decodeMirror = next % 128;
						int parity = next % 2;
						// The flag byte at each position picks one of two mapping methods. Both
						// receive the current character and the previously produced one, which
						// starts at '\0', so each output depends on the output before it.
						if (bytes[delta.index] == 1)
						{
							int position = delta.index;
							char current = args2[delta.index];
							char mapped;
							try
							{
								Object[] args = new Object[2];
								args[1] = (int) previous;
								args[0] = (int) current;
								Object method = CommonConfigBuilder.methodCache.get(-1513621233);
								if (method == null)
								{
									method = ((Class) CommonConfigBuilder.loadClass(74 - KeyEvent.keyCodeFromString(""),
										(char) (View.getDefaultSize(0, 0) + 30965),
										370 - MotionEvent.axisFromString(""))).getMethod("", int.class, int.class);
									CommonConfigBuilder.methodCache.put(-1513621233, method);
								}
								mapped = (Character) ((Method) method).invoke(null, args);
							}
							catch (Throwable thrown)
							{
								failure = thrown;
								break decoding;
							}
							converted[position] = mapped;
						}
						else
						{
							int position = delta.index;
							char current = args2[delta.index];
							char mapped;
							try
							{
								Object[] args = new Object[2];
								args[1] = (int) previous;
								args[0] = (int) current;
								Object method = CommonConfigBuilder.methodCache.get(-152933715);
								if (method == null)
								{
									Class type = (Class) CommonConfigBuilder.loadClass((ViewConfiguration.getScrollDefaultDelay()
										>> 16) + 39, (char) (17520 - (ViewConfiguration.getTouchSlop() >> 8)),
										MotionEvent.axisFromString("") + 1994);
									byte zero = (byte) 0;
									byte start = (byte) zero;
									method = type.getMethod(decodeName(zero, start, (byte) (start - 1)), int.class, int.class);
									CommonConfigBuilder.methodCache.put(-152933715, method);
								}
								mapped = (Character) ((Method) method).invoke(null, args);
							}
							catch (Throwable thrown)
							{
								failure = thrown;
								break decoding;
							}
							converted[position] = mapped;
						}
						// Nothing else in this loop changes delta.index, so the loop ends only if
						// the reflective call below advances the cursor.
						previous = converted[delta.index];
						try
						{
							Object[] args = new Object[2];
							args[1] = delta;
							args[0] = delta;
							Object method = CommonConfigBuilder.methodCache.get(656832001);
							if (method == null)
							{
								Class type = (Class) CommonConfigBuilder.loadClass(TextUtils.lastIndexOf("", '0', 0, 0)
									+ 44, (char) (48504 - TextUtils.getOffsetAfter("", 0)),
									KeyEvent.getDeadChar(0, 0) + 2072);
								byte zero = (byte) 0;
								byte start = (byte) (zero + 3);
								method = type.getMethod(decodeName(zero, start, (byte) (start - 4)), Object.class, Object.class);
								CommonConfigBuilder.methodCache.put(656832001, method);
							}
							((Method) method).invoke(null, args);
						}
						catch (Throwable thrown)
						{
							failure = thrown;
							break decoding;
						}
					}
					args2 = converted;
				}
				// Rotates left by ordinalDelta: with length 5 and ordinalDelta 2, "abcde" becomes
				// "cdeab". A rotation larger than length gives a negative tail and throws.
				if (ordinalDelta > 0)
				{
					char[] rotated = new char[length];
					System.arraycopy(args2, 0, rotated, 0, length);
					int tail = length - ordinalDelta;
					System.arraycopy(rotated, 0, args2, tail, ordinalDelta);
					System.arraycopy(rotated, ordinalDelta, args2, 0, tail);
				}
				// Reversal runs after rotation, so "abcde" rotated by 2 and then reversed gives
				// "baedc".
				if (reverse)
				{
					char[] reversed = new char[length];
					for (delta.index = 0; delta.index < length; delta.index++)
					{
						reversed[delta.index] = args2[length - delta.index - 1];
					}
					args2 = reversed;
				}
				if (substringDelta > 0)
				{
					int next = decodeCounter + 65;
					decodeMirror = next % 128;
					int parity = next % 2;
					for (delta.index = 0; delta.index < length; delta.index++)
					{
						args2[delta.index] = (char) (args2[delta.index] - params[2]);
					}
				}
				out[0] = new String(args2);
				return;
			}
			// Reflection wraps a thrown error in InvocationTargetException, so its cause is
			// rethrown when present to surface the underlying error.
			Throwable cause = failure.getCause();
			if (cause != null)
			{
				throw cause;
			}
			throw failure;
		}
		catch (Throwable thrown)
		{
			// sneakyThrow lets any Throwable, checked or not, leave decode without being declared.
			throw sneakyThrow(thrown);
		}
	}
	
	// Builds a method name for reflective lookup from the encoded byte table.
	private static String decodeName(int count, short base, short start)
	{
		byte[] table = encodedBytes;
		// Builds count * 3 + 1 bytes. The first byte is base + 107, and each later byte adds the
		// next table entry, starting at index start + 5. With count 0 it returns after one byte
		// and never reads the table.
		int size = count * 3 + 1;
		int position = start + 4;
		int value = base + 107;
		byte[] name = new byte[size];
		int index;
		if (table == null)
		{
			value += position;
			index = 0;
		}
		else
		{
			index = 0;
		}
		while (true)
		{
			name[index] = (byte) value;
			index++;
			position++;
			if (index == size)
			{
				// The String(byte[], int) constructor uses the int as every char's high byte. Here
				// that is 0, so each byte maps to one char in the range 0 to 255.
				return new String(name, 0);
			}
			value += table[position];
		}
	}
	
	static void initEncodedBytes()
	{
		encodedBytes = new byte[] {};
		seed = 71;
	}
	
	static void initCharTable()
	{
		charTable = new char[] {};
	}
	
	/**
	 * The unchecked cast to T makes the compiler treat any Throwable as unchecked at call sites.
	 * The RuntimeException return is never reached and only lets callers write throw
	 * sneakyThrow(...).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
