/*
 * Maps an index to function(list[index]); an out-of-range index throws.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

class CountryPickerItemFactory(
    private val function: (Any?) -> Any?,
    private val list: List<*>,
) : (Int) -> Any? {

    override fun invoke(p1: Int): Any? {
        return function(list[p1])
    }
}
