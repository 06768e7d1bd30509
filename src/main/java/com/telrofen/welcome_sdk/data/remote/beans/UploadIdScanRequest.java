package com.telrofen.welcome_sdk.data.remote.beans;

import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;

import java.io.File;

/**
 * One side of the ID to upload: the captured image file, which ID of the flow it is, how it was
 * captured and, for the progress bar, the upload id and listener.
 */
public class UploadIdScanRequest {

    private final File file;
    private final IdCategory idCategory;
    private final CaptureType captureType;
    private final String idType;
    private final int progressId;
    private final UploadProgressRequestBody.UploadProgressListener progressListener;
    private final Integer glareLimit;

    public UploadIdScanRequest(File file, IdCategory idCategory, CaptureType captureType, int progressId,
                               UploadProgressRequestBody.UploadProgressListener progressListener, Integer glareLimit) {
        this(file, idCategory, captureType, null, progressId, progressListener, glareLimit);
    }

    /** A request of a capture stored for later (delayed onboarding): no live progress to report. */
    public UploadIdScanRequest(File file, IdCategory idCategory, String idType, int progressId) {
        this(file, idCategory, null, idType, progressId, null, null);
    }

    private UploadIdScanRequest(File file, IdCategory idCategory, CaptureType captureType, String idType, int progressId,
                                UploadProgressRequestBody.UploadProgressListener progressListener, Integer glareLimit) {
        this.file = file;
        this.idCategory = idCategory;
        this.captureType = captureType;
        this.idType = idType;
        this.progressId = progressId;
        this.progressListener = progressListener;
        this.glareLimit = glareLimit;
    }

    public File getFile() {
        return file;
    }

    public IdCategory getIdCategory() {
        return idCategory;
    }

    public CaptureType getCaptureType() {
        return captureType;
    }

    public String getIdType() {
        return idType;
    }

    public int getProgressId() {
        return progressId;
    }

    public UploadProgressRequestBody.UploadProgressListener getProgressListener() {
        return progressListener;
    }

    public Integer getGlareLimit() {
        return glareLimit;
    }
}
