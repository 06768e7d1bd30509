/*
 * Stores the document-scan step of a delayed onboarding flow in the local onboarding database and
 * returns each operation as an RxJava Completable or Maybe. createEmptyDocumentScanEntry inserts a
 * blank scan row and links it to a flow. markDocumentScanCompleted walks from flow config to
 * module to document before updating it. saveDocumentScanResult turns a scan response into a
 * result row, flattening OCR or medical fields into string maps, then passes the stored scan to
 * SaveDocumentScanResultAction. The map keys are rebuilt at run time by the companion's decoders.
 * Those decoders call helper methods found by reflection through CommonConfigBuilder and cache
 * them in its methodCache by integer id, so only the first lookup per id does the class and method
 * search.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.ShiftDecodeState
import com.telrofen.welcome_sdk.TableDecodeState
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanResultEntity
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMedicalDoc
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData
import com.telrofen.welcome_sdk.data.remote.beans.WrappedResponseDocumentScan
import com.telrofen.welcome_sdk.data.remote.errors.ScanClassificationError
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.File
import java.lang.reflect.Method
import javax.inject.Inject

/**
 * Holds no state of its own besides the injected database; every read and write goes through its
 * DAOs, and the action helpers receive either this repository or the same database instance.
 */
class DocumentScanModuleRepository @Inject constructor(
    private val onboardingDatabase: DelayedOnboardingDatabase
) {
    /**
     * Returns the injected instance itself; saveDocumentScanResult reaches the scan DAO through it
     * inside its chained step.
     */
    fun getDatabase(): DelayedOnboardingDatabase = onboardingDatabase

    /**
     * Combines three independent database reads and writes and then links the new scan to the
     * flow; the returned Completable fails if any of the three sources fails.
     */
    fun createEmptyDocumentScanEntry(flowId: Long, screeningId: Int): Completable {
        // The new row has id 0L, no data and both flags false, so it acts as an empty placeholder
        // that later calls fill in.
        val documentScan = onboardingDatabase.documentScanDao()
            .insertDocumentScan(DocumentScanEntity(0L, null, null, null, false, false))
        // Resolves the module type name registered for the document-scan table; an empty lookup
        // surfaces as an error through toSingle, which aborts the zip.
        val moduleTypes = getModuleTypes(ModuleTypeTables.DOCUMENT_SCAN.tableName)
        val config = onboardingDatabase.flowConfigDao().getFlowConfigId(flowId)
        // zip emits only once all three sources have succeeded, handing the insert result, module
        // type name and config id to CreateEmptyDocumentScanEntryFunction; the combined value then
        // goes to CreateEmptyDocumentScanEntryAction, which gets this repository so it can reach
        // insertFlowModule.
        return Single.zip(
            documentScan,
            moduleTypes,
            config,
            CreateEmptyDocumentScanEntryFunction.INSTANCE::invoke
        )
            .flatMapCompletable(CreateEmptyDocumentScanEntryAction(screeningId, this)::invoke)
    }

    /**
     * Runs strictly in order: config id for the flow, then the module id for that config, then the
     * scan document, then the update that stores the file, type and extra data. If the module
     * lookup yields nothing, the Maybe stays empty and the Completable finishes without any
     * update.
     */
    fun markDocumentScanCompleted(
        flowId: Long,
        file: File,
        documentType: DocumentType,
        extraData: String
    ): Completable {
        return onboardingDatabase.flowConfigDao().getFlowConfigId(flowId)
            .flatMapMaybe(MarkDocumentScanCompletedModuleIdAction(onboardingDatabase)::invoke)
            .flatMap(MarkDocumentScanCompletedDocumentAction(onboardingDatabase)::invoke)
            .flatMapCompletable(
                MarkDocumentScanCompletedUpdateAction(onboardingDatabase, file, documentType, extraData)::invoke
            )
    }

    /**
     * Converts the DAO's Maybe into a Single; when no name exists for the type, RxJava's toSingle
     * signals NoSuchElementException instead of completing silently.
     */
    private fun getModuleTypes(type: String): Single<String> {
        return onboardingDatabase.moduleTypeDao().getModuleTypeName(type).toSingle()
    }

    /**
     * Flattens the free-form extended OCR payload into strings. A null map gives an empty map and
     * null values become empty strings, so {"a": 5, "b": null} becomes {"a": "5", "b": ""}.
     */
    private fun getExtended(data: ResponseOCRData): Map<String, String> {
        return data.extendedOcrJsonData?.map {
            it.key to (it.value?.toString() ?: "")
        }?.toMap() ?: emptyMap()
    }

    /**
     * Builds the flat field map stored for an address statement. Each key is a string rebuilt by
     * decodeTable or decodeShifted from numeric arguments and then interned. Each value is the
     * matching ResponseOCRData field, with date-like fields and notExtracted passed through
     * toString. If two rebuilt keys were equal, mapOf would keep only the later value.
     */
    private fun buildOcrMap(data: ResponseOCRData): Map<String, String> {
        // Each argument mixes a literal with the result of a platform call, and the whole list is
        // evaluated again on every call, so every call repeats the key rebuilding.
        return mapOf(
            decodeTable(
                2105946917 - TextUtils.indexOf("", '0', 0),
                (1 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toByte(),
                (-66 - View.MeasureSpec.getMode(0)).toShort(),
                -53 - TextUtils.indexOf("", '0', 0),
                -355853433 - (ViewConfiguration.getLongPressTimeout() shr 16)
            ).intern() to data.birthDate,
            decodeShifted(
                223 - TextUtils.getTrimmedLength(""),
                6 - TextUtils.lastIndexOf("", '0'),
                true,
                8 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                ""
            ).intern() to data.fullName,
            decodeShifted(
                TextUtils.lastIndexOf("", '0', 0) + 226,
                2 - KeyEvent.normalizeMetaState(0),
                false,
                KeyEvent.keyCodeFromString("") + 9,
                ""
            ).intern() to data.firstName,
            decodeShifted(
                221 - TextUtils.indexOf("", "", 0, 0),
                Color.red(0) + 5,
                true,
                9 - TextUtils.lastIndexOf("", '0', 0),
                ""
            ).intern() to data.middleName,
            decodeTable(
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 2105946928,
                KeyEvent.getDeadChar(0, 0).toByte(),
                (TextUtils.getOffsetAfter("", 0) - 61).toShort(),
                TextUtils.indexOf("", "", 0, 0) - 53,
                TextUtils.getOffsetBefore("", 0) - 355853425
            ).intern() to data.lastName,
            decodeShifted(
                SystemClock.currentThreadTimeMillis().compareTo(-1L) + 226,
                1 - TextUtils.indexOf("", '0', 0),
                true,
                TextUtils.getOffsetAfter("", 0) + 7,
                ""
            ).intern() to data.address,
            decodeShifted(
                KeyEvent.keyCodeFromString("") + 225,
                1 - (Process.myTid() shr 22),
                false,
                ((Process.getThreadPriority(0) + 20) shr 6) + 6,
                ""
            ).intern() to data.gender,
            decodeShifted(
                227 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 12,
                false,
                15 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                ""
            ).intern() to data.registrationDate.toString(),
            decodeShifted(
                225 - Process.getElapsedCpuTime().compareTo(0L),
                (ViewConfiguration.getScrollBarSize() shr 8) + 9,
                true,
                9 - Color.argb(0, 0, 0, 0),
                ""
            ).intern() to data.issueDate.toString(),
            decodeShifted(
                225 - TextUtils.lastIndexOf("", '0', 0, 0),
                TextUtils.lastIndexOf("", '0') + 13,
                false,
                14 - (ViewConfiguration.getPressedStateDuration() shr 16),
                ""
            ).intern() to data.expirationDate.toString(),
            decodeShifted(
                SystemClock.elapsedRealtimeNanos().compareTo(0L) + 220,
                Color.green(0) + 13,
                false,
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 14,
                ""
            ).intern() to data.claveDeElector,
            decodeShifted(
                231 - Color.red(0),
                2 - MotionEvent.axisFromString(""),
                true,
                Gravity.getAbsoluteGravity(0, 0) + 4,
                ""
            ).intern() to data.curp,
            decodeShifted(
                225 - compareToZero(AudioTrack.getMaxVolume()),
                -16777194 - Color.rgb(0, 0, 0),
                true,
                23 - View.MeasureSpec.getSize(0),
                ""
            ).intern() to data.numeroEmisionCredencial,
            decodeTable(
                (ViewConfiguration.getScrollBarSize() shr 8) + 2105946919,
                (ViewConfiguration.getKeyRepeatTimeout() shr 16).toByte(),
                (-68 - compareToZero(TypedValue.complexToFraction(0, 0.0f, 0.0f))).toShort(),
                KeyEvent.normalizeMetaState(0) - 58,
                compareToZero(AudioTrack.getMaxVolume()) - 355853419
            ).intern() to data.cic,
            decodeShifted(
                230 - SystemClock.elapsedRealtime().compareTo(0L),
                (Process.myTid() shr 22) + 3,
                true,
                (ViewConfiguration.getTapTimeout() shr 16) + 3,
                ""
            ).intern() to data.ocr,
            decodeTable(
                2105946929 - TextUtils.indexOf("", '0', 0),
                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toByte(),
                (120 - TextUtils.indexOf("", '0', 0, 0)).toShort(),
                -49 - ExpandableListView.getPackedPositionType(0L),
                -355853416 - View.MeasureSpec.makeMeasureSpec(0, 0)
            ).intern() to data.notExtracted.toString(),
            decodeTable(
                TextUtils.lastIndexOf("", '0') + 2105946926,
                (SystemClock.elapsedRealtimeNanos().compareTo(0L) - 1).toByte(),
                (65 - TextUtils.getCapsMode("", 0, 0)).toShort(),
                (Process.myTid() shr 22) - 47,
                -355853406 - ExpandableListView.getPackedPositionChild(0L)
            ).intern() to data.issuingCountry,
            decodeShifted(
                ExpandableListView.getPackedPositionGroup(0L) + 231,
                6 - View.resolveSizeAndState(0, 0, 0),
                false,
                compareToZero(PointF.length(0.0f, 0.0f)) + 6,
                ""
            ).intern() to data.addressFields.street,
            decodeTable(
                2105946920 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                (Process.myPid() shr 22).toByte(),
                (TextUtils.indexOf("", "", 0) + 2).toShort(),
                -56 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) - 355853392
            ).intern() to data.addressFields.number,
            decodeTable(
                2105946931 - TextUtils.lastIndexOf("", '0', 0),
                (ViewConfiguration.getTouchSlop() shr 8).toByte(),
                ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 100).toShort(),
                TextUtils.indexOf("", "", 0) - 51,
                -355853387 - (ViewConfiguration.getEdgeSlop() shr 16)
            ).intern() to data.addressFields.colony,
            decodeShifted(
                TextUtils.getTrimmedLength("") + 231,
                3 - TextUtils.getOffsetAfter("", 0),
                true,
                4 - TextUtils.getOffsetAfter("", 0),
                ""
            ).intern() to data.addressFields.city,
            decodeShifted(
                229 - Process.getGidForName(""),
                SystemClock.elapsedRealtime().compareTo(0L) + 3,
                false,
                Process.getGidForName("") + 6,
                ""
            ).intern() to data.addressFields.postalCode,
            decodeShifted(
                TextUtils.getOffsetAfter("", 0) + 227,
                SystemClock.elapsedRealtime().compareTo(0L) + 4,
                false,
                compareToZero(TypedValue.complexToFloat(0)) + 19,
                ""
            ).intern() to data.addressFieldsFromStatement.street,
            decodeTable(
                2105946919 - compareToZero(CdmaCellLocation.convertQuartSecToDecDegrees(0)),
                (ViewConfiguration.getDoubleTapTimeout() shr 16).toByte(),
                (50 - TextUtils.getOffsetBefore("", 0)).toShort(),
                -42 - Drawable.resolveOpacity(0, 0),
                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) - 355853378
            ).intern() to data.addressFieldsFromStatement.number,
            decodeTable(
                ImageFormat.getBitsPerPixel(0) + 2105946933,
                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toByte(),
                (88 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toShort(),
                -37 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                -355853360 - (ViewConfiguration.getScrollBarSize() shr 8)
            ).intern() to data.addressFieldsFromStatement.colony,
            decodeShifted(
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 226,
                16 - View.combineMeasuredStates(0, 0),
                false,
                compareToZero(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 17,
                ""
            ).intern() to data.addressFieldsFromStatement.city,
            decodeShifted(
                View.getDefaultSize(0, 0) + 226,
                5 - TextUtils.lastIndexOf("", '0', 0),
                true,
                Color.green(0) + 18,
                ""
            ).intern() to data.addressFieldsFromStatement.postalCode,
        )
    }

    /**
     * Same scheme as buildOcrMap for a medical document: keys rebuilt by the two decoders and
     * interned, values taken directly from ResponseMedicalDoc.
     */
    private fun buildMedicalMap(responseMedicalDoc: ResponseMedicalDoc): Map<String, String> {
        return mapOf(
            decodeTable(
                (ViewConfiguration.getTapTimeout() shr 16) + 2105946934,
                Color.blue(0).toByte(),
                (View.MeasureSpec.getSize(0) + 77).toShort(),
                -54 - TextUtils.indexOf("", "", 0, 0),
                -355853505 + AndroidCharacter.getMirror('0').code
            ).intern() to responseMedicalDoc.rawData,
            decodeShifted(
                226 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                SystemClock.elapsedRealtimeNanos().compareTo(0L) + 5,
                false,
                compareToZero(AudioTrack.getMinVolume()) + 6,
                ""
            ).intern() to responseMedicalDoc.member,
            decodeTable(
                Process.getElapsedCpuTime().compareTo(0L) + 2105946928,
                Drawable.resolveOpacity(0, 0).toByte(),
                (30 - TextUtils.lastIndexOf("", '0')).toShort(),
                -53 - Color.alpha(0),
                -355853451 - KeyEvent.normalizeMetaState(0)
            ).intern() to responseMedicalDoc.memberId,
            decodeTable(
                2105946933 - SystemClock.elapsedRealtime().compareTo(0L),
                compareToZero(TypedValue.complexToFraction(0, 0.0f, 0.0f)).toByte(),
                (79 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toShort(),
                -53 - TextUtils.indexOf("", ""),
                (ViewConfiguration.getScrollBarSize() shr 8) - 355853444
            ).intern() to responseMedicalDoc.provider,
            decodeShifted(
                TextUtils.lastIndexOf("", '0', 0) + 225,
                TextUtils.lastIndexOf("", '0', 0, 0) + 3,
                false,
                TextUtils.indexOf("", '0', 0) + 8,
                ""
            ).intern() to responseMedicalDoc.copayEr,
            decodeShifted(
                TextUtils.indexOf("", '0', 0, 0) + 227,
                TextUtils.indexOf("", '0', 0, 0) + 4,
                true,
                Color.alpha(0) + 7,
                ""
            ).intern() to responseMedicalDoc.copayOv,
            decodeTable(
                (KeyEvent.getMaxKeyCode() shr 16) + 2105946934,
                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toByte(),
                (-108 - (ViewConfiguration.getTapTimeout() shr 16)).toShort(),
                -57 - TextUtils.lastIndexOf("", '0', 0, 0),
                View.MeasureSpec.getMode(0) - 355853437
            ).intern() to responseMedicalDoc.rxBin,
            decodeShifted(
                compareToZero(AudioTrack.getMaxVolume()) + 224,
                TextUtils.getTrimmedLength("") + 3,
                false,
                6 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                ""
            ).intern() to responseMedicalDoc.rxPcn
        )
    }

    /**
     * Thin pass-through to the DAO; callers receive whatever Maybe the DAO returns for that id.
     */
    fun getDocumentScan(id: Long): Maybe<DocumentScanEntity> {
        return onboardingDatabase.documentScanDao().getDocumentScanById(id)
    }

    /**
     * Builds exactly one DocumentScanResultEntity from the response, inserts it, and then hands
     * the matching scan row to SaveDocumentScanResultAction. The second step runs only after the
     * insert succeeds.
     */
    fun saveDocumentScanResult(
        id: Long,
        documentTypeName: DocumentType?,
        result: WrappedResponseDocumentScan
    ): Completable {
        // customData is destructured into its success status and document payload. When customData
        // is null, the elvis branch below stores the response error message, or an empty string,
        // through the three-argument constructor instead.
        val documentScanResultEntity = result.customData?.let { (responseSuccess, docData) ->
            var errorReason: String? = ""
            // Both maps start empty, so failed scans and unhandled document types still store
            // non-null maps.
            var stringDocData: Map<String, String> = emptyMap()
            var anyDocData: Map<String, String> = emptyMap()
            // On an unsuccessful classification, the stored reason is the simple class name of
            // ScanClassificationError and no document data is kept. On success, errorReason stays
            // an empty string rather than null.
            if (!responseSuccess.isSuccess()) {
                errorReason = ScanClassificationError::class.simpleName
            } else {
                when (documentTypeName) {
                    // Only address statements produce both a string map and an extended map.
                    // Medical documents produce only the string map. Every other type, including a
                    // null type, stores empty maps.
                    DocumentType.ADDRESS_STATEMENT -> {
                        // The cast both checks the payload and smart-casts docData for the next
                        // two calls; a payload of any other class throws ClassCastException and no
                        // row is inserted.
                        docData as ResponseOCRData
                        anyDocData = getExtended(docData)
                        stringDocData = buildOcrMap(docData)
                    }
                    DocumentType.MEDICAL_DOC -> {
                        // This branch also depends on a cast; a payload that is not a
                        // ResponseMedicalDoc throws ClassCastException here.
                        stringDocData = buildMedicalMap(docData as ResponseMedicalDoc)
                    }
                    else -> {
                        stringDocData = emptyMap()
                    }
                }
            }
            // The first argument 0L takes the place of the result row's own id, while the scan id
            // passed in goes second as the link to the scan; the type is stored by enum name or as
            // null.
            DocumentScanResultEntity(
                0L,
                id,
                responseSuccess.isSuccess(),
                documentTypeName?.name,
                stringDocData,
                anyDocData,
                errorReason
            )
        } ?: DocumentScanResultEntity(
            id,
            documentTypeName?.name,
            result.error?.message ?: ""
        )
        // The insert result itself is ignored; it only orders the follow-up read after the write.
        return onboardingDatabase.documentScanResultDao().insertDocumentScanResult(documentScanResultEntity)
            .flatMapCompletable {
                // Reloads the scan by the same id; if no scan row exists, the Maybe is empty and
                // the Completable completes without invoking the action.
                getDatabase().documentScanDao()
                    .getDocumentScanById(id)
                    .flatMapCompletable(SaveDocumentScanResultAction(this)::invoke)
            }
    }

    /**
     * Kept private so only insertFlowModule in the companion exposes it, to code in the same
     * module.
     */
    private fun setFlowModules(flowModules: FlowModulesEntity): Completable {
        return onboardingDatabase.flowModulesDao().setFlowModules(flowModules)
    }

    /**
     * Besides the bridge to setFlowModules, holds the keys, tables and decoders that rebuild map
     * keys at run time.
     */
    companion object {
        // Lets CreateEmptyDocumentScanEntryAction reach the private setFlowModules.
        internal fun insertFlowModule(
            repository: DocumentScanModuleRepository,
            entity: FlowModulesEntity
        ): Completable = repository.setFlowModules(entity)

        /**
         * Mask that is XORed with table entries and with the stored keys before their values are
         * used in decodeTable.
         */
        private const val TABLE_MASK = 0x8c09094e0b97869L
        /**
         * Byte deltas that methodName adds step by step when building reflective method names.
         */
        private val methodNameBytes = byteArrayOf()
        /**
         * Fallback source of lengths and character deltas, read by decodeTable only when byteTable
         * is null.
         */
        private val shortTable: ShortArray? = null
        /**
         * Seed passed with a position to the index helper; after XOR with TABLE_MASK it is also an
         * offset into the tables.
         */
        private val tableIndexKey = -175334152
        /**
         * Seed passed with start to the length helper; after XOR with TABLE_MASK it is also added
         * to lengths read from a table.
         */
        private val lengthKey = -524715948
        /**
         * Passed as the second integer to the helper that produces the first character in
         * decodeTable.
         */
        private val decodeKey = 1656796501
        /**
         * Primary table for decodeTable; because it is non-null here, the byte branch is chosen
         * over shortTable wherever both are checked.
         */
        private val byteTable: ByteArray? = byteArrayOf()
        /**
         * Passed with every character code to the per-character helper in decodeShifted.
         */
        private val shiftKey = -778713823

        /**
         * Sign of a float: 0.5f gives 1 and -0.0f gives 0, since -0.0f == 0.0f; NaN fails both
         * tests and gives -1.
         */
        private fun compareToZero(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        /**
         * Double version of the same sign test, with the same results for negative zero and NaN.
         */
        private fun compareToZero(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1

        // Keys are stored encoded; this shifts each char, rotates the result and optionally reverses it.
        private fun decodeShifted(offset: Int, rotation: Int, reverse: Boolean, length: Int, encoded: String?): String {
            // Precondition: encoded must be non-null and hold at least length characters when
            // length is positive, otherwise the first read throws NullPointerException or
            // ArrayIndexOutOfBoundsException.
            val source = encoded?.toCharArray()
            // Shared with the reflective helpers, which read and update its index, current char
            // and shift.
            val state = ShiftDecodeState()
            var chars = CharArray(length)
            state.index = 0
            // The loop body never increments state.index itself, so the loop ends only because the
            // second helper call advances it.
            while (state.index < length) {
                state.current = source!![state.index]
                // Adds offset to the code of the source char; for example, offset 3 applied to 'a'
                // (97) gives 100, which is 'd'.
                chars[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                val encodedChar = chars[position]
                val key = shiftKey
                val decodedChar = try {
                    // The per-character helper is resolved once under this cache id through
                    // loadClass and getMethod with two int parameters, then invoked statically
                    // (null receiver) with the shifted code and shiftKey.
                    var method = CommonConfigBuilder.methodCache.get(597457832)
                    if (method == null) {
                        val loadedClass = CommonConfigBuilder.loadClass(
                            46 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                            (View.resolveSize(0, 0) + 9460).toChar(),
                            View.MeasureSpec.getSize(0) + 2397
                        ) as Class<*>
                        method = loadedClass.getMethod(
                            methodName(31, 0, 0),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(597457832, method)
                    }
                    (method as Method).invoke(null, encodedChar.code, key) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps the helper's own exception in InvocationTargetException;
                    // rethrowing the cause lets callers see the original exception.
                    throw e.cause ?: e
                }
                // The helper's result replaces the shifted char in place at the same position.
                chars[position] = decodedChar
                // The second helper takes the state object twice and returns nothing used here;
                // its side effect on state moves the loop forward.
                try {
                    var method = CommonConfigBuilder.methodCache.get(182075930)
                    if (method == null) {
                        val loadedClass = CommonConfigBuilder.loadClass(
                            Color.green(0) + 48,
                            Color.red(0).toChar(),
                            ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 2531
                        ) as Class<*>
                        method = loadedClass.getMethod(methodName(34, 0, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(182075930, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation places; for length 5, "abcde" with rotation 2 becomes
            // "cdeab". A rotation larger than length makes arraycopy throw.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                // The copy is needed because both arraycopy calls write into chars while reading
                // the pre-rotation contents.
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            // Reverses the rotated chars, so "cdeab" becomes "baedc"; as in the first loop, the
            // index advance is left to the reflective helper.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    try {
                        var method = CommonConfigBuilder.methodCache.get(182075930)
                        if (method == null) {
                            val loadedClass = CommonConfigBuilder.loadClass(
                                48 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                                (Process.myTid() shr 22).toChar(),
                                2532 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                            ) as Class<*>
                            method = loadedClass.getMethod(methodName(34, 0, 0), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(182075930, method)
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Swaps in the reversed array so the returned String reflects the reversal.
                chars = reversed
            }
            return String(chars)
        }

        // Keys are stored encoded in the lookup tables and rebuilt char by char.
        private fun decodeTable(key: Int, mask: Byte, shift: Short, start: Int, position: Int): String {
            // State carries the read position, current and previous chars and the counter between
            // this method and the reflective helpers.
            val state = TableDecodeState()
            val builder = StringBuilder()
            val seed = lengthKey
            // The helper resolved under id -1293342587 takes two ints; here it turns start and
            // lengthKey into the number of characters to produce.
            var length = try {
                var method = CommonConfigBuilder.methodCache.get(-1293342587)
                if (method == null) {
                    val loadedClass = CommonConfigBuilder.loadClass(
                        39 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                        (17520 - Color.blue(0)).toChar(),
                        View.combineMeasuredStates(0, 0) + 1993
                    ) as Class<*>
                    method = loadedClass.getMethod(
                        methodName(0, 0, 0),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(-1293342587, method)
                }
                (method as Method).invoke(null, start, seed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A length of -1 means the real length must be read from a table; fromTable also
            // shifts the starting read position by one.
            val fromTable = if (length == -1) 1 else 0
            if (fromTable != 0) {
                // Passes each byteTable entry through a one-argument reflective helper into a new
                // array; table is then only checked for null to choose between the byte and short
                // tables.
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val transformed = ByteArray(size)
                    for (index in 0 until size) {
                        val value = table[index]
                        transformed[index] = try {
                            var method = CommonConfigBuilder.methodCache.get(-987807742)
                            if (method == null) {
                                val loadedClass = CommonConfigBuilder.loadClass(
                                    79 - View.MeasureSpec.getMode(0),
                                    (TextUtils.indexOf("", "") + 11005).toChar(),
                                    1579 - View.MeasureSpec.getMode(0)
                                ) as Class<*>
                                method = loadedClass.getMethod(methodName(55, 0, 0), Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-987807742, method)
                            }
                            (method as Method).invoke(null, value.toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    table = transformed
                }
                if (table != null) {
                    val original = byteTable!!
                    val indexSeed = tableIndexKey
                    // The same two-int helper maps position and tableIndexKey to the byteTable
                    // index holding the length.
                    val tableIndex = try {
                        var method = CommonConfigBuilder.methodCache.get(-1293342587)
                        if (method == null) {
                            val loadedClass = CommonConfigBuilder.loadClass(
                                39 - View.resolveSize(0, 0),
                                (17520 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                                1993 - (ViewConfiguration.getTapTimeout() shr 16)
                            ) as Class<*>
                            method = loadedClass.getMethod(
                                methodName(0, 0, 0),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(-1293342587, method)
                        }
                        (method as Method).invoke(null, position, indexSeed) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Unmasks the stored byte, adds the unmasked lengthKey and truncates to a
                    // byte, so the length lies in -128..127; a result of zero or less produces an
                    // empty string.
                    length = ((original[tableIndex].toLong() xor TABLE_MASK).toInt().toByte() +
                            (lengthKey.toLong() xor TABLE_MASK).toInt()).toByte().toInt()
                } else {
                    // The short-table branch reads at position plus the unmasked tableIndexKey and
                    // truncates to a short instead of a byte.
                    length = ((shortTable!![position + (tableIndexKey.toLong() xor TABLE_MASK).toInt()].toLong()
                            xor TABLE_MASK).toInt().toShort() +
                            (lengthKey.toLong() xor TABLE_MASK).toInt()).toShort().toInt()
                }
            }
            // Only a positive length produces characters; otherwise the empty builder is returned.
            if (length > 0) {
                // Starting index for the loop below; it decrements after each read, so the table
                // is walked backwards from here.
                state.position = position + length - 2 + (tableIndexKey.toLong() xor TABLE_MASK).toInt() + fromTable
                val keySeed = decodeKey
                // The first character comes from a four-parameter reflective helper that receives
                // the state, key, decodeKey and builder, and returns the builder as Any.
                val appended = try {
                    var method = CommonConfigBuilder.methodCache.get(1823500468)
                    if (method == null) {
                        val loadedClass = CommonConfigBuilder.loadClass(
                            32 - View.combineMeasuredStates(0, 0),
                            Color.green(0).toChar(),
                            2157 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                        ) as Class<*>
                        val nameStart = methodNameBytes.size.toByte()
                        val nameHalf = (nameStart - 4).toByte()
                        method = loadedClass.getMethod(
                            methodName(nameStart, nameHalf, nameHalf.toShort()),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(1823500468, method)
                    }
                    (method as Method).invoke(null, state, key, keySeed, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.currentChar)
                state.previousChar = state.currentChar
                // Makes a masked copy only to test for null; useBytes is true exactly when
                // byteTable is non-null, and it selects the table the loop reads.
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val transformed = ByteArray(size)
                    var index = 0
                    while (index < size) {
                        transformed[index] = (table[index].toLong() xor TABLE_MASK).toInt().toByte()
                        index++
                    }
                    table = transformed
                }
                val useBytes = table != null
                // Counting starts at 1 because the first character was already appended, so
                // exactly length characters are produced in total.
                state.counter = 1
                while (state.counter < length) {
                    if (useBytes) {
                        val value = (byteTable!![state.position--].toLong() xor TABLE_MASK).toInt().toByte()
                        // Each character is the previous one plus a delta: (entry + shift)
                        // truncated to a byte, then XOR with mask. For example, previous 'A' (65),
                        // entry 3, shift 2 and mask 0 give 70, 'F'. A negative mask sign-extends,
                        // so it also flips high bits.
                        state.currentChar =
                            (state.previousChar.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        // Same rule for the short table, except the sum is truncated to a short
                        // before the XOR.
                        val value = (shortTable!![state.position--].toLong() xor TABLE_MASK).toInt().toShort()
                        state.currentChar =
                            (state.previousChar.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.currentChar)
                    state.previousChar = state.currentChar
                    state.counter++
                }
            }
            return builder.toString()
        }

        // Builds the name of a reflectively loaded method from the encoded name bytes.
        private fun methodName(start: Byte, half: Byte, offset: Short): String {
            // The first byte is start plus 67, and each later byte adds the next delta from
            // methodNameBytes to the running value.
            var value = start + 67
            // The name always has half * 2 + 1 characters; for half 1, it has three.
            val last = half * 2
            // Delta reading begins at 4 - offset * 4 and moves forward one entry per character;
            // methodNameBytes must hold at least half * 2 entries from there.
            var index = 4 - offset * 4
            val source = methodNameBytes
            val bytes = ByteArray(last + 1)
            var position = 0
            while (true) {
                // toByte keeps only the low 8 bits of the running value, so sums past 127 wrap.
                bytes[position] = value.toByte()
                if (position == last) {
                    // Masking with 0xff maps each byte to a char in 0..255 rather than a negative
                    // code.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                value += source[index]
                index++
                position++
            }
        }
    }
}
