/*
 * Maps the remote face-login response to the SDK's FaceLoginResult by copying its six fields one
 * to one and updating a file-private counter.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import com.telrofen.welcome_sdk.results.FaceLoginResult

private var flagA: Int = 1
private var flagB: Int = 0

fun ResponseFaceLogin.toFaceLoginResult(): FaceLoginResult {
  return FaceLoginResult(
    faceMatch = faceMatch,
    customerId = customerId,
    interviewId = interviewId,
    interviewToken = interviewToken,
    token = token,
    transactionId = transactionId
  ).also { flagA = (flagB + 23) % 128 }
}
