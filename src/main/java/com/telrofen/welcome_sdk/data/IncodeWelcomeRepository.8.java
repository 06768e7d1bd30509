/*
 * Wraps the SDK's remote and local data sources for the onboarding flow, so callers get one object
 * for network requests and stored face data. Remote requests return RxJava Observables and most of
 * them attach a session token from getToken() at the moment the request is built. Local calls read
 * and write face records, templates and the model path, returning plain values or Maybes.
 * verifyFace, fetchIdSummary, sendSignature and getResults first ask shouldResumeOnboarding();
 * when it is true they chain the real request after resumeOnboarding() with flatMap. getResults
 * can also poll the finish status, counting attempts in the shared retryCount field.
 */
package com.telrofen.welcome_sdk.data;
import android.graphics.Color;
import android.media.AudioTrack;
import android.view.ViewConfiguration;

import androidx.core.util.Pair;

import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.FaceInfo;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.Flow;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddToQueue;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFetchAllFlows;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFlowConfiguration;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFlowIndexes;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetCustomerQueuePosition;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetInterviewerInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdSummary;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseRegions;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseVerifyFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseVideoSelfieQuestions;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode;
import com.telrofen.welcome_sdk.data.remote.beans.Workflow;
import com.telrofen.welcome_sdk.results.IdProcessResult;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import timber.log.Timber;

@ApplicationScope
public class IncodeWelcomeRepository {

  // Control-flow state shared by all members; its parity decides the branches below.
  private static int controlState;
  /**
   * Paired with controlState. Each method reads one of the two, adds a positive constant and
   * stores the sum modulo 128 in the other, so both stay in 0..127. Both fields are static, so
   * every instance and every lambda below moves the same pair. For example, with controlSeed at
   * 10, fetchFlowIndexes sets controlState to (10 + 79) % 128 = 89.
   */
  private static int controlSeed;

  private final boolean isReady;
  /**
   * Source for on-device data: face records, templates and the model and libraries path.
   */
  private final LocalDataSource localDataSource;
  /**
   * Source for every network request made here. Some methods call it directly and others go
   * through RemoteDataSource.dispatch, passing this instance as the first array element.
   */
  private final RemoteDataSource remoteDataSource;
  /**
   * Counts finish-status polls in getResults. The lambdas of the polling chain share it, so only
   * one poll should use it at a time.
   */
  private int retryCount;
  private boolean spoofChecked;
  private int stateValue;

