/*
 * Records timestamps of screen lifecycle events in eleven indexed slots and hands them to a mapper
 * that builds a UI loading model. Each slot starts empty and keeps only its first capture. The
 * custom end of screen loading goes into slot 10 through its own method, which rejects repeat
 * calls and logs an error when it comes before the automatic events in slots 8 and 9. The model is
 * returned only when the mapper yields one that reports itself valid.
 */
package com.instabug.apm.handler.uitrace.uiloading;

import com.instabug.apm.cache.model.UiLoadingModel;
import com.instabug.apm.logger.internal.Logger;
import com.instabug.apm.model.EmptyTimeMetric;
import com.instabug.apm.model.EventTimeMetricCapture;

import java.util.Arrays;

public class UiLoadingMetricHandlerImpl implements UiLoadingMetricHandler {
    /**
     * After construction all slots share one EmptyTimeMetric instance; a slot counts as empty by
     * its type, not by identity.
     */
    private final EventTimeMetricCapture[] activityEventsTimeMetric = new EventTimeMetricCapture[11];
    private final ActivityEventToUiLoadingModelMapper mapper;
    private final Logger apmLogger;

    public UiLoadingMetricHandlerImpl(ActivityEventToUiLoadingModelMapper mapper, Logger apmLogger) {
        this.mapper = mapper;
        this.apmLogger = apmLogger;
        Arrays.fill(activityEventsTimeMetric, new EmptyTimeMetric());
    }

    private boolean hasEventBeenReportedAfterTimeNano(int event, long referenceTime) {
        // The comparison is strictly greater, so an event captured at exactly the reference time
        // counts as before it.
        return activityEventsTimeMetric[event].getNanoTime() > referenceTime;
    }

    private boolean hasEventNotBeenReportedOrBeenReportedAfterTimeNano(int event, long referenceTime) {
        return hasEventNeverBeenReportedBefore(event) || hasEventBeenReportedAfterTimeNano(event, referenceTime);
    }

    // Slots 8 and 9 hold the last automatically collected UI loading events
    private boolean hasLastAutomaticUiLoadingEventNotBeenCollectedBeforeTimeNano(long referenceTime) {
        // Both slots must pass. For example, with slot 8 at 500 ns, slot 9 empty and a reference
        // of 400 ns, the result is true. With slot 8 at 300 ns instead, it is false.
        return hasEventNotBeenReportedOrBeenReportedAfterTimeNano(8, referenceTime) &&
                hasEventNotBeenReportedOrBeenReportedAfterTimeNano(9, referenceTime);
    }

    private boolean isValidEventIndex(int event) {
        if (event < 0 || event >= activityEventsTimeMetric.length) {
            return false;
        }
        return hasEventNeverBeenReportedBefore(event);
    }

    @Override
    public void addActivityEvent(int event, EventTimeMetricCapture timeMetricCapture) {
        // Out-of-range indexes and already filled slots are both ignored silently, so only the
        // first capture per event is kept.
        if (isValidEventIndex(event)) {
            activityEventsTimeMetric[event] = timeMetricCapture;
        }
    }

    @Override
    public boolean hasEventNeverBeenReportedBefore(int event) {
        // Indexes the array directly, so the event must lie in 0..10.
        return activityEventsTimeMetric[event] instanceof EmptyTimeMetric;
    }

    @Override
    public void onScreenLoadingEnded(EventTimeMetricCapture customActivityPrePreDraw) {
        // Slot of the custom screen loading end event
        int customScreenLoadingEnded = 10;

        if (!hasEventNeverBeenReportedBefore(customScreenLoadingEnded)) {
            if (apmLogger != null)
                apmLogger.logSDKWarning("endScreenLoading has already been called for the current screen visit. Multiple calls to this API are not allowed during a single screen visit, only the first call will be considered.");
            return;
        }

        // An early call is only logged; the capture is still stored below.
        if (hasLastAutomaticUiLoadingEventNotBeenCollectedBeforeTimeNano(customActivityPrePreDraw.getNanoTime())) {
            if (apmLogger != null)
                apmLogger.logSDKError("endScreenLoading was called too early in the Screen Loading cycle. Please make sure to call the API after the screen is done loading.");
        }

        activityEventsTimeMetric[customScreenLoadingEnded] = customActivityPrePreDraw;
    }

    @Override
    public UiLoadingModel getUiLoadingModel() {
        if (mapper == null) {
            return null;
        }

        UiLoadingModel uiLoadingModel = mapper.getUiLoadingModel(activityEventsTimeMetric);
        if (uiLoadingModel == null || !uiLoadingModel.isValid()) {
            return null;
        }
        return uiLoadingModel;
    }
}
