package com.telrofen.welcome_sdk

import java.io.FilterInputStream
import java.io.InputStream

/** The stream the SDK reads a bundled asset through: the asset's (decrypting) stream, read and closed as is. */
class AssetInputStream(input: InputStream) : FilterInputStream(input)
