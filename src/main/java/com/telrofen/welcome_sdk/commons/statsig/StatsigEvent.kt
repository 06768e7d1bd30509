package com.telrofen.welcome_sdk.commons.statsig

/** Events the SDK logs to Statsig. */
enum class StatsigEvent(val eventName: String) {
    ID_SCAN_COMPLETED("id_scan_completed"),
    ID_SCAN_ERROR("id_scan_error"),
    ID_SCAN_SUCCESS("id_scan_success"),
    ID_FRONT_COMPLETED("id_front_completed"),
    ID_BACK_COMPLETED("id_back_completed")
}
