package com.telrofen.welcome_sdk.results

/** Device data a scan result carries: the motion status seen during capture. */
class DeviceStats(@JvmField val motionStatus: Status?)
