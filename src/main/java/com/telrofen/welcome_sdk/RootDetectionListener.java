/*
 * Callback that receives an integer result and an integer flags value.
 */
package com.telrofen.welcome_sdk;

public interface RootDetectionListener {

    void onRootDetectionResultReceived(int result, int flags);
}
