/*
 * Keeps the ID scan step of delayed onboarding in a local database and returns each operation as
 * an RxJava type. A scan row is first created empty and linked to a flow configuration through a
 * flow-module record. Later updates resolve that link (config id, then flow config id, then
 * ID_SCAN module id, then scan row) before they write image paths, ID type or completion. Server
 * scan responses are stored as separate result rows, with an error class name chosen from the
 * response's quality fields. The companion builds some strings at runtime from internal tables,
 * using methods found by reflection and kept in a shared cache keyed by integers.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.ByteDecoderState
import com.telrofen.welcome_sdk.CharDecoderState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanResultEntity
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan
import com.telrofen.welcome_sdk.data.remote.errors.IdTypeUnacceptableError
import com.telrofen.welcome_sdk.data.remote.errors.ReadabilityError
import com.telrofen.welcome_sdk.data.remote.errors.ScanClassificationError
import com.telrofen.welcome_sdk.data.remote.errors.ScanFacesNotFoundServerError
import com.telrofen.welcome_sdk.data.remote.errors.ScanGlareError
import com.telrofen.welcome_sdk.data.remote.errors.ScanShadowError
import com.telrofen.welcome_sdk.data.remote.errors.ScanSharpnessError
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.lang.reflect.Method
import javax.inject.Inject

/**
 * The database is the only state; each method opens a fresh chain of DAO calls, so callers order
 * writes by ordering their subscriptions.
 */
class IdScanModuleRepository @Inject constructor(private val database: DelayedOnboardingDatabase) {

	fun getByFlowModuleId(moduleId: Long): Maybe<IdScanEntity> {
		return database.idScanDao()
			.getIdScanById(moduleId)
	}

	/**
	 * Callers should run this before completeOrUpdateIdScan or setChosenIdType, because those
	 * methods find the scan row only through the flow-module record created here.
	 */
	fun createEmptyIdScanEntry(
		configId: Long,
		scanStep: IdScan.ScanStep?,
		scanSessionId: Int
	): Completable {

		// zip subscribes to all three sources and fails as a whole if any of them errors, so no
		// flow-module row is written unless the insert, the type-name lookup and the config lookup
		// all succeed; the Long from the insert becomes the module reference.
		return Single.zip(
			database.idScanDao()
				.insertIdScan(IdScanEntity(0L, null, null, null, false, scanStep?.name, CaptureType.AUTO, false, false)),
			getModuleTypeName(ModuleTypeTables.ID_SCAN.tableName),
			database.flowConfigDao()
				.getFlowConfigId(configId),
			{ idSign: Long, name: String, cfgId: Long -> Triple(idSign, name, cfgId) })
			.flatMapCompletable { (idSign, name, cfgId) ->
				setFlowModules(
					FlowModulesEntity(
						0L,
						cfgId,
						name,
						idSign,
						scanSessionId
					)
				)
			}
	}

	/**
	 * If any lookup in the chain finds nothing, the Maybe is empty and flatMapCompletable
	 * completes without updating anything, so a missing scan row is silent rather than an error.
	 */
	fun completeOrUpdateIdScan(
		configId: Long,
		imagePath: String?,
		idType: String,
		isSecondId: Boolean,
		phase: ValidationPhase
	): Completable {
		return database.flowConfigDao()
			.getFlowConfigId(configId)
			.flatMapMaybe {
				database.flowModulesDao()
					.getModuleIdByConfigId(it, ModuleTypeTables.ID_SCAN.tableName)
			}
			.flatMap {
				database.idScanDao()
					.getIdScanById(it)
			}
			.flatMapCompletable {
				// SCAN_ID_FRONT and SCAN_PASSPORT send the image to the front path, and every
				// other phase sends it to the back path.
				val isActiveScan = phase == ValidationPhase.SCAN_ID_FRONT || phase == ValidationPhase.SCAN_PASSPORT

				// Worked cases: SCAN_ID_FRONT writes the front path and leaves isCompleted false,
				// SCAN_ID_BACK writes the back path and sets it true, and SCAN_PASSPORT writes the
				// front path and also completes, because a passport has one side.
				val isLastScan = phase == ValidationPhase.SCAN_PASSPORT || phase == ValidationPhase.SCAN_ID_BACK

				// copy keeps the path that this phase does not own, so the front and back scans
				// can arrive in either order without overwriting each other.
				database.idScanDao()
					.update(
						it.copy(
							frontIdImagePath = if (isActiveScan) imagePath else it.frontIdImagePath,
							backIdImagePath = if (isActiveScan) it.backIdImagePath else imagePath,
							idType = idType,
							isSecondId = isSecondId,
							isCompleted = isLastScan
						)
					)
			}
	}

