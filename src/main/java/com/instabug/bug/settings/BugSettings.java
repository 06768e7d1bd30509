/*
 * Exposes bug reporting settings through one shared object that forwards its settings calls to one
 * of two stores: PerSessionSettings for values held for the current session, and
 * PersistableSettings for the last bug time, the encryptor update flag, and the cached remote
 * report categories with their fetch time. Each getter asks the store for its instance and, when
 * none is returned, answers with a fixed fallback value instead of throwing; each setter then does
 * nothing. init also passes the Context to PersistableSettings.init, which getInstance does not
 * do.
 */
package com.instabug.bug.settings;

import android.content.Context;
import android.text.Spanned;

import com.instabug.bug.extendedbugreport.ExtendedBugReport;
import com.instabug.bug.model.ExtraReportField;
import com.instabug.bug.model.ReportCategory;
import com.instabug.library.Feature;
import com.instabug.library.OnSdkDismissCallback;
import com.instabug.library.internal.video.customencoding.VideoEncoderConfig;

import java.util.ArrayList;
import java.util.List;

public class BugSettings {
    /**
     * Shared wrapper instance, created lazily by getInstance or replaced outright by init;
     * replacing it loses nothing because this class keeps no state of its own, all values live in
     * the two stores.
     */
    private static BugSettings settingsManager;

    public static void init(Context context) {
        // A fresh wrapper is built even if one already exists, so calling init again only re-runs
        // the PersistableSettings initialisation.
        settingsManager = new BugSettings();

        PersistableSettings.init(context);
    }

    /**
     * Set the video encoder configuration to customize your video encoding.
     *
     * @param videoEncoderConfig your exclusive video encoder configuration.
     */
    public static void setVideoEncoderConfig(VideoEncoderConfig videoEncoderConfig) {
        // Static and unguarded, unlike the instance accessors: it relies on
        // PerSessionSettings.getInstance creating the session store on demand.
        PerSessionSettings.getInstance().setVideoEncoderConfig(videoEncoderConfig);
    }

    /**
     * Get the current video encoder configuration.
     *
     * @return the current video encoder configuration.
     */
    public static VideoEncoderConfig getVideoEncoderConfig() {
        return PerSessionSettings.getInstance().getVideoEncoderConfig();
    }
    //PerSessionSettings

    public boolean isBugReportingStateEnabled() {
        // Fallback when no session store is returned is false (disabled), whereas the store itself
        // starts with its state set to ENABLED.
        PerSessionSettings instance = PerSessionSettings.getInstance();
        if (instance == null) return false;

        return instance.isBugReportingStateEnabled();
    }

    public void setBugReportingState(Feature.State bugReportingState) {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        if (instance != null) instance.setBugReportingState(bugReportingState);
    }


    public List<ExtraReportField> getExtraReportFields() {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        // The fallback list is new on each call, so additions to it are not kept; the store's own
        // list is returned as the live object, so changes made by callers do alter session state.
        if (instance == null) return new ArrayList<>();

        return instance.getExtraReportFields();
    }

    public boolean isFirstRunAfterEncryptorUpdate() {
        // Without a persistable store this answers true, that is, as if this were the first run
        // after an encryptor update.
        if (PersistableSettings.getInstance() == null) return true;

        return PersistableSettings.getInstance().isFirstRunAfterEncryptorUpdate();
    }

    public void setFirstRunAfterEncryptorUpdate(boolean firstRunAfterEncryptorUpdate) {
        if (PersistableSettings.getInstance() == null) return;

        PersistableSettings.getInstance().setFirstRunAfterEncryptorUpdate(firstRunAfterEncryptorUpdate);
    }

    public boolean getReportTypeStatus(String key) {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        // No store means false; with a store, the key is looked up by ReportTypesManager through
        // the session store.
        if (instance == null) return false;

        return instance.getReportTypeStatus(key);
    }

    /**
     * Common between a question/bug/feedback
     * this setting controls how these types will be shown
     */
    public void setReportTypeStatus(String bugTypeKey, boolean value) {
        // Status flags live in the ReportTypesManager singleton, so a change made here is seen by
        // anything reading that manager directly.
        if (PerSessionSettings.getInstance() == null) return;

        PerSessionSettings.getInstance().setReportTypeStatus(bugTypeKey, value);
    }

