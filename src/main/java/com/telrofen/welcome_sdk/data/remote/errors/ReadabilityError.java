package com.telrofen.welcome_sdk.data.remote.errors;

/** The server could not read an uploaded ID side. */
public class ReadabilityError extends Throwable {
}
