// Second piece of RemoteDataSource: the calls whose response beans, request types or helpers are not in the
// build yet (excluded in the pom). Join each into RemoteDataSource.java, with its dispatch case, once its types compile.
package com.telrofen.welcome_sdk.data.remote;

import com.telrofen.welcome_sdk.analytics.data.InterviewEvent;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;

public class RemoteDataSource {

    public Observable<ResponseAddCurp> addCurp(String token, String curp) {
        return smileToOnboardService.addCurp(token, body("curp", curp)).map(body -> parse(body, ResponseAddCurp.class)).doOnNext(this::log);
    }

    public Observable<ResponseAddCurpV2> addCurpV2(String token, String curp, String day, String month, String year, String nationalItemIdentifier, String gender) {
        return smileToOnboardService.addCurpV2(token, body("curp", curp, "day", day, "month", month, "year", year, "nationalItemIdentifier", nationalItemIdentifier, "gender", gender)).map(body -> parse(body, ResponseAddCurpV2.class)).doOnNext(this::log);
    }

    public Observable<ResponseEKYB> processEKYBChecks(String token, EKYBForm form) {
        return smileToOnboardService.processEKYBChecks(token, body("form", form)).map(body -> parse(body, ResponseEKYB.class)).doOnNext(this::log);
    }

    public Observable<ResponseEKYC> processEKYCChecks(String token, EKYCForm form) {
        return smileToOnboardService.processEKYCChecks(token, body("form", form)).map(body -> parse(body, ResponseEKYC.class)).doOnNext(this::log);
    }

    public Observable<ResponseInterviewEventsSingle> sendEvent(String token, InterviewEvent interviewEvent) {
        return smileToOnboardService.sendEvent(token, body("interviewEvent", interviewEvent)).map(body -> parse(body, ResponseInterviewEventsSingle.class)).doOnNext(this::log);
    }

    public Observable<ResponseSuccess> sendEvents(String token, List<InterviewEvent> events) {
        return smileToOnboardService.sendEvents(token, body("events", events)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    public Observable<ResponseFlowConfiguration> fetchFlowConfiguration(String token) {
        return smileToOnboardService.fetchFlowConfiguration(token, body()).map(body -> parse(body, ResponseFlowConfiguration.class)).doOnNext(this::log);
    }

    public Observable<ResponseWorkflowNode> getWorkflowRootNode(String token) {
        return smileToOnboardService.getWorkflowRootNode(token, body()).map(body -> parse(body, ResponseWorkflowNode.class)).doOnNext(this::log);
    }

    public Observable<ResponseWorkflowNode> processWorkflowNode(String token) {
        return smileToOnboardService.processWorkflowNode(token, body()).map(body -> parse(body, ResponseWorkflowNode.class)).doOnNext(this::log);
    }

    public Observable<ResponseRegions> fetchRegions() {
        return smileToOnboardService.fetchRegions(body()).map(body -> parse(body, ResponseRegions.class)).doOnNext(this::log);
    }

    public Observable<ResponseResults> getResults(String token) {
        return smileToOnboardService.getResults(token, body()).map(body -> parse(body, ResponseResults.class)).doOnNext(this::log);
    }

    public Single<ResponseSuccess> updateLivenessStat(String token, String id, float score, float x, float y, float size, FaceProcessingUtils.DetectionData detectionData, String status, boolean passed, float confidence, SelfieScan.FaceAuthMode mode) {
        return smileToOnboardService.updateLivenessStat(token, body("id", id, "score", score, "x", x, "y", y, "size", size, "detectionData", detectionData, "status", status, "passed", passed, "confidence", confidence, "mode", mode)).map(body -> parse(body, ResponseSuccess.class)).doOnSuccess(this::log);
    }

    public Observable<ResponseSuccess> insertLivenessStat(String token, float score, float confidence, float left, float top, float right, float bottom, FaceProcessingUtils.DetectionData detectionData, String id, String status, SelfieScan.FaceAuthMode mode) {
        return smileToOnboardService.insertLivenessStat(token, body("score", score, "confidence", confidence, "left", left, "top", top, "right", right, "bottom", bottom, "detectionData", detectionData, "id", id, "status", status, "mode", mode)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }

    // dispatch cases of the calls above
    /*
            case 11:
                return source.fetchFlowConfiguration((String) args[1]);
    */
}
