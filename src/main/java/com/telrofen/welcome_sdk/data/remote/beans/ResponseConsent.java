package com.telrofen.welcome_sdk.data.remote.beans;

/**
 * A consent text the server hands out: its id (sent back with the user's answer), title and text.
 */
public class ResponseConsent {
  private String consentId;
  private String title;
  private String text;

  public ResponseConsent(String consentId, String title, String text) {
    this.consentId = consentId;
    this.title = title;
    this.text = text;
  }

  public String consentID() {
    return consentId;
  }

  public String title() {
    return title;
  }

  public String text() {
    return text;
  }
}
