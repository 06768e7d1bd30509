/*
 * Dagger module that supplies one EncryptHelper per application scope and builds FieldEncryptor
 * from the Application and that shared helper.
 */
package com.telrofen.welcome_sdk.data.secure

import android.app.Application

import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope

import dagger.Module
import dagger.Provides

@Module
class EncryptionModule{

    @Provides
    @ApplicationScope
    fun providesEncryptHelper(): EncryptHelper {
        return EncryptHelper()
    }

    @Provides
    @ApplicationScope
    fun providesFieldEncryptor(application: Application, encryptHelper: EncryptHelper): FieldEncryptor {
        return FieldEncryptor(application, encryptHelper)
    }
}
