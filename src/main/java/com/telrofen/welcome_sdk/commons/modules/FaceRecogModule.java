/*
 * Builds, as a Dagger singleton, the RecogManager that holds the face detection, face recognition,
 * spoof detection and attribute kits, plus an Observable that creates it off the main thread. For
 * each model the provider gets a File from FileUtils.dispatch under the app's files directory,
 * builds the kit on that path with a computed thread count and registers it on the manager. It
 * then compares a version string stored in SharedPreferences with the current one, and on a
 * mismatch calls the matching on…Updated method, which may delete an older model file and stores
 * the new version. File names, preference keys, versions and log text come from two private
 * decoders that return their result through a one-element array and look up their helper methods
 * by reflection, caching them in CommonConfigBuilder.methodCache. The static counters stateTick
 * and stateTock are shared by every instance method and are read and rewritten on most calls.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.core_light.R;
import com.telrofen.recogkitandroid.FaceAttributesDetectorKitAndroid;
import com.telrofen.recogkitandroid.FacePadKitAndroid;
import com.telrofen.recogkitandroid.IdFaceDetectorKit;
import com.telrofen.recogkitandroid.RecogKitAndroid;
import com.telrofen.recogkitandroid.RecogKitInitException;
import com.telrofen.recogkitandroid.RecogKitInvalidInputException;
import com.telrofen.recogkitandroid.RecogKitProcessException;
import com.telrofen.recogkitandroid.SelfieFaceDetectorKit;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.IndexDecodeCursor;
import com.telrofen.welcome_sdk.XorDecodeCursor;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.utils.FileUtils;
import com.telrofen.welcome_sdk.commons.utils.RecogKitUtils;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Objects;

import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Module that is responsible for providing functionality related to face recognition.
 */
@Module
public class FaceRecogModule {

	// Byte table used to build reflected method names
	private static byte[] nameTable = null;
	/**
	 * Starts at 0 in the static block and is set to 239 by initNameTable. Callers mask it to form
	 * the base passed to decodeMethodName: 239 & 0x18 = 8, 239 & 0x19 = 9, 239 & 1 = 1 and 239 & 2
	 * = 2.
	 */
	private static int nameSeed;

	// Keys of the string decoders
	private static boolean decodeFromBytes;
	/**
	 * Character table that decodeIndexed indexes into. When it is non-null, each entry is first
	 * passed through a reflected mapping into a fresh array, so decoding never modifies this field
	 * itself.
	 */
	private static char[] alphabet;
	/**
	 * Not used directly as a shift: decodeIndexed hands it to a reflected method and subtracts
	 * that method's int result from every output character.
	 */
	private static int alphabetOffset;
	/**
	 * In decodeXor, charKey, longKey and intKey are each XORed with the same 64-bit constant and
	 * then XORed into every output character. The whole expression is narrowed to char, so only
	 * the low 16 bits of each term reach the output, and together they act as one fixed
	 * per-character mask.
	 */
	private static char charKey;
	private static long longKey;
	private static int intKey;
	/**
	 * decodeIndexed tests decodeFromBytes before this flag. When both are true, as initDecoderKeys
	 * sets them, the byte path runs and the character path is never reached.
	 */
	private static boolean decodeFromChars;

	// Counters advanced on each step; their parity selects branches
	private static int decodeTick;
	/**
	 * Each counter update adds a constant to one counter and stores the sum modulo 128 in the
	 * other, so with non-negative starting values both stay within 0 to 127. decodeTick and
	 * decodeTock serve only the two decoders.
	 */
	private static int decodeTock;
	/**
	 * stateTick and stateTock form the same kind of pair but are shared by the provider methods
	 * and the version helpers, so the order in which those methods run changes their values.
	 */
	private static int stateTick;
	private static int stateTock;

	/**
	 * Assigned once in the static initializer from a decodeIndexed result, after the decoder keys
	 * are in place.
	 */
	private final static String SELFIE_FD_MODEL_FILENAME;

	// Processors left out of the thread count
	private final static int RESERVED_NUM_THREADS = 4;

	static {
		// nameTable and nameSeed must be set before anything calls decodeMethodName.
		// initDecoderKeys must run before the first decodeIndexed call below, because both
		// decoders read these statics.
		nameSeed = 0;
		initNameTable();
		decodeTick = 0;
		decodeTock = 1;
		stateTick = 0;
		stateTock = 1;
		initDecoderKeys();
		// View.combineMeasuredStates(0, 0) is 0 | 0, so the offset passed here is 127, the same
		// offset most decodeIndexed calls in this class end up using.
		int fileNameKey = View.combineMeasuredStates(0, 0) + 127;
		Object[] fileName = new Object[1];
		decodeIndexed(null, null,
				"",
				fileNameKey, fileName);
		// Each decoder reports its result only through slot 0 of the array passed in; the caller
		// casts that slot to String and interns it.
		SELFIE_FD_MODEL_FILENAME = ((String) fileName[0]).intern();
		int tick = stateTick + 51;
		stateTock = tick % 128;
		int parity = tick % 2;
	}

