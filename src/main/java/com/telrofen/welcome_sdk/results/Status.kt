package com.telrofen.welcome_sdk.results

/** What the device's motion tracking reported while a capture ran; sent to the server with the device stats. */
class Status(@JvmField val motionStatus: String?)
