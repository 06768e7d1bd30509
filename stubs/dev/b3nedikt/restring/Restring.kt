// Stand-in for Restring (not served by the registry): the locale the SDK's strings are shown in; a wrapped context shows the app's own strings.
package dev.b3nedikt.restring

import android.content.Context
import java.util.Locale

object Restring {

    var locale: Locale = Locale.getDefault()

    fun wrapContext(baseContext: Context): Context = baseContext
}
