package com.telrofen.welcome_sdk.data.remote.beans;

/**
 * Where a one-time code is sent and checked: by text message to the phone number or by e-mail.
 */
public enum OtpCommunicationChannel {
  SMS,
  EMAIL
}
