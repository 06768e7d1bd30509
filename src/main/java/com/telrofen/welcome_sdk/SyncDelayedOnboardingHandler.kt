/*
 * Uploads onboardings that were completed and stored locally but not yet synced, one at a time.
 * For each stored onboarding, sync reads its flow and session configuration, opens an onboarding
 * session through IncodeWelcome, builds a synchronizer for each flow module that is ready, and
 * runs them in order. It then finishes the onboarding and marks the stored entity synced. After
 * the whole list, it makes a call on the DelayedOnboardingHandler and reads the repository again
 * to report how many onboardings were synced and how many remain. The companion adds a dispatcher
 * that picks a method by the sum of two ints, and routines that build a debug log string at run
 * time through helpers found by reflection.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.commons.components.DelayedOnboardingRepositoryComponent
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.combined_consent.CombinedConsentEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.combined_consent.CombinedConsentSynchronizer
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanSynchronizer
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchSynchronizer
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanSynchronizer
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdSynchronizer
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.FlowConfigAndDelayedOnboarding
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.SessionConfigAndDelayedOnboarding
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanSynchronizer
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository
import com.telrofen.welcome_sdk.listeners.OnboardingSessionListener
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method
import kotlin.Pair
import timber.log.Timber

/**
 * Holds the IncodeWelcome instance and the DelayedOnboardingHandler for the life of the object;
 * the repositories below are read from them once, when the object is constructed.
 */