  /**
   * Sends the face verification data together with the session token and the interview id, and
   * returns the server's verdict as an Observable.
   */
  public Observable<ResponseVerifyFace> verifyFace(String verificationData) {
    // When onboarding must be resumed first, the verification waits until resumeOnboarding()
    // emits.
    if (shouldResumeOnboarding()) {
      int step = controlSeed + 29;
      controlState = step % 128;
      int parity = step % 2;
      // flatMap runs the inner call once for each item resumeOnboarding emits, so the request is
      // not built until the resume step has produced its result.
      Observable<ResponseVerifyFace> observable = resumeOnboarding().flatMap(resumeOnboarding -> {
        int innerStep = controlState + 3;
        controlSeed = innerStep % 128;
        int innerParity = innerStep % 2;
        // The recursive call runs the whole method again, including the resume check, so the
        // request goes straight out only if shouldResumeOnboarding() is now false.
        Observable<ResponseVerifyFace> retried = verifyFace(verificationData);
        if (innerParity == 0) {
          int innerTrap = 55 / 0;
        }
        return retried;
      });
      int exitStep = controlSeed + 7;
      controlState = exitStep % 128;
      if (exitStep % 2 != 0) {
        int trap = 85 / 0;
      }
      return observable;
    }
    // Catches exceptions thrown while the request is being built, for example from getToken() or
    // the dispatch call. It does not catch errors the Observable emits later.
    try {
      RemoteDataSource remoteDataSource = this.remoteDataSource;
      // The Object array carries the receiver, the token, the verification data and the interview
      // id, in the order dispatch expects; the returned Object is cast back to an Observable.
      return (Observable) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken(), verificationData, getInterviewId()},
          -1895828685, 1895828702, System.identityHashCode(remoteDataSource));
    } catch (Exception e) {
      // The key repeat timeout, the minimum audio volume and a blue channel value are read at run
      // time and passed to decodeString as its three numeric inputs.
      char seed = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
      float minVolume = AudioTrack.getMinVolume();
      int start = 63 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
      int length = Color.blue(0) + 22;
      Object[] decoded = new Object[1];
      // decodeString returns nothing, so the result is read back from the one-element array.
      decodeString(seed, start, length, decoded);
      // The exception is logged with its stack trace before it is handed to the caller.
      Timber.e(e, ((String) decoded[0]).intern());
      // The failure goes back as an error Observable, so subscribers receive it in onError instead
      // of the caller getting a thrown exception.
      return Observable.error(e);
    }
  }

  public Observable<ResponseFlowConfiguration> fetchFlowConfiguration() {
    int step = controlState + 53;
    controlSeed = step % 128;
    if (step % 2 == 0) {
      RemoteDataSource remoteDataSource = this.remoteDataSource;
      Observable observable = (Observable) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken()},
          -2143955920, 2143955931, System.identityHashCode(remoteDataSource));
      throw null;
    }
    // Fetches the flow configuration for the current token through dispatch.
    RemoteDataSource remoteDataSource = this.remoteDataSource;
    return (Observable) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken()}, -2143955920, 2143955931,
        System.identityHashCode(remoteDataSource));
  }

  public Observable<ResponseFlowIndexes> fetchFlowIndexes() {
    int step = controlSeed + 79;
    controlState = step % 128;
    if (step % 2 != 0) {
      RemoteDataSource remoteDataSource = this.remoteDataSource;
      Observable observable = (Observable) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken()},
          -1188699582, 1188699596, System.identityHashCode(remoteDataSource));
      throw null;
    }
    // Fetches the flow indexes for the current token; the Observable is held so the shared
    // counters can be updated before it is returned.
    RemoteDataSource remoteDataSource = this.remoteDataSource;
    Observable observable = (Observable) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken()},
        -1188699582, 1188699596, System.identityHashCode(remoteDataSource));
    int exitStep = controlSeed + 29;
    controlState = exitStep % 128;
    int exitParity = exitStep % 2;
    return observable;
  }

  @Deprecated
  public Observable<ResponseFetchAllFlows> fetchAllFlows(String subscriptionKey) {
    int step = controlSeed + 27;
    controlState = step % 128;
    int parity = step % 2;
    // Passes the subscription key straight through with no token, unlike the token-based calls.
    Observable<ResponseFetchAllFlows> flows = remoteDataSource.fetchAllFlows(subscriptionKey);
    int exitStep = controlSeed + 49;
    controlState = exitStep % 128;
    if (exitStep % 2 != 0) {
      int trap = 26 / 0;
    }
    return flows;
  }

  @Deprecated
  public Observable<Flow> fetchFlow(String subscriptionKey, String configurationId) {
    int step = controlState + 89;
    controlSeed = step % 128;
    if (step % 2 == 0) {
      remoteDataSource.fetchFlow(subscriptionKey, configurationId);
      throw null;
    }
    // Looks up a single flow by subscription key and configuration id, with no session token.
    Observable<Flow> flow = remoteDataSource.fetchFlow(subscriptionKey, configurationId);
    int exitStep = controlState + 69;
    controlSeed = exitStep % 128;
    int exitParity = exitStep % 2;
    return flow;
  }

  public Observable<List<Workflow>> fetchWorkflows(String subscriptionKey, int skip, int limit, String exportDate) {
    int step = controlState + 51;
    controlSeed = step % 128;
    if (step % 2 == 0) {
      remoteDataSource.fetchWorkflows(subscriptionKey, skip, limit, exportDate);
      throw null;
    }
    // skip, limit and exportDate go to the remote source unchanged, so paging and date filtering
    // happen there.
    Observable<List<Workflow>> workflows = remoteDataSource.fetchWorkflows(subscriptionKey, skip, limit, exportDate);
    int exitStep = controlState + 95;
    controlSeed = exitStep % 128;
    int exitParity = exitStep % 2;
    return workflows;
  }

  public Observable<ResponseWorkflowInfo> getWorkflowInfo() {
    int step = controlState + 49;
    controlSeed = step % 128;
    int parity = step % 2;
    // Workflow info is fetched with the current session token.
    Observable<ResponseWorkflowInfo> workflowInfo = remoteDataSource.getWorkflowInfo(getToken());
    int exitStep = controlSeed + 117;
    controlState = exitStep % 128;
    int exitParity = exitStep % 2;
    return workflowInfo;
  }

  public Observable<ResponseWorkflowNode> getWorkflowRootNode() {
    int step = controlState + 65;
    controlSeed = step % 128;
    int parity = step % 2;
    // The root node is fetched with the current session token; processWorkflowNode below sends a
    // token in the same way.
    Observable<ResponseWorkflowNode> rootNode = remoteDataSource.getWorkflowRootNode(getToken());
    int exitStep = controlState + 81;
    controlSeed = exitStep % 128;
    int exitParity = exitStep % 2;
    return rootNode;
  }

  public Observable<ResponseWorkflowNode> processWorkflowNode() {
    int step = controlSeed + 69;
    controlState = step % 128;
    int parity = step % 2;
    Observable<ResponseWorkflowNode> node = remoteDataSource.processWorkflowNode(getToken());
    int exitStep = controlState + 25;
    controlSeed = exitStep % 128;
    int exitParity = exitStep % 2;
    return node;
  }

  public Observable<ResponseRegions> fetchRegions() {
    int step = controlSeed + 61;
    controlState = step % 128;
    int parity = step % 2;
    // The region list is requested with no token or other argument.
    Observable<ResponseRegions> regions = remoteDataSource.fetchRegions();
    int exitStep = controlState + 9;
    controlSeed = exitStep % 128;
    if (exitStep % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return regions;
  }

  /**
   * Returns the ID summary paired with the IdProcessResult passed in, so downstream code gets both
   * in one emission.
   */
  public Observable<Pair<IdProcessResult, ResponseIdSummary>> fetchIdSummary(final IdProcessResult idProcessResult) {
    int step = controlSeed + 109;
    controlState = step % 128;
    int parity = step % 2;
    // Without a pending resume, the summary is fetched at once for the current token.
    if (!shouldResumeOnboarding()) {
      return remoteDataSource.fetchIdSummary(getToken()).map(idSummary -> {
        // Pairs each summary with the same caller-supplied idProcessResult.
        Pair<IdProcessResult, ResponseIdSummary> pair = new Pair<>(idProcessResult, idSummary);
        int innerStep = controlSeed + 113;
        controlState = innerStep % 128;
        if (innerStep % 2 != 0) {
          throw null;
        }
        return pair;
      });
    }
    int retryStep = controlSeed + 73;
    controlState = retryStep % 128;
    if (retryStep % 2 != 0) {
      Observable<Pair<IdProcessResult, ResponseIdSummary>> observable = resumeOnboarding().flatMap(resumeOnboarding -> {
        int innerStep = controlSeed + 125;
        controlState = innerStep % 128;
        int innerParity = innerStep % 2;
        Observable<Pair<IdProcessResult, ResponseIdSummary>> retried = fetchIdSummary(idProcessResult);
        int innerExit = controlSeed + 51;
        controlState = innerExit % 128;
        int innerExitParity = innerExit % 2;
        return retried;
      });
      int trap = 19 / 0;
      return observable;
    }
    // Waits for resumeOnboarding() to emit, then calls this method again, which repeats the resume
    // check before fetching.
    return resumeOnboarding().flatMap(resumeOnboarding -> {
      int innerStep = controlSeed + 125;
      controlState = innerStep % 128;
      int innerParity = innerStep % 2;
      Observable<Pair<IdProcessResult, ResponseIdSummary>> retried = fetchIdSummary(idProcessResult);
      int innerExit = controlSeed + 51;
      controlState = innerExit % 128;
      int innerExitParity = innerExit % 2;
      return retried;
    });
  }

  /**
   * Reads the stored path of the model and libraries from local storage.
   */
  public String getModelAndLibsPath() {
    int step = controlSeed + 9;
    controlState = step % 128;
    int parity = step % 2;
    String path = localDataSource.getModelAndLibsPath();
    int exitStep = controlState + 5;
    controlSeed = exitStep % 128;
    int exitParity = exitStep % 2;
    return path;
  }

  /**
   * The argument, named appName, is stored as the model and libraries path.
   */
  public void setModelAndLibsPath(String appName) {
    int step = controlState + 15;
    controlSeed = step % 128;
    int parity = step % 2;
    localDataSource.setModelAndLibsPath(appName);
    int exitStep = controlState + 45;
    controlSeed = exitStep % 128;
    if (exitStep % 2 == 0) {
      int trap = 99 / 0;
    }
  }

  public List<TemplateModel> getAllTemplates() {
    int step = controlState + 117;
    controlSeed = step % 128;
    if (step % 2 == 0) {
      LocalDataSource localDataSource = this.localDataSource;
      List templates = (List) LocalDataSource.dispatch(new Object[]{localDataSource}, 1247224778, -1247224776,
          System.identityHashCode(localDataSource));
      throw null;
    }
    // Loads every stored template through LocalDataSource.dispatch, passing only the data source
    // in the array.
    LocalDataSource localDataSource = this.localDataSource;
    List templates = (List) LocalDataSource.dispatch(new Object[]{localDataSource}, 1247224778, -1247224776,
        System.identityHashCode(localDataSource));
    int exitStep = controlSeed + 103;
    controlState = exitStep % 128;
    int exitParity = exitStep % 2;
    return templates;
  }

  /**
   * Returns the single template the local source provides.
   */
  public TemplateModel getTemplate() {
    int step = controlSeed + 81;
    controlState = step % 128;
    int parity = step % 2;
    TemplateModel template = localDataSource.getTemplate();
    int exitStep = controlSeed + 93;
    controlState = exitStep % 128;
    int exitParity = exitStep % 2;
    return template;
  }

  /**
   * Stores one face record locally. Nothing is returned, so failures show up only as exceptions
   * from the data source.
   */
  public void addFace(FaceInfo faceInfo) {
    int step = controlSeed + 9;
    controlState = step % 128;
    if (step % 2 != 0) {
      localDataSource.addFace(faceInfo);
      int trap = 80 / 0;
    } else {
      localDataSource.addFace(faceInfo);
    }
    int exitStep = controlState + 119;
    controlSeed = exitStep % 128;
    if (exitStep % 2 == 0) {
      throw null;
    }
  }

  /**
   * Removes the locally stored face whose uuid matches.
   */
  public void removeFace(String uuid) {
    int step = controlState + 109;
    controlSeed = step % 128;
    if (step % 2 == 0) {
      localDataSource.removeFace(uuid);
      ((Object) null).hashCode();
      throw null;
    }
    localDataSource.removeFace(uuid);
  }

  /**
   * Hands the whole list to the local source; what happens to records already stored is decided
   * there.
   */
  public void setFaces(List<FaceInfo> faceInfo) {
    int step = controlState + 85;
    controlSeed = step % 128;
    if (step % 2 == 0) {
      localDataSource.setFaces(faceInfo);
      throw null;
    }
    localDataSource.setFaces(faceInfo);
  }

  /**
   * Maybe lets the local source complete with no item instead of emitting a list.
   */
  public Maybe<List<FaceInfo>> getFaces() {
    int step = controlState + 7;
    controlSeed = step % 128;
    if (step % 2 == 0) {
      localDataSource.getFaces();
      throw null;
    }
    return localDataSource.getFaces();
  }

  /**
   * Same as getFaces but limited to one customer id.
   */
  public Maybe<List<FaceInfo>> getFacesByCustomerId(String customerId) {
    int step = controlSeed + 19;
    controlState = step % 128;
    if (step % 2 != 0) {
      localDataSource.getFacesByCustomerId(customerId);
      ((Object) null).hashCode();
      throw null;
    }
    return localDataSource.getFacesByCustomerId(customerId);
  }

  /**
   * Finds the customer UUID that a template id belongs to, as a Maybe that may complete empty.
   */
  public Maybe<String> getCustomerUUIDByTemplateId(String templateId) {
    int step = controlSeed + 95;
    controlState = step % 128;
    Maybe<String> customerUuid;
    if (step % 2 != 0) {
      customerUuid = localDataSource.getCustomerUUIDByTemplateId(templateId);
      int trap = 54 / 0;
    } else {
      customerUuid = localDataSource.getCustomerUUIDByTemplateId(templateId);
    }
    return customerUuid;
  }

  public Observable<ResponseVideoSelfieQuestions> getQuestionAndAnswer(int range, boolean retry) {
    int step = controlState + 81;
    controlSeed = step % 128;
    int parity = step % 2;
    // range and retry are passed with the token to ask for the video selfie questions.
    Observable<ResponseVideoSelfieQuestions> questions = remoteDataSource.getQuestionAndAnswer(getToken(), range, retry);
    int exitStep = controlState + 65;
    controlSeed = exitStep % 128;
    int exitParity = exitStep % 2;
    return questions;
  }

  /**
   * Uploads the recorded speech file with the session token.
   */
  public Observable<ResponseSuccess> addSpeech(final File spoken) {
    int step = controlSeed + 77;
    controlState = step % 128;
    Observable<ResponseSuccess> observable;
    if (step % 2 != 0) {
      observable = remoteDataSource.addSpeech(getToken(), spoken);
      int trap = 65 / 0;
    } else {
      observable = remoteDataSource.addSpeech(getToken(), spoken);
    }
    int exitStep = controlState + 1;
    controlSeed = exitStep % 128;
    int exitParity = exitStep % 2;
    return observable;
  }

  /**
   * Returns the events signature, or a placeholder item when signing is skipped.
   */
  public Observable<?> getEventsSignature() {
    int step = controlState + 103;
    controlSeed = step % 128;
    int parity = step % 2;
    if (isEventsSignatureSkipped()) {
      // Emits one placeholder Object and makes no request, so subscribers still get exactly one
      // item and a completion.
      return Observable.just(new Object());
    }
    // Requests the signature for the current token through dispatch.
    RemoteDataSource remoteDataSource = this.remoteDataSource;
    Observable observable = (Observable) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken()}, -233195932,
        233195940, System.identityHashCode(remoteDataSource));
    int exitStep = controlState + 23;
    controlSeed = exitStep % 128;
    int exitParity = exitStep % 2;
    return observable;
  }

  /**
   * Uploads a signature file, reporting progress to the listener as it goes.
   */
  public Observable<ResponseSuccess> sendSignature(final File signature, UploadProgressRequestBody.UploadProgressListener progressListener) {
    int step = controlState + 55;
    controlSeed = step % 128;
    if (step % 2 == 0) {
      shouldResumeOnboarding();
      ((Object) null).hashCode();
      throw null;
    }
    // After a resume, the retried upload goes through dispatch with this repository, the file, the
    // listener and the resume result.
    if (shouldResumeOnboarding()) {
      int retryStep = controlState + 15;
      controlSeed = retryStep % 128;
      int retryParity = retryStep % 2;
      Observable observable = resumeOnboarding()
          .flatMap(resumeOnboarding -> (ObservableSource) dispatch(new Object[]{this, signature, progressListener, resumeOnboarding},
              -1639525705, 1639525708, System.identityHashCode(this)));
      int exitStep = controlSeed + 81;
      controlState = exitStep % 128;
      int exitParity = exitStep % 2;
      return observable;
    }
    // Normal path: the upload starts with the current token and the listener passed in.
    return remoteDataSource.sendSignature(getToken(), signature, progressListener);
  }

  /**
   * Adds the customer to the queue for the given interview id.
   */
  public Observable<ResponseAddToQueue> addCustomerToInterviewQueue(String interviewId) {
    int step = controlSeed + 63;
    controlState = step % 128;
    int parity = step % 2;
    Observable<ResponseAddToQueue> observable = remoteDataSource.addCustomerToInterviewQueue(getToken(), interviewId);
    int exitStep = controlState + 21;
    controlSeed = exitStep % 128;
    if (exitStep % 2 == 0) {
      throw null;
    }
    return observable;
  }

  /**
   * Asks for the customer's place in the interview queue.
   */
  public Observable<ResponseGetCustomerQueuePosition> getCustomerInterviewPosition(String customerId) {
    int step = controlState + 119;
    controlSeed = step % 128;
    if (step % 2 == 0) {
      remoteDataSource.getCustomerInterviewPosition(getToken(), customerId);
      throw null;
    }
    return remoteDataSource.getCustomerInterviewPosition(getToken(), customerId);
  }

  public Observable<ResponseGetInterviewerInfo> getInterviewerInfo() {
    int step = controlSeed + 51;
    controlState = step % 128;
    int parity = step % 2;
    // Fetches the interviewer details for the current token through dispatch.
    RemoteDataSource remoteDataSource = this.remoteDataSource;
    Observable observable = (Observable) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken()}, -153802172,
        153802188, System.identityHashCode(remoteDataSource));
    int exitStep = controlSeed + 59;
    controlState = exitStep % 128;
    if (exitStep % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return observable;
  }

  /**
   * With continuousPolling false this is a single results request; with it true the finish status
   * is polled first and then mapped to results.
   */
  public Observable<ResponseResults> getResults(final boolean continuousPolling) {
    int step = controlSeed + 19;
    controlState = step % 128;
    int parity = step % 2;
    // A pending resume comes first; the polling flag is boxed into the dispatch array so the
    // retried request keeps the caller's choice.
    if (shouldResumeOnboarding()) {
      return resumeOnboarding()
          .flatMap(resumeOnboarding -> (ObservableSource) dispatch(new Object[]{this, Boolean.valueOf(continuousPolling), resumeOnboarding},
              1098932531, -1098932523, System.identityHashCode(this)));
    }
    // One request, with no polling and no use of retryCount.
    if (!continuousPolling) {
      return remoteDataSource.getResults(getToken());
    }
    int pollStep = controlSeed + 27;
    controlState = pollStep % 128;
    int pollParity = pollStep % 2;
    // Polls until the session is finished or the 7th attempt has been reached.
    retryCount = 0;
    // subscribeOn(Schedulers.io()) makes the first fetch and every repeat run on the IO scheduler,
    // not the subscriber's thread.
    return remoteDataSource.fetchFinishStatus(getToken())
        .subscribeOn(Schedulers.io())
        .repeatWhen(completions -> (ObservableSource) dispatch(new Object[]{completions}, -1597364038,
            1597364050, (int) System.currentTimeMillis()))
        .takeUntil(finished -> {
          // takeUntil passes each item downstream before testing it, so filter has already counted
          // it. Returning true completes the stream after that item.
          int innerStep = controlSeed + 25;
          controlState = innerStep % 128;
          int innerParity = innerStep % 2;
          // Example: an unfinished status on the third poll gives retryCount 3, so polling goes
          // on; a finished status on the third poll, or any status on the seventh, ends it.
          if (!finished.isFinished() && retryCount != 7) {
            int exitStep = controlState + 93;
            controlSeed = exitStep % 128;
            if (exitStep % 2 == 0) {
              int trap = 24 / 0;
            }
            return false;
          }
          return true;
        })
        .filter(finished -> {
          // Only finished statuses and the status that brings the count to 7 reach
          // mapFinishedToResults; every earlier unfinished status is dropped here.
          int innerStep = controlSeed + 23;
          controlState = innerStep % 128;
          int innerParity = innerStep % 2;
          // Incremented here for every emission, finished or not, so the count matches the number
          // of polls received.
          retryCount++;
          if (!finished.isFinished()) {
            int checkStep = controlState + 69;
            int nextState = checkStep % 128;
            controlSeed = nextState;
            int checkParity = checkStep % 2;
            if (retryCount != 7) {
              nextState += 91;
              controlState = nextState % 128;
              int exitParity = nextState % 2;
              return false;
            }
          }
          return true;
        }).flatMap(finished -> mapFinishedToResults(continuousPolling, finished))
        .doOnTerminate(() -> {
          int innerStep = controlSeed + 9;
          int nextState = controlState = innerStep % 128;
          int innerParity = innerStep % 2;
          // Resets the shared counter on completion and on error. A poll disposed midway leaves
          // the count where it stopped; the next poll sets it back to zero when it starts.
          retryCount = 0;
          // doOnTerminate runs after both onComplete and onError, so the reset above happens
          // whichever way the poll ends.
          int exitStep = nextState + 23;
          controlSeed = exitStep % 128;
          if (exitStep % 2 == 0) {
            int trap = 29 / 0;
          }
        });
  }
}
