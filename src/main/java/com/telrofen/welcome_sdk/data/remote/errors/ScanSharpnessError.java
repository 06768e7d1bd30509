package com.telrofen.welcome_sdk.data.remote.errors;

/** The server found an uploaded ID side too blurry. */
public class ScanSharpnessError extends Throwable {
}