class SyncDelayedOnboardingHandler(private val incodeWelcome: IncodeWelcome,
                                   private val delayedOnboardingHandler: DelayedOnboardingHandler,) {

    /**
     * The same component supplies the onboarding repository and, in getModuleSynchronizer, each
     * per-module repository, so all local lookups go through this one component.
     */
    private val repositoryComponent = incodeWelcome.delayedOnboardingRepositoryComponent
    private val delayedOnboardingRepository = repositoryComponent.delayedOnboardingRepository
    /**
     * Comes from incodeWelcomeRepositoryComponent. Every synchronizer and finishOnboarding receive
     * it, while stored entities are read and written through delayedOnboardingRepository.
     */
    private val incodeWelcomeRepository = incodeWelcome.incodeWelcomeRepositoryComponent.incodeRepository

    @Suppress("UNCHECKED_CAST")
    fun getDelayedOnboardings(): Single<List<DelayedOnboardingEntity>> {
        // Callers read this to choose what to sync, and getSyncResults reads it again to count
        // what is left. The final count therefore covers every entity the repository still reports
        // as completed and unsynced.
        return delayedOnboardingRepository.getCompletedUnsyncedOnboardings()
    }

    fun sync(list: List<DelayedOnboardingEntity>): Single<Pair<Int, Int>> {
        // Wrapping the list and flat-mapping delays building the syncAll chain, including its
        // final repository read, until the Single is subscribed.
        return Single.fromCallable { list }
            .flatMap { entities ->
                syncAll(entities)
            }
    }

    private fun syncAll(list: List<DelayedOnboardingEntity>): Single<Pair<Int, Int>> {
        // The size is captured before syncing so the final counts can be derived from it.
        val inputSize = list.size
        val handler = delayedOnboardingHandler
        // concatMapCompletable syncs entities strictly one after another. If one entity's chain
        // fails, the concatenation stops there, and onErrorComplete logs the error and turns it
        // into completion. Later entities in the list are then not attempted in this call and are
        // counted as remaining.
        return Observable.fromIterable(list)
            .concatMapCompletable { entity ->
                syncDelayedOnboarding(entity)
            }
            .onErrorComplete { t ->
                Timber.e(t)
                true
            }
            .andThen(DelayedOnboardingHandler.dispatch(arrayOf<Any?>(handler),
                -2061846244, 2061846253, System.identityHashCode(handler)) as Completable)
            .andThen(getSyncResults(inputSize))
    }

    /**
     * For one onboarding, the stored configuration pair opens a session, the modules of the flow
     * config are synced in list order, and finishOnboarding runs last. If the configuration lookup
     * is empty, no session or module step runs and the chain goes straight to finishOnboarding. An
     * error in the session or in any module skips finishOnboarding, so the entity stays unsynced.
     */
    private fun syncDelayedOnboarding(entity: DelayedOnboardingEntity): Completable {
        return getFlowConfigAndSessionConfig(entity)
            .flatMapSingleElement { setupDelayedOnboardingSession(it) }
            .flatMap { getFlowModules(entity.flowConfigId) }
            .flattenAsObservable { it }
            .concatMapMaybe { getModuleSynchronizer(it) }
            .concatMapCompletable { syncModule(it) }
            .andThen(finishOnboarding(entity))
    }

    @Suppress("UNCHECKED_CAST")
    internal fun getFlowConfigAndSessionConfig(entity: DelayedOnboardingEntity)
            : Maybe<Pair<FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding>> {

        // Both ids come from the stored onboarding. The Maybe lets the lookup complete without a
        // pair, which syncDelayedOnboarding treats as no session to open.
        return delayedOnboardingRepository.getConfigurationsByOnboardingId(entity.flowConfigId, entity.sessionConfigId)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun getFlowModules(id: Long)
            : Maybe<List<FlowModulesEntity>> {

        // Called with the onboarding's flow config id; an empty result means no module is synced
        // for that onboarding.
        return delayedOnboardingRepository.getFlowModulesByConfigId(id)
    }

    /**
     * Chooses a synchronizer by comparing the module's type name against each ModuleTypeTables
     * table name in turn, then loads the module's row by the flow module's module id. Unknown
     * types, empty lookups and modules whose prerequisite is not met all give an empty Maybe.
     * concatMapMaybe drops an empty Maybe, so that module is skipped rather than failing the
     * onboarding.
     */
    internal fun getModuleSynchronizer(entity: FlowModulesEntity): Maybe<out EntitySynchronizer<*>> {
        val component = repositoryComponent
        val type = entity.getModuleTypeName()
        return when {
            type == ModuleTypeTables.ID_SCAN.tableName -> {
                component.idScanModuleRepository
                    .getByFlowModuleId(entity.getModuleId())
                    .flatMap {
                    createIdScanSynchronizer(it)
                }
            }

            // A process ID row gets a synchronizer only after the ID scan with the same module id
            // has been checked.
            type == ModuleTypeTables.PROCESS_ID.tableName -> {
                component.processIdModuleRepository
                    .getProcessId(entity.getModuleId())
                    .flatMap {
                    getProcessIdSynchronizerConditionally(component, entity, it)
                }
            }

            type == ModuleTypeTables.DOCUMENT_SCAN.tableName -> {
                component.documentScanModuleRepository
                    .getDocumentScan(entity.getModuleId())
                    .flatMap {
                    createDocumentScanSynchronizer(it)
                }
            }

            type == ModuleTypeTables.SELFIE_SCAN.tableName -> {
                component.selfieScanModuleRepository
                    .getByFlowModuleId(entity.getModuleId())
                    .flatMap {
                    createSelfieScanSynchronizer(it)
                }
            }

            // Face match needs both its own row and the selfie scan row, each looked up with the
            // same module id; if either lookup is empty, no synchronizer is built.
            type == ModuleTypeTables.FACE_MATCH.tableName -> {
                component.faceMatchModuleRepository
                    .getByFlowModuleId(entity.getModuleId())
                    .flatMap { faceMatch ->
                    component.selfieScanModuleRepository
                        .getByFlowModuleId(entity.getModuleId())
                        .flatMap { selfieScan ->
                            getFaceMatchSynchronizerConditionally(component, selfieScan, faceMatch)
                        }
                }
            }

            type == ModuleTypeTables.COMBINED_CONSENT.tableName -> {
                component.combinedConsentModuleRepository
                    .getCombinedConsent(entity.getModuleId())
                    .flatMap {
                    createCombinedConsentSynchronizer(it)
                }
            }

            else -> Maybe.empty()
        }

    }

    /**
     * The four create functions share one shape. Each wraps, in Maybe.just, a synchronizer built
     * from incodeWelcomeRepository, its module repository and the loaded row, so it always emits.
     */
    private fun createIdScanSynchronizer(entity: IdScanEntity): Maybe<IdScanSynchronizer> {
        return Maybe.just(IdScanSynchronizer(
            incodeWelcomeRepository,
            repositoryComponent.idScanModuleRepository,
            entity))
    }

    private fun createDocumentScanSynchronizer(entity: DocumentScanEntity): Maybe<DocumentScanSynchronizer> {
        return Maybe.just(DocumentScanSynchronizer(
            incodeWelcomeRepository,
            repositoryComponent.documentScanModuleRepository,
            entity))
    }

    private fun createSelfieScanSynchronizer(entity: SelfieScanEntity): Maybe<SelfieScanSynchronizer> {
        return Maybe.just(SelfieScanSynchronizer(
            incodeWelcomeRepository,
            repositoryComponent.selfieScanModuleRepository,
            entity))
    }

    private fun createCombinedConsentSynchronizer(entity: CombinedConsentEntity): Maybe<CombinedConsentSynchronizer> {
        return Maybe.just(CombinedConsentSynchronizer(
            incodeWelcomeRepository,
            repositoryComponent.combinedConsentModuleRepository,
            entity))
    }

    // Face match is only synced once the selfie scan is completed.
    internal fun getFaceMatchSynchronizerConditionally(component: DelayedOnboardingRepositoryComponent,
                                                      selfieScan: SelfieScanEntity,
                                                      faceMatch: FaceMatchEntity): Maybe<FaceMatchSynchronizer> {
        // An empty result here is not an error. The module is dropped from this pass, and the
        // onboarding can still reach finishOnboarding.
        if (selfieScan.isProcessed) {
            return Maybe.just(FaceMatchSynchronizer(
                incodeWelcomeRepository,
                component.faceMatchModuleRepository,
                faceMatch))
        }
        return Maybe.empty()
    }

    // Process ID is only synced once the ID scan of the same flow module is completed.
    private fun getProcessIdSynchronizerConditionally(component: DelayedOnboardingRepositoryComponent,
                                                      flowModule: FlowModulesEntity,
                                                      processId: ProcessIdEntity)
            : Maybe<ProcessIdSynchronizer> {

        // The ID scan is looked up with the flow module's module id. If that lookup is empty, the
        // flatMap never runs and the result is empty too.
        return component.idScanModuleRepository
            .getByFlowModuleId(flowModule.getModuleId())
            .flatMap { idScan ->
            if (idScan.isCompleted) {
                // The gate here is isCompleted on the ID scan, while the face match gate reads
                // isProcessed on the selfie scan.
                Maybe.just(ProcessIdSynchronizer(
                    incodeWelcomeRepository,
                    component.processIdModuleRepository,
                    processId))
            } else {
                Maybe.empty<ProcessIdSynchronizer>()
            }
        }
    }

    /**
     * Runs inside Single.create, so it runs on subscription, on the subscribing thread. It never
     * signals the emitter itself: it leaves that to the listener, which receives the handler,
     * session entity, emitter and pair.
     */
    private fun startOnboardingSession(pair: Pair<FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding>
                         , handler: SyncDelayedOnboardingHandler
                         , emitter: SingleEmitter<FlowConfigEntity>) {

        // One-slot output array that decodeString fills with the text to log.
        val result = arrayOfNulls<Any>(1)
        decodeString(1534100142 - View.resolveSizeAndState(0, 0, 0),
            (TextUtils.lastIndexOf("", '0', 0) + 1).toByte(),
            (TextUtils.indexOf("", "", 0) - 50).toShort(),
            -105 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
            2013597027 - TextUtils.lastIndexOf("", '0', 0, 0),
            result)
        // decodeString always assigns a String to slot zero when it returns normally. If it
        // throws, Single.create turns the exception into an error of the session Single.
        Timber.d((result[0] as String).intern())

        // The same stored entity is converted into the SDK SessionConfig and handed to the
        // listener.
        val sessionEntity = pair.second.sessionConfig()
        val onboardingSessionListener: OnboardingSessionListener =
            SetupDelayedOnboardingSessionListener(handler, sessionEntity, emitter, pair)

        // The outcome reaches the Single only through the listener. The Single from
        // setupDelayedOnboardingSession stays pending until the listener uses the emitter.
        handler.incodeWelcome.setupOnboardingSession(
            toSessionConfig(sessionEntity),
            onboardingSessionListener
        )
    }

    internal fun setupDelayedOnboardingSession(pair: Pair<FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding>)
            : Single<FlowConfigEntity> {
        // observeOn(Schedulers.io()) moves the later steps, module lookup and syncing, onto the io
        // scheduler, whatever thread the listener calls back on.
        return Single.create<FlowConfigEntity> { emitter ->
            startOnboardingSession(pair, this, emitter)
        }.observeOn(Schedulers.io())
    }

    internal fun finishOnboarding(entity: DelayedOnboardingEntity): Completable {
        // Finishes through incodeWelcomeRepository first and takes only its first emission;
        // firstOrError fails with NoSuchElementException if that source completes without
        // emitting. apply sets isSynced on the caller's entity object before the update is
        // written, so the flag is already true in memory even if the update then fails.
        return incodeWelcomeRepository.finishOnboarding()
            .firstOrError()
            .flatMapCompletable {
                delayedOnboardingRepository.updateDelayedOnboarding(entity.apply { isSynced = true })
            }
    }

    private fun getSyncResults(total: Int) : Single<Pair<Int, Int>> {
        // For example, if five onboardings were passed in and two are still reported afterwards,
        // the pair is (3, 2): synced first, remaining second.
        return getDelayedOnboardings()
            .map { remaining ->
                Pair(total - remaining.size, remaining.size)
            }
    }

    companion object {

        /** The handler that records delayed onboardings, for the session listener that updates their interview id. */
        internal fun delayedHandler(handler: SyncDelayedOnboardingHandler): DelayedOnboardingHandler =
            handler.delayedOnboardingHandler

        /** Runs the call [first] + [second] names on the handler in args[0]. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun dispatch(args: Array<out Any?>, first: Int, second: Int, stamp: Int): Any? {
            // args[0] must be the handler and args[1] the argument of the chosen call; a value of
            // the wrong type fails with ClassCastException.
            val handler = args[0] as SyncDelayedOnboardingHandler
            // Only the sum matters, so for example first = -7 and second = 10 give 3, which
            // selects finishOnboarding; any other sum than 0 or 3 throws.
            return when (first + second) {
                0 -> handler.setupDelayedOnboardingSession(
                    args[1] as Pair<FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding>)
                3 -> handler.finishOnboarding(args[1] as DelayedOnboardingEntity)
                else -> throw IllegalArgumentException("Unknown call $first $second")
            }
        }

        /**
         * Only the low 32 bits take part. Each use xors a widened value with this mask and then
         * truncates with toInt().
         */
        private const val DECODE_MASK = 0x8c09094e0b97869L

        /**
         * decodeMethodName reads this as its table of successive differences. The calls in this
         * file pass length 0, which never reads it.
         */
        private var methodNameBytes: ByteArray? = byteArrayOf()

        /**
         * indexKey, lengthKey and charKey are passed to the reflective helpers. indexKey and
         * lengthKey are also xored with DECODE_MASK to offset table positions and lengths.
         */
        private var indexKey = 1732479733

        private var lengthKey = -524716031

        private var charKey = 1144391116

        /**
         * decodeString reads this table from its high end downwards. When it is null, the routine
         * reads encodedShorts instead.
         */
        private var encodedBytes: ByteArray? = byteArrayOf()

        private var encodedShorts: ShortArray? = null

        internal fun syncModule(synchronizer: EntitySynchronizer<*>): Completable {
            // doOnError only logs. The error still propagates and fails the onboarding's
            // concatenation, so finishOnboarding is not reached.
            return synchronizer.sync()
                .doOnError { t ->
                    Timber.e(t)
                }
        }

        private fun toSessionConfig(entity: SessionConfigEntity): SessionConfig {
            // Copies each stored field onto a fresh builder. Nothing is checked here, so values
            // pass through as stored.
            val builder = SessionConfig.Builder()
            builder.setInterviewId(entity.interviewId)
            builder.setConfigurationId(entity.configurationId)
            builder.setValidationModuleList(entity.validationModuleList)
            builder.setQueueName(entity.queueName)
            builder.setExternalId(entity.externalId)
            builder.setExternalCustomerId(entity.externalCustomerId)
            builder.setExternalToken(entity.externalToken)
            return builder.build()
        }

        // Decodes an encoded log message into result[0] using reflectively resolved helpers.
        private fun decodeString(key: Int,
                                 xorKey: Byte,
                                 shift: Short,
                                 lengthSeed: Int,
                                 offset: Int,
                                 result: Array<Any?>) {
            // state carries the read position, the current and previous character and the count,
            // shared between this routine and the reflective helper.
            val state = StringDecodeState()
            val builder = StringBuilder()

            // Each helper is resolved once, through CommonConfigBuilder.resolveClass and
            // getMethod, then cached in CommonConfigBuilder.methodCache under an int key and
            // invoked as a static method. The same key is used again below, so that lookup reuses
            // this method. The catch rethrows the cause, so an exception raised inside the helper
            // surfaces instead of its reflection wrapper.
            var length: Int = try {
                var method = CommonConfigBuilder.methodCache[-1293342587]
                if (method == null) {
                    // The sign comparisons turn each platform call's result into -1, 0 or 1 before
                    // it goes into the resolveClass arguments.
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val type = CommonConfigBuilder.resolveClass(
                        39 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                        ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 17520).toChar(),
                        View.getDefaultSize(0, 0) + 1993) as Class<*>
                    method = type.getMethod(decodeMethodName(0, 0, 0x37),
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache[-1293342587] = method
                }
                (method as Method).invoke(null, lengthSeed, lengthKey) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // When the helper returns a length of -1, the length is read from the table itself
            // instead, and the start position is later shifted by one.
            val fromTable = if (length == -1) 1 else 0
            if (fromTable != 0) {
                var bytes = encodedBytes
                if (bytes != null) {
                    // Each byte is mapped through a second helper into a new array; encodedBytes
                    // itself is left unchanged.
                    val decoded = ByteArray(bytes.size)
                    for (index in bytes.indices) {
                        val value = bytes[index]
                        decoded[index] = try {
                            var method = CommonConfigBuilder.methodCache[-987807742]
                            if (method == null) {
                                val type = CommonConfigBuilder.resolveClass(
                                    android.os.Process.getGidForName("") + 80,
                                    (Color.green(0) + 11005).toChar(),
                                    1579 - View.MeasureSpec.getMode(0)) as Class<*>
                                method = type.getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache[-987807742] = method
                            }
                            (method as Method).invoke(null, value.toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    bytes = decoded
                }
                // The recomputed length is one table entry, taken at the index the helper returns,
                // added to lengthKey, each xored with DECODE_MASK, and wrapped to a signed byte.
                // With no byte table, it uses encodedShorts and wraps to a short.
                length = if (bytes != null) {
                    val table = encodedBytes
                    val tableIndex: Int = try {
                        var method = CommonConfigBuilder.methodCache[-1293342587]
                        if (method == null) {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val type = CommonConfigBuilder.resolveClass(
                                (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 38,
                                (17520 - (android.os.Process.myPid() shr 22)).toChar(),
                                ImageFormat.getBitsPerPixel(0) + 1994) as Class<*>
                            method = type.getMethod(decodeMethodName(0, 0, 0x37),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache[-1293342587] = method
                        }
                        (method as Method).invoke(null, offset, indexKey) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    ((table!![tableIndex].toLong() xor DECODE_MASK).toInt().toByte() +
                            (lengthKey.toLong() xor DECODE_MASK).toInt()).toByte().toInt()
                } else {
                    ((encodedShorts!![offset + (indexKey.toLong() xor DECODE_MASK).toInt()].toLong() xor DECODE_MASK)
                        .toInt().toShort() + (lengthKey.toLong() xor DECODE_MASK).toInt()).toShort().toInt()
                }
            }

            // A length of zero or less skips the character steps and leaves an empty result.
            if (length > 0) {
                // Reading starts at the far end of the segment and moves down, so characters come
                // from the highest index to the lowest.
                state.position = offset + length - 2 + (indexKey.toLong() xor DECODE_MASK).toInt() +
                        (if (fromTable != 0) 1 else 0)
                // The first character comes from the helper, which takes state, key, charKey and
                // the builder, and returns the builder that state.currentChar is appended to.
                val first: Any? = try {
                    var method = CommonConfigBuilder.methodCache[1823500468]
                    if (method == null) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val type = CommonConfigBuilder.resolveClass(
                            KeyEvent.keyCodeFromString("") + 32,
                            ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toChar(),
                            TextUtils.getCapsMode("", 0, 0) + 2157) as Class<*>
                        method = type.getMethod(decodeMethodName(0, 0, 0x33),
                            Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java)
                        CommonConfigBuilder.methodCache[1823500468] = method
                    }
                    (method as Method).invoke(null, state, key, charKey, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (first as StringBuilder).append(state.currentChar)
                state.previousChar = state.currentChar

                // This xored copy only decides whether the byte table exists; the loop reads
                // encodedBytes directly and xors each value itself.
                var bytes = encodedBytes
                if (bytes != null) {
                    val decoded = ByteArray(bytes.size)
                    for (index in bytes.indices) {
                        decoded[index] = (bytes[index].toLong() xor DECODE_MASK).toInt().toByte()
                    }
                    bytes = decoded
                }
                val useBytes = bytes != null

                // The loop runs length - 1 times, since the helper produced the first character.
                state.count = 1
                while (state.count < length) {
                    if (useBytes) {
                        // Each later character is the previous one plus the stored value after
                        // adding shift, wrapping to byte or short, and xoring with xorKey. For
                        // example, previous code 100, value 3, shift 2 and xorKey 1 give 100 + (5
                        // xor 1) = 104.
                        val value = (encodedBytes!![state.position--].toLong() xor DECODE_MASK).toInt().toByte()
                        state.currentChar = (state.previousChar.code +
                                ((value + shift).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val value = (encodedShorts!![state.position--].toLong() xor DECODE_MASK).toInt().toShort()
                        state.currentChar = (state.previousChar.code +
                                ((value + shift).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.currentChar)
                    state.previousChar = state.currentChar
                    state.count++
                }
            }
            result[0] = builder.toString()
        }

        private fun decodeMethodName(offset: Short, length: Byte, base: Int): String {
            // Builds a name of length * 4 + 1 characters. The first character has code 122 - base,
            // and each next one subtracts the following entry of methodNameBytes, starting at
            // position 4 - offset * 4. With length 0 the loop returns on its first pass, so the
            // name is that single character and the table is not read.
            val last = length * 4
            val data = methodNameBytes
            var value = 122 - base
            var position = 4 - offset * 4
            val out = ByteArray(last + 1)
            var index: Int
            // When the table is null, the first value becomes last minus the start position, so
            // base no longer affects it.
            if (data == null) {
                var next = position
                next++
                index = 0
                value = -position + last
                position = next
            } else {
                index = 0
            }
            while (true) {
                out[index] = value.toByte()
                val nextIndex = index + 1
                if (index == last) {
                    // Bytes are read as unsigned, so each character code lies between 0 and 255.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                val delta = data!![position]
                position++
                index = nextIndex
                value = -delta + value
            }
        }
    }
}
