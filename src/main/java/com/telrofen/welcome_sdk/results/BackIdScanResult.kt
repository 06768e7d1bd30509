package com.telrofen.welcome_sdk.results

class BackIdScanResult(result: IdScanResult) : ActualIdScanResult(result)
