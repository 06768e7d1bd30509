/*
 * Error fallback for the file-write wait. A timeout becomes a direct size check of the file, so a
 * recording that is already large enough still completes, while every other error is passed on
 * unchanged.
 */
package com.telrofen.welcome_sdk.commons.utils

import io.reactivex.Completable
import io.reactivex.CompletableSource

import java.io.File
import java.util.concurrent.TimeoutException

internal class WriteTimeoutHandler(private val file: File, private val limit: Int)
  : (Throwable) -> CompletableSource {
  
  override fun invoke(error: Throwable): CompletableSource {
    val step = oddCounter + 51
    evenCounter = step % 128
    val source = handleError(error)
    val doneStep = evenCounter + 35
    oddCounter = doneStep % 128
    if (doneStep % 2 == 0) 20 / 0
    return source
  }
  
  /**
   * limit is the FILE_MIN_SIZE that createWriteWaiter passes. Any error other than
   * TimeoutException, including a size check's VideoSelfieException, becomes Completable.error
   * again.
   */
  private fun handleError(error: Throwable): CompletableSource {
    if (error is TimeoutException) {
      val step = oddCounter + 99
      evenCounter = step % 128
      val source = VideoUtils.checkFileSize(file, limit)
      val doneStep = evenCounter + 23
      oddCounter = doneStep % 128
      return source
    }
    return Completable.error(error)
  }
  
  private companion object {
    var oddCounter = 1
    var evenCounter = 0
  }
}
