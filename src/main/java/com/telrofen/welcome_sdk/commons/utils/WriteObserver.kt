/*
 * Bridges FileObserver callbacks into an RxJava emitter, so that createWriteWaiter can treat the
 * events on one path as a stream.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.os.FileObserver

import io.reactivex.ObservableEmitter

// Emits every file event seen on the watched path.
class WriteObserver internal constructor(
    private val emitter: ObservableEmitter<Int>,
    path: String
) : FileObserver(path, FileObserver.ALL_EVENTS) {
  
  /**
   * Forwards the raw event code and ignores the path. Filtering for CLOSE_WRITE happens
   * downstream, on the FileObserver's own callback thread.
   */
  override fun onEvent(event: Int, path: String?) {
    val step = evenCounter + 55
    oddCounter = step % 128
    emitter.onNext(event)
    val doneStep = oddCounter + 113
    evenCounter = doneStep % 128
    if (doneStep % 2 != 0) throw NullPointerException()
  }
  
  /**
   * Step counters private to this class, separate from the ones in VideoUtils.
   */
  private companion object {
    var oddCounter = 1
    var evenCounter = 0
  }
}
