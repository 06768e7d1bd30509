/*
 * Trims and merges recorded video files with the platform MediaExtractor and MediaMuxer, reads
 * duration and track format values, and waits for a recording to finish being written.
 * mergeVideoSelfie first waits for a CLOSE_WRITE on the recorded file and a size check, then
 * pauses one second, then merges the files found by tempFiles and buildFileNames into the
 * repository's selfie path. Waiting uses a WriteObserver that feeds an RxJava stream, and
 * WriteTimeoutHandler re-checks the size when no write-close arrives in time. Every format key,
 * prefix and error text comes from decodeString or decodeBlocks, which call helper methods
 * resolved by reflection and cached in CommonConfigBuilder.methodCache. The counter fields are
 * shared, unsynchronized state updated by many methods.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.os.FileObserver
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CipherBlock
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.VideoSelfieException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.io.File
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import timber.log.Timber

object VideoUtils {
  
  /**
   * Timeout that createWriteWaiter applies to the file-event stream. RxJava's timeout restarts
   * after each event, so it fails only after 3000 ms in which no event at all arrives.
   */
  private const val TIMEOUT_MS = 3000L
  /**
   * Size floor for a finished recording: 100 * 1024 = 102400 bytes. checkFile completes only when
   * the length is strictly greater, so a file of exactly 102400 bytes fails.
   */
  private const val FILE_MIN_SIZE = 100 * 1024
  
  /**
   * Byte table that methodName checks for null to pick its starting value; initNameBytes sets it
   * from init.
   */
  private var nameBytes: ByteArray? = null
  private var nameBytesSeed = 0
  /**
   * The two input flags pick decodeString's path. Byte input is checked before char input, and
   * char input before the int codes.
   */
  private var useCharInput = false
  /**
   * Character table that decodeString indexes. Each call maps every entry through a reflected
   * helper into a fresh array and leaves this field unchanged.
   */
  private var charTable: CharArray? = null
  /**
   * On each decodeString call this value goes through a reflected helper, and the result is
   * subtracted from every decoded character.
   */
  private var charKey = 0
  private var useByteInput = false
  /**
   * Keys for decodeBlocks. After mapping through a reflected helper they must number at least 18,
   * because the rounds read keys[0] to keys[15] and the final step reads keys[16] and keys[17].
   */
  private var blockKeys: IntArray? = null
  
  // Branch counters: the odd ones stay odd and the even ones stay even.
  private var decodeEvenCounter = 0
  private var decodeOddCounter = 1
  private var evenCounter = 0
  private var oddCounter = 1
  
  /**
   * Runs once, on first use of the object. The tables must be in place before any method decodes,
   * because decodeString and decodeBlocks dereference them with !!.
   */
  init {
    initNameBytes()
    decodeEvenCounter = 0
    decodeOddCounter = 1
    evenCounter = 0
    oddCounter = 1
    initTables()
    TextUtils.indexOf("", '0', 0)
    ExpandableListView.getPackedPositionType(0L)
    val step = oddCounter + 55
    evenCounter = step % 128
  }
  
  // Selects by code + offset: 1 lists the part files, 2 stops a file observer, anything else waits for a file write.
  @JvmStatic
  fun dispatch(args: Array<Any?>, code: Int, offset: Int, noise: Int): Any? {
    // The selector formula reduces to code + offset in wrapping Int arithmetic, and noise cancels
    // out. Bit by bit, the three 497-weighted terms add up to code + offset, and -496 + 497 leaves
    // one copy.
    val notCode = code.inv()
    val notOffset = offset.inv()
    val eitherNot = notCode or notOffset
    val notNoise = noise.inv()
    // Worked sums from the callers: 1284793792 + -1284793792 = 0 picks the write waiter, 540452873
    // + -540452872 = 1 the part-file list, and 1477293709 + -1477293707 = 2 the observer stop. The
    // timestamp passed as noise never changes the pick.
    val selector = code * -496 + offset * -496 + eitherNot.inv() * 497 +
        ((eitherNot or noise).inv() or (notOffset or notNoise or code).inv()) * 497 +
        ((code or notOffset or noise).inv() or ((offset or notCode).inv() or (notCode or notNoise).inv())) * 497
    return when (selector) {
      1 -> buildFileNames(args)
      2 -> {
        // args[0] must be a WriteObserver, or the cast throws ClassCastException. This branch
        // returns null, so its callers must not use the result.
        val observer = args[0] as WriteObserver
        val step = oddCounter + 95
        evenCounter = step % 128
        observer.stopWatching()
        val doneStep = oddCounter + 71
        evenCounter = doneStep % 128
        null
      }
      else -> createWriteWaiter(args)
    }
  }
  
  /**
   * Public entry to the same check that createWriteWaiter chains after a write-close and that
   * WriteTimeoutHandler calls after a timeout. The Completable is decided from the file's state at
   * call time, not at subscription.
   */
  @JvmStatic
  fun checkFileSize(file: File, maxSize: Int): Completable {
    val step = oddCounter + 65
    evenCounter = step % 128
    if (step % 2 != 0) {
      checkFile(file, maxSize)
      throw NullPointerException()
    }
    val completable = checkFile(file, maxSize)
    val doneStep = oddCounter + 63
    evenCounter = doneStep % 128
    return completable
  }
  
  /**
   * Returns the container's duration metadata in milliseconds. It returns -1 when the key is
   * absent, the text is not a whole number, or the retriever throws (the error is logged).
   * Example: "5300" gives 5300, and "5300.5" gives -1.
   */
  @JvmStatic
  fun getDurationMs(file: File): Long {
    val mmr = MediaMetadataRetriever()
    var videoDuration: Long = -1
    
    try {
      mmr.setDataSource(file.absolutePath)
      
      val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
      val parsed = durationStr?.toLongOrNull()
      if (parsed == null) {
        val step = evenCounter + 77
        oddCounter = step % 128
      } else {
        val step = oddCounter + 105
        evenCounter = step % 128
        videoDuration = parsed
      }
    } catch (e: Exception) {
      Timber.e(e)
    } finally {
      // Release runs on every path so that the native retriever is not left open.
      mmr.release()
    }
    
    val step = evenCounter + 65
    oddCounter = step % 128
    if (step % 2 == 0) 73 / 0
    return videoDuration
  }
  
  /**
   * Scans tracks in order and returns a value from the first track that passes the prefix check.
   * When that track lacks the second key, a decoded fallback is used. When no track passes or the
   * extractor throws, other decoded defaults are returned.
   */
  @JvmStatic
  fun getTrackMime(file: File): String {
    val mediaExtractor = MediaExtractor()
    
    val trackMime = try {
      try {
        mediaExtractor.setDataSource(file.absolutePath)
        
        val trackCount = mediaExtractor.trackCount
        var found: String? = null
        for (trackIdx in 0 until trackCount) {
          val format = mediaExtractor.getTrackFormat(trackIdx)
          // Tracks with no value under the first key are skipped.
          val mime = format.getString(
              decodeString(null, null, "", 127 - (ViewConfiguration.getWindowTouchSlop() shr 8)).intern()
          ) ?: continue
          
          val step = oddCounter + 103
          evenCounter = step % 128
          if (step % 2 != 0) {
            // Counter parity picks the branch. One branch compares ignoring case with decode
            // length 3 shl 0 = 3, the other compares case-sensitively with length 5 - 0 = 5.
            if (mime.startsWith(decodeBlocks(intArrayOf(), 3 shl TextUtils.getTrimmedLength("")).intern(), ignoreCase = true)) {
              continue
            }
          } else if (!mime.startsWith(decodeBlocks(intArrayOf(), 5 - TextUtils.getTrimmedLength("")).intern())) {
            continue
          }
          
          var result: String? = format.getString(
              decodeString(null, null, "", (ViewConfiguration.getTapTimeout() shr 16) + 127).intern()
          )
          if (result == null) {
            val fallbackStep = oddCounter + 99
            evenCounter = fallbackStep % 128
            result = if (fallbackStep % 2 != 0) {
              decodeBlocks(intArrayOf(), (ViewConfiguration.getWindowTouchSlop() - 39) * 96).intern()
            } else {
              decodeBlocks(intArrayOf(), (ViewConfiguration.getWindowTouchSlop() shr 8) + 7).intern()
            }
          }
          found = result
          break
        }
        
        // Returning from inside the try still runs the outer finally, so the extractor is released
        // on every exit.
        found ?: return decodeBlocks(intArrayOf(), (ViewConfiguration.getFadingEdgeLength() shr 16) + 8).intern()
      } catch (e: Exception) {
        Timber.e(e)
        return decodeBlocks(intArrayOf(), 7 - TextUtils.indexOf("", "", 0)).intern()
      }
    } finally {
      mediaExtractor.release()
    }
    
    val step = evenCounter + 47
    oddCounter = step % 128
    if (step % 2 == 0) throw NullPointerException()
    return trackMime
  }
  
  /**
   * Returns true as soon as any track's format value starts with the decoded prefix. Returns false
   * when none does, or when opening or reading the file throws; that error is logged.
   */
  @JvmStatic
  fun hasMatchingTrack(file: File): Boolean {
    val mediaExtractor = MediaExtractor()
    
    try {
      try {
        mediaExtractor.setDataSource(file.absolutePath)
        
        val trackCount = mediaExtractor.trackCount
        for (trackIdx in 0 until trackCount) {
          val step = oddCounter + 1
          evenCounter = step % 128
          val mimeType = (if (step % 2 != 0) {
            mediaExtractor.getTrackFormat(trackIdx).getString(
                decodeString(null, null, "", 6 / (KeyEvent.getMaxKeyCode() - 68)).intern()
            )
          } else {
            mediaExtractor.getTrackFormat(trackIdx).getString(
                decodeString(null, null, "", 127 - (KeyEvent.getMaxKeyCode() shr 16)).intern()
            )
          }) ?: continue
          
          if (!mimeType.startsWith(decodeString(null, null, "", (ViewConfiguration.getFadingEdgeLength() shr 16) + 127).intern())) {
            continue
          }
          
          val foundStep = evenCounter + 107
          oddCounter = foundStep % 128
          return true
        }
      } catch (e: Exception) {
        Timber.e(e)
      }
    } finally {
      mediaExtractor.release()
    }
    
    return false
  }
  
  // Copies the samples of the first matching track between startMs and endMs into outputPath.
  @JvmStatic
  fun trimTrack(sourcePath: String, outputPath: String, startMs: Long, endMs: Long): Boolean {
    // The muxer is created before the try, so a failure to open outputPath throws to the caller
    // instead of returning false. On every later path it is released in the finally.
    val extractor = MediaExtractor()
    val muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
    
    try {
      try {
        extractor.setDataSource(sourcePath)
        
        val trackCount = extractor.trackCount
        var trackIndex = 0
        var muxerTrack = -1
        // Track search: trackIndex ends at the first track whose format value passes the prefix
        // check, or at -1 when the loop runs past trackCount.
        while (true) {
          if (trackIndex >= trackCount) {
            muxerTrack = -1
            trackIndex = -1
            break
          }
          
          val format = extractor.getTrackFormat(trackIndex)
          val mime = format.getString(decodeString(null, null, "", TextUtils.lastIndexOf("", '0', 0) + 128).intern())
          if (mime == null) {
            trackIndex++
            continue
          }
          
          val step = evenCounter + 75
          oddCounter = step % 128
          if (step % 2 == 0) {
            if (!mime.startsWith(decodeString(null, null, "", 23 shl Gravity.getAbsoluteGravity(0, 0)).intern(), ignoreCase = true)) {
              trackIndex++
              continue
            }
          } else if (!mime.startsWith(decodeString(null, null, "", Gravity.getAbsoluteGravity(0, 0) + 127).intern())) {
            trackIndex++
            continue
          }
          
          val addStep = oddCounter + 43
          evenCounter = addStep % 128
          if (addStep % 2 != 0) {
            muxerTrack = muxer.addTrack(format)
            38 / 0
          } else {
            muxerTrack = muxer.addTrack(format)
          }
          break
        }
        
        // With no matching track, false is returned before start(), so no samples are written.
        if (trackIndex == -1) {
          val step = evenCounter + 9
          oddCounter = step % 128
          return false
        }
        
        muxer.start()
        extractor.selectTrack(trackIndex)
        // The arguments are milliseconds and the extractor works in microseconds. Seeking to the
        // closest sync sample can land before or after startMs. Example: startMs 2000 seeks near
        // 2_000_000 µs.
        extractor.seekTo(startMs * 1000L, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
        // Every sample must fit in this 1048576-byte buffer.
        val buffer = ByteBuffer.allocate(1048576)
        val bufferInfo = MediaCodec.BufferInfo()
        while (true) {
          bufferInfo.offset = 0
          // A negative size marks the end of the selected track.
          bufferInfo.size = extractor.readSampleData(buffer, 0)
          if (bufferInfo.size < 0) {
            val endStep = oddCounter + 47
            evenCounter = endStep % 128
            bufferInfo.size = if (endStep % 2 != 0) 1 else 0
            break
          }
          // Timestamps are copied unchanged, so the output keeps the source's times rather than
          // starting at zero.
          bufferInfo.presentationTimeUs = extractor.sampleTime
          bufferInfo.flags = extractor.sampleFlags
          // The first sample past endMs ends the copy and is not written. With endMs 5000, a
          // sample at exactly 5_000_000 µs is kept and one at 5_000_001 µs stops the loop.
          if (bufferInfo.presentationTimeUs > endMs * 1000L) {
            break
          }
          muxer.writeSampleData(muxerTrack, buffer, bufferInfo)
          extractor.advance()
          val sampleStep = oddCounter + 1
          evenCounter = sampleStep % 128
        }
        // stop() finalizes the MP4. An exception from it is caught below and reported as false.
        muxer.stop()
        return true
      } catch (e: Exception) {
        Timber.e(e)
        return false
      }
    } finally {
      muxer.release()
      extractor.release()
    }
  }
  
  /**
   * Nothing runs until subscription. First comes the wait: a write-close plus size check, or a
   * passing size check after a timeout. Then a fixed 1000 ms delay. Then the merge runs inside
   * fromCallable, so its exceptions reach the subscriber as onError.
   */
  @JvmStatic
  fun mergeVideoSelfie(repository: IncodeWelcomeRepository): Observable<File> {
    val videoSelfieTempPath = repository.videoSelfieTempPath
    val recordedPath = "$videoSelfieTempPath${decodeString(null, null, "", TextUtils.indexOf("", '0') + 128).intern()}"
    // Code and offset sum to 0, so dispatch returns the Completable built by createWriteWaiter.
    val observable = (dispatch(arrayOf<Any?>(File(recordedPath)), 1284793792, -1284793792,
        System.currentTimeMillis().toInt()) as Completable)
        .delay(1000L, TimeUnit.MILLISECONDS)
        .andThen(Observable.fromCallable { mergeVideoParts(repository) })
    val step = oddCounter + 57
    evenCounter = step % 128
    return observable
  }
  
  /**
   * Input order matters: existing temp recordings come first, then the numbered part files from
   * the images directory. mergeTracks appends them in that order into the repository's selfie
   * path.
   */
  private fun mergeVideoParts(repository: IncodeWelcomeRepository): File {
    val recordedFiles = tempFiles(repository.videoSelfieTempPath)
    // Code and offset sum to 1, so dispatch returns buildFileNames' list for the images directory.
    @Suppress("UNCHECKED_CAST")
    val partFiles = dispatch(arrayOf<Any?>(repository.imagesDirectory.path), 540452873, -540452872,
        System.currentTimeMillis().toInt()) as List<File>
    val output = File(repository.videoSelfiePath)
    mergeTracks(recordedFiles + partFiles, output)
    val step = oddCounter + 113
    evenCounter = step % 128
    if (step % 2 != 0) throw NullPointerException()
    return output
  }
  
  /**
   * Builds one candidate from the given path plus a decoded suffix and keeps it only if it exists,
   * so the list has zero or one entries.
   */
  private fun tempFiles(path: String): List<File> {
    val name = path + decodeString(null, null, "", 127 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).intern()
    val candidates = listOf(File(name))
    val existing = ArrayList<File>()
    val iterator = candidates.iterator()
    val step = oddCounter + 37
    evenCounter = step % 128
    while (iterator.hasNext()) {
      val loopStep = evenCounter + 25
      oddCounter = loopStep % 128
      val candidate = iterator.next()
      if (candidate.exists()) {
        val addStep = evenCounter + 115
        oddCounter = addStep % 128
        if (addStep % 2 == 0) {
          existing.add(candidate)
          throw NullPointerException()
        }
        existing.add(candidate)
      }
    }
    return existing
  }
  
  /**
   * Makes two passes over the same list. The first registers at most one muxer track of each of
   * two kinds, taking the format from the first file that has it. The second copies each file's
   * samples onto those tracks, shifting the times so that each file continues after the previous
   * one.
   */
  private fun mergeTracks(files: List<File>, output: File) {
    val muxer = MediaMuxer(output.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
    // Last presentation time written on each muxer track; after each file it becomes the shift for
    // that track's samples in the next file.
    val lastTimes = LinkedHashMap<Int, Long>()
    var firstTrack = -1
    var secondTrack = -1
    
    for (file in files) {
      val extractor = MediaExtractor()
      extractor.setDataSource(file.absolutePath)
      val trackCount = extractor.trackCount
      for (trackIdx in 0 until trackCount) {
        val format = extractor.getTrackFormat(trackIdx)
        val mime = format.getString(decodeString(null, null, "", TextUtils.indexOf("", '0', 0, 0) + 128).intern())
        if (mime != null) {
          if (mime.startsWith(decodeBlocks(intArrayOf(), 6 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).intern())
              && firstTrack == -1) {
            val step = evenCounter + 71
            oddCounter = step % 128
            if (step % 2 == 0) {
              muxer.addTrack(format)
              throw NullPointerException()
            }
            firstTrack = muxer.addTrack(format)
          } else if (mime.startsWith(decodeString(null, null, "", KeyEvent.getModifierMetaStateMask().toByte() + 128).intern())
              && secondTrack == -1) {
            val step = oddCounter + 121
            evenCounter = step % 128
            secondTrack = muxer.addTrack(format)
          }
        }
      }
      extractor.release()
    }
    
    // start() must follow every addTrack, because tracks cannot be added once the muxer has
    // started.
    muxer.start()
    // Without a first-kind track, no samples are copied and the method ends in
    // VideoSelfieException.
    if (firstTrack != -1) {
      val buffer = ByteBuffer.allocate(1048576)
      val bufferInfo = MediaCodec.BufferInfo()
      var secondOffsetUs = 0L
      var firstOffsetUs = 0L
      for (file in files) {
        val extractor = MediaExtractor()
        extractor.setDataSource(file.absolutePath)
        val trackCount = extractor.trackCount
        // Every track of every file is checked again. Tracks that match neither kind, or whose
        // kind has no muxer track, are skipped.
        for (trackIdx in 0 until trackCount) {
          val format = extractor.getTrackFormat(trackIdx)
          val mime = format.getString(
              decodeString(null, null, "", 127 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).intern()
          )
          if (mime == null) {
            val step = evenCounter + 83
            oddCounter = step % 128
            if (step % 2 == 0) throw NullPointerException()
          } else {
            val muxerTrack = if (mime.startsWith(decodeBlocks(intArrayOf(), TextUtils.indexOf("", '0', 0, 0) + 6).intern())
                && firstTrack != -1) {
              firstTrack
            } else if (mime.startsWith(decodeString(null, null, "", 127 - TextUtils.indexOf("", "")).intern())
                && secondTrack != -1) {
              val step = evenCounter + 79
              oddCounter = step % 128
              if (step % 2 == 0) 80 / 0
              secondTrack
            } else {
              -1
            }
            
            if (muxerTrack != -1) {
              val step = evenCounter + 3
              oddCounter = step % 128
              extractor.selectTrack(trackIdx)
              while (true) {
                val sampleSize = extractor.readSampleData(buffer, 0)
                if (sampleSize < 0) {
                  break
                }
                bufferInfo.size = sampleSize
                bufferInfo.offset = 0
                bufferInfo.flags = extractor.sampleFlags
                bufferInfo.presentationTimeUs = extractor.sampleTime
                // Worked shift: if file A's first-kind samples end at 4_960_000 µs, file B's
                // sample at 0 is written at 4_960_000 and its sample at 33_000 at 4_993_000. No
                // frame duration is added, so B's first sample shares A's last timestamp.
                val offsetUs = if (muxerTrack == firstTrack) firstOffsetUs else secondOffsetUs
                bufferInfo.presentationTimeUs += offsetUs
                muxer.writeSampleData(muxerTrack, buffer, bufferInfo)
                // Recorded after the shift, so the value is already absolute.
                lastTimes[muxerTrack] = bufferInfo.presentationTimeUs
                extractor.advance()
              }
              if (muxerTrack == firstTrack) {
                val firstStep = oddCounter + 83
                evenCounter = firstStep % 128
                if (firstStep % 2 != 0) {
                  lastTimes[muxerTrack]
                  throw NullPointerException()
                }
                // The new shift is the last absolute time written, which already includes earlier
                // shifts, so the offset grows file by file.
                firstOffsetUs = lastTimes[muxerTrack] ?: 0L
              }
              if (muxerTrack == secondTrack) {
                val last = lastTimes[muxerTrack]
                if (last != null) {
                  // Same rule for the second kind, falling back to 0 when nothing has been written
                  // on that track.
                  secondOffsetUs = last
                } else {
                  val secondStep = oddCounter + 27
                  evenCounter = secondStep % 128
                  secondOffsetUs = 0L
                }
              }
            }
          }
        }
        extractor.release()
      }
      // Stop and release run only on this success path.
      muxer.stop()
      muxer.release()
      return
    }
    throw VideoSelfieException(decodeString(null, null, "", (ViewConfiguration.getScrollBarSize() shr 8) + 127).intern())
  }
  
  /**
   * Decides eagerly from the file's current state. A length strictly above maxSize completes. A
   * length from 1 to maxSize, a zero length, and a missing file each give a VideoSelfieException
   * with its own decoded message. Example with maxSize 102400: 150000 bytes completes, while 50000
   * fails with a message that includes 102400 / 1024f = 100.0.
   */
  private fun checkFile(file: File, maxSize: Int): Completable {
    if (file.exists()) {
      val step = evenCounter + 115
      oddCounter = step % 128
      if (step % 2 == 0) {
        file.length()
        throw NullPointerException()
      }
      val completable = if (file.length() > maxSize) {
        Completable.complete()
      } else if (file.length() > 0L) {
        Completable.error(
            VideoSelfieException(
                decodeBlocks(intArrayOf(), 6 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).intern() +
                    file.name +
                    decodeString(null, null, "", 127 - View.resolveSize(0, 0)).intern() +
                    maxSize / 1024f +
                    decodeBlocks(intArrayOf(33531256, 965026805), 3 - KeyEvent.getDeadChar(0, 0)).intern()
            )
        )
      } else {
        Completable.error(
            VideoSelfieException(
                decodeBlocks(intArrayOf(), 5 - TypedValue.complexToFloat(0).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }).intern() +
                    file.name +
                    decodeBlocks(intArrayOf(), 9 - KeyEvent.getDeadChar(0, 0)).intern()
            )
        )
      }
      return completable
    }
    
    val missing = Completable.error(
        VideoSelfieException(
            decodeBlocks(intArrayOf(), 5 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).intern() +
                file.name +
                decodeBlocks(intArrayOf(), 11 - ViewConfiguration.getScrollFriction().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }).intern()
        )
    )
    val step = oddCounter + 31
    evenCounter = step % 128
    if (step % 2 != 0) throw NullPointerException()
    return missing
  }
  
  /**
   * Makes the same call as mergeVideoSelfie: code and offset sum to 0, giving the write-waiting
   * Completable.
   */
  private fun waitUntilFileIsWritten(file: File): Completable =
      dispatch(arrayOf<Any?>(file), 1284793792, -1284793792, System.currentTimeMillis().toInt()) as Completable
  
  /**
   * Code and offset sum to 1, giving the existing numbered part files under path.
   */
  @Suppress("UNCHECKED_CAST")
  private fun partFiles(path: String): List<File> =
      dispatch(arrayOf<Any?>(path), 540452873, -540452872, System.currentTimeMillis().toInt()) as List<File>
  
  /**
   * The chain watches file events, fails when none arrives within TIMEOUT_MS, keeps only
   * CLOSE_WRITE and finishes on the first one. It then checks that the file exceeds FILE_MIN_SIZE.
   * Any error, including the size check's own, goes to WriteTimeoutHandler, which turns a timeout
   * into a second size check and passes other errors on.
   */
  private fun createWriteWaiter(args: Array<Any?>): Any {
    val file = args[0] as File
    // The observer starts only on subscription. Disposal after the first CLOSE_WRITE or an error
    // stops it through the cancellable set in watchFile.
    val completable = Observable.create<Int> { watchFile(file, it) }
        .timeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        .filter {
          val step = evenCounter + 37
          oddCounter = step % 128
          val closed = it == FileObserver.CLOSE_WRITE
          if (step % 2 == 0) {
            17 / 0
          }
          closed
        }
        .firstOrError()
        .ignoreElement()
        .andThen(Completable.defer { checkFile(file, FILE_MIN_SIZE) })
    val handler = WriteTimeoutHandler(file, FILE_MIN_SIZE)
    val resumed = completable.onErrorResumeNext { invokeHandler(handler, it) }
    val step = evenCounter + 35
    oddCounter = step % 128
    if (step % 2 == 0) 7 / 0
    return resumed
  }
  
  /**
   * Calls the handler with the error and returns the source it gives.
   */
  private fun invokeHandler(handler: (Throwable) -> CompletableSource, error: Throwable): CompletableSource {
    val step = oddCounter + 73
    evenCounter = step % 128
    val source: CompletableSource
    if (step % 2 != 0) {
      source = handler(error)
      8 / 0
    } else {
      source = handler(error)
    }
    val doneStep = oddCounter + 47
    evenCounter = doneStep % 128
    return source
  }
  
  /**
   * Every event code the observer sees goes to the emitter. Registering the cancellable ties the
   * observer's lifetime to the subscription.
   */
  private fun watchFile(file: File, emitter: ObservableEmitter<Int>) {
    val observer = WriteObserver(emitter, file.absolutePath)
    
    observer.startWatching()
    // Without this, the observer would keep watching after a timeout or disposal.
    emitter.setCancellable { stopObserver(observer) }
    val step = oddCounter + 111
    evenCounter = step % 128
  }
  
  /**
   * Code and offset sum to 2, so dispatch casts args[0] to WriteObserver and calls stopWatching.
   */
  private fun stopObserver(observer: WriteObserver) {
    dispatch(arrayOf<Any?>(observer), 1477293709, -1477293707, System.currentTimeMillis().toInt())
  }
  
  /**
   * Tries eight names, each built as path + decoded piece + index 0..7 + decoded piece, and
   * returns the ones that exist in index order. Missing indices are skipped; if parts 0, 1 and 3
   * exist, the list holds those three files.
   */
  private fun buildFileNames(obj: Array<Any?>): List<File> {
    val path = obj[0] as String
    val names = ArrayList<String>()
    val iterator = (0..7).iterator()
    val step = oddCounter + 57
    evenCounter = step % 128
    while (iterator.hasNext()) {
      val index = iterator.nextInt()
      val maxVolume = AudioTrack.getMaxVolume()
      names.add(
          path +
              decodeBlocks(intArrayOf(865785104, -1488352347), if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1).intern() +
              index +
              decodeString(null, null, "", MotionEvent.axisFromString("") + 128).intern()
      )
    }
    val files = names.map { File(it) }
    val existing = ArrayList<File>()
    for (file in files) {
      if (file.exists()) {
        val addStep = evenCounter + 1
        oddCounter = addStep % 128
        if (addStep % 2 == 0) {
          existing.add(file)
          throw NullPointerException()
        }
        existing.add(file)
      }
    }
    return existing
  }
  
  // Decodes a string through the character table, shifted by the reflected key.
  private fun decodeString(chars: String?, codes: IntArray?, data: String?, offset: Int): String {
    // Order of work: convert the table through one reflected helper, derive the key from charKey
    // through another, then decode from the first enabled input. Byte input comes first, then
    // chars, then int codes.
    val entryStep = decodeEvenCounter + 95
    decodeOddCounter = entryStep % 128
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    val bytes = data?.let { (it as java.lang.String).getBytes("") }
    val input = chars?.toCharArray()
    val cursor = DecodeCursor()
    var table = charTable
    // The converted table is a fresh array, so the conversion repeats on every call.
    if (table != null) {
      val length = table.size
      val converted = CharArray(length)
      var position = 0
      while (position < length) {
        val step = decodeOddCounter + 73
        decodeEvenCounter = step % 128
        if (step % 2 != 0) {
          val value = table[position]
          converted[position] = try {
            // Each reflected helper is looked up once per cache key and then reused from
            // CommonConfigBuilder.methodCache. resolveClass supplies the owner class and
            // methodName the method name.
            var method = CommonConfigBuilder.methodCache.get(74796453)
            if (method == null) {
              val owner = CommonConfigBuilder.resolveClass(
                  Color.alpha(0) + 41,
                  TextUtils.getOffsetBefore("", 0).toChar(),
                  3611 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
              ) as Class<*>
              method = owner.getMethod(methodName(0, 0, 0x37), Int::class.javaPrimitiveType)
              CommonConfigBuilder.methodCache.put(74796453, method)
            }
            (method as Method).invoke(null, value.code) as Char
          } catch (e: Throwable) {
            // Unwrapping the cause rethrows the helper's own exception instead of the reflection
            // wrapper (InvocationTargetException).
            throw e.cause ?: e
          }
          position = position ushr 1
          continue
        }
        val value = table[position]
        converted[position] = try {
          var method = CommonConfigBuilder.methodCache.get(74796453)
          if (method == null) {
            val owner = CommonConfigBuilder.resolveClass(
                41 - TypedValue.complexToFraction(0, 0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 3611
            ) as Class<*>
            method = owner.getMethod(methodName(0, 0, 0x37), Int::class.javaPrimitiveType)
            CommonConfigBuilder.methodCache.put(74796453, method)
          }
          (method as Method).invoke(null, value.code) as Char
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        position++
      }
      table = converted
    }
    
    val key = try {
      var method = CommonConfigBuilder.methodCache.get(1504177578)
      if (method == null) {
        val owner = CommonConfigBuilder.resolveClass(
            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 67,
            Color.alpha(0).toChar(),
            1925 - TextUtils.indexOf("", '0', 0)
        ) as Class<*>
        method = owner.getMethod(methodName(0, 0, 0x36), Int::class.javaPrimitiveType)
        CommonConfigBuilder.methodCache.put(1504177578, method)
      }
      (method as Method).invoke(null, charKey) as Int
    } catch (e: Throwable) {
      throw e.cause ?: e
    }
    
    // Input is read from last to first. Each code, combined with offset, indexes the table, and
    // key is subtracted from the table character.
    if (useByteInput) {
      cursor.length = bytes!!.size
      val decoded = CharArray(cursor.length)
      cursor.index = 0
      // This loop never advances cursor.index itself. It relies on the reflected call that
      // receives the cursor to move it.
      while (cursor.index < cursor.length) {
        val step = decodeOddCounter + 99
        decodeEvenCounter = step % 128
        if (step % 2 != 0) {
          decoded[cursor.index] = (table!![bytes[cursor.length - cursor.index] * offset].code - key).toChar()
          try {
            var method = CommonConfigBuilder.methodCache.get(-1362111163)
            if (method == null) {
              val owner = CommonConfigBuilder.resolveClass(
                  34 - View.combineMeasuredStates(0, 0),
                  (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                  2646 - Color.argb(0, 0, 0, 0)
              ) as Class<*>
              method = owner.getMethod(methodName(0, 0, 0x38), Any::class.java, Any::class.java)
              CommonConfigBuilder.methodCache.put(-1362111163, method)
            }
            (method as Method).invoke(null, cursor, cursor)
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        } else {
          decoded[cursor.index] = (table!![bytes[cursor.length - 1 - cursor.index] + offset].code - key).toChar()
          try {
            var method = CommonConfigBuilder.methodCache.get(-1362111163)
            if (method == null) {
              val owner = CommonConfigBuilder.resolveClass(
                  (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 34,
                  (SystemClock.elapsedRealtimeNanos().compareTo(0L) - 1).toChar(),
                  2646 - TextUtils.indexOf("", "", 0, 0)
              ) as Class<*>
              method = owner.getMethod(methodName(0, 0, 0x38), Any::class.java, Any::class.java)
              CommonConfigBuilder.methodCache.put(-1362111163, method)
            }
            (method as Method).invoke(null, cursor, cursor)
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        }
      }
      return String(decoded)
    }
    
    if (useCharInput) {
      cursor.length = input!!.size
      val decoded = CharArray(cursor.length)
      cursor.index = 0
      while (cursor.index < cursor.length) {
        // Index example: for a 3-char input, output position 0 uses input[2] and position 2 uses
        // input[0].
        decoded[cursor.index] = (table!![input[cursor.length - 1 - cursor.index].code - offset].code - key).toChar()
        try {
          var method = CommonConfigBuilder.methodCache.get(-1362111163)
          if (method == null) {
            val owner = CommonConfigBuilder.resolveClass(
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 34,
                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                Color.green(0) + 2646
            ) as Class<*>
            method = owner.getMethod(methodName(0, 0, 0x38), Any::class.java, Any::class.java)
            CommonConfigBuilder.methodCache.put(-1362111163, method)
          }
          (method as Method).invoke(null, cursor, cursor)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
      return String(decoded)
    }
    
    // Only this path advances the cursor itself, and the parity branch restarts the whole pass
    // from index 0.
    cursor.length = codes!!.size
    val decoded = CharArray(cursor.length)
    restart@ while (true) {
      cursor.index = 0
      while (cursor.index < cursor.length) {
        val step = decodeEvenCounter + 53
        decodeOddCounter = step % 128
        if (step % 2 == 0) {
          decoded[cursor.index] = (table!![codes[cursor.length % 1 + cursor.index] * offset].code % key).toChar()
          continue@restart
        }
        decoded[cursor.index] = (table!![codes[cursor.length - 1 - cursor.index] - offset].code - key).toChar()
        cursor.index++
      }
      return String(decoded)
    }
  }
  
  // Decodes a string from 32-bit blocks with a 16-round Feistel cipher over the reflected keys.
  private fun decodeBlocks(data: IntArray, length: Int): String {
    // Maps blockKeys through a reflected helper to size the key array, maps them again and copies
    // the result into keys. It then decrypts two Ints per block and returns the first length
    // chars.
    val cipher = CipherBlock()
    val block = CharArray(4)
    val decoded = CharArray(data.size * 2)
    var sizingKeys = blockKeys
    if (sizingKeys != null) {
      val keyCount = sizingKeys.size
      val converted = IntArray(keyCount)
      for (position in 0 until keyCount) {
        val step = decodeOddCounter + 103
        decodeEvenCounter = step % 128
        val value = sizingKeys[position]
        converted[position] = try {
          var method = CommonConfigBuilder.methodCache.get(-676345893)
          if (method == null) {
            val owner = CommonConfigBuilder.resolveClass(
                TypedValue.complexToFraction(0, 0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 51,
                TextUtils.getTrimmedLength("").toChar(),
                746 - View.MeasureSpec.getMode(0)
            ) as Class<*>
            method = owner.getMethod(methodName(0, 0, 3), Int::class.javaPrimitiveType)
            CommonConfigBuilder.methodCache.put(-676345893, method)
          }
          (method as Method).invoke(null, value) as Int
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
      sizingKeys = converted
    }
    
    val keyCount = sizingKeys!!.size
    val keys = IntArray(keyCount)
    var sourceKeys = blockKeys
    if (sourceKeys != null) {
      val outerStep = decodeEvenCounter + 87
      decodeOddCounter = outerStep % 128
      val sourceCount = sourceKeys.size
      val converted = IntArray(sourceCount)
      val innerStep = decodeOddCounter + 115
      decodeEvenCounter = innerStep % 128
      var position = 0
      while (position < sourceCount) {
        val step = decodeOddCounter + 27
        decodeEvenCounter = step % 128
        if (step % 2 != 0) {
          val value = sourceKeys[position]
          converted[position] = try {
            var method = CommonConfigBuilder.methodCache.get(-676345893)
            if (method == null) {
              val owner = CommonConfigBuilder.resolveClass(
                  51 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                  (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                  746 - TypedValue.complexToFraction(0, 0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }
              ) as Class<*>
              method = owner.getMethod(methodName(0, 0, 3), Int::class.javaPrimitiveType)
              CommonConfigBuilder.methodCache.put(-676345893, method)
            }
            (method as Method).invoke(null, value) as Int
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          position %= 1
          continue
        }
        val value = sourceKeys[position]
        converted[position] = try {
          var method = CommonConfigBuilder.methodCache.get(-676345893)
          if (method == null) {
            val owner = CommonConfigBuilder.resolveClass(
                51 - ExpandableListView.getPackedPositionType(0L),
                Color.green(0).toChar(),
                Drawable.resolveOpacity(0, 0) + 746
            ) as Class<*>
            method = owner.getMethod(methodName(0, 0, 3), Int::class.javaPrimitiveType)
            CommonConfigBuilder.methodCache.put(-676345893, method)
          }
          (method as Method).invoke(null, value) as Int
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        position++
      }
      val doneStep = decodeEvenCounter + 77
      decodeOddCounter = doneStep % 128
      sourceKeys = converted
    }
    // keys must hold at least 18 entries, for the 16 rounds plus keys[16] and keys[17] in the
    // final step.
    System.arraycopy(sourceKeys, 0, keys, 0, keyCount)
    
    cipher.index = 0
    while (true) {
      if (cipher.index >= data.size) {
        // The output is cut to length, so the decoded buffer can be longer than the returned
        // string.
        return String(decoded, 0, length)
      }
      // Each Int splits into a high and a low 16-bit char; for example 0x12345678 gives 0x1234,
      // then 0x5678. Two Ints form the left and right halves.
      block[0] = (data[cipher.index] shr 16).toChar()
      block[1] = data[cipher.index].toChar()
      block[2] = (data[cipher.index + 1] shr 16).toChar()
      block[3] = data[cipher.index + 1].toChar()
      cipher.left = (block[0].code shl 16) + block[1].code
      cipher.right = (block[2].code shl 16) + block[3].code
      // prepareKeys runs on the same keys array before and after each block.
      CipherBlock.prepareKeys(keys)
      for (round in 0 until 16) {
        cipher.left = cipher.left xor keys[round]
        val mixed = CipherBlock.roundValue(cipher.left)
        val next = try {
          var method = CommonConfigBuilder.methodCache.get(-1309309778)
          if (method == null) {
            val owner = CommonConfigBuilder.resolveClass(
                ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 50,
                View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                746 - TextUtils.indexOf("", "", 0, 0)
            ) as Class<*>
            method = owner.getMethod(methodName(0, 0, 0), Any::class.java, Int::class.javaPrimitiveType,
                Any::class.java, Any::class.java)
            CommonConfigBuilder.methodCache.put(-1309309778, method)
          }
          (method as Method).invoke(null, cipher, mixed, cipher, cipher) as Int
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        cipher.left = cipher.right
        cipher.right = next
      }
      // Undoes the last round's swap, then xors keys[16] into right and keys[17] into left.
      val swap = cipher.left
      cipher.left = cipher.right
      cipher.right = swap
      cipher.right = cipher.right xor keys[16]
      cipher.left = cipher.left xor keys[17]
      block[0] = (cipher.left ushr 16).toChar()
      block[1] = cipher.left.toChar()
      block[2] = (cipher.right ushr 16).toChar()
      block[3] = cipher.right.toChar()
      CipherBlock.prepareKeys(keys)
      // Each block writes four chars starting at index*2, filling the slots for its two source
      // Ints.
      decoded[cipher.index * 2] = block[0]
      decoded[cipher.index * 2 + 1] = block[1]
      decoded[cipher.index * 2 + 2] = block[2]
      decoded[cipher.index * 2 + 3] = block[3]
      // The loop never increments cipher.index. It relies on this reflected call to move to the
      // next block.
      try {
        var method = CommonConfigBuilder.methodCache.get(-1770567972)
        if (method == null) {
          val owner = CommonConfigBuilder.resolveClass(
              50 - TextUtils.getCapsMode("", 0, 0),
              (android.os.Process.myTid() shr 22).toChar(),
              3217 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
          ) as Class<*>
          method = owner.getMethod(methodName(0, 0, 1), Any::class.java, Any::class.java)
          CommonConfigBuilder.methodCache.put(-1770567972, method)
        }
        (method as Method).invoke(null, cipher, cipher)
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      val step = decodeEvenCounter + 31
      decodeOddCounter = step % 128
    }
  }
  
  // Builds the name of a reflected helper method.
  private fun methodName(seed: Byte, count: Int, base: Int): String {
    // Produces 1 - count*3 bytes read as ISO-8859-1. Every call here passes seed 0 and count 0, so
    // while nameBytes is non-null the result is a single byte equal to base + 65, and the table is
    // never read.
    val scaledCount = count * 3
    val table = nameBytes
    var current = base + 65
    var position = 4 - seed * 3
    val bytes = ByteArray(1 - scaledCount)
    val last = 0 - scaledCount
    val index: Int
    if (table == null) {
      var next = position
      next++
      current = last + -position
      position = next
      index = 0
    } else {
      index = 0
    }
    var cursor = index
    while (true) {
      bytes[cursor] = current.toByte()
      if (cursor == last) {
        return String(bytes, Charsets.ISO_8859_1)
      }
      cursor++
      val value = table!![position]
      position++
      current += -value
    }
  }
  
  /**
   * Fills the inputs of decodeString and decodeBlocks. Both input flags are set, so decodeString
   * takes the byte-input path.
   */
  internal fun initTables() {
    charTable = charArrayOf()
    charKey = 1317680172
    useCharInput = true
    useByteInput = true
    blockKeys = intArrayOf()
  }
  
  /**
   * Gives methodName a non-null table, which selects its base + 65 starting value.
   */
  internal fun initNameBytes() {
    nameBytes = byteArrayOf()
    nameBytesSeed = 129
  }
}
