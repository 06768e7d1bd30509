/*
 * Provides file helpers for an SDK: writing byte arrays, copying files and raw resources, deleting
 * single files, image files and whole trees, and building timestamp names. Fixed strings such as
 * path separators, log messages and file names are rebuilt at runtime by decodeString or
 * decodePairs, both of which call helper methods found by reflection and cached in
 * CommonConfigBuilder.methodCache. The cipher tables must be filled by the initializer before any
 * decoder runs. Two shared counter pairs, counter/counterB and stateA/stateB, are advanced modulo
 * 128 by almost every method, and their parity picks between branches.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Environment
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import com.telrofen.welcome_sdk.PairCipherState
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.util.Date

/**
 * Kotlin object, so every field below is one process-wide instance shared by all callers with no
 * locking.
 */
object FileUtils {
	/**
	 * Byte table read by buildName to produce reflective method names; set by initNameTable.
	 */
	private var cipherTable: ByteArray? = null
	private var cipherSeed = 0

	/**
	 * Character table that decodePairs maps entry by entry before it looks up pairs; null skips
	 * that mapping.
	 */
	private var charTable: CharArray? = null
	private var fallbackChar = '\u0000'
	/**
	 * Key passed, XOR-mixed, to DecodeCursor.decode and as the seed of each per-character call in
	 * decodeString.
	 */
	private var cipherKey = 0L
	/**
	 * State pair advanced by the two decoders; each update takes a sum modulo 128, so both stay in
	 * 0..127.
	 */
	private var stateA = 0
	private var stateB = 0
	/**
	 * Counter pair advanced by the public file methods, also kept in 0..127 by the modulo.
	 */
	private var counter = 0
	private var counterB = 0

	/**
	 * Order matters: initNameTable fills the table that buildName needs, and initCipherKeys fills
	 * the key, table and fallback char that both decoders read, all before any method can be
	 * called.
	 */
	init {
		initNameTable()
		stateA = 0
		stateB = 1
		counter = 0
		counterB = 1
		initCipherKeys()
		val step = counter + 41
		counterB = step % 128
	}

	/**
	 * Routes the packed arguments either to the byte writer or to the cached file lookup.
	 */
	@JvmStatic
	fun dispatch(args: Array<Any?>, first: Int, second: Int, third: Int): Any {
		// The expression reduces to first + second, because the third terms cancel out. For
		// writeBytes, -1926466836 + 1926466836 gives 0, which selects writeBytesFromArgs. For
		// ensureCachedFile, -470174947 + 470174948 gives 1, which selects
		// ensureCachedFileFromArgs.
		val notFirst = first.inv()
		val notSecond = second.inv()
		val selector = first * -661 + second * -661 +
			(third.inv() or (notFirst or notSecond).inv()) * 1324 +
			((third or second).inv() or (first or third).inv()) * -1324 +
			((first or notSecond).inv() or (second or notFirst).inv()) * 662
		// The args array must match the casts in the chosen helper, by position and type; a
		// mismatch throws ClassCastException.
		return if (selector != 1) writeBytesFromArgs(args) else ensureCachedFileFromArgs(args)
	}

	/**
	 * Reads the current storage state and returns true only when it equals a string decoded from
	 * the stored data.
	 */
	@JvmStatic
	fun isExternalStorageMounted(): Boolean {
		val step = counter + 121
		counterB = step % 128
		val externalStorageState: String?
		val out = arrayOfNulls<Any?>(1)
		if (step % 2 == 0) {
			externalStorageState = Environment.getExternalStorageState()
			decodeString("", -TextUtils.indexOf("", 'q'), out)
		} else {
			externalStorageState = Environment.getExternalStorageState()
			decodeString("", -TextUtils.indexOf("", '0'), out)
		}
		// The decoded value is interned and compared by value, so equality does not depend on
		// string identity.
		val mounted = (out[0] as String).intern() == externalStorageState
		val next = counterB + 3
		counter = next % 128
		if (next % 2 != 0) {
			86 / 0
		}
		return mounted
	}

