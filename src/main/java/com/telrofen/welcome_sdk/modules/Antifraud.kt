package com.telrofen.welcome_sdk.modules

/**
 * Module configuration for the antifraud check
 */
public class Antifraud : BaseModule(module = Modules.ANTIFRAUD)
