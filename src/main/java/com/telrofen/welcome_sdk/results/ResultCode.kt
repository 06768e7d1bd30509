package com.telrofen.welcome_sdk.results

/** How a module ended: the code every result carries. */
enum class ResultCode {
    SUCCESS,
    ERROR,
    USER_CANCELLED,
    EMULATOR_DETECTED
}
