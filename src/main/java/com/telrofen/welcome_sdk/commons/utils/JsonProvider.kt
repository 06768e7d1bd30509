/*
 * Lazily builds a kotlinx Json instance with an empty serializers module that also writes
 * properties equal to their default values.
 */
package com.telrofen.welcome_sdk.commons.utils

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

internal class JsonProvider {

    private val module by lazy {
        SerializersModule { }
    }

    private val json by lazy {
        Json {
            serializersModule = module
            encodeDefaults = true
        }
    }

}
