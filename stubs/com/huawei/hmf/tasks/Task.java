// Stand-in for Huawei HMS tasks: a result that is handed to its success listeners once set; it never fails,
// so its failure listeners are never called.
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<OnSuccessListener<? super T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (complete) {
            listener.onSuccess(result);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return this;
    }

    public void setResult(T value) {
        result = value;
        complete = true;
        for (OnSuccessListener<? super T> listener : listeners) {
            listener.onSuccess(value);
        }
        listeners.clear();
    }
}
