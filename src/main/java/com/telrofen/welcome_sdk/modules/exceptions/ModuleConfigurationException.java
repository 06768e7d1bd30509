package com.telrofen.welcome_sdk.modules.exceptions;

/**
 * A flow's modules are set up in a way the SDK can't run: a module is missing or stands in the wrong place.
 */
public class ModuleConfigurationException extends Exception {

    public ModuleConfigurationException(String message) {
        super(message);
    }
}
