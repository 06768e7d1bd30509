package com.telrofen.welcome_sdk.modules

/**
 * Module configuration for the name step
 */
public class Name : BaseModule(module = Modules.NAME_CAPTURE)
