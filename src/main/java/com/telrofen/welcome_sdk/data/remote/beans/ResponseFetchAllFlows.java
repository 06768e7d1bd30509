/*
 * Parses a response body as a JSON array and collects each element that `Flow.parseFlowOrNull`
 * turns into a non-null `Flow`. A `JSONException` is logged, and the flows gathered before the
 * error are still returned.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@Deprecated
public class ResponseFetchAllFlows {

    /**
     * Counters kept modulo 128 and advanced during parsing and reads.
     */
    private static int stateB = 1;
    private static int stateA;

    private final List<Flow> flows;

    private ResponseFetchAllFlows(List<Flow> flows) {
        this.flows = flows;
    }

    public final List<Flow> getFlows() {
        int next = stateA + 93;
        stateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return flows;
    }

    /**
     * `body.string()` reads the whole body, and its `IOException` propagates. An element that is
     * not a `JSONObject` raises `ClassCastException`, which is not caught here.
     */
    public static ResponseFetchAllFlows fromResponse(ResponseBody body) throws IOException {
        final String data = body.string();
        final List<Flow> flows = new ArrayList<>();
        try {
            final JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                final JSONObject json = (JSONObject) jsonArray.get(i);

                final Flow flow = Flow.parseFlowOrNull(json);
                if (flow != null) {
                    stateB = (stateA + 113) % 128;
                    flows.add(flow);
                }
                stateA = (stateB + 119) % 128;
            }

        } catch (JSONException e) {
            Timber.e(e);
        }
        return new ResponseFetchAllFlows(flows);
    }
}