	/**
	 * Uses the same config, module and scan lookup as completeOrUpdateIdScan but changes only
	 * idType, and completes without writing when no scan row is found.
	 */
	fun setChosenIdType(configId: Long, idType: IdScan.IdType): Completable {
		return with(database) {
			flowConfigDao()
				.getFlowConfigId(configId)
				.flatMapMaybe {
					flowModulesDao()
						.getModuleIdByConfigId(it, ModuleTypeTables.ID_SCAN.tableName)
				}
				.flatMap {
					idScanDao()
						.getIdScanById(it)
				}
				.flatMapCompletable {
					idScanDao()
						.update(it.copy(idType = idType.name))
				}
		}
	}

	/**
	 * The result row is inserted first; the scan row is then fetched by configId directly, not
	 * through the flow-module lookup, and marked isSynced.
	 */
	fun saveIdScanResponse(responseIdScan: ResponseIdScan, configId: Long, currentStep: IdScan.ScanStep): Completable {
		// defer builds the result entity at subscription time, so getErrorName runs on each
		// subscription and not when the Completable is assembled.
		return Completable.defer {
			database.idScanResultDao()
				.insertIdScanResult(
					createIdScanResultEntity(
						configId,
						currentStep,
						responseIdScan
					)
				)
				.ignoreElement()
		}
			.andThen(
				database.idScanDao()
					.getIdScanById(configId)
					.flatMapCompletable {
						database.idScanDao()
							.update(it.copy(isSynced = true))
					}
			)
	}

	/**
	 * toSingle turns an empty Maybe into a NoSuchElementException error, which fails the zip in
	 * createEmptyIdScanEntry.
	 */
	private fun getModuleTypeName(moduleName: String): Single<String> {
		return database.moduleTypeDao()
			.getModuleTypeName(moduleName)
			.toSingle()
	}

	private fun setFlowModules(item: FlowModulesEntity) = database.flowModulesDao()
		.setFlowModules(item)