    public boolean isEmailFieldVisible() {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        // Defaults to visible, matching the initial value the session store itself holds.
        if (instance == null) return true;

        return instance.isEmailFieldVisible();
    }

    public void setEmailFieldVisibility(boolean value) {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        if (instance != null)
            instance.setEmailFieldVisibility(value);
    }

    /**
     * Return whether or not a screenshot is required for BugReporting
     */
    public boolean isScreenshotRequired() {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        // Short-circuits to false when no store is returned, so screenshots are then not required.
        return instance != null && instance.isScreenshotRequired();
    }

    public void setScreenshotRequired(boolean screenshotRequired) {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        if (instance != null) instance.setScreenshotRequired(screenshotRequired);
    }

    /**
     * The minimum comment length defaults to 0 when no limit is set.
     * @param type "bug" "feedback" "ask a question"
     */
    public int getReportTypeCommentMinCharLimit(String type) {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        // Zero both when no store is returned and when no limit was set for that type; for
        // example, a limit of 10 set for "bug" leaves "feedback" at 0.
        return instance != null ? instance.getReportTypeMinCommentCharLimit(type) : 0;
    }

    public void setReportTypeCommentMinCharLimit(String type, int limit) {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        if (instance != null) instance.setReportTypeCommentMinCharLimit(type, limit);
    }

    public boolean isCommentFieldRequired() {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        // No store means the comment field is optional.
        return !(instance == null) && instance.isCommentFieldRequired();
    }

    public void setCommentFieldRequired(boolean isCommentFieldRequired) {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        if (instance != null) instance.setCommentFieldRequired(isCommentFieldRequired);
    }

    public boolean isEmailFieldRequired() {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        // Unlike the comment field, the email field counts as required when no store is returned:
        // the || yields true, matching the store's own default.
        return instance == null || instance.isEmailFieldRequired();
    }

    public void setEmailFieldRequired(boolean isEmailFieldRequired) {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        if (instance != null)
            instance.setEmailFieldRequired(isEmailFieldRequired);
    }

    /**
     * Sets the disclaimer text of the bug reporting screen.
     */
    public void setDisclaimerText(Spanned disclaimerText) {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        if (instance != null) instance.setDisclaimerText(disclaimerText);
    }

    public long getLastBugTime() {
        PersistableSettings instance = PersistableSettings.getInstance();
        // Zero is the fallback time when the persistable store is not returned.
        return instance == null ? 0 : instance.getLastBugTime();
    }

    public void setLastBugTime(long lastBugTime) {
        PersistableSettings instance = PersistableSettings.getInstance();
        if (instance != null) instance.setLastBugTime(lastBugTime);
    }

    public void setWelcomeMessageState(int state) {
        PerSessionSettings.getInstance().setWelcomeScreenState(state);
    }

