// Second piece of RemoteDataSource: the calls whose response beans, request types or helpers are not in the
// build yet (excluded in the pom). Join each into RemoteDataSource.java, with its dispatch case, once its types compile.
package com.telrofen.welcome_sdk.data.remote;

import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;

public class RemoteDataSource {

    public Single<ResponseSuccess> updateLivenessStat(String token, String id, float score, float x, float y, float size, FaceProcessingUtils.DetectionData detectionData, String status, boolean passed, float confidence, SelfieScan.FaceAuthMode mode) {
        return smileToOnboardService.updateLivenessStat(token, body("id", id, "score", score, "x", x, "y", y, "size", size, "detectionData", detectionData, "status", status, "passed", passed, "confidence", confidence, "mode", mode)).map(body -> parse(body, ResponseSuccess.class)).doOnSuccess(this::log);
    }

    public Observable<ResponseSuccess> insertLivenessStat(String token, float score, float confidence, float left, float top, float right, float bottom, FaceProcessingUtils.DetectionData detectionData, String id, String status, SelfieScan.FaceAuthMode mode) {
        return smileToOnboardService.insertLivenessStat(token, body("score", score, "confidence", confidence, "left", left, "top", top, "right", right, "bottom", bottom, "detectionData", detectionData, "id", id, "status", status, "mode", mode)).map(body -> parse(body, ResponseSuccess.class)).doOnNext(this::log);
    }
}
