package com.telrofen.welcome_sdk;

import com.telrofen.welcome_sdk.results.BaseResult;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The bus the module screens publish their results on (a screen closed by the user publishes its
 * cancel result here too); the SDK's handlers subscribe to it to end a module and move the flow on.
 */
public final class ModuleResultsBus {

    private static final Subject<BaseResult> RESULTS = PublishSubject.<BaseResult>create().toSerialized();

    private ModuleResultsBus() {
    }

    /** Hands the result to every current subscriber. */
    public static void publish(BaseResult result) {
        RESULTS.onNext(result);
    }

    /** The results published from now on. */
    public static Observable<BaseResult> getResults() {
        return RESULTS;
    }
}