    /**
     * Welcome message state: 0 and 1 are returned as they are,
     * any other stored value is returned as 2.
     *
     * @return Welcome message state
     */
    public int getWelcomeMessageState() {
        // No null guard here because PerSessionSettings.getInstance builds the store on demand.
        // Example: a stored 1 gives 1, while a stored 5 or -1 gives 2.
        int welcomeScreenState = PerSessionSettings.getInstance().getWelcomeScreenState();
        switch (welcomeScreenState) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return 2;
        }
    }

    /**
     * get the state of Extended bug report mode
     */
    public ExtendedBugReport.State getExtendedBugReportState() {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        // DISABLED is also what the store itself returns while no state has been set.
        return instance == null ? ExtendedBugReport.State.DISABLED : instance.getExtendedBugReportState();
    }

    /**
     * @param state enable/disable the extended bug report mode
     */
    public void setExtendedBugReportState(ExtendedBugReport.State state) {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        if (instance != null) instance.setExtendedBugReportState(state);
    }

    /**
     * Sets the hints used by the extended bug report mode.
     */
    public void setExtendedBugReportHints(String hint1, String hint2, String hint3) {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        if (instance != null) instance.setExtendedBugReportHints(hint1, hint2, hint3);
    }

    public String getExtendedBugReportHint1() {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        // Each hint is null both when no store is returned and when setExtendedBugReportHints has
        // not been called yet.
        return instance != null ? instance.getExtendedBugReportHint1() : null;
    }

    public String getExtendedBugReportHint2() {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        return instance != null ? instance.getExtendedBugReportHint2() : null;
    }

    public String getExtendedBugReportHint3() {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        return instance != null ? instance.getExtendedBugReportHint3() : null;
    }

    public boolean successDialogEnabled() {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        // True by default on both paths: with no store, and with a store whose flag was never
        // changed.
        return instance == null || instance.successDialogEnabled();
    }

    public void setSuccessDialogEnabled(boolean enable) {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        if (instance != null) instance.setSuccessDialogEnabled(enable);
    }



    /**
     * Control which attachment methods you want to show to your users.
     * You can specify whether you want to allow them to add additional screenshots,
     * videos, or attach images from gallery.
     */
    public void setAttachmentsTypesParams(AttachmentsTypesParams attachmentsTypesParams) {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        if (instance != null) instance.setAttachmentsTypesParams(attachmentsTypesParams);
    }

    public AttachmentsTypesParams getAttachmentsTypesParams() {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        // On the fallback path a fresh default AttachmentsTypesParams is returned, and changes
        // made to it are not stored anywhere.
        return instance == null ? new AttachmentsTypesParams() : instance.getAttachmentsTypesParams();
    }

    public boolean isAddAttachmentsButtonEnable() {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        // The button is enabled when any one of the three attachment kinds is allowed: only
        // gallery images allowed gives true, all three disallowed gives false; without a store it
        // stays enabled.
        if (instance == null) return true;

        else return instance.getAttachmentsTypesParams().isAllowTakeExtraScreenshot()
                || instance.getAttachmentsTypesParams().isAllowAttachImageFromGallery()
                || instance.getAttachmentsTypesParams().isAllowScreenRecording();
    }

    public Spanned getDisclaimerText() {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        return instance == null ? null : instance.getDisclaimerText();
    }

    public OnSdkDismissCallback getOnSdkDismissCallback() {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        return instance == null ? null : instance.getOnSdkDismissCallback();
    }

    public void setOnSdkDismissCallback(OnSdkDismissCallback onSdkDismissCallback) {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        if (instance != null)
            instance.setOnSdkDismissCallback(onSdkDismissCallback);
    }


    //Caching report categories

    public List<ReportCategory> getReportCategories() {
        PerSessionSettings instance = PerSessionSettings.getInstance();
        // May be null even with a store, since the session store's category list starts unset.
        return instance == null ? null : instance.getReportCategories();
    }

    public String getRemoteReportCategories() {
        PersistableSettings instance = PersistableSettings.getInstance();
        // Remote categories are kept as one String in the persistable store, alongside the time
        // they were last fetched.
        return instance == null ? null : instance.getRemoteReportCategories();
    }

    public void setRemoteReportCategories(String remoteReportCategories) {
        PersistableSettings instance = PersistableSettings.getInstance();
        if (instance != null) instance.setRemoteReportCategories(remoteReportCategories);
    }

    public long getReportCategoriesLastFetchedTime() {
        PersistableSettings instance = PersistableSettings.getInstance();
        // Zero is returned when no persistable store is returned.
        return instance != null ? instance.getReportCategoriesLastFetchedTime() : 0;
    }

    public void setReportCategoriesLastFetchedTime(long time) {
        PersistableSettings instance = PersistableSettings.getInstance();
        if (instance != null) instance.setReportCategoriesLastFetchedTime(time);
    }

    /**
     * Private so that instances come only from init or getInstance.
     */
    private BugSettings() {
    }

    public static BugSettings getInstance() {
        // Lazily created when init has not run; this path does not initialise PersistableSettings.
        if (settingsManager == null) {
            settingsManager = new BugSettings();
        }

        return settingsManager;
    }

}
