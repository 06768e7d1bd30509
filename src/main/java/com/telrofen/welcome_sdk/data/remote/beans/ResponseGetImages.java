package com.telrofen.welcome_sdk.data.remote.beans;

import com.telrofen.welcome_sdk.data.ImageType;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The session's images the server sent back, each as Base64 text under its type; empty when
 * images are skipped.
 */
public class ResponseGetImages {
  private final Map<ImageType, String> images = new EnumMap<>(ImageType.class);

  public ResponseGetImages() {
  }

  public String getImage(ImageType imageType) {
    return images.get(imageType);
  }

  public static ResponseGetImages parse(ResponseBody responseBody) throws IOException, JSONException {
    JSONObject json = new JSONObject(responseBody.string());
    ResponseGetImages response = new ResponseGetImages();
    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
      String key = keys.next();
      for (ImageType type : ImageType.values()) {
        if (type.name().equals(key) && !json.isNull(key)) {
          response.images.put(type, json.getString(key));
        }
      }
    }
    return response;
  }
}
