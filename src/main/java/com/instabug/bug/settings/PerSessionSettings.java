/*
 * Holds the bug reporting settings of the current session in plain fields of one lazily created
 * instance, with defaults set in the field initialisers: reporting ENABLED, email field visible
 * and required, success dialog shown, comment and screenshot not required. Report type on/off
 * flags are not stored here but forwarded to the ReportTypesManager singleton, while minimum
 * comment lengths are kept per report type in a map of this class's own. Getters return the stored
 * objects themselves and setters overwrite without checks, so a null that is set reads back as
 * null, except for the extended bug report state, which reads back as DISABLED.
 */
package com.instabug.bug.settings;

import android.text.Spanned;

import com.instabug.bug.extendedbugreport.ExtendedBugReport;
import com.instabug.bug.model.ExtraReportField;
import com.instabug.bug.model.ReportCategory;
import com.instabug.library.Feature;
import com.instabug.library.OnSdkDismissCallback;
import com.instabug.library.internal.video.ScreenRecordingEvent;
import com.instabug.library.internal.video.customencoding.VideoEncoderConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton holding the bug reporting settings of the current session,
 * kept only in memory.
 */
public class PerSessionSettings {

    /**
     * The single instance, created by init on the first getInstance call.
     */
    private static PerSessionSettings perSessionSettings;

    private String extendedBugReportHint1;
    private String extendedBugReportHint2;
    private String extendedBugReportHint3;
    private ExtendedBugReport.State extendedBugReportState;

    private Spanned disclaimerText;
    private boolean commentFieldRequired = false;
    private boolean screenshotRequired = false;
    private Feature.State bugReportingState = Feature.State.ENABLED;
    private boolean isEmailEnabled = true;
    private boolean isEmailFieldRequired = true;
    private boolean shouldShowSuccessDialog = true;
    private OnSdkDismissCallback onSdkDismissCallback;
    private ScreenRecordingEvent recordReadyEvent = null;
    private List<ReportCategory> reportCategories;

    private VideoEncoderConfig videoEncoderConfig;

    /**
     * Package-private and stored unchecked; BugSettings folds any value other than 0 and 1 into 2
     * when reading it.
     */
    int welcomeScreenState = 0;
    /**
     * Starts as a default-constructed params object, so reads see null only if null is set.
     */
    private AttachmentsTypesParams attachmentsTypesParams = new AttachmentsTypesParams();

    /**
     * Starts empty and has no setter, so it changes only through the list returned by
     * getExtraReportFields.
     */
    private List<ExtraReportField> extraReportFields = new ArrayList<>();

    /**
     * Captured once at construction; since it is the shared ReportTypesManager instance, statuses
     * set through this class and statuses set directly on the manager are the same values.
     */
    private ReportTypesManager reportTypesManager = ReportTypesManager.getInstance();

    /**
     * Maps a report type name to its minimum comment length; types that were never set have no
     * entry.
     */
    private final Map<String, Integer> reportTypesMinCharLimits = new HashMap<>();


    private PerSessionSettings() {
    }

    private static void init() {
        perSessionSettings = new PerSessionSettings();
    }

    /**
     * The minimum comment length defaults to 0 when no limit is set.
     *
     * @param reportType "bug" "feedback" "ask a question"
     * @return integer value
     */
    public int getReportTypeMinCommentCharLimit(String reportType) {
        Integer val = reportTypesMinCharLimits.get(reportType);
        // Unboxes the stored limit; for example, after "bug" is set to 10, "bug" gives 10 and
        // "feedback" gives 0.
        return val != null ? val : 0;
    }

    public boolean getReportTypeStatus(String key) {
        return reportTypesManager.getReportTypeOptionStatus(key);
    }

    public boolean isBugReportingStateEnabled() {
        return bugReportingState == Feature.State.ENABLED;
    }

    public void setReportTypeCommentMinCharLimit(String type, int limit) {
        // Replaces any earlier limit for the same type; there is no range check, so any int is
        // stored as given.
        reportTypesMinCharLimits.put(type, limit);
    }

