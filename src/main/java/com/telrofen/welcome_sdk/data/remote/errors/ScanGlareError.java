package com.telrofen.welcome_sdk.data.remote.errors;

/** The server found glare on an uploaded ID side. */
public class ScanGlareError extends Throwable {
}