	/**
	 * Unpacks five values in the order ensureCachedFile packs them: application, cache dir, file
	 * name, resource id, force flag.
	 */
	private fun ensureCachedFileFromArgs(args: Array<Any?>): Any {
		val application = args[0] as Application
		val cacheDir = args[1] as File
		val cachedFileName = args[2] as String
		val resId = (args[3] as Number).toInt()
		val checkCache = args[4] as Boolean
		val file = File(cacheDir, cachedFileName)
		// The resource is copied when the file is absent, or always when checkCache is true, which
		// rewrites an existing copy.
		if (!file.exists() || checkCache) {
			val message = arrayOfNulls<Any?>(1)
			// Rebuilds a log format string and logs it with the cached file name.
			decodePairs(AndroidCharacter.getMirror('0').code - 18, "", ((ViewConfiguration.getFadingEdgeLength() shr 16) + 28).toByte(), message)
			Timber.d((message[0] as String).intern(), cachedFileName)
			// ensureFile swallows its own errors, so the File is returned whether or not the copy
			// succeeded.
			ensureFile(application, resId, file.path)
			val copied = counterB + 77
			counter = copied % 128
		}
		val step = counter + 125
		counterB = step % 128
		if (step % 2 == 0) {
			throw NullPointerException()
		}
		return file
	}

