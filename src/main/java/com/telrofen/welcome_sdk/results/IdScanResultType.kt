package com.telrofen.welcome_sdk.results

/** Marks the results the ID scan hands to the module results bus: a side's scan, or the scan's end. */
interface IdScanResultType
