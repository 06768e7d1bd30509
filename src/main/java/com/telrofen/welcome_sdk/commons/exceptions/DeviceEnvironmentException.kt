/*
 * Defines an exception that extends IllegalAccessException and carries the caller's message, with
 * a companion counter set at class load.
 */
package com.telrofen.welcome_sdk.commons.exceptions

class DeviceEnvironmentException(exceptionMessage: String) :
    IllegalAccessException(exceptionMessage) {
    companion object {

        private var initCounter: Int = 1

        init {
            initCounter = 29 % 128
            if (29 % 2 == 0) {
                val check = 44 / 0
            }
        }
    }
}
