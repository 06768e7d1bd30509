package com.telrofen.welcome_sdk.data.remote.beans;

import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;

import java.io.File;

/**
 * One side of an ID to upload: the image file, which ID of the session it is (first or second), how
 * it was captured, the id type when it is already known, the progress id and listener the upload
 * reports to, and the glare limit the server is to apply (null for the server's own).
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

  /** A stored scan uploaded again later, whose id type is known. */
  public UploadIdScanRequest(File file, IdCategory idCategory, String idType, int progressId) {
    this(file, idCategory, null, idType, progressId, null, null);
  }

  private UploadIdScanRequest(File file, IdCategory idCategory, CaptureType captureType, String idType,
      int progressId, UploadProgressRequestBody.UploadProgressListener progressListener, Integer glareLimit) {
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

  public File getImageFile() {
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

  // Reflective entry point of the callers: args[0] is the request, whose ID category is read.
  public static Object dispatch(Object[] args, int first, int second, int third) {
    return ((UploadIdScanRequest) args[0]).getIdCategory();
  }
}
