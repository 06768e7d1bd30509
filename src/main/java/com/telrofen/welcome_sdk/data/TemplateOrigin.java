package com.telrofen.welcome_sdk.data;

/**
 * Where the template asked of the server (IncodeWelcomeRepository.getFaceTemplate) was made: SERVER is the one the
 * server built from the customer's selfie. The value is what the request sends.
 */
public enum TemplateOrigin {
  SERVER("server");

  private final String value;

  TemplateOrigin(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