    public void setReportTypeStatus(String bugTypeKey, boolean value) {
        reportTypesManager.setReportTypeStatus(bugTypeKey, value);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static PerSessionSettings getInstance() {
        if (perSessionSettings == null) {
            init();
        }

        return perSessionSettings;
    }


    ExtendedBugReport.State getExtendedBugReportState() {
        // A null state, whether never set or set to null, is read as DISABLED.
        return extendedBugReportState == null ? ExtendedBugReport.State.DISABLED : extendedBugReportState;
    }

    public AttachmentsTypesParams getAttachmentsTypesParams() {
        return attachmentsTypesParams;
    }

    public Spanned getDisclaimerText() {
        return disclaimerText;
    }

    String getExtendedBugReportHint1() {
        return extendedBugReportHint1;
    }

    String getExtendedBugReportHint2() {
        return extendedBugReportHint2;
    }

    String getExtendedBugReportHint3() {
        return extendedBugReportHint3;
    }

    public List<ExtraReportField> getExtraReportFields() {
        return extraReportFields;
    }

    public OnSdkDismissCallback getOnSdkDismissCallback() {
        return onSdkDismissCallback;
    }

    public ScreenRecordingEvent getRecordReadyEvent() {
        return recordReadyEvent;
    }

    public List<ReportCategory> getReportCategories() {
        return reportCategories;
    }

    public VideoEncoderConfig getVideoEncoderConfig() {
        return videoEncoderConfig;
    }

    public int getWelcomeScreenState() {
        return welcomeScreenState;
    }

    public boolean isCommentFieldRequired() {
        return commentFieldRequired;
    }

    public boolean isEmailFieldRequired() {
        return isEmailFieldRequired;
    }

    public boolean isEmailFieldVisible() {
        return isEmailEnabled;
    }

    boolean isScreenshotRequired() {
        return screenshotRequired;
    }

    public PerSessionSettings setAttachmentsTypesParams(AttachmentsTypesParams attachmentsTypesParams) {
        this.attachmentsTypesParams = attachmentsTypesParams;
        // Returns this so that calls can be chained.
        return this;
    }

    public void setBugReportingState(Feature.State bugReportingState) {
        this.bugReportingState = bugReportingState;
    }

    public void setCommentFieldRequired(boolean commentFieldRequired) {
        this.commentFieldRequired = commentFieldRequired;
    }

    public void setDisclaimerText(Spanned disclaimerText) {
        this.disclaimerText = disclaimerText;
    }

    public void setEmailFieldRequired(boolean emailFieldRequired) {
        isEmailFieldRequired = emailFieldRequired;
    }

    public void setEmailFieldVisibility(boolean emailFieldVisibility) {
        isEmailEnabled = emailFieldVisibility;
    }

    void setExtendedBugReportHints(String hint1, String hint2, String hint3) {
        extendedBugReportHint1 = hint1;
        extendedBugReportHint2 = hint2;
        extendedBugReportHint3 = hint3;
    }

    void setExtendedBugReportState(ExtendedBugReport.State state) {
        extendedBugReportState = state;
    }

    public void setOnSdkDismissCallback(OnSdkDismissCallback onSdkDismissCallback) {
        this.onSdkDismissCallback = onSdkDismissCallback;
    }

    public void setRecordReadyEvent(ScreenRecordingEvent recordReadyEvent) {
        this.recordReadyEvent = recordReadyEvent;
    }

    void setScreenshotRequired(boolean screenshotRequired) {
        this.screenshotRequired = screenshotRequired;
    }

    public void setSuccessDialogEnabled(boolean enable) {
        shouldShowSuccessDialog = enable;
    }

    public void setVideoEncoderConfig(VideoEncoderConfig videoEncoderConfig) {
        this.videoEncoderConfig = videoEncoderConfig;
    }

    public void setWelcomeScreenState(int welcomeScreenState) {
        this.welcomeScreenState = welcomeScreenState;
    }

    public boolean successDialogEnabled() {
        return this.shouldShowSuccessDialog;
    }
}
