// Stand-in for ViewPump's WrapContext (not in the served viewpump release): the hook that wraps an activity's base context.
package dev.b3nedikt.viewpump

import android.content.Context

interface WrapContext {
    fun perform(baseContext: Context): Context
}
