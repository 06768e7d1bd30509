package com.telrofen.welcome_sdk.data.remote.errors;

/** The server found the other side of the ID than the one asked for. */
public class WrongIdSideError extends Throwable {
}
