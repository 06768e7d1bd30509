/*
 * Holds the network trace listeners that callers register, in a list created on the first add.
 * remove does nothing before any add. getAll returns the live list itself, or null if nothing was
 * ever added.
 */
package com.instabug.apm.handler.attributes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.instabug.apm.attributes.listeners.OnNetworkTraceListener;

import java.util.ArrayList;
import java.util.List;

public class NetworkTraceAttributesHandlerImpl implements NetworkTraceAttributesHandler {

    private List<OnNetworkTraceListener> networkTraceAttributesAction;

    @Override
    public void add(@NonNull OnNetworkTraceListener action) {
        if (networkTraceAttributesAction == null)
            networkTraceAttributesAction = new ArrayList<>();
        networkTraceAttributesAction.add(action);
    }

    @Override
    public void remove(@NonNull OnNetworkTraceListener action) {
        if (networkTraceAttributesAction == null) return;
        // ArrayList.remove drops only the first equal entry, so a listener added twice stays
        // registered once.
        networkTraceAttributesAction.remove(action);
    }

    @Override
    @Nullable
    public List<OnNetworkTraceListener> getAll() {
        return networkTraceAttributesAction;
    }
}
