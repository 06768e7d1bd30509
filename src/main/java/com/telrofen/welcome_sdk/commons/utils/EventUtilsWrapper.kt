/*
 * Forwards analytics events to EventUtils with the repository and modules this wrapper was built
 * with, tagging each event with the screen name read from the holder's state flow at the moment of
 * sending. The single-argument overload passes the screen name as a separate argument. The map
 * overload writes the screen name into the caller's map under the screen-name key and then hands
 * that map to supportSendEvent.
 */
package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.EventValues
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.Modules

class EventUtilsWrapper(
    private val repository: IncodeWelcomeRepository,
    private val screenNameHolder: ScreenNameHolder,
    private val modules: Modules,
) {

    fun sendEvent(event: Event) {
        EventUtils.sendEvent(repository, event, modules, currentScreenName())
    }

    fun sendEvent(event: Event, map: HashMap<String, Any>) {
        val hashMap = addScreenName(map)
        supportSendEvent(event, hashMap)
    }

    private fun supportSendEvent(event: Event, map: HashMap<String, Any>) {
        EventUtils.supportSendEvent(repository, event.value, modules, map)
    }

    private fun addScreenName(map: HashMap<String, Any>): HashMap<String, Any> {
        // Mutates and returns the caller's own map, so any existing screen-name entry is
        // overwritten.
        map[EventValues.SCREEN_NAME.value] = currentScreenName().name
        return map
    }

    /**
     * The cast throws ClassCastException if the flow holds anything other than a ScreenName.
     */
    private fun currentScreenName(): ScreenName = screenNameHolder.stateFlow.value as ScreenName
}
