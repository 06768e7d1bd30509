package com.telrofen.welcome_sdk.modules

/**
 * Module configuration for the video conference with an agent
 */
public class Conference : BaseModule(module = Modules.CONFERENCE) {

    /** Builder for `Conference` configuration */
    public class Builder {
        public fun build(): Conference = Conference()
    }
}
