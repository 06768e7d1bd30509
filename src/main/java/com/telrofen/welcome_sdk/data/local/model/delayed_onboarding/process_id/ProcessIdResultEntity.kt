/*
 * Holds the result of a process id request: an id, optional attributes, a non-null extras map, a
 * status and an optional message. All of these are read-only after construction. Each getter also
 * moves the companion counters commonState and recognitionState, modulo 128, and these are shared
 * across all instances. getStatus does not read its field directly; it goes through
 * invokeGetStatus and readStatus with the entity packed in a one-element array.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id

class ProcessIdResultEntity(
    private val id: Long,
    private val attributes: Map<String, String?>?,
    private val extras: Map<String, String?>,
    private val status: String,
    private val message: String?
) {
    /**
     * No constructor parameter sets this, so getRowId always returns 0.
     */
    private val rowId: Long = 0L

    fun getRowId(): Long {
        val step = recognitionState + 119
        commonState = step % 128
        val value = rowId
        val nextStep = commonState + 79
        recognitionState = nextStep % 128
        if (nextStep % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return value
    }

    /**
     * Both counter steps start from recognitionState as it stood on entry; recognitionState itself
     * is left unchanged.
     */
    fun getId(): Long {
        var snapshot = recognitionState
        val step = snapshot + 1
        commonState = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        val value = id
        snapshot += 19
        commonState = snapshot % 128
        if (snapshot % 2 != 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * May return null, because attributes is nullable, while getExtras never returns null.
     */
    fun getAttributes(): Map<String, String?>? {
        val step = recognitionState + 53
        commonState = step % 128
        val value = attributes
        val nextStep = commonState + 99
        recognitionState = nextStep % 128
        if (nextStep % 2 == 0) {
            throw NullPointerException()
        }
        return value
    }

    fun getExtras(): Map<String, String?> {
        val step = recognitionState + 19
        commonState = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return extras
    }

    fun getMessage(): String? {
        val step = recognitionState + 69
        var next = step % 128
        commonState = next
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        val value = message
        next++
        recognitionState = next % 128
        return value
    }

    /**
     * Passes this in an array to invokeGetStatus, which reaches readStatus; the result is cast
     * back to String.
     */
    fun getStatus(): String {
        return invokeGetStatus(arrayOf(this), 442709058, -442709058, System.identityHashCode(this)) as String
    }

    companion object {
        // Rolling state advanced on every call
        private var commonState = 0
        /**
         * commonState starts at 0 and recognitionState at 1, and every instance shares them.
         */
        private var recognitionState = 1

        @JvmStatic
        fun invokeGetStatus(args: Array<Any?>, token: Int, inverseToken: Int, identityHash: Int): Any {
            return readStatus(args)
        }

        /**
         * args[0] has to be a ProcessIdResultEntity, otherwise the cast throws ClassCastException.
         */
        private fun readStatus(args: Array<Any?>): Any {
            val entity = args[0] as ProcessIdResultEntity
            val step = commonState + 85
            recognitionState = step % 128
            val parity = step % 2
            val value = entity.status
            if (parity == 0) {
                throw NullPointerException()
            }
            return value
        }
    }
}
