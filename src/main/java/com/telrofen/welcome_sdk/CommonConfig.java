package com.telrofen.welcome_sdk;

/**
 * The settings the app sets once for every module's screens; the repository keeps it for the
 * session.
 */
public class CommonConfig {
}
