package com.telrofen.welcome_sdk.results

class FrontIdScanResult(result: IdScanResult) : ActualIdScanResult(result)
