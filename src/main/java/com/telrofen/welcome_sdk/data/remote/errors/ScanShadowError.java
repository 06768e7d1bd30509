package com.telrofen.welcome_sdk.data.remote.errors;

/** The server found shadows on an uploaded ID side. */
public class ScanShadowError extends Throwable {
}
