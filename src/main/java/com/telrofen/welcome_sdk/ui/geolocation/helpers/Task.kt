/*
 * Keeps success listeners in the order they were added and hands each result given to onSuccess to
 * every one of them.
 */
package com.telrofen.welcome_sdk.ui.geolocation.helpers

class Task<T> {
    private val listeners: MutableList<OnSuccessListener<T>> =
        ArrayList()

    fun interface OnSuccessListener<T> {
        fun onSuccess(result: T)
    }

    fun addOnSuccessListener(onSuccessListener: OnSuccessListener<T>) {
        listeners.add(onSuccessListener)
    }

    /**
     * No result is stored, so a listener added after this call is not told of it.
     */
    fun onSuccess(result: T){
        notifyListeners(result)
    }

    private fun notifyListeners(o: T) {
        for (listener in listeners) {
            listener.onSuccess(o)
        }
    }
}
