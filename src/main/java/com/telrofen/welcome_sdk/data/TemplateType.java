package com.telrofen.welcome_sdk.data;

/**
 * The kind of biometric template asked of the server (IncodeWelcomeRepository.getFaceTemplate); the value is what
 * the request sends.
 */
public enum TemplateType {
  FACE("face");

  private final String value;

  TemplateType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
