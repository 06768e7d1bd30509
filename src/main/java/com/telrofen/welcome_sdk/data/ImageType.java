package com.telrofen.welcome_sdk.data;

/**
 * The images of a session the server can hand back; each is saved under its own file name.
 */
public enum ImageType {
  croppedFrontID,
  croppedBackID,
  croppedIDFace;

  public static String getImagePath(ImageType imageType) {
    return imageType == null ? null : imageType.name() + ".png";
  }
}
