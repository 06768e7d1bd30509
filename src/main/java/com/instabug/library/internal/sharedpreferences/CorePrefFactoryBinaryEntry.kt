@file:JvmMultifileClass
@file:JvmName("CorePrefPropertyKt")

package com.instabug.library.internal.sharedpreferences

/**
 * The bundled core library's compiled classes ask the core preferences file for its property
 * factory as [d] (the library's compiled name for it): this hands them [corePrefFactory].
 */
@JvmName("corePrefFactory")
internal fun corePrefFactoryForLibrary(): d = LibraryPreferencesPropertyFactory(corePrefFactory())
