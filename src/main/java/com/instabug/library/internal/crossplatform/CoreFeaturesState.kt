package com.instabug.library.internal.crossplatform

/**
 * Snapshot of Instabug SDK feature flag values exposed to the cross-platform layer.
 *
 * @property isW3CExternalTraceIdEnabled Whether W3C external trace ID propagation is enabled.
 * @property isAttachingGeneratedHeaderEnabled Whether generated W3C headers are attached to network requests.
 * @property isAttachingCapturedHeaderEnabled Whether captured W3C headers are attached to network requests.
 * @property networkLogCharLimit The maximum number of characters allowed per network log entry.
 */
data class CoreFeaturesState(
    val isW3CExternalTraceIdEnabled: Boolean,
    val isAttachingGeneratedHeaderEnabled: Boolean,
    val isAttachingCapturedHeaderEnabled: Boolean,
    val networkLogCharLimit: Int
)
