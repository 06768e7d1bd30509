/*
 * Provides the local storage objects and a barcode detector as singletons: user SharedPreferences,
 * a Room WelcomeDatabase, a Room DelayedOnboardingDatabase and a BarcodeDetector. The preference
 * file name and both database names come from decodeString, which turns the character table
 * encodedChars into a String through reflective helper methods, a per-character mask and optional
 * rotation, reversal and shift steps. decodeString and decodeName share the static tables
 * nameBytes and encodedChars, which the static initializer must fill before any provider runs.
 * Reflected methods are cached in CommonConfigBuilder.methodCache, so each lookup happens only on
 * first use.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.Room;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.IndexHolder;
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabaseCallback;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;

import dagger.Provides;

import java.lang.reflect.Method;

import javax.inject.Singleton;

@dagger.Module
public class LocalModule {
    /**
     * Byte table read by decodeName; decodeString also uses its length as a seed, so it must be
     * non-null before decoding starts.
     */
    private static byte[] nameBytes = null;
    /**
     * Source characters for decodeString, sliced by the offset and length held in params.
     */
    private static char[] encodedChars;

    static {
        // Runs after the field initializer has set nameBytes to null, so this call sets the table
        // that decodeName reads.
        initNameBytes();
        encodedChars = new char[]{};
    }

    @Singleton
    @Provides
    SharedPreferences providesUserSharedPreferences(Application application) {
        // A one-element array serves as an out parameter, because decodeString returns its String
        // through result[0].
        Object[] result = new Object[1];
        decodeString("", new int[]{}, false, result);
        // MODE_PRIVATE limits the preference file to this app; interning makes repeated lookups of
        // the name share one String instance.
        return application.getSharedPreferences(((String) result[0]).intern(), Context.MODE_PRIVATE);
    }

    @Singleton
    @Provides
    WelcomeDatabase providesWelcomeDatabase(Application application) {
        Object[] result = new Object[1];
        decodeString("", new int[]{}, false, result);
        // Room applies MIGRATION_2_4 or MIGRATION_3_4 when an installed database is at version 2
        // or 3; opening one at an older version with no matching path makes Room throw.
        return Room.databaseBuilder(application, WelcomeDatabase.class, ((String) result[0]).intern())
                .addMigrations(WelcomeDatabase.MIGRATION_2_4)
                .addMigrations(WelcomeDatabase.MIGRATION_3_4)
                .build();
    }

    @Singleton
    @Provides
    DelayedOnboardingDatabase providesDelayedOnboardingDatabase(Application application) {
        Object[] result = new Object[1];
        decodeString("", new int[]{}, false, result);
        // The callback is registered before build, so Room can invoke it on the database's
        // lifecycle events.
        return Room.databaseBuilder(application, DelayedOnboardingDatabase.class, ((String) result[0]).intern())
                .addCallback(new DelayedOnboardingDatabaseCallback())
                .build();
    }

    @Singleton
    @Provides
    public BarcodeDetector createBarcodeDetector(Application application) {
        // Built from the Application context rather than an Activity, so the singleton does not
        // hold on to a screen.
        return new BarcodeDetector.Builder(application).build();
    }

    // Decodes an obfuscated string; the decoded value is stored in result[0].
    private static void decodeString(String data, int[] params, boolean reverse, Object[] result) {
        // Any failure, including checked reflective exceptions, ends in the catch below and is
        // rethrown unchanged through sneakyThrow.
        try {
            // A null data argument means no mask, and the per-character mask loop further down is
            // skipped entirely.
            byte[] mask = data != null ? data.getBytes("") : null;
            IndexHolder holder = new IndexHolder();
            // params must have at least four entries, read in this order: offset, length, shift
            // and rotation.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = encodedChars;
            // Before slicing, every character of encodedChars goes through a reflected single-int
            // method, producing a mapped copy.
            if (source != null) {
                int sourceLength = source.length;
                char[] mapped = new char[sourceLength];
                for (int i = 0; i < sourceLength; i++) {
                    char value = source[i];
                    char mappedValue;
                    try {
                        Object[] args = {(int) value};
                        // The Method is looked up once under a fixed key and reused; the class
                        // comes from resolveClass with arguments computed from platform calls.
                        Object method = CommonConfigBuilder.methodCache.get(-988135443);
                        if (method == null) {
                            int first = 78 - TextUtils.indexOf("", '0');
                            char second = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 11005);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(first, second,
                                    1578 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                            method = type.getMethod(decodeName((byte) 0, 0, (byte) 0), int.class);
                            CommonConfigBuilder.methodCache.put(-988135443, method);
                        }
                        mappedValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        // Reflective invoke wraps the target's exception; throwing the cause
                        // surfaces the real exception, and the original is rethrown only when
                        // there is no cause.
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    mapped[i] = mappedValue;
                }
                source = mapped;
            }
            char[] chars = new char[length];
            // offset plus length must fit inside the mapped table, otherwise arraycopy throws and
            // the error leaves through sneakyThrow.
            System.arraycopy(source, offset, chars, 0, length);
            if (mask != null) {
                char[] decoded = new char[length];
                holder.index = 0;
                char previous = '\0';
                // A mask byte of 1 selects one two-argument method and any other value selects
                // another; both get the current character and the previously decoded one.
                while (holder.index < length) {
                    if (mask[holder.index] == 1) {
                        int position = holder.index;
                        char current = chars[holder.index];
                        char decodedValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = CommonConfigBuilder.methodCache.get(-1513621233);
                            if (method == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int first = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                        + 74;
                                char second = (char) (30965 - (android.os.Process.myPid() >> 22));
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class<?>) CommonConfigBuilder.resolveClass(first, second,
                                        371 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                        .getMethod("", int.class, int.class);
                                CommonConfigBuilder.methodCache.put(-1513621233, method);
                            }
                            decodedValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        decoded[position] = decodedValue;
                    } else {
                        int position = holder.index;
                        char current = chars[holder.index];
                        char decodedValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = CommonConfigBuilder.methodCache.get(-152933715);
                            if (method == null) {
                                Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass((ViewConfiguration.getLongPressTimeout()
                                        >> 16) + 39, (char) (17520 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                                        1993 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                method = type.getMethod(decodeName((byte) 0, 0, (byte) nameBytes.length), int.class, int.class);
                                CommonConfigBuilder.methodCache.put(-152933715, method);
                            }
                            decodedValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        decoded[position] = decodedValue;
                    }
                    // Each output character feeds the next step, so the decoding of position i
                    // depends on every position before it.
                    previous = decoded[holder.index];
                    try {
                        Object[] args = new Object[2];
                        args[1] = holder;
                        args[0] = holder;
                        // The same holder object is passed as both arguments.
                        Object method = CommonConfigBuilder.methodCache.get(656832001);
                        if (method == null) {
                            Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(TextUtils.getCapsMode("", 0, 0) + 43,
                                    (char) (48504 - View.MeasureSpec.getSize(0)),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 2072);
                            method = type.getMethod(decodeName((byte) 0, 0, (byte) 1), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(656832001, method);
                        }
                        // advances holder.index
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                }
                chars = decoded;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                // Rotates left by rotation: for "abcde" with rotation 2, split is 3, copy[0..1]
                // lands at chars[3..4] and copy[2..4] at chars[0..2], giving "cdeab". rotation
                // must not exceed length, or split turns negative and arraycopy throws.
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            // Reversal runs after rotation, so "cdeab" becomes "baedc"; reordering these steps
            // would give a different string.
            if (reverse) {
                char[] reversed = new char[length];
                holder.index = 0;
                while (holder.index < length) {
                    reversed[holder.index] = chars[length - holder.index - 1];
                    holder.index++;
                }
                chars = reversed;
            }
            if (shift > 0) {
                holder.index = 0;
                while (holder.index < length) {
                    // Subtracts params[2], the same value as shift, from each character; with
                    // shift 3, 'd' becomes 'a'.
                    chars[holder.index] = (char) (chars[holder.index] - params[2]);
                    holder.index++;
                }
            }
            result[0] = new String(chars);
        } catch (Throwable t) {
            // sneakyThrow never returns normally; the throw keyword here only satisfies the
            // compiler that the method exits.
            throw sneakyThrow(t);
        }
    }

    // Builds a reflective method name from the name byte table.
    private static String decodeName(byte lengthSeed, int offsetSeed, byte valueSeed) {
        // The output holds 1 - 4 * lengthSeed bytes, so a lengthSeed of 0 gives one byte and a
        // negative seed a longer name.
        int negatedLength = lengthSeed * 4;
        byte[] source = nameBytes;
        int value = 111 - valueSeed;
        // Table reads start at offsetSeed * 3 + 4, and the first output byte is 111 - valueSeed.
        int position = offsetSeed * 3 + 4;
        byte[] out = new byte[1 - negatedLength];
        int lastIndex = 0 - negatedLength;
        int index;
        // With no table, the start position and first value are adjusted; later reads would still
        // hit the null table, so only a one-byte name avoids an exception.
        if (source == null) {
            position++;
            index = 0;
            value = -lastIndex + value;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            int next = index + 1;
            // The check comes before any table read, so with lastIndex 0 the loop writes one byte
            // and returns without touching nameBytes.
            if (index == lastIndex) {
                return new String(out, 0);
            }
            // Each following byte equals the previous value minus the next table entry, so the
            // table holds differences, not characters.
            byte delta = source[position];
            position++;
            index = next;
            value = -delta + value;
        }
    }

    /**
     * Called from the static initializer before any decode; the method is package-private, so
     * same-package code can call it again and replace the table.
     */
    static void initNameBytes() {
        nameBytes = new byte[]{};
    }

    /**
     * Generic erasure lets a checked Throwable escape without a throws clause; the declared
     * RuntimeException return type only lets callers write throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
