package com.telrofen.welcome_sdk.ui.aes

/**
 * Marks the screen states that stand for a request in flight, so that the request can be sent
 * again once the connection is back.
 */
internal interface LastAPICallState
