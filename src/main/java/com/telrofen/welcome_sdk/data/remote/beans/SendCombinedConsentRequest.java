package com.telrofen.welcome_sdk.data.remote.beans;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user's answers to a combined consent: the language version of the consent shown and, for each
 * consent in it, whether it was given; sent as its fields.
 */
public class SendCombinedConsentRequest {
  private final String languageConsentId;
  private final Map<String, Boolean> userConsents;

  public SendCombinedConsentRequest(String languageConsentId, Map<String, Boolean> userConsents) {
    this.languageConsentId = languageConsentId;
    this.userConsents = new LinkedHashMap<>(userConsents);
  }
}
