/*
 * Plugs Restring into ViewPump's context-wrapping step by passing each base context it receives to
 * Restring.wrapContext.
 */
package com.telrofen.welcome_sdk.ui

import android.content.Context
import dev.b3nedikt.restring.Restring
import dev.b3nedikt.viewpump.WrapContext

internal object DelegateWrapContext : WrapContext {
    override fun perform(baseContext: Context): Context {
        return Restring.wrapContext(baseContext)
    }
}