	companion object {
		// XORed with table entries and keys before use; after toInt().toByte() or toShort()
		// narrowing, only its low 8 or 16 bits affect the result.
		private const val TABLE_MASK = 0x8c09094e0b97869L

		// Source bytes for decodeName; a name of more than one byte reads the entries after index
		// offset*4+4.
		private val nameBytes: ByteArray? = ByteArray(0)
		// Read by decodeChars at offset+index for each output character.
		private val charTable = CharArray(0)
		// Passed as the third argument to the combine method in decodeChars for every character.
		private val charKey = 5611458700784988871L
		// XORed with TABLE_MASK and added to table positions in decodeBytes.
		private val byteTableOffset = -655540838
		// Used with lengthSeed to derive the string length in decodeBytes, and XORed with
		// TABLE_MASK as an additive key when the length is read from a table.
		private val byteTableKey = -524715926
		private val byteTableSeed = -1170120073
		// Primary table for decodeBytes; when it is null, shortTable is read instead.
		private val byteTable: ByteArray? = ByteArray(0)
		private val shortTable: ShortArray? = null

		/** Entry for callers that pass the call packed in args: the two keys add up to 1 for saveIdScanResponse. */
		@JvmStatic
		fun dispatch(args: Array<Any?>, first: Int, second: Int, hash: Int): Any {
			// args[0] must be the repository and args[1..3] the response, config id and step, in
			// that order; a wrong type fails with ClassCastException.
			val repository = args[0] as IdScanModuleRepository
			// Only the sum of the two keys picks the call, so a pair summing to 1, such as 0 and
			// 1, reaches saveIdScanResponse, and any other sum throws.
			return when (first + second) {
				1 -> repository.saveIdScanResponse(args[1] as ResponseIdScan, args[2] as Long, args[3] as IdScan.ScanStep)
				else -> throw IllegalArgumentException("No IdScanModuleRepository call " + (first + second))
			}
		}

		// The id passed in is the configId given to saveIdScanResponse, stored as the result row's
		// first field.
		private fun createIdScanResultEntity(id: Long, currentStep: IdScan.ScanStep, scan: ResponseIdScan): IdScanResultEntity {
			// Computed once and used twice: it chooses which decoded string goes into the row and
			// is also stored as a field itself.
			val error = getErrorName(scan)
			return IdScanResultEntity(
				id,
				currentStep.name,
				scan.classification,
				scan.readability,
				scan.type ?: "",
				ResponseIdScan.dispatch(arrayOf<Any?>(scan), -2022146246, 2022146248, System.identityHashCode(scan)) as String? ?: "",
				ResponseIdScan.dispatch(arrayOf<Any?>(scan), -1053180636, 1053180637, System.identityHashCode(scan)) as Int,
				scan.mrz ?: "",
				(if (!error.isNullOrEmpty()) {
					// Chosen when getErrorName found an error class; its result is interned along
					// with the decodeChars alternative.
					decodeBytes(
						2 - TextUtils.getOffsetBefore("", 0),
						(-8 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toByte(),
						ViewConfiguration.getScrollFriction().compareTo(0f) - 1526208986,
						((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 37).toShort(),
						CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) - 945047027
					)
				} else {
					// Chosen when there is no error name, which means every quality check in
					// getErrorName passed.
					decodeChars(
						(33217 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
						TextUtils.indexOf("", "", 0, 0),
						TextUtils.getOffsetBefore("", 0) + 7
					)
				}).intern(),
				error,
				scan.issueName ?: ""
			)
		}

		// Checks run in order and the first match wins, so a response with classification true,
		// glare 15 and sharpness 10 reports ScanGlareError, not ScanSharpnessError.
		private fun getErrorName(scan: ResponseIdScan): String? {
			// This branch needs a failed classification plus an issueName equal, ignoring case, to
			// a decoded string; a failed classification with any other issueName falls to the next
			// branch.
			val incodeError = when {
				!scan.classification && scan.issueName != null && scan.issueName.equals(
					decodeChars(
						(10418 - ViewConfiguration.getScrollFriction().compareTo(0f)).toChar(),
						Color.blue(0) + 7,
						20 - TypedValue.complexToFraction(0, 0f, 0f).compareTo(0f)
					).intern(),
					ignoreCase = true
				) -> IdTypeUnacceptableError::class
				!scan.classification -> ScanClassificationError::class
				// Glare and sharpness fail below 20, so a value of exactly 20 passes.
				scan.glare < 20 -> ScanGlareError::class
				scan.sharpness < 20 -> ScanSharpnessError::class
				// Shadow fails only above 1.0, so 1.0 itself passes.
				scan.shadow > 1.0 -> ScanShadowError::class
				!scan.readability -> ReadabilityError::class
				// When every quality check passes, an error is reported only if the response
				// already carries a ScanFacesNotFoundServerError.
				scan.error !is ScanFacesNotFoundServerError -> null
				else -> ScanFacesNotFoundServerError::class
			}

			// Returns the simple class name, such as "ScanGlareError", or null when no check
			// failed.
			return incodeError?.simpleName
		}

		/** Decodes [length] characters of [charTable] starting at [offset], using helper methods looked up by reflection. */
		private fun decodeChars(key: Char, offset: Int, length: Int): String {
			return try {
				// The loop conditions depend on state.index, which only the reflective advance
				// call changes, so that call must run on every pass.
				val state = CharDecoderState()
				val decoded = LongArray(length)
				state.index = 0
				while (state.index < length) {
					val index = state.index
					val encoded = charTable[offset + state.index]
					// Each reflective method is looked up once, then reused from the shared cache;
					// key -889968282 is also shared by the second loop below.
					var transform = CommonConfigBuilder.methodCache.get(276083759)
					if (transform == null) {
						val decoderClass = CommonConfigBuilder.loadDecoderClass(
							TypedValue.complexToFraction(0, 0f, 0f).compareTo(0f) + 48,
							(1 - SystemClock.uptimeMillis().compareTo(0L)).toChar(),
							2533 - ViewConfiguration.getScrollFriction().compareTo(0f)
						) as Class<*>
						transform = decoderClass.getMethod(decodeName(0, 0x1e, 0), Int::class.java)
						CommonConfigBuilder.methodCache.put(276083759, transform)
					}
					// Turns the character code of each table entry into a Long; combine then mixes
					// it with the index, charKey and the key argument.
					val transformed = (transform as Method).invoke(null, encoded.code) as Long

					var combine = CommonConfigBuilder.methodCache.get(-408333954)
					if (combine == null) {
						val decoderClass = CommonConfigBuilder.loadDecoderClass(
							50 - (ViewConfiguration.getTouchSlop() shr 8),
							(ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
							3216 - ImageFormat.getBitsPerPixel(0)
						) as Class<*>
						combine = decoderClass.getMethod(
							decodeName(0, 0x20, 0),
							Long::class.java,
							Long::class.java,
							Long::class.java,
							Int::class.java
						)
						CommonConfigBuilder.methodCache.put(-408333954, combine)
					}
					decoded[index] = (combine as Method).invoke(null, transformed, state.index.toLong(), charKey, key.code) as Long

					var advance = CommonConfigBuilder.methodCache.get(-889968282)
					if (advance == null) {
						val decoderClass = CommonConfigBuilder.loadDecoderClass(
							39 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
							(17520 - TextUtils.indexOf("", "", 0)).toChar(),
							1994 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)
						) as Class<*>
						advance = decoderClass.getMethod(decodeName(0, 0x21, 0), Any::class.java, Any::class.java)
						CommonConfigBuilder.methodCache.put(-889968282, advance)
					}
					(advance as Method).invoke(null, state, state)
				}

				// The second pass narrows each Long to Int and then to Char, keeping only the low
				// 16 bits.
				val chars = CharArray(length)
				state.index = 0
				while (state.index < length) {
					chars[state.index] = decoded[state.index].toInt().toChar()
					var advance = CommonConfigBuilder.methodCache.get(-889968282)
					if (advance == null) {
						val decoderClass = CommonConfigBuilder.loadDecoderClass(
							PointF.length(0f, 0f).compareTo(0f) + 39,
							(17520 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0)).toChar(),
							1992 - KeyEvent.getModifierMetaStateMask().toByte()
						) as Class<*>
						advance = decoderClass.getMethod(decodeName(0, 0x21, 0), Any::class.java, Any::class.java)
						CommonConfigBuilder.methodCache.put(-889968282, advance)
					}
					(advance as Method).invoke(null, state, state)
				}
				String(chars)
			} catch (e: Throwable) {
				// Reflection wraps exceptions thrown by invoked methods, so the cause is rethrown
				// to give callers the underlying exception.
				throw e.cause ?: e
			}
		}

		/** Decodes a string from [byteTable], or from [shortTable] when no byte table is present. */
		private fun decodeBytes(lengthSeed: Int, xorMask: Byte, startSeed: Int, shift: Short, tablePosition: Int): String {
			return try {
				val state = ByteDecoderState()
				val builder = StringBuilder()
				// Key -1293342587 is looked up again below for the table index, so whichever
				// lookup runs first fills the cache for the other.
				var combine = CommonConfigBuilder.methodCache.get(-1293342587)
				if (combine == null) {
					val decoderClass = CommonConfigBuilder.loadDecoderClass(
						39 - Gravity.getAbsoluteGravity(0, 0),
						(android.os.Process.getElapsedCpuTime().compareTo(0L) + 17519).toChar(),
						TextUtils.indexOf("", "", 0) + 1993
					) as Class<*>
					combine = decoderClass.getMethod(decodeName(0, 0, 0), Int::class.java, Int::class.java)
					CommonConfigBuilder.methodCache.put(-1293342587, combine)
				}
				// Gives the string length directly, or -1 when the length must be read from a
				// table.
				var length = (combine as Method).invoke(null, lengthSeed, byteTableKey) as Int
				// -1 means the length itself is stored in the tables
				val lengthFromTable = length == -1
				if (lengthFromTable) {
					var table = byteTable
					if (table != null) {
						val decodedTable = ByteArray(table.size)
						for (index in table.indices) {
							var transform = CommonConfigBuilder.methodCache.get(-987807742)
							if (transform == null) {
								val decoderClass = CommonConfigBuilder.loadDecoderClass(
									Color.red(0) + 79,
									(11004 - TextUtils.indexOf("", '0')).toChar(),
									TextUtils.indexOf("", "") + 1579
								) as Class<*>
								transform = decoderClass.getMethod(decodeName(0, 0x37, 0), Int::class.java)
								CommonConfigBuilder.methodCache.put(-987807742, transform)
							}
							decodedTable[index] = (transform as Method).invoke(null, table[index].toInt()) as Byte
						}
						table = decodedTable
					}
					if (table != null) {
						var lengthIndexMethod = CommonConfigBuilder.methodCache.get(-1293342587)
						if (lengthIndexMethod == null) {
							val decoderClass = CommonConfigBuilder.loadDecoderClass(
								39 - TypedValue.complexToFraction(0, 0f, 0f).compareTo(0f),
								(KeyEvent.normalizeMetaState(0) + 17520).toChar(),
								Color.argb(0, 0, 0, 0) + 1993
							) as Class<*>
							lengthIndexMethod = decoderClass.getMethod(decodeName(0, 0, 0), Int::class.java, Int::class.java)
							CommonConfigBuilder.methodCache.put(-1293342587, lengthIndexMethod)
						}
						val lengthIndex = (lengthIndexMethod as Method).invoke(null, tablePosition, byteTableOffset) as Int
						// The stored byte is unmasked and offset by the masked byteTableKey, then
						// narrowed to a byte, which limits such lengths to at most 127.
						length = ((byteTable!![lengthIndex].toLong() xor TABLE_MASK).toInt().toByte() +
							(byteTableKey.toLong() xor TABLE_MASK).toInt()).toByte().toInt()
					} else {
						length = ((shortTable!![tablePosition + (byteTableOffset.toLong() xor TABLE_MASK).toInt()].toLong() xor TABLE_MASK)
							.toInt().toShort() + (byteTableKey.toLong() xor TABLE_MASK).toInt()).toShort().toInt()
					}
				}
				// A length of zero or less skips decoding and returns an empty string.
				if (length > 0) {
					// Points at the last table entry of the string; the loop below reads entries
					// backward by decrementing position.
					state.position = tablePosition + length - 2 + (byteTableOffset.toLong() xor TABLE_MASK).toInt() +
						if (lengthFromTable) 1 else 0
					var start = CommonConfigBuilder.methodCache.get(1823500468)
					if (start == null) {
						val decoderClass = CommonConfigBuilder.loadDecoderClass(
							32 - TypedValue.complexToFloat(0).compareTo(0f),
							(ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
							2157 - View.combineMeasuredStates(0, 0)
						) as Class<*>
						val nameLength = nameBytes!!.size.toByte()
						start = decoderClass.getMethod(
							decodeName(0, nameLength.toShort(), (nameLength - 4).toByte()),
							Any::class.java,
							Int::class.java,
							Int::class.java,
							Any::class.java
						)
						CommonConfigBuilder.methodCache.put(1823500468, start)
					}
					// The start method sets the first character in state.current and returns the
					// builder, which that character is appended to before the loop starts at index
					// 1.
					val target = (start as Method).invoke(null, state, startSeed, byteTableSeed, builder)
					(target as StringBuilder).append(state.current)
					state.previous = state.current
					var table = byteTable
					if (table != null) {
						val decodedTable = ByteArray(table.size)
						for (index in table.indices) {
							decodedTable[index] = (table[index].toLong() xor TABLE_MASK).toInt().toByte()
						}
						table = decodedTable
					}
					// Decides, once for the whole string, whether entries come from byteTable or
					// shortTable.
					val hasByteTable = table != null
					state.index = 1
					while (state.index < length) {
						if (hasByteTable) {
							val value = (byteTable!![state.position--].toLong() xor TABLE_MASK).toInt().toByte()
							// Each character is the previous one plus ((entry + shift) xor
							// xorMask); for example, previous code 100 with entry plus shift 3 and
							// xorMask 1 gives 100 + 2 = 102.
							state.current = (state.previous.code + ((value + shift).toByte().toInt() xor xorMask.toInt())).toChar()
						} else {
							val value = (shortTable!![state.position--].toLong() xor TABLE_MASK).toInt().toShort()
							state.current = (state.previous.code + ((value + shift).toShort().toInt() xor xorMask.toInt())).toChar()
						}
						builder.append(state.current)
						state.previous = state.current
						state.index++
					}
				}
				builder.toString()
			} catch (e: Throwable) {
				// Unwraps reflection exceptions in the same way as decodeChars.
				throw e.cause ?: e
			}
		}

		/** Rebuilds a reflective method name from [nameBytes]. */
		private fun decodeName(offset: Int, start: Short, lengthSeed: Byte): String {
			// The result has 1 - 3*lengthSeed bytes, so lengthSeed 0 gives a one-byte name and -1
			// gives four bytes.
			var position = offset * 4 + 4
			var value = start + 67
			val source = nameBytes
			val length = 1 - lengthSeed * 3
			val result = ByteArray(length)
			// With no source table, the first byte is shifted by the length and reading starts one
			// entry later; for a name longer than one byte the loop still needs the table.
			if (source == null) {
				value += length
				position++
			}
			var index = 0
			while (true) {
				result[index] = value.toByte()
				index++
				if (index == length) {
					return String(result, Charsets.ISO_8859_1)
				}
				// Each further byte adds the next source entry to the running value, so bytes
				// accumulate rather than being read directly; for one-byte names the loop returns
				// before reaching this line.
				value += source!![position]
				position++
			}
		}
	}
}
