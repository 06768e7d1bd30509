/*
 * Tracks per-survey counters and flags for one action type: attempts, event position, sessions,
 * show and dismiss times, and the answered, cancelled and show-again states, together with a
 * Target. The constructor sets non-zero starting values that the increment methods depend on.
 * attemptCount and eventIndex begin at -1, so each one's first increment yields 0. shouldShowAgain
 * starts true.
 */
package com.instabug.survey.common.models;

import java.io.Serializable;

/**
 * Holds the state of a user's interaction with a survey,
 * including its inner Target.
 */
public class UserInteraction implements Serializable {

    /**
     * Set only in the constructor; no setter exists for it.
     */
    private int actionOnType;
    private boolean answered;

    private long surveyId;

    private Target target;

    private SyncingStatus surveyState;
    private int attemptCount;
    private int eventIndex;
    /**
     * These timestamps stay 0 until their setters run.
     */
    private long dismissedAt;
    private boolean shouldShowAgain;
    private boolean isAlreadyShown;

    /**
     * Starts at 0, unlike attemptCount and eventIndex, which start at -1.
     */
    private int sessionCounter = 0;
    private long shownAt;
    private boolean isCancelled;
    private String uuid;

    public UserInteraction(int actionType) {
        actionOnType = actionType;
        answered = false;
        isCancelled = false;
        surveyState = SyncingStatus.NOT_AVAILABLE;
        shouldShowAgain = true;
        target = new Target();
        // Starting at -1 makes the first incrementEventIndex return 0, so -1 means no event has
        // been counted yet.
        eventIndex = -1;
        attemptCount = -1;
    }

    public void incrementSessionCount() {
        // Pre-increment updates the field, then the setter stores the same value again; for
        // example 2 becomes 3 once, not twice.
        setSessionCounter(++sessionCounter);
    }

    public int getActionOnType() {
        return actionOnType;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public long getDismissedAt() {
        return dismissedAt;
    }

    public int getEventIndex() {
        return eventIndex;
    }

    public int getSessionCounter() {
        return sessionCounter;
    }

    public long getShownAt() {
        return shownAt;
    }

    public long getSurveyId() {
        return surveyId;
    }

    public SyncingStatus getSurveyState() {
        return surveyState;
    }

    public Target getTarget() {
        return target;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Returns nothing, unlike incrementEventIndex; from the initial -1, the first call leaves 0.
     */
    public void incrementAttemptCount() {
        attemptCount++;
    }

    /**
     * Returns the updated index: starting from -1, successive calls give 0, 1, 2.
     */
    public int incrementEventIndex() {
        return ++eventIndex;
    }

    public boolean isAlreadyShown() {
        return isAlreadyShown;
    }

    public boolean isAnswered() {
        return answered;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public boolean isShouldShowAgain() {
        return shouldShowAgain;
    }

    public void setAlreadyShown(boolean alreadyShown) {
        isAlreadyShown = alreadyShown;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public void setAttemptCount(int attemptCount) {
        this.attemptCount = attemptCount;
    }

    public void setCancelled(boolean cancelled) {
        isCancelled = cancelled;
    }

    public void setDismissedAt(long dismissedAt) {
        this.dismissedAt = dismissedAt;
    }

    public void setEventIndex(int eventIndex) {
        this.eventIndex = eventIndex;
    }

    public void setSessionCounter(int sessionCounter) {
        this.sessionCounter = sessionCounter;
    }

    public void setShouldShowAgain(boolean shouldShowAgain) {
        this.shouldShowAgain = shouldShowAgain;
    }

    public void setShownAt(long shownAt) {
        this.shownAt = shownAt;
    }

    public void setSurveyId(long surveyId) {
        this.surveyId = surveyId;
    }

    public void setSurveyState(SyncingStatus surveyState) {
        this.surveyState = surveyState;
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
