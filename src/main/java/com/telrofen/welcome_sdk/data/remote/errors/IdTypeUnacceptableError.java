package com.telrofen.welcome_sdk.data.remote.errors;

/** The server classified an uploaded ID as a type the flow does not accept. */
public class IdTypeUnacceptableError extends Throwable {
}