	/**
	 * Runs its steps in a fixed order: the ID face detector, then the selfie face detector, and,
	 * only when RecogKitUtils.isFullRecogKitAvailable() returns true, the recognition kit with its
	 * template sets, then the spoof detection kit and the attribute detector. A kit is left unset
	 * when a NoClassDefFoundError is caught while getting its model. A kit constructor that throws
	 * RecogKitInitException stops the whole provider with a RuntimeException.
	 */
	@Provides
	@Singleton
	RecogManager providesRecogKitManager(Application application,
	                                     SharedPreferences sharedPreferences) {

		// Leaves four processors free but never goes below two threads: 8 processors give 4, while
		// 4 or 6 processors give max(0, 2) = 2 and max(2, 2) = 2.
		int numThreadsToUse = Math.max(Runtime.getRuntime().availableProcessors() - RESERVED_NUM_THREADS, 2);
		// TextUtils.getOffsetBefore returns 0 for offset 0, so this key is 127.
		int logKey = 127 - TextUtils.getOffsetBefore("", 0);
		Object[] logMessage = new Object[1];
		decodeIndexed(null, null,
				"",
				logKey, logMessage);
		// The decoded text is used as a Timber format string, with the thread count as its
		// argument.
		Timber.d(((String) logMessage[0]).intern(), Integer.valueOf(numThreadsToUse));

		// Stays null unless the model file exists and the kit constructor succeeds.
		IdFaceDetectorKit idFaceDetectorKit = null;

		File idFaceDetectionModelFile;

		// Model files live under the external app files directory when external storage is
		// mounted, and under internal storage otherwise. The same rootDir is later passed to the
		// update handlers, which delete old files from it.
		File rootDir = FileUtils.isExternalStorageMounted() ? application.getExternalFilesDir(null) : application.getFilesDir();

		RecogManager recogManager = new RecogManager();

		// A NoClassDefFoundError raised while getting the model, such as one from loading the
		// model module's resource class, is caught below. It becomes a log line and a null file,
		// so the remaining kits are still attempted.
		try {
			float scrollFriction = ViewConfiguration.getScrollFriction();
			// nameShift is 1 minus the sign of the scroll friction, so a positive friction gives
			// 0.
			int nameShift = 1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
			float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
			// TypedValue.complexToFraction(0, 0, 0) is 0, so the mask is 36825.
			char nameMask = (char) ((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 36825);
			Object[] modelName = new Object[1];
			decodeXor("", nameShift, "", nameMask,
					"",
					modelName);
			String modelFileName = ((String) modelName[0]).intern();
			int modelResId = com.telrofen.model_id_face_detection.R.raw.scrfd_face_det_id;
			boolean updateNeeded = isIdFaceDetectionModelUpdateNeeded(sharedPreferences);
			// FileUtils.dispatch receives the application, root directory, file name, raw resource
			// id and update flag in one Object array, then two int selector values and the
			// resource id again. Its result is cast to File.
			idFaceDetectionModelFile = (File) FileUtils.dispatch(new Object[]{application, rootDir, modelFileName,
					Integer.valueOf(modelResId), Boolean.valueOf(updateNeeded)}, -470174947, 470174948, modelResId);
		} catch (NoClassDefFoundError e) {
			long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
			int messageShift = 635375973 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
			char messageMask = (char) (TextUtils.getTrimmedLength("") + 48951);
			Object[] message = new Object[1];
			decodeXor("", messageShift, "", messageMask,
					"",
					message);
			Timber.d(((String) message[0]).intern());
			// With a null file the ID detector block is skipped and the manager gets no ID
			// detector.
			idFaceDetectionModelFile = null;
		}

		if (idFaceDetectionModelFile != null) {
			int tick = stateTock + 77;
			stateTick = tick % 128;
			if (tick % 2 != 0) {
				idFaceDetectionModelFile.exists();
				((Object) null).hashCode();
				throw null;
			}
			// The kit is built only when the file exists on disk. An init error on an existing
			// file is rethrown unchecked and ends the provider.
			if (idFaceDetectionModelFile.exists()) {
				try {
					idFaceDetectorKit = new IdFaceDetectorKit(idFaceDetectionModelFile.getPath());
				} catch (RecogKitInitException e) {
					throw new RuntimeException(e);
				}
				int threadTick = stateTick + 37;
				stateTock = threadTick % 128;
				// The two branches differ only in the second setNumThreads argument, 1 versus 0.
				// Both register the kit before running the version check.
				if (threadTick % 2 == 0) {
					idFaceDetectorKit.setNumThreads(numThreadsToUse, 1);
					recogManager.setIdFaceDetectorKit(idFaceDetectorKit);
					// The stored version is read again here instead of reusing the flag computed
					// in the try block, which is out of scope at this point.
					if (isIdFaceDetectionModelUpdateNeeded(sharedPreferences)) {
						onIdFaceDetectionModelUpdated(sharedPreferences, rootDir);
					}
				} else {
					idFaceDetectorKit.setNumThreads(numThreadsToUse, 0);
					recogManager.setIdFaceDetectorKit(idFaceDetectorKit);
					if (isIdFaceDetectionModelUpdateNeeded(sharedPreferences)) {
						onIdFaceDetectionModelUpdated(sharedPreferences, rootDir);
					}
				}
			}
		}

		// The label lets both the no-update case and the NoClassDefFoundError case leave the block
		// early, skipping the counter update at its end.
		selfieDetection:
		{
			try {
				// The flag is computed once and used both for dispatch and for deciding whether to
				// call onSelfieFaceDetectionModelUpdated, so both steps see the same answer.
				boolean selfieUpdateNeeded = isSelfieFaceDetectionModelUpdateNeeded(sharedPreferences);
				// Color.red(0) is 0, so the key is 127.
				int nameKey = Color.red(0) + 127;
				Object[] modelName = new Object[1];
				decodeIndexed(null, null,
						"",
						nameKey, modelName);
				String modelFileName = ((String) modelName[0]).intern();
				int modelResId = R.raw.selfie_facedetector_bf_3x3_angles;
				File selfieFDModelFile = (File) FileUtils.dispatch(new Object[]{application, rootDir, modelFileName,
						Integer.valueOf(modelResId), Boolean.valueOf(selfieUpdateNeeded)}, -470174947, 470174948,
						modelResId);

				SelfieFaceDetectorKit selfieFaceDetectorKit = null;
				try {
					selfieFaceDetectorKit = new SelfieFaceDetectorKit(selfieFDModelFile.getPath());
				} catch (RecogKitInitException e) {
					throw new RuntimeException(e);
				}
				// The selfie kit is given 0 as the second setNumThreads argument and is registered
				// before the update handler runs.
				selfieFaceDetectorKit.setNumThreads(numThreadsToUse, 0);
				recogManager.setSelfieFaceDetectorKit(selfieFaceDetectorKit);
				if (!selfieUpdateNeeded) {
					break selfieDetection;
				}
				onSelfieFaceDetectionModelUpdated(sharedPreferences, rootDir);
			} catch (NoClassDefFoundError e) {
				// Durations shifted right by 16 are 0 for values below 65536, so with ordinary
				// timeouts these expressions reduce to the bare constants.
				int messageShift = 2066813405 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
				char messageMask = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 6025);
				Object[] message = new Object[1];
				decodeXor("", messageShift, "", messageMask,
						"",
						message);
				Timber.d(((String) message[0]).intern());
				break selfieDetection;
			}
			int tick = stateTick + 87;
			stateTock = tick % 128;
			int parity = tick % 2;
		}

		// When this returns false, the manager carries at most the two detectors set above.
		if (RecogKitUtils.isFullRecogKitAvailable()) {
			int tick = stateTock + 29;
			stateTick = tick % 128;
			int parity = tick % 2;
			File faceRecogModelFile;
			try {
				float complexFloat = TypedValue.complexToFloat(0);
				// complexToFloat(0) is 0.0, so the key is 127.
				int nameKey = (complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1) + 127;
				Object[] modelName = new Object[1];
				decodeIndexed(null, null,
						"",
						nameKey, modelName);
				String modelFileName = ((String) modelName[0]).intern();
				int modelResId = com.telrofen.model_face_recognition.R.raw.incode_resnet15_elu_v2;
				boolean updateNeeded = isFaceRecognitionModelUpdateNeeded(sharedPreferences);
				faceRecogModelFile = (File) FileUtils.dispatch(new Object[]{application, rootDir, modelFileName,
						Integer.valueOf(modelResId), Boolean.valueOf(updateNeeded)},
						-470174947, 470174948, modelResId);
			} catch (NoClassDefFoundError e) {
				int messageShift = TextUtils.indexOf("", '0', 0, 0) + 1;
				char messageMask = (char) (61255 - Color.blue(0));
				Object[] message = new Object[1];
				decodeXor("", messageShift, "", messageMask,
						"",
						message);
				Timber.d(((String) message[0]).intern());
				faceRecogModelFile = null;
			}
			if (faceRecogModelFile != null) {
				int fileTick = stateTock + 9;
				stateTick = fileTick % 128;
				int fileParity = fileTick % 2;
				if (faceRecogModelFile.exists()) {
					RecogKitAndroid recogKit = null;
					try {
						// The kit is configured with its three template sets before it is
						// registered on the manager.
						recogKit = new RecogKitAndroid(faceRecogModelFile.getPath(), false);
					} catch (RecogKitInitException e) {
						throw new RuntimeException(e);
					}

					// Each template set is created with a fixed capacity: 50000 for this one and
					// 5000 for the next two. If creation throws RecogKitInvalidInputException or
					// RecogKitProcessException, the set with the same name is cleared instead, and
					// a failure to clear stops the provider with a RuntimeException.
					try {
						int setShift = 604596060 - (ViewConfiguration.getScrollBarSize() >> 8);
						float minVolume = AudioTrack.getMinVolume();
						char setMask = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
						Object[] setName = new Object[1];
						decodeXor("", setShift, "", setMask,
								"", setName);
						recogKit.createTemplateSet(((String) setName[0]).intern(), 50000);
					} catch (RecogKitInvalidInputException | RecogKitProcessException e) {
						try {
							float complexFloat = TypedValue.complexToFloat(0);
							// With a positive uptime, a scroll bar size under 256 and
							// AudioTrack.getMinVolume() returning 0, this call and the creating
							// call above both pass shift 604596060 and mask 0. The set being
							// cleared is therefore the one that could not be created.
							int setShift = 604596060 - (complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1);
							long uptimeMillis = SystemClock.uptimeMillis();
							char setMask = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
							Object[] setName = new Object[1];
							decodeXor("", setShift, "", setMask,
									"", setName);
							recogKit.clear(((String) setName[0]).intern());
						} catch (RecogKitProcessException ex) {
							throw new RuntimeException(ex);
						}
					}
					try {
						int setKey = KeyEvent.normalizeMetaState(0) + 127;
						Object[] setName = new Object[1];
						decodeIndexed(null, null, "", setKey, setName);
						recogKit.createTemplateSet(((String) setName[0]).intern(), 5000);
					} catch (RecogKitInvalidInputException | RecogKitProcessException e) {
						try {
							// getMaximumFlingVelocity() >> 16 is 0 for velocities under 65536, and
							// KeyEvent.normalizeMetaState(0) is 0, so both this call and the
							// creating call decode with key 127 and name the same set.
							int setKey = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127;
							Object[] setName = new Object[1];
							decodeIndexed(null, null, "", setKey, setName);
							recogKit.clear(((String) setName[0]).intern());
						} catch (RecogKitProcessException ex) {
							throw new RuntimeException(ex);
						}
					}
					try {
						double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
						int setShift = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)
								+ 1158192289;
						char setMask = (char) ExpandableListView.getPackedPositionType(0L);
						Object[] setName = new Object[1];
						decodeXor("", setShift, "", setMask,
								"", setName);
						recogKit.createTemplateSet(((String) setName[0]).intern(), 5000);
					} catch (RecogKitInvalidInputException | RecogKitProcessException e) {
						try {
							// With a window touch slop under 256, both calls use shift 1158192289
							// and mask 0. The sign of convertQuartSecToDecDegrees(0) is 0,
							// getPackedPositionType(0L) is the group type 0, and
							// getTrimmedLength("") is 0.
							int setShift = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1158192289;
							char setMask = (char) TextUtils.getTrimmedLength("");
							Object[] setName = new Object[1];
							decodeXor("", setShift, "", setMask,
									"", setName);
							recogKit.clear(((String) setName[0]).intern());
						} catch (RecogKitProcessException ex) {
							throw new RuntimeException(ex);
						}
					}

					// The kit is registered only after each of the three template sets has been
					// either created or cleared.
					recogKit.setNumThreads(numThreadsToUse, 0);
					recogManager.setRecogKitAndroid(recogKit);
					// As with the ID detector, the stored version is read again because the
					// earlier flag is out of scope here.
					if (isFaceRecognitionModelUpdateNeeded(sharedPreferences)) {
						onFaceRecognitionModelUpdated(sharedPreferences, rootDir);
					}
				}
			}
			File spoofModelFile;
			try {
				int nameShift = 251687737 - (ViewConfiguration.getScrollBarSize() >> 8);
				char nameMask = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 505);
				Object[] modelName = new Object[1];
				decodeXor("", nameShift, "", nameMask,
						"",
						modelName);
				String modelFileName = ((String) modelName[0]).intern();
				int modelResId = com.telrofen.model_liveness_detection.R.raw.pad_model_fused_070521_optimized;
				boolean updateNeeded = isSpoofDetectionModelUpdateNeeded(sharedPreferences);
				spoofModelFile = (File) FileUtils.dispatch(new Object[]{application, rootDir, modelFileName,
						Integer.valueOf(modelResId), Boolean.valueOf(updateNeeded)}, -470174947, 470174948,
						modelResId);
			} catch (NoClassDefFoundError e) {
				int messageKey = KeyEvent.getDeadChar(0, 0) + 127;
				Object[] message = new Object[1];
				decodeIndexed(null, null,
						"",
						messageKey, message);
				Timber.d(((String) message[0]).intern());
				spoofModelFile = null;
			}
			// Both a null file, left by the NoClassDefFoundError path, and a file missing on disk
			// skip the spoof kit.
			if (spoofModelFile != null && spoofModelFile.exists()) {
				FacePadKitAndroid facePadKitAndroid = null;
				try {
					facePadKitAndroid = new FacePadKitAndroid(spoofModelFile.getPath());
				} catch (RecogKitInitException e) {
					throw new RuntimeException(e);
				}
				facePadKitAndroid.setNumThreads(numThreadsToUse, 0);
				recogManager.setFacePadKitAndroid(facePadKitAndroid);
				if (isSpoofDetectionModelUpdateNeeded(sharedPreferences)) {
					onSpoofDetectionModelUpdated(sharedPreferences, rootDir);
				}
			}
			// Starts as null because the catch path does not assign it, which leaves the attribute
			// detector unset.
			File attributesModelFile = null;
			try {
				int nameKey = 127 - (ViewConfiguration.getFadingEdgeLength() >> 16);
				Object[] modelName = new Object[1];
				decodeIndexed(null, null,
						"",
						nameKey, modelName);
				String modelFileName = ((String) modelName[0]).intern();
				int modelResId = R.raw.bf_attrib_31b8f9d92fb345c2b4bbdd222792562c_0;
				boolean updateNeeded = isFaceAttributesDetectionModelUpdateNeeded(sharedPreferences);
				attributesModelFile = (File) FileUtils.dispatch(new Object[]{application, rootDir, modelFileName,
						Integer.valueOf(modelResId), Boolean.valueOf(updateNeeded)}, -470174947, 470174948,
						modelResId);
			} catch (NoClassDefFoundError e) {
				int messageShift = TextUtils.indexOf("", '0', 0) + 1;
				char messageMask = (char) (11476 - (ViewConfiguration.getTouchSlop() >> 8));
				Object[] message = new Object[1];
				decodeXor("", messageShift, "", messageMask,
						"",
						message);
				Timber.d(((String) message[0]).intern());
			}
			if (attributesModelFile != null && attributesModelFile.exists()) {
				FaceAttributesDetectorKitAndroid faceAttributesDetectorKitAndroid = null;
				try {
					faceAttributesDetectorKitAndroid = new FaceAttributesDetectorKitAndroid(attributesModelFile.getPath());
				} catch (RecogKitInitException e) {
					throw new RuntimeException(e);
				}
				faceAttributesDetectorKitAndroid.setNumThreads(numThreadsToUse, 0);
				recogManager.setFaceAttributesDetectorKit(faceAttributesDetectorKitAndroid);
				if (isFaceAttributesDetectionModelUpdateNeeded(sharedPreferences)) {
					int updateTick = stateTock + 11;
					stateTick = updateTick % 128;
					if (updateTick % 2 != 0) {
						onFaceAttributesDetectionModelUpdated(sharedPreferences, rootDir);
						int crash = 98 / 0;
					} else {
						onFaceAttributesDetectionModelUpdated(sharedPreferences, rootDir);
					}
				}
			}
		}
		// The manager is returned with whichever kits were set along the way.
		return recogManager;
	}

	/**
	 * Decodes an obfuscated string with a rolling key and stores it in {@code result[0]}.
	 */
	private static void decodeXor(String seedText, int keyShift, String keyText, char seedMask, String cipherText,
	                              Object[] result) {
		try {
			Object cipherObject;
			if (cipherText != null) {
				cipherObject = cipherText.toCharArray();
				int tick = decodeTick + 111;
				decodeTock = tick % 128;
				int parity = tick % 2;
			} else {
				cipherObject = cipherText;
			}
			char[] cipherChars = (char[]) cipherObject;
			Object keyObject;
			if (keyText != null) {
				keyObject = keyText.toCharArray();
				int tick = decodeTick + 61;
				decodeTock = tick % 128;
				int parity = tick % 2;
			} else {
				keyObject = keyText;
			}
			char[] keyChars = (char[]) keyObject;
			char[] seedChars = (char[]) (seedText != null ? seedText.toCharArray() : seedText);
			// The cursor carries the loop position in index and a value produced by the reflected
			// helpers. The loop below both reads cursor.value and advances cursor.index.
			XorDecodeCursor cursor = new XorDecodeCursor();
			int seedLength = seedChars.length;
			// Working copies are made so that the adjustments and per-character replacements below
			// change only local arrays.
			char[] seed = new char[seedLength];
			int keyLength = keyChars.length;
			char[] key = new char[keyLength];
			System.arraycopy(seedChars, 0, seed, 0, seedLength);
			System.arraycopy(keyChars, 0, key, 0, keyLength);
			// seed[0] and key[2] are adjusted by the caller's mask and shift. The seed therefore
			// needs at least one character and the key at least three, or this throws
			// ArrayIndexOutOfBoundsException, which rethrow passes on unchanged.
			seed[0] ^= seedMask;
			key[2] += (char) keyShift;
			int outputLength = cipherChars.length;
			char[] output = new char[outputLength];
			cursor.index = 0;
			while (cursor.index < outputLength) {
				int loopTick = decodeTock + 39;
				decodeTick = loopTick % 128;
				int loopParity = loopTick % 2;
				Throwable failure;
				step:
				{
					int keyIndex;
					int seedIndex;
					try {
						Object[] keyArguments = {cursor};
						// Each reflected helper is looked up once and stored in
						// CommonConfigBuilder.methodCache under a fixed int key. Later characters
						// and later calls reuse the cached Method, so class loading and name
						// building run only on a cache miss.
						Object keyMethod = CommonConfigBuilder.methodCache.get(-741942535);
						if (keyMethod == null) {
							Class holder = (Class) CommonConfigBuilder.loadClass(View.resolveSize(0, 0) + 45,
									(char) (4878 - TextUtils.getTrimmedLength("")), 3303 - TextUtils.indexOf("", '0'));
							byte base = (byte) (nameSeed & 0x18);
							byte start = (byte) -1;
							keyMethod = holder.getMethod(decodeMethodName(base, start, (byte) (start + 1)), Object.class);
							CommonConfigBuilder.methodCache.put(-741942535, keyMethod);
						}
						// keyIndex and seedIndex come from two static helpers that take only the
						// cursor, so they can change per character. Both are used directly as
						// array indices and must stay within the key and seed lengths.
						keyIndex = (Integer) ((Method) keyMethod).invoke(null, keyArguments);
						Object[] seedArguments = {cursor};
						Object seedMethod = CommonConfigBuilder.methodCache.get(-926250207);
						if (seedMethod == null) {
							Class holder = (Class) CommonConfigBuilder.loadClass(79
									- (ViewConfiguration.getKeyRepeatTimeout() >> 16), (char) (Color.red(0) + 12796),
									876 - (ViewConfiguration.getTouchSlop() >> 8));
							byte base = (byte) (nameSeed & 0x19);
							byte start = (byte) -1;
							seedMethod = holder.getMethod(decodeMethodName(base, start, (byte) (start + 1)), Object.class);
							CommonConfigBuilder.methodCache.put(-926250207, seedMethod);
						}
						seedIndex = (Integer) ((Method) seedMethod).invoke(null, seedArguments);
					} catch (Throwable e) {
						failure = e;
						break step;
					}
					// The seed is read at index % 4, so an output of four or more characters needs
					// a seed of at least four characters.
					int mixedSeed = seed[cursor.index % 4] * 32718;
					char keyChar = key[keyIndex];
					try {
						Object[] arguments = new Object[3];
						arguments[2] = (int) keyChar;
						arguments[1] = mixedSeed;
						arguments[0] = cursor;
						// This helper's return value is ignored. Its effect reaches the loop only
						// through the cursor it receives, whose value field is read a few steps
						// later.
						Object method = CommonConfigBuilder.methodCache.get(-1287371856);
						if (method == null) {
							method = ((Class) CommonConfigBuilder.loadClass((ViewConfiguration.getJumpTapTimeout() >> 16)
									+ 77, (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
									3799 - View.MeasureSpec.getMode(0)))
									.getMethod("", Object.class, int.class, int.class);
							CommonConfigBuilder.methodCache.put(-1287371856, method);
						}
						((Method) method).invoke(null, arguments);
					} catch (Throwable e) {
						failure = e;
						break step;
					}
					int mixedKey = seed[seedIndex] * 32718;
					char nextKeyChar = key[keyIndex];
					char replacement;
					try {
						Object[] arguments = new Object[2];
						arguments[1] = (int) nextKeyChar;
						arguments[0] = mixedKey;
						Object method = CommonConfigBuilder.methodCache.get(-1881309358);
						if (method == null) {
							Class holder = (Class) CommonConfigBuilder.loadClass(MotionEvent.axisFromString("") + 38,
									(char) Color.red(0), Color.green(0) + 3468);
							byte base = (byte) nameTable.length;
							byte start = (byte) (base - 5);
							method = holder.getMethod(decodeMethodName(base, start, (byte) (start + 1)), int.class, int.class);
							CommonConfigBuilder.methodCache.put(-1881309358, method);
						}
						// The returned character overwrites key[seedIndex], so later characters
						// may read a changed key.
						replacement = (Character) ((Method) method).invoke(null, arguments);
					} catch (Throwable e) {
						failure = e;
						break step;
					}
					key[seedIndex] = replacement;
					seed[seedIndex] = cursor.value;
					int position = cursor.index;
					char cipherChar = cipherChars[cursor.index];
					// Each output character is the updated seed character XOR the cipher character
					// XOR the fixed key mask, narrowed to char.
					output[position] = (char) (int) (seed[seedIndex] ^ cipherChar
							^ (longKey ^ 0xa7e7a9e6dee6e449L)
							^ (int) (intKey ^ 0xa7e7a9e6dee6e449L)
							^ (char) (int) (charKey ^ 0xa7e7a9e6dee6e449L));
					cursor.index++;
					int endTick = decodeTock + 77;
					decodeTick = endTick % 128;
					int endParity = endTick % 2;
					continue;
				}
				// Failures from Method.invoke arrive wrapped in InvocationTargetException.
				// Rethrowing the cause surfaces the helper's own exception; the wrapper itself is
				// thrown only when it has no cause.
				Throwable cause = failure.getCause();
				if (cause != null) {
					throw cause;
				}
				throw failure;
			}
			result[0] = new String(output);
		} catch (Throwable undeclared) {
			// rethrow lets any Throwable, checked or not, escape although this method declares
			// none. The throw keyword here never completes, because rethrow always throws.
			throw rethrow(undeclared);
		}
	}

	/**
	 * Decodes an obfuscated string by looking up characters in the alphabet and stores it in {@code result[0]}.
	 */
	private static void decodeIndexed(String charText, int[] indices, String byteText, int offset, Object[] result) {
		try {
			Object byteObject = byteText;
			if (byteText != null) {
				int tick = decodeTock + 49;
				decodeTick = tick % 128;
				int parity = tick % 2;
				byteObject = byteText.getBytes("");
			}
			byte[] textBytes = (byte[]) byteObject;
			char[] textChars = (char[]) (charText != null ? charText.toCharArray() : charText);
			IndexDecodeCursor cursor = new IndexDecodeCursor();
			char[] table = alphabet;
			Throwable failure;
			decode:
			{
				// When the alphabet is non-null, it is remapped character by character through a
				// reflected helper into a new array. Later lookups index that copy, not the field.
				if (table != null) {
					int tick = decodeTick + 107;
					decodeTock = tick % 128;
					int length;
					char[] decodedTable;
					int index;
					// The counter's parity decides whether remapping starts at index 0 or at index
					// 1.
					if (tick % 2 == 0) {
						length = table.length;
						decodedTable = new char[length];
						index = 1;
					} else {
						length = table.length;
						decodedTable = new char[length];
						index = 0;
					}
					for (; index < length; index++) {
						char tableChar = table[index];
						char mapped;
						try {
							Object[] arguments = {(int) tableChar};
							Object method = CommonConfigBuilder.methodCache.get(74796453);
							if (method == null) {
								int nameLength = Color.blue(0) + 41;
								char classKey = (char) (AndroidCharacter.getMirror('0') - 48);
								long threadTime = SystemClock.currentThreadTimeMillis();
								Class holder = (Class) CommonConfigBuilder.loadClass(nameLength, classKey,
										(threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)
										+ 3610);
								byte base = (byte) (nameSeed & 1);
								byte start = (byte) -base;
								method = holder.getMethod(decodeMethodName(base, start, (byte) (start + 1)), int.class);
								CommonConfigBuilder.methodCache.put(74796453, method);
							}
							mapped = (Character) ((Method) method).invoke(null, arguments);
						} catch (Throwable e) {
							failure = e;
							break decode;
						}
						decodedTable[index] = mapped;
					}
					table = decodedTable;
				}
				// charOffset is computed once per call, so the same amount is subtracted from
				// every output character.
				int offsetSeed = alphabetOffset;
				int charOffset;
				try {
					Object[] arguments = {offsetSeed};
					Object method = CommonConfigBuilder.methodCache.get(1504177578);
					if (method == null) {
						int nameLength = Color.blue(0) + 67;
						char classKey = (char) Color.red(0);
						long elapsedRealtime = SystemClock.elapsedRealtime();
						Class holder = (Class) CommonConfigBuilder.loadClass(nameLength, classKey,
								1927 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
						byte base = (byte) (nameSeed & 2);
						byte start = (byte) (base - 3);
						method = holder.getMethod(decodeMethodName(base, start, (byte) (start + 1)), int.class);
						CommonConfigBuilder.methodCache.put(1504177578, method);
					}
					charOffset = (Integer) ((Method) method).invoke(null, arguments);
				} catch (Throwable e) {
					failure = e;
					break decode;
				}
				// Worked example for the byte path: with three bytes, output[0] uses byte 2 and
				// output[2] uses byte 0. Each byte plus offset selects a table entry, from which
				// charOffset is subtracted, so byte + offset must be a valid table index even for
				// negative bytes.
				if (decodeFromBytes) {
					cursor.length = textBytes.length;
					char[] output = new char[cursor.length];
					cursor.index = 0;
					// The loop body never increments cursor.index itself. It relies on the
					// reflected helper, invoked with the cursor, to advance it.
					while (cursor.index < cursor.length) {
						int loopTick = decodeTick + 27;
						decodeTock = loopTick % 128;
						int loopParity = loopTick % 2;
						output[cursor.index] = (char) (table[textBytes[cursor.length - 1 - cursor.index] + offset]
								- charOffset);
						try {
							Object[] arguments = new Object[2];
							arguments[1] = cursor;
							arguments[0] = cursor;
							Object method = CommonConfigBuilder.methodCache.get(-1362111163);
							if (method == null) {
								Class holder = (Class) CommonConfigBuilder.loadClass(TextUtils.getOffsetAfter("", 0) + 34,
										(char) (ViewConfiguration.getTapTimeout() >> 16),
										2646 - TextUtils.getCapsMode("", 0, 0));
								byte base = (byte) 0;
								byte start = (byte) (base - 1);
								method = holder.getMethod(decodeMethodName(base, start, (byte) (start + 1)), Object.class,
										Object.class);
								CommonConfigBuilder.methodCache.put(-1362111163, method);
							}
							((Method) method).invoke(null, arguments);
						} catch (Throwable e) {
							failure = e;
							break decode;
						}
					}
					String decoded = new String(output);
					int endTick = decodeTock + 5;
					decodeTick = endTick % 128;
					int endParity = endTick % 2;
					result[0] = decoded;
					return;
				}
				if (decodeFromChars) {
					cursor.length = textChars.length;
					char[] output = new char[cursor.length];
					cursor.index = 0;
					while (cursor.index < cursor.length) {
						// The character path subtracts offset where the byte path adds it, and it
						// also reads its input from the last element to the first.
						output[cursor.index] = (char) (table[textChars[cursor.length - 1 - cursor.index] - offset]
								- charOffset);
						try {
							Object[] arguments = new Object[2];
							arguments[1] = cursor;
							arguments[0] = cursor;
							Object method = CommonConfigBuilder.methodCache.get(-1362111163);
							if (method == null) {
								Class holder = (Class) CommonConfigBuilder.loadClass(TextUtils.lastIndexOf("", '0') + 35,
										(char) Color.blue(0), (ViewConfiguration.getScrollBarSize() >> 8) + 2646);
								byte base = (byte) 0;
								byte start = (byte) (base - 1);
								method = holder.getMethod(decodeMethodName(base, start, (byte) (start + 1)), Object.class,
										Object.class);
								CommonConfigBuilder.methodCache.put(-1362111163, method);
							}
							((Method) method).invoke(null, arguments);
						} catch (Throwable e) {
							failure = e;
							break decode;
						}
					}
					result[0] = new String(output);
					return;
				}
				// The index-array path advances the cursor itself and calls no helper per
				// character. Like the other paths, it walks indices from last to first and
				// subtracts offset.
				cursor.length = indices.length;
				char[] output = new char[cursor.length];
				cursor.index = 0;
				while (cursor.index < cursor.length) {
					output[cursor.index] = (char) (table[indices[cursor.length - 1 - cursor.index] - offset]
							- charOffset);
					cursor.index++;
				}
				String decoded = new String(output);
				int endTick = decodeTick + 1;
				decodeTock = endTick % 128;
				if (endTick % 2 == 0) {
					int crash = 33 / 0;
					result[0] = decoded;
					return;
				}
				result[0] = decoded;
				return;
			}
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * Wraps the Lazy so that the RecogManager, and with it every model load, is built on the first
	 * subscription on an io() thread and delivered on the Android main thread. dagger.Lazy returns
	 * the same instance on later get calls, and the Singleton scope gives every injection point
	 * the same Observable.
	 */
	@Provides
	@Singleton
	Observable<RecogManager> providesRecogKitManagerObservable(Lazy<RecogManager> recogManagerLazy) {
		int tick = stateTock + 97;
		stateTick = tick % 128;
		int parity = tick % 2;
		// Rejects a null Lazy at once, before any Observable is built.
		Objects.requireNonNull(recogManagerLazy);
		if (parity != 0) {
			Observable.fromCallable(recogManagerLazy::get).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
			throw null;
		}
		return Observable.fromCallable(recogManagerLazy::get).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Returns false when the stored version equals the current one, ignoring case. When the
	 * preference is absent, getString falls back to a decoded default, so the comparison is made
	 * against that default.
	 */
	private boolean isSelfieFaceDetectionModelUpdateNeeded(SharedPreferences sharedPreferences) {
		int versionKey = 127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
		boolean updateNeeded = true;
		Object[] version = new Object[1];
		decodeIndexed(null, null, "", versionKey, version);
		String currentVersion = ((String) version[0]).intern();
		int prefKeyIndex = View.getDefaultSize(0, 0) + 127;
		Object[] prefKey = new Object[1];
		decodeIndexed(null, null,
				"",
				prefKeyIndex, prefKey);
		String prefName = ((String) prefKey[0]).intern();
		int defaultKey = TextUtils.indexOf("", "", 0) + 127;
		Object[] defaultValue = new Object[1];
		decodeIndexed(null, null, "", defaultKey, defaultValue);
		if (currentVersion.equalsIgnoreCase(sharedPreferences.getString(prefName, ((String) defaultValue[0]).intern()))) {
			return false;
		}
		int current = stateTock;
		int tick = current + 7;
		stateTick = tick % 128;
		if (tick % 2 != 0) {
			updateNeeded = false;
		}
		current += 123;
		stateTick = current % 128;
		if (current % 2 != 0) {
			int crash = 77 / 0;
		}
		return updateNeeded;
	}

	/**
	 * Deletes an older selfie model file only when the stored version passes both a hash check and
	 * an equality check. In every case it then writes the current version under the preference
	 * key, so a later check in the same process reads the new value.
	 */
	private void onSelfieFaceDetectionModelUpdated(SharedPreferences sharedPreferences,
	                                               File rootDir) {
		int tick = stateTick + 19;
		stateTock = tick % 128;
		int parity = tick % 2;
		int prefKeyIndex = 127 - View.getDefaultSize(0, 0);
		Object[] prefKey = new Object[1];
		decodeIndexed(null, null,
				"",
				prefKeyIndex, prefKey);
		String prefName = ((String) prefKey[0]).intern();
		int defaultKey = View.MeasureSpec.getMode(0) + 127;
		Object[] defaultValue = new Object[1];
		decodeIndexed(null, null, "", defaultKey, defaultValue);
		String versionName = sharedPreferences.getString(prefName, ((String) defaultValue[0]).intern());
		// hashCode is compared first as a cheap filter and equals then confirms the match, so a
		// different string that happens to share the hash does not trigger a deletion.
		if (versionName.hashCode() == 3708) {
			int oldVersionKey = 127 - (android.os.Process.myTid() >> 22);
			Object[] oldVersion = new Object[1];
			decodeIndexed(null, null, "", oldVersionKey, oldVersion);
			if (versionName.equals(((String) oldVersion[0]).intern())) {
				int matchTick = stateTock + 97;
				stateTick = matchTick % 128;
				int matchParity = matchTick % 2;
				int fileShift = (byte) KeyEvent.getModifierMetaStateMask() + 145001346;
				char fileMask = (char) (TextUtils.indexOf("", '0', 0, 0) + 34049);
				Object[] oldFileName = new Object[1];
				decodeXor("", fileShift, "", fileMask,
						"",
						oldFileName);
				FileUtils.deleteFile(rootDir, ((String) oldFileName[0]).intern());
			}
		}

		// apply() updates the in-memory preferences at once and writes to disk in the background,
		// so later reads in the same process already see the new version.
		SharedPreferences.Editor editor = sharedPreferences.edit();
		int storeKeyIndex = 127 - TextUtils.getTrimmedLength("");
		Object[] storeKey = new Object[1];
		decodeIndexed(null, null,
				"",
				storeKeyIndex, storeKey);
		String storeName = ((String) storeKey[0]).intern();
		int newVersionKey = Gravity.getAbsoluteGravity(0, 0) + 127;
		Object[] newVersion = new Object[1];
		decodeIndexed(null, null, "", newVersionKey, newVersion);
		editor.putString(storeName, ((String) newVersion[0]).intern()).apply();
		int endTick = stateTick + 123;
		stateTock = endTick % 128;
		if (endTick % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
	}

	private boolean isIdFaceDetectionModelUpdateNeeded(SharedPreferences sharedPreferences) {
		int tick = stateTock + 101;
		stateTick = tick % 128;
		int parity = tick % 2;
		double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
		int versionKey = 127 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
		Object[] version = new Object[1];
		decodeIndexed(null, null, "", versionKey, version);
		String currentVersion = ((String) version[0]).intern();
		int prefShift = -1160507172 - Gravity.getAbsoluteGravity(0, 0);
		char prefMask = (char) KeyEvent.normalizeMetaState(0);
		Object[] prefKey = new Object[1];
		decodeXor("", prefShift, "", prefMask,
				"",
				prefKey);
		String prefName = ((String) prefKey[0]).intern();
		int defaultKey = 127 - ExpandableListView.getPackedPositionGroup(0L);
		Object[] defaultValue = new Object[1];
		decodeIndexed(null, null, "", defaultKey, defaultValue);
		if (currentVersion.equalsIgnoreCase(sharedPreferences.getString(prefName, ((String) defaultValue[0]).intern()))) {
			int matchTick = stateTock + 7;
			stateTick = matchTick % 128;
			int matchParity = matchTick % 2;
			return false;
		}
		return true;
	}

	private void onIdFaceDetectionModelUpdated(SharedPreferences sharedPreferences,
	                                           File rootDir) {
		int tick = stateTick + 7;
		stateTock = tick % 128;
		int parity = tick % 2;
		// axisFromString returns -1 for a name it does not know, so the shift is -1160507172, the
		// same shift isIdFaceDetectionModelUpdateNeeded uses. The write below reaches -1160507172
		// and mask 0 as well, so reads and writes share one preference key.
		int prefShift = MotionEvent.axisFromString("") - 1160507171;
		char prefMask = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
		Object[] prefKey = new Object[1];
		decodeXor("", prefShift, "", prefMask,
				"",
				prefKey);
		String prefName = ((String) prefKey[0]).intern();
		int defaultKey = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 127;
		Object[] defaultValue = new Object[1];
		decodeIndexed(null, null, "", defaultKey, defaultValue);
		String versionName = sharedPreferences.getString(prefName, ((String) defaultValue[0]).intern());
		if (versionName.hashCode() == 47594038) {
			int oldVersionKey = 126 - TextUtils.lastIndexOf("", '0', 0, 0);
			Object[] oldVersion = new Object[1];
			decodeIndexed(null, null, "", oldVersionKey, oldVersion);
			if (versionName.equals(((String) oldVersion[0]).intern())) {
				int current = stateTick;
				int firstTick = current + 125;
				stateTock = firstTick % 128;
				int firstParity = firstTick % 2;
				int secondTick = current + 77;
				stateTock = secondTick % 128;
				int secondParity = secondTick % 2;
				int oldFileKey = 127 - TextUtils.getTrimmedLength("");
				Object[] oldFileName = new Object[1];
				decodeIndexed(null, null,
						"",
						oldFileKey, oldFileName);
				FileUtils.deleteFile(rootDir, ((String) oldFileName[0]).intern());
			}
		}

		SharedPreferences.Editor editor = sharedPreferences.edit();
		int storeShift = -1160507172 - View.resolveSizeAndState(0, 0, 0);
		char storeMask = (char) KeyEvent.keyCodeFromString("");
		Object[] storeKey = new Object[1];
		decodeXor("", storeShift, "", storeMask,
				"",
				storeKey);
		String storeName = ((String) storeKey[0]).intern();
		// indexOf finds no '0' and returns -1, giving 127, the key
		// isIdFaceDetectionModelUpdateNeeded uses for the current version. The stored value
		// therefore matches on the next check.
		int newVersionKey = TextUtils.indexOf("", '0') + 128;
		Object[] newVersion = new Object[1];
		decodeIndexed(null, null, "", newVersionKey, newVersion);
		editor.putString(storeName, ((String) newVersion[0]).intern()).apply();
		int endTick = stateTock + 87;
		stateTick = endTick % 128;
		if (endTick % 2 != 0) {
			throw null;
		}
	}


	private boolean isSpoofDetectionModelUpdateNeeded(SharedPreferences sharedPreferences) {
		int tick = stateTick + 63;
		stateTock = tick % 128;
		int parity = tick % 2;
		int versionShift = View.resolveSize(0, 0) + 1334043055;
		char versionMask = (char) (Gravity.getAbsoluteGravity(0, 0) + 52968);
		Object[] version = new Object[1];
		decodeXor("", versionShift, "", versionMask, "", version);
		String currentVersion = ((String) version[0]).intern();
		int prefShift = TextUtils.getOffsetBefore("", 0) - 1758576618;
		// Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so the mask is -16756631 +
		// 16777216 = 20585. onSpoofDetectionModelUpdated reaches the same shift, -1758576618, and
		// mask, 20585, for both its read and its write.
		char prefMask = (char) (-16756631 - Color.rgb(0, 0, 0));
		Object[] prefKey = new Object[1];
		decodeXor("", prefShift, "", prefMask,
				"",
				prefKey);
		String prefName = ((String) prefKey[0]).intern();
		int defaultKey = (ViewConfiguration.getScrollBarSize() >> 8) + 127;
		Object[] defaultValue = new Object[1];
		decodeIndexed(null, null, "", defaultKey, defaultValue);
		if (!currentVersion.equalsIgnoreCase(sharedPreferences.getString(prefName, ((String) defaultValue[0]).intern()))) {
			return true;
		}
		int matchTick = stateTick + 87;
		stateTock = matchTick % 128;
		if (matchTick % 2 == 0) {
			throw null;
		}
		return false;
	}

	/**
	 * Handles any changes to spoof detection model file class.
	 *
	 * @param sharedPreferences the app's shared preferences for checking  the persisted
	 *                          model version and updating it
	 * @param rootDir           the directory of model files
	 */
	private void onSpoofDetectionModelUpdated(SharedPreferences sharedPreferences, File rootDir) {
		int tick = stateTick + 7;
		stateTock = tick % 128;
		int parity = tick % 2;
		int prefShift = -1758576618 - (ViewConfiguration.getEdgeSlop() >> 16);
		char prefMask = (char) (TextUtils.getOffsetAfter("", 0) + 20585);
		Object[] prefKey = new Object[1];
		decodeXor("", prefShift, "", prefMask,
				"",
				prefKey);
		String prefName = ((String) prefKey[0]).intern();
		long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
		int defaultKey = 128 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
		Object[] defaultValue = new Object[1];
		decodeIndexed(null, null, "", defaultKey, defaultValue);
		String versionName = sharedPreferences.getString(prefName, ((String) defaultValue[0]).intern());
		if (versionName.hashCode() == 47594038) {
			long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
			// getPackedPositionForChild sets the top child-type bit, so the packed value is
			// negative and the key is -1 + 128 = 127.
			int oldVersionKey = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 128;
			Object[] oldVersion = new Object[1];
			decodeIndexed(null, null, "", oldVersionKey, oldVersion);
			if (versionName.equals(((String) oldVersion[0]).intern())) {
				int matchTick = stateTock + 103;
				stateTick = matchTick % 128;
				int matchParity = matchTick % 2;
				long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
				int fileShift = -860626279 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
				char fileMask = (char) (122 - (ViewConfiguration.getPressedStateDuration() >> 16));
				Object[] oldFileName = new Object[1];
				decodeXor("", fileShift, "", fileMask,
						"",
						oldFileName);
				FileUtils.deleteFile(rootDir, ((String) oldFileName[0]).intern());
			}
		}

		SharedPreferences.Editor editor = sharedPreferences.edit();
		int storeShift = -1758576619 - TextUtils.lastIndexOf("", '0', 0);
		char storeMask = (char) (20584 - MotionEvent.axisFromString(""));
		Object[] storeKey = new Object[1];
		decodeXor("", storeShift, "", storeMask,
				"",
				storeKey);
		String storeName = ((String) storeKey[0]).intern();
		// Shift 1334043055 and mask 52968 equal the arguments the spoof check decodes as its
		// current version, so after this write that check finds a match.
		int newVersionShift = 1334043055 - View.MeasureSpec.getMode(0);
		char newVersionMask = (char) (View.resolveSize(0, 0) + 52968);
		Object[] newVersion = new Object[1];
		decodeXor("", newVersionShift, "", newVersionMask, "", newVersion);
		editor.putString(storeName, ((String) newVersion[0]).intern()).apply();
		int endTick = stateTick + 125;
		stateTock = endTick % 128;
		int endParity = endTick % 2;
	}

	/**
	 * Checks if the persisted version of release and the current neural net model differ
	 * so we need to perform internal processes wrt neural net upgrade.
	 *
	 * @param sharedPreferences the app's shared preferences for checking  the persisted
	 *                          model version and updating it
	 * @return true, if there is a need to update the model file
	 */
	private boolean isFaceRecognitionModelUpdateNeeded(SharedPreferences sharedPreferences) {
		int tick = stateTick + 5;
		stateTock = tick % 128;
		int parity = tick % 2;
		// getBitsPerPixel(0) asks about ImageFormat.UNKNOWN and returns -1, giving shift
		// 1334043055 with mask 52968, the same arguments the spoof check uses for its current
		// version.
		int versionShift = ImageFormat.getBitsPerPixel(0) + 1334043056;
		char versionMask = (char) (Color.red(0) + 52968);
		Object[] version = new Object[1];
		decodeXor("", versionShift, "", versionMask, "", version);
		String currentVersion = ((String) version[0]).intern();
		int prefShift = 236258650 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
		char prefMask = (char) (Color.red(0) + 27456);
		Object[] prefKey = new Object[1];
		decodeXor("", prefShift, "", prefMask,
				"",
				prefKey);
		String prefName = ((String) prefKey[0]).intern();
		double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
		int defaultKey = 127 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
		Object[] defaultValue = new Object[1];
		decodeIndexed(null, null, "", defaultKey, defaultValue);
		if (currentVersion.equalsIgnoreCase(sharedPreferences.getString(prefName, ((String) defaultValue[0]).intern()))) {
			int matchTick = stateTick + 107;
			stateTock = matchTick % 128;
			int matchParity = matchTick % 2;
			return false;
		}
		int missTick = stateTock + 109;
		stateTick = missTick % 128;
		int missParity = missTick % 2;
		return true;
	}

	/**
	 * Handles any changes to face recognition model file release.
	 *
	 * @param sharedPreferences the app's shared preferences for checking  the persisted
	 *                          model version and updating it
	 */
	private void onFaceRecognitionModelUpdated(SharedPreferences sharedPreferences, File rootDir) {
		int prefShift = View.getDefaultSize(0, 0) + 236258650;
		long elapsedRealtime = SystemClock.elapsedRealtime();
		// A positive elapsedRealtime gives mask 27456. With shift 236258650, this matches both the
		// check's preference key and the write below.
		char prefMask = (char) (27457 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
		Object[] prefKey = new Object[1];
		decodeXor("", prefShift, "", prefMask,
				"",
				prefKey);
		String prefName = ((String) prefKey[0]).intern();
		int defaultKey = TextUtils.indexOf("", '0', 0) + 128;
		Object[] defaultValue = new Object[1];
		decodeIndexed(null, null, "", defaultKey, defaultValue);
		String versionName = sharedPreferences.getString(prefName, ((String) defaultValue[0]).intern());
		if (versionName.hashCode() == 47594038) {
			int oldVersionKey = Color.argb(0, 0, 0, 0) + 127;
			Object[] oldVersion = new Object[1];
			decodeIndexed(null, null, "", oldVersionKey, oldVersion);
			if (versionName.equals(((String) oldVersion[0]).intern())) {
				int matchTick = stateTock + 21;
				stateTick = matchTick % 128;
				int matchParity = matchTick % 2;
				long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
				// A positive global action key timeout gives key 127.
				int oldFileKey = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 126;
				Object[] oldFileName = new Object[1];
				decodeIndexed(null, null,
						"",
						oldFileKey, oldFileName);
				FileUtils.deleteFile(rootDir, ((String) oldFileName[0]).intern());
				int afterTick = stateTock + 95;
				stateTick = afterTick % 128;
				int afterParity = afterTick % 2;
			}
		}

		SharedPreferences.Editor editor = sharedPreferences.edit();
		int storeShift = 236258650 - Color.blue(0);
		char storeMask = (char) (View.MeasureSpec.getMode(0) + 27456);
		Object[] storeKey = new Object[1];
		decodeXor("", storeShift, "", storeMask,
				"",
				storeKey);
		String storeName = ((String) storeKey[0]).intern();
		// Drawable.resolveOpacity returns its argument when both opacities are equal, here 0, and
		// indexOf gives -1. The result is shift 1334043055 and mask 52968, matching the version
		// read by isFaceRecognitionModelUpdateNeeded.
		int newVersionShift = Drawable.resolveOpacity(0, 0) + 1334043055;
		char newVersionMask = (char) (TextUtils.indexOf("", '0', 0, 0) + 52969);
		Object[] newVersion = new Object[1];
		decodeXor("", newVersionShift, "", newVersionMask, "", newVersion);
		editor.putString(storeName, ((String) newVersion[0]).intern()).apply();
	}

	/**
	 * Checks whether the persisted face attributes detection model version differs from the current one.
	 *
	 * @param sharedPreferences the app's shared preferences for checking  the persisted
	 *                          model version
	 * @return true, if there is a need to update the model file
	 */
	private boolean isFaceAttributesDetectionModelUpdateNeeded(SharedPreferences sharedPreferences) {
		int tick = stateTock + 81;
		stateTick = tick % 128;
		int parity = tick % 2;
		// getPackedPositionType(0L) is the group type 0, so the key is 127.
		int versionKey = 127 - ExpandableListView.getPackedPositionType(0L);
		Object[] version = new Object[1];
		decodeIndexed(null, null, "", versionKey, version);
		String currentVersion = ((String) version[0]).intern();
		int prefKeyIndex = 127 - (android.os.Process.myPid() >> 22);
		Object[] prefKey = new Object[1];
		decodeIndexed(null, null,
				"",
				prefKeyIndex, prefKey);
		String prefName = ((String) prefKey[0]).intern();
		int defaultKey = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127;
		Object[] defaultValue = new Object[1];
		decodeIndexed(null, null, "", defaultKey, defaultValue);
		if (!currentVersion.equalsIgnoreCase(sharedPreferences.getString(prefName, ((String) defaultValue[0]).intern()))) {
			int missTick = stateTick + 69;
			stateTock = missTick % 128;
			int missParity = missTick % 2;
			return true;
		}
		return false;
	}

	private void onFaceAttributesDetectionModelUpdated(SharedPreferences sharedPreferences, File rootDir) {
		int tick = stateTock + 35;
		stateTick = tick % 128;
		int parity = tick % 2;
		int prefKeyIndex = Color.green(0) + 127;
		Object[] prefKey = new Object[1];
		decodeIndexed(null, null,
				"",
				prefKeyIndex, prefKey);
		String prefName = ((String) prefKey[0]).intern();
		int defaultKey = 127 - KeyEvent.getDeadChar(0, 0);
		Object[] defaultValue = new Object[1];
		decodeIndexed(null, null, "", defaultKey, defaultValue);
		String versionName = sharedPreferences.getString(prefName, ((String) defaultValue[0]).intern());
		// A positive zoom controls timeout gives key 127.
		if (versionName.hashCode() == 47594038) {
			long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
			int oldVersionKey = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 126;
			Object[] oldVersion = new Object[1];
			decodeIndexed(null, null, "", oldVersionKey, oldVersion);
			if (versionName.equals(((String) oldVersion[0]).intern())) {
				int matchTick = stateTock + 83;
				stateTick = matchTick % 128;
				int matchParity = matchTick % 2;
				int fileShift = ViewConfiguration.getMaximumFlingVelocity() >> 16;
				char fileMask = (char) (63141 - Color.blue(0));
				Object[] oldFileName = new Object[1];
				decodeXor("", fileShift, "", fileMask,
						"",
						oldFileName);
				FileUtils.deleteFile(rootDir, ((String) oldFileName[0]).intern());
			}
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		int storeKeyIndex = Color.green(0) + 127;
		Object[] storeKey = new Object[1];
		decodeIndexed(null, null,
				"",
				storeKeyIndex, storeKey);
		String storeName = ((String) storeKey[0]).intern();
		// getCapsMode with no requested modes returns 0, so the stored version is decoded with key
		// 127, like the check's current version.
		int newVersionKey = TextUtils.getCapsMode("", 0, 0) + 127;
		Object[] newVersion = new Object[1];
		decodeIndexed(null, null, "", newVersionKey, newVersion);
		editor.putString(storeName, ((String) newVersion[0]).intern()).apply();
		int endTick = stateTick + 3;
		stateTock = endTick % 128;
		if (endTick % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
	}

	/**
	 * Builds the name of a reflected method from the name table.
	 */
	private static String decodeMethodName(short base, byte start, short count) {
		// Produces count * 2 + 1 bytes. The first byte is 121 - base, and each later byte adds the
		// next table entry, starting at table[start + 5]. Callers pass count = start + 1, so start
		// = -1 gives a single byte without reading the table. new String(out, 0) maps each byte to
		// a char with a zero high byte, so negative bytes become 128 to 255.
		int last = count * 2;
		byte[] table = nameTable;
		int position = start + 4;
		int value = 121 - base;
		byte[] out = new byte[last + 1];
		int index;
		if (table == null) {
			value = position + last;
			index = 0;
		} else {
			index = 0;
		}
		while (true) {
			out[index] = (byte) value;
			int next = index + 1;
			if (index == last) {
				return new String(out, 0);
			}
			position++;
			value += table[position];
			index = next;
		}
	}

	/**
	 * Fills the decoder statics that decodeXor and decodeIndexed read. It has to run before either
	 * decoder, which the static initializer ensures.
	 */
	static void initDecoderKeys() {
		alphabet = new char[]{};
		alphabetOffset = 1317680563;
		decodeFromChars = true;
		decodeFromBytes = true;
		longKey = -6417113480383064453L;
		intKey = -555293623;
		charKey = '\ue449';
	}

	/**
	 * Must run before decodeMethodName reads nameTable; the static initializer calls it first.
	 */
	static void initNameTable() {
		nameTable = new byte[]{};
		nameSeed = 239;
	}

	// Throws a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at run time and never checked, so the original Throwable
		// propagates unchanged.
		throw (T) thrown;
	}
}
