/*
 * Builds two tables that map enum ordinals to small case numbers so a switch can branch on an int.
 * One covers VoiceConsentFaceRecognitionState: IN_PROGRESS 1, ANSWERING 2, RETRY 3, MATCHED 4. The
 * other covers ScanResult: DONE 1, ERROR 2, ERROR_WITH_ANIMATION 3. Both arrays are sized from
 * values() and filled once, in the static initializer.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanResult;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentFaceRecognitionState;

class VideoRecordingPresenter$1 {
  // Call counters, updated after some of the table entries are filled.
  private static int stateA = 1;
  /**
   * Indexed by ordinal(); a slot that never gets a case number keeps the default 0.
   */
  static final int[] $SwitchMap$com$incode$welcome_sdk$ui$camera$video_selfie$VoiceConsentFaceRecognitionState = new int[VoiceConsentFaceRecognitionState.values().length];
  private static int stateB;
  static final int[] $SwitchMap$com$incode$welcome_sdk$ui$camera$video_selfie$ScanResult;

  static {
    // Each assignment has its own try, so a NoSuchFieldError for a constant the enum lacks at run
    // time skips only that entry and the rest still fill.
    try {
      $SwitchMap$com$incode$welcome_sdk$ui$camera$video_selfie$VoiceConsentFaceRecognitionState[VoiceConsentFaceRecognitionState.IN_PROGRESS.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$incode$welcome_sdk$ui$camera$video_selfie$VoiceConsentFaceRecognitionState[VoiceConsentFaceRecognitionState.ANSWERING.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$incode$welcome_sdk$ui$camera$video_selfie$VoiceConsentFaceRecognitionState[VoiceConsentFaceRecognitionState.RETRY.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$incode$welcome_sdk$ui$camera$video_selfie$VoiceConsentFaceRecognitionState[VoiceConsentFaceRecognitionState.MATCHED.ordinal()] = 4;
      // This counter update runs only after the MATCHED entry is written; a NoSuchFieldError jumps
      // straight past it.
      int i = stateA + 69;
      stateB = i % 128;
      int i2 = i % 2;
    } catch (NoSuchFieldError e) {
    }
    // Assigned after the first table is complete; being final, this is its one assignment.
    $SwitchMap$com$incode$welcome_sdk$ui$camera$video_selfie$ScanResult = new int[ScanResult.values().length];
    try {
      $SwitchMap$com$incode$welcome_sdk$ui$camera$video_selfie$ScanResult[ScanResult.DONE.ordinal()] = 1;
      int i = stateA + 107;
      stateB = i % 128;
      int i2 = i % 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$incode$welcome_sdk$ui$camera$video_selfie$ScanResult[ScanResult.ERROR.ordinal()] = 2;
      int i = stateA + 35;
      stateB = i % 128;
      int i2 = i % 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$incode$welcome_sdk$ui$camera$video_selfie$ScanResult[ScanResult.ERROR_WITH_ANIMATION.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
  }
}