	/**
	 * Decodes a string from the encrypted character data, keeping the characters after the first four.
	 */
	private fun decodeString(source: String?, key: Int, out: Array<Any?>) {
		// The state update runs before the null check, so the counters advance even for a null
		// source.
		val start = stateA + 63
		var next = start % 128
		stateB = next
		val chars: CharArray?
		if (source != null) {
			next += 47
			stateA = next % 128
			chars = source.toCharArray()
			val step = stateA + 99
			stateB = step % 128
		} else {
			chars = null
		}
		val cursor = DecodeCursor()
		// DecodeCursor.decode turns the source chars into a working array. The first four entries
		// act as a key prefix and are dropped from the result.
		val decoded = DecodeCursor.decode(cipherKey xor 0x8e22084c0e7873e5uL.toLong(), chars, key)
		cursor.index = 4
		// Nothing in this loop body changes cursor.index except the second reflective call, so the
		// loop ends only when that call advances it.
		while (cursor.index < decoded.size) {
			cursor.offset = cursor.index - 4
			val position = cursor.index
			// Each character from index 4 on is XORed with the prefix character at index % 4. For
			// example, index 6 is mixed with index 2. The result is then passed with its offset
			// from 4 and the key to the cached helper.
			val mixed = (decoded[cursor.index].code xor decoded[cursor.index % 4].code).toLong()
			val offset = cursor.offset.toLong()
			val seed = cipherKey
			val value = try {
				val args = arrayOf<Any?>(mixed, offset, seed)
				// The Method is looked up once under this integer key and then reused from the
				// cache on later calls.
				var method = CommonConfigBuilder.methodCache.get(-1815179041)
				if (method == null) {
					val minVolume = AudioTrack.getMinVolume()
					val classId = 79 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
					val marker = (48234 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()
					val elapsedRealtime = SystemClock.elapsedRealtime()
					method = (CommonConfigBuilder.resolveClass(classId, marker, 446 - elapsedRealtime.compareTo(0L)) as Class<*>)
						.getMethod("", Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType)
					CommonConfigBuilder.methodCache.put(-1815179041, method)
				}
				(method as Method).invoke(null, *args) as Char
			} catch (e: Throwable) {
				// Reflective invoke wraps errors, so the underlying cause is rethrown, or the
				// Throwable itself when it has no cause.
				throw e.cause ?: e
			}
			decoded[position] = value
			try {
				val args = arrayOf<Any?>(cursor, cursor)
				var method = CommonConfigBuilder.methodCache.get(-510646515)
				if (method == null) {
					val classId = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 87
					val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
					val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
					val cls = CommonConfigBuilder.resolveClass(classId,
						(1 - globalActionKeyTimeout.compareTo(0L)).toChar(),
						954 - packedPositionForChild.compareTo(0L)) as Class<*>
					val zero: Byte = 0
					method = cls.getMethod(buildName(zero, (zero.toInt() or 7).toShort(), zero.toShort()), Any::class.java, Any::class.java)
					CommonConfigBuilder.methodCache.put(-510646515, method)
				}
				(method as Method).invoke(null, *args)
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
		}
		// Skips the four-character prefix, so a working array of length n yields a string of n - 4
		// characters.
		out[0] = String(decoded, 4, decoded.size - 4)
	}

	/**
	 * Streams a raw resource into markerPath in chunks of up to 1024 bytes, creating or truncating
	 * the target file.
	 */
	private fun ensureFile(context: Context, resId: Int, markerPath: String) {
		try {
			// Both streams are closed by use, the output before the input. Any exception,
			// including a missing resource or an unwritable path, is only logged.
			context.resources.openRawResource(resId).use { input ->
				FileOutputStream(markerPath).use { fileOutput ->
					val buffer = ByteArray(1024)
					var nBytesReadThisTime: Int
					while (input.read(buffer).also { nBytesReadThisTime = it } > 0) {
						val step = counter + 23
						counterB = step % 128
						fileOutput.write(buffer, 0, nBytesReadThisTime)
					}
				}
				val snapshot = counter
				counterB = (snapshot + 97) % 128
				counterB = (snapshot + 7) % 128
			}
		} catch (e: Exception) {
			Timber.e(e)
		}

	}

	/**
	 * Only builds the path object; nothing is created or checked on disk.
	 */
	@JvmStatic
	fun getFile(parent: File, child: String): File {
		val file = File(parent, child)
		val step = counterB + 55
		counter = step % 128
		if (step % 2 != 0) {
			throw NullPointerException()
		}
		return file
	}

	/**
	 * Builds a name from a decoded prefix, the current time in units of ten seconds, and a decoded
	 * suffix.
	 */
	@JvmStatic
	fun getTimestampName(): String {
		// Integer division drops the remainder, so 123,456 ms gives 12, and calls within the same
		// ten-second window share the same number.
		val time = Date().time / 10000L
		val builder = StringBuilder(30)
		val prefix = arrayOfNulls<Any?>(1)
		decodeString("", 1 - View.MeasureSpec.getSize(0), prefix)
		val withTime = builder.append((prefix[0] as String).intern()).append(time)
		val suffix = arrayOfNulls<Any?>(1)
		decodeString("", -TextUtils.indexOf("", '0', 0, 0), suffix)
		val name = withTime.append((suffix[0] as String).intern()).toString()
		val step = counterB + 109
		counter = step % 128
		if (step % 2 != 0) {
			throw NullPointerException()
		}
		return name
	}

	/**
	 * Unpacks data, which may be null, and the target file, in the order writeBytes packs them.
	 */
	private fun writeBytesFromArgs(args: Array<Any?>): Any {
		val data = args[0] as ByteArray?
		val file = args[1] as File
		val step = counterB + 11
		counter = step % 128
		if (step % 2 != 0) {
			file.exists()
			throw NullPointerException()
		}
		// Deletes any existing file first. A null data array then leaves a newly created empty
		// file.
		if (file.exists()) {
			file.delete()
		}
		try {
			FileOutputStream(file).use { stream ->
				if (data != null) {
					val next = counter + 57
					counterB = next % 128
					if (next % 2 == 0) {
						stream.write(data)
						throw NullPointerException()
					}
					stream.write(data)
				}
			}
		} catch (e: Exception) {
			// FileNotFoundException and other IOExceptions are logged at error level. Any other
			// exception returns the file without logging. Every path returns the same File.
			if (e !is FileNotFoundException) {
				val isIoError = e is IOException
				val next = counter + 87
				counterB = next % 128
				if (!isIoError) {
					return file
				}
			}
			Timber.log(Log.ERROR, e)
		}
		return file
	}

	/**
	 * Returns true after a channel copy of the whole input, or false with a log entry on any
	 * IOException, including a missing input.
	 */
	@JvmStatic
	fun copyFile(inputFile: File, outputFile: File): Boolean {
		val parity = try {
			FileInputStream(inputFile).use { inputStream ->
				FileOutputStream(outputFile).use { outputStream ->
					val src = inputStream.channel
					val dest = outputStream.channel
					// The copy starts at position 0 and covers the size read when the copy begins.
					// Opening the output creates or truncates it.
					src.transferTo(0, src.size(), dest)
				}
				val step = counter + 125
				counterB = step % 128
				step % 2
			}
		} catch (e: IOException) {
			Timber.e(e)
			return false
		}
		if (parity == 0) {
			throw NullPointerException()
		}
		val next = counterB + 1
		counter = next % 128
		return true
	}

	/**
	 * Builds the path as the images directory, then a decoded separator, then fileName, and
	 * deletes that file if it exists. The delete result is ignored.
	 */
	@JvmStatic
	private fun deleteImage(repositoryManager: IncodeWelcomeRepository, fileName: String) {
		val path = repositoryManager.imagesDirectory.path
		val builder = StringBuilder(33).append(path)
		val separator = arrayOfNulls<Any?>(1)
		decodeString("", (ViewConfiguration.getLongPressTimeout() shr 16) + 1, separator)
		val fileString = builder.append((separator[0] as String).intern()).append(fileName).toString()
		val tempFile = File(fileString)
		if (tempFile.exists()) {
			val deleting = counterB + 15
			counter = deleting % 128
			tempFile.delete()
		}
		val step = counterB + 5
		counter = step % 128
	}

	/**
	 * Returns the result of File.delete, or false without touching disk when the file does not
	 * exist.
	 */
	@JvmStatic
	fun deleteFile(parent: File, fileName: String): Boolean {
		val file = File(parent, fileName)
		if (file.exists()) {
			val step = counter + 119
			counterB = step % 128
			val deleted: Boolean
			if (step % 2 == 0) {
				deleted = file.delete()
				8 / 0
			} else {
				deleted = file.delete()
			}
			return deleted
		}
		return false
	}

	/**
	 * @param file The root of the file hierarchy to delete.
	 */
	fun deleteRecursively(file: File) {
		// Works depth-first, so children are removed before their directory, because File.delete
		// fails on a non-empty directory. Failures are not reported.
		if (file.isDirectory) {
			val step = counter + 21
			counterB = step % 128
			var files: Array<File?>? = file.listFiles()
			// listFiles returns null for an I/O error. The replacement array keeps the loop below
			// from failing on null.
			if (files == null) {
				val next = counterB + 19
				counter = next % 128
				files = if (next % 2 != 0) arrayOfNulls<File>(1) else arrayOf()
			}
			for (child in files) {
				deleteRecursively(child!!)
			}
		}
		// Runs for plain files and for directories after their contents are gone.
		file.delete()
	}

	/**
	 * Despite its name, this deletes files: it decodes 22 file names and removes each one from the
	 * repository's images directory through deleteImage.
	 */
	@JvmStatic
	fun prepareStrings(repositoryManager: IncodeWelcomeRepository) {
		val names = arrayOfNulls<String>(22)
		names[0] = (arrayOfNulls<Any?>(1).also { out -> decodePairs(14 - TextUtils.indexOf("", '0', 0, 0), "", (118 - TextUtils.indexOf("", "", 0, 0)).toByte(), out) }[0] as String).intern()
		names[1] = (arrayOfNulls<Any?>(1).also { out -> decodeString("", SystemClock.elapsedRealtimeNanos().compareTo(0L), out) }[0] as String).intern()
		names[2] = (arrayOfNulls<Any?>(1).also { out -> decodeString("", ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L), out) }[0] as String).intern()
		names[3] = (arrayOfNulls<Any?>(1).also { out -> decodeString("", -MotionEvent.axisFromString(""), out) }[0] as String).intern()
		names[4] = (arrayOfNulls<Any?>(1).also { out -> decodePairs(View.getDefaultSize(0, 0) + 5, "", (60 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toByte(), out) }[0] as String).intern()
		names[5] = (arrayOfNulls<Any?>(1).also { out -> decodePairs(5 - View.combineMeasuredStates(0, 0), "", ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 112).toByte(), out) }[0] as String).intern()
		names[6] = (arrayOfNulls<Any?>(1).also { out -> decodePairs(6 - SystemClock.elapsedRealtimeNanos().compareTo(0L), "", (CdmaCellLocation.convertQuartSecToDecDegrees(0).let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 } + 75).toByte(), out) }[0] as String).intern()
		names[7] = (arrayOfNulls<Any?>(1).also { out -> decodePairs(TextUtils.lastIndexOf("", '0', 0) + 6, "", (MotionEvent.axisFromString("") + 89).toByte(), out) }[0] as String).intern()
		names[8] = (arrayOfNulls<Any?>(1).also { out -> decodeString("", 1 - PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }, out) }[0] as String).intern()
		names[9] = (arrayOfNulls<Any?>(1).also { out -> decodePairs((ViewConfiguration.getTouchSlop() shr 8) + 5, "", (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 62).toByte(), out) }[0] as String).intern()
		names[10] = (arrayOfNulls<Any?>(1).also { out -> decodeString("", 1 - (ViewConfiguration.getFadingEdgeLength() shr 16), out) }[0] as String).intern()
		names[11] = (arrayOfNulls<Any?>(1).also { out -> decodePairs(10 - TextUtils.indexOf("", "", 0), "", (57 - (KeyEvent.getMaxKeyCode() shr 16)).toByte(), out) }[0] as String).intern()
		names[12] = (arrayOfNulls<Any?>(1).also { out -> decodePairs((ViewConfiguration.getJumpTapTimeout() shr 16) + 10, "", (((Process.getThreadPriority(0) + 20) shr 6) + 58).toByte(), out) }[0] as String).intern()
		names[13] = (arrayOfNulls<Any?>(1).also { out -> decodePairs(9 - TextUtils.lastIndexOf("", '0', 0, 0), "", (13 - AudioTrack.getMaxVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }).toByte(), out) }[0] as String).intern()
		names[14] = (arrayOfNulls<Any?>(1).also { out -> decodeString("", 1 - (ViewConfiguration.getJumpTapTimeout() shr 16), out) }[0] as String).intern()
		names[15] = (arrayOfNulls<Any?>(1).also { out -> decodeString("", 1 - View.MeasureSpec.getMode(0), out) }[0] as String).intern()
		names[16] = (arrayOfNulls<Any?>(1).also { out -> decodePairs(11 - (ViewConfiguration.getFadingEdgeLength() shr 16), "", (Color.alpha(0) + 72).toByte(), out) }[0] as String).intern()
		names[17] = (arrayOfNulls<Any?>(1).also { out -> decodeString("", -Process.getGidForName(""), out) }[0] as String).intern()
		names[18] = (arrayOfNulls<Any?>(1).also { out -> decodePairs(KeyEvent.normalizeMetaState(0) + 11, "", (64 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toByte(), out) }[0] as String).intern()
		names[19] = (arrayOfNulls<Any?>(1).also { out -> decodePairs(Drawable.resolveOpacity(0, 0) + 9, "", (60 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toByte(), out) }[0] as String).intern()
		names[20] = (arrayOfNulls<Any?>(1).also { out -> decodePairs(23 - (ViewConfiguration.getLongPressTimeout() shr 16), "", (SystemClock.elapsedRealtime().compareTo(0L) + 89).toByte(), out) }[0] as String).intern()
		names[21] = (arrayOfNulls<Any?>(1).also { out -> decodePairs(View.resolveSize(0, 0) + 8, "", (90 - ExpandableListView.getPackedPositionType(0L)).toByte(), out) }[0] as String).intern()
		// Names are processed in index order. A file that does not exist is silently skipped by
		// deleteImage.
		val iterator = listOf(*names).iterator()
		while (iterator.hasNext()) {
			val step = counter + 101
			counterB = step % 128
			if (step % 2 == 0) {
				deleteImage(repositoryManager, iterator.next() as String)
				53 / 0
			} else {
				deleteImage(repositoryManager, iterator.next() as String)
			}
			val next = counter + 121
			counterB = next % 128
		}
	}

	/**
	 * Decodes a string stored as pairs of positions in the character table.
	 */
	private fun decodePairs(length: Int, source: String?, shift: Byte, out: Array<Any?>) {
		// Reconstructs a string of the given length from a character grid. The source must be
		// non-null whenever length is at least 1, because of the non-null assertions below.
		val chars = source?.toCharArray()
		val state = PairCipherState()
		var table = charTable
		if (table != null) {
			// Each table entry is passed through the cached reflective helper, so the lookups
			// below use the mapped grid, not the stored table.
			val mapped = CharArray(table.size)
			for (index in table.indices) {
				val entry = table[index]
				mapped[index] = try {
					val args = arrayOf<Any?>(entry.code)
					var method = CommonConfigBuilder.methodCache.get(136519697)
					if (method == null) {
						val cls = CommonConfigBuilder.resolveClass(47 - (ViewConfiguration.getTouchSlop() shr 8),
							(-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
							2718 - ExpandableListView.getPackedPositionGroup(0L)) as Class<*>
						val zero: Byte = 0
						val one = (zero + 1).toByte()
						method = cls.getMethod(buildName(zero, one.toShort(), (one - 1).toShort()), Int::class.javaPrimitiveType)
						CommonConfigBuilder.methodCache.put(136519697, method)
					}
					(method as Method).invoke(null, *args) as Char
				} catch (e: Throwable) {
					throw e.cause ?: e
				}
			}
			table = mapped
		}
		// The grid width comes from fallbackChar passed through the same helper. Row r and column
		// c map to index r * width + c.
		val widthSource = fallbackChar
		val width: Char = try {
			val args = arrayOf<Any?>(widthSource.code)
			var method = CommonConfigBuilder.methodCache.get(136519697)
			if (method == null) {
				val cls = CommonConfigBuilder.resolveClass((ViewConfiguration.getKeyRepeatDelay() shr 16) + 47,
					KeyEvent.normalizeMetaState(0).toChar(), TextUtils.lastIndexOf("", '0') + 2719) as Class<*>
				val zero: Byte = 0
				val one = (zero + 1).toByte()
				method = cls.getMethod(buildName(zero, one.toShort(), (one - 1).toShort()), Int::class.javaPrimitiveType)
				CommonConfigBuilder.methodCache.put(136519697, method)
			}
			(method as Method).invoke(null, *args) as Char
		} catch (e: Throwable) {
			throw e.cause ?: e
		}
		val result = CharArray(length)
		val pairEnd: Int
		// For an odd length, the last character has no partner and is only shifted down. For
		// example, length 5 gives two pairs plus this one character.
		if (length % 2 != 0) {
			pairEnd = length - 1
			result[pairEnd] = (chars!![pairEnd].code - shift).toChar()
		} else {
			pairEnd = length
		}
		if (pairEnd > 1) {
			val start = stateB + 111
			stateA = start % 128
			state.position = 0
			while (state.position < pairEnd) {
				val step = stateA + 69
				stateB = step % 128
				state.first = chars!![state.position]
				state.second = chars[state.position + 1]
				// Two equal characters in a pair are not looked up in the grid and are only
				// shifted by the shift value.
				if (state.first == state.second) {
					val same = stateA + 63
					stateB = same % 128
					if (same % 2 == 0) {
						result[state.position] = (state.first.code + shift).toChar()
						result[state.position shr 1] = (state.second.code - shift).toChar()
					} else {
						result[state.position] = (state.first.code - shift).toChar()
						result[state.position + 1] = (state.second.code - shift).toChar()
					}
				} else {
					val column = try {
						val args = arrayOf<Any?>(state, state, width.code, state, state, width.code, state, state,
							width.code, state, state, width.code, state)
						var method = CommonConfigBuilder.methodCache.get(-249127856)
						if (method == null) {
							val cls = CommonConfigBuilder.resolveClass(View.getDefaultSize(0, 0) + 50,
								TextUtils.indexOf("", "", 0).toChar(),
								3217 - (ViewConfiguration.getEdgeSlop() shr 16)) as Class<*>
							val zero: Byte = 0
							val copy: Byte = zero
							method = cls.getMethod(buildName(zero, copy.toShort(), copy.toShort()), Any::class.java, Any::class.java,
								Int::class.javaPrimitiveType, Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
								Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Any::class.java,
								Any::class.java, Int::class.javaPrimitiveType, Any::class.java)
							CommonConfigBuilder.methodCache.put(-249127856, method)
						}
						(method as Method).invoke(null, *args) as Int
					} catch (e: Throwable) {
						throw e.cause ?: e
					}
					// The reflective helper fills the pair's rows and columns and returns a
					// column; matching the second column takes the first index from another
					// helper.
					if (column == state.secondColumn) {
						val firstIndex = try {
							val args = arrayOf<Any?>(state, state, width.code, width.code, state, state, width.code,
								width.code, state, width.code, state)
							var method = CommonConfigBuilder.methodCache.get(348145677)
							if (method == null) {
								val classId = 74 - (ViewConfiguration.getScrollBarSize() shr 8)
								val marker = (TextUtils.lastIndexOf("", '0') + 1).toChar()
								val uptimeMillis = SystemClock.uptimeMillis()
								method = (CommonConfigBuilder.resolveClass(classId, marker, 146 - uptimeMillis.compareTo(0L)) as Class<*>)
									.getMethod("", Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
										Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
										Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java,
										Int::class.javaPrimitiveType, Any::class.java)
								CommonConfigBuilder.methodCache.put(348145677, method)
							}
							(method as Method).invoke(null, *args) as Int
						} catch (e: Throwable) {
							throw e.cause ?: e
						}
						val secondIndex = state.secondRow * width.code + state.secondColumn
						result[state.position] = table!![firstIndex]
						result[state.position + 1] = table[secondIndex]
					} else if (state.firstRow == state.secondRow) {
						// When both characters are in the same row, each column moves one step
						// left, wrapping around. With width 5, column 0 becomes (0 + 5 - 1) % 5 =
						// 4.
						state.firstColumn = (state.firstColumn + width.code - 1) % width.code
						state.secondColumn = (state.secondColumn + width.code - 1) % width.code
						val firstIndex = state.firstRow * width.code + state.firstColumn
						val secondIndex = state.secondRow * width.code + state.secondColumn
						result[state.position] = table!![firstIndex]
						result[state.position + 1] = table[secondIndex]
					} else {
						val firstIndex = state.firstRow * width.code + state.secondColumn
						val secondIndex = state.secondRow * width.code + state.firstColumn
						result[state.position] = table!![firstIndex]
						result[state.position + 1] = table[secondIndex]
					}
				}
				state.position += 2
			}
		}
		for (index in 0 until length) {
			val step = stateA + 87
			stateB = step % 128
			// A final XOR with a fixed mask is applied to every character, including the odd
			// trailing one.
			result[index] = (result[index].code xor 0x359a).toChar()
		}
		out[0] = String(result)
	}

	/**
	 * Reads until end of stream in 1024-byte chunks. The stream is not closed here, so the caller
	 * still owns it.
	 */
	@JvmStatic
	@Throws(IOException::class)
	fun readAllBytes(`is`: InputStream): ByteArray {
		val baos = ByteArrayOutputStream()
		val buf = ByteArray(1024)
		var n: Int

		while (true) {
			n = `is`.read(buf)
			if (n == -1)
				break
			val before = counterB + 37
			counter = before % 128
			baos.write(buf, 0, n)
			val after = counterB + 85
			counter = after % 128
		}

		return baos.toByteArray()
	}

	/**
	 * Converts the stream's available() byte count to mebibytes. For example, 2,097,152 bytes
	 * gives 2.0. Returns 0.0 if an IOException is thrown.
	 */
	@JvmStatic
	fun sizeInMb(context: Context, resId: Int): Double {
		val step = counter + 83
		counterB = step % 128
		val size: Double
		try {
			size = context.resources.openRawResource(resId).use { stream -> stream.available().toLong() / 1048576.0 }
		} catch (e: IOException) {
			Timber.e(e)
			return 0.0
		}
		val next = counter + 57
		counterB = next % 128
		if (next % 2 != 0) {
			return size
		}
		throw NullPointerException()
	}

	/**
	 * Packs arguments in the order writeBytesFromArgs unpacks them. The time-based third argument
	 * does not affect the selection.
	 */
	@JvmStatic
	fun writeBytes(data: ByteArray?, file: File): File {
		return dispatch(arrayOf(data, file), -1926466836, 1926466836, System.currentTimeMillis().toInt()) as File
	}

	/**
	 * Packs five values for ensureCachedFileFromArgs. The two constants sum to 1, which is the
	 * selector value for that path.
	 */
	@JvmStatic
	fun ensureCachedFile(application: Application, cacheDir: File, cachedFileName: String, resId: Int, checkCache: Boolean): File {
		return dispatch(arrayOf(application, cacheDir, cachedFileName, resId, checkCache),
			-470174947, 470174948, resId) as File
	}

	/**
	 * Builds a reflective method name from the name table.
	 */
	private fun buildName(b: Byte, s: Short, s1: Short): String {
		// With b equal to 0, the byte array has length 1 and last is 0, so the loop returns after
		// its first write. The name is then a single byte computed from s when cipherTable is
		// non-null.
		var index = 4 - s1 * 3
		val doubled = b * 2
		val table = cipherTable
		var value = s * 2 + 102
		val bytes = ByteArray(1 - doubled)
		val last = 0 - doubled
		var position = -1
		if (table == null) {
			value = index + -value
			index++
			position = -1
		}
		// Each later byte subtracts the next table entry from the running value. The loop stops
		// once position reaches last.
		while (true) {
			position++
			bytes[position] = value.toByte()
			if (position == last) {
				return java.lang.String(bytes, 0).toString()
			}
			value += -table!![index]
			index++
		}
	}

	/**
	 * Must run before any decoder, because decodeString reads cipherKey and decodePairs reads
	 * charTable and fallbackChar.
	 */
	private fun initCipherKeys() {
		cipherKey = 8395723166189904730L
		charTable = charArrayOf()
		fallbackChar = '\u599d'
	}

	/**
	 * Must run before buildName, which reads cipherTable.
	 */
	private fun initNameTable() {
		cipherTable = byteArrayOf()
		cipherSeed = 30
	}

	/**
	 * Callback that receives a byte count as a Long.
	 */
	interface ProgressListener {
		fun onBytesDownloaded(bytes: Long)
	}
}
