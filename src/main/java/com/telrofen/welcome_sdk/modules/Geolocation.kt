package com.telrofen.welcome_sdk.modules

/**
 * Module configuration for the geolocation step
 */
public class Geolocation : BaseModule(module = Modules.GEOLOCATION)
