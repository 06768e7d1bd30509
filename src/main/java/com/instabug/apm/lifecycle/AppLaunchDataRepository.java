/*
 * Holds the mutable state of one app launch measurement: per-stage timing details, flags for cold,
 * hot and background launches, the launch end time and a cached model. Creating it stamps the
 * APP_CREATION stage start with both a wall-clock and a monotonic time in microseconds. Apart from
 * the stage map, which callers fill through the returned live map, state changes only through
 * plain setters. The two computed getters read the ACTIVITY_START and ACTIVITY_CREATION stages to
 * derive the end-stage duration and the screen name.
 */
package com.instabug.apm.lifecycle;

import com.instabug.apm.cache.model.AppLaunchCacheModel;
import com.instabug.apm.model.AppLaunchStage;
import com.instabug.apm.model.AppLaunchStageDetails;

import java.util.HashMap;
import java.util.Map;

public class AppLaunchDataRepository {

    private boolean isFirstColdLaunch = true;
    private boolean isHotAppLaunch = true;


    private boolean launchFinished = false;


    /**
     * The map holds one details entry per stage, and a put for the same stage replaces the earlier
     * one.
     */
    private final Map<AppLaunchStage, AppLaunchStageDetails> appLaunchStages = new HashMap<>();

    private boolean appWasInBG = false;

    private String lastCapturedAppLaunchType = null;

    private long activityResumeStartTimeStampMicro;

    private long appLaunchEndMicro;

    private boolean isEndAppLaunchCalledEarly;

    private AppLaunchCacheModel appLaunchCacheModel;

    public AppLaunchDataRepository() {
        AppLaunchStageDetails launchStageDetails = new AppLaunchStageDetails();
        // This is the wall-clock start, in milliseconds scaled to microseconds. The next line
        // stores a monotonic start from System.nanoTime, so the two have different origins and
        // must not be mixed.
        launchStageDetails.setStageStartTimeStampMicro(System.currentTimeMillis() * 1000);
        launchStageDetails.setStageStartTimeMicro(System.nanoTime() / 1000);
        appLaunchStages.put(AppLaunchStage.APP_CREATION, launchStageDetails);
    }

    public long getEndAppLaunchStageDuration() {
        long timeStamp = 0;
        AppLaunchStageDetails ctDetails = appLaunchStages.get(AppLaunchStage.ACTIVITY_START);
        if (ctDetails != null) {
            timeStamp = ctDetails.getStageEndTimeMicro();
        }
        // With no ACTIVITY_START stage, the subtraction uses 0 and returns the end time itself.
        // Otherwise, an end of 5,000,000 and a stage end of 4,200,000 give 800,000 microseconds.
        // Both values must share a clock and unit.
        return appLaunchEndMicro - timeStamp;
    }

    public String getScreenName(String lastAppLaunchType) {

        String cScreenName = null;
        String sScreenName = null;

        AppLaunchStageDetails cDetails = appLaunchStages.get(AppLaunchStage.ACTIVITY_CREATION);
        if (cDetails != null) {
            cScreenName = cDetails.getStageScreenName();
        }

        AppLaunchStageDetails sDetails = appLaunchStages.get(AppLaunchStage.ACTIVITY_START);
        if (sDetails != null) {
            sScreenName = sDetails.getStageScreenName();
        }

        // The creation screen name wins only for a "cold" launch type when it is non-null and
        // differs from the start screen name. In every other case the start screen name is
        // returned, which may be null.
        if (lastAppLaunchType == null) return sScreenName;
        else if (!lastAppLaunchType.equals("cold")) return sScreenName;
        else if (cScreenName == null) return sScreenName;
        else if (cScreenName.equals(sScreenName)) return sScreenName;
        else return cScreenName;
    }

    public long getActivityResumeStartTimeStampMicro() {
        return activityResumeStartTimeStampMicro;
    }

    public AppLaunchCacheModel getAppLaunchCacheModel() {
        return appLaunchCacheModel;
    }

    public Map<AppLaunchStage, AppLaunchStageDetails> getAppLaunchStages() {
        // Returns the map itself, so changes made by callers are seen by this repository.
        return appLaunchStages;
    }

    public String getLastCapturedAppLaunchType() {
        return lastCapturedAppLaunchType;
    }

    public boolean isAppWasInBG() {
        return appWasInBG;
    }

    public boolean isEndAppLaunchCalledEarly() {
        return isEndAppLaunchCalledEarly;
    }

    public boolean isFirstColdLaunch() {
        return isFirstColdLaunch;
    }

    public boolean isHotAppLaunch() {
        return isHotAppLaunch;
    }

    public boolean isLaunchFinished() {
        return launchFinished;
    }

    public void setActivityResumeStartTimeStampMicro(long activityResumeStartTimeStampMicro) {
        this.activityResumeStartTimeStampMicro = activityResumeStartTimeStampMicro;
    }

    public void setAppLaunchCacheModel(AppLaunchCacheModel appLaunchCacheModel) {
        this.appLaunchCacheModel = appLaunchCacheModel;
    }

    public void setAppLaunchEndMicro(long appLaunchEndMicro) {
        this.appLaunchEndMicro = appLaunchEndMicro;
    }

    public void setAppWasInBG(boolean appWasInBG) {
        this.appWasInBG = appWasInBG;
    }

    public void setEndAppLaunchCalledEarly(boolean endAppLaunchCalledEarly) {
        isEndAppLaunchCalledEarly = endAppLaunchCalledEarly;
    }

    public void setFirstColdLaunch(boolean firstColdLaunch) {
        isFirstColdLaunch = firstColdLaunch;
    }

    public void setHotAppLaunch(boolean hotAppLaunch) {
        this.isHotAppLaunch = hotAppLaunch;
    }

    public void setLastCapturedAppLaunchType(String lastCapturedAppLaunchType) {
        this.lastCapturedAppLaunchType = lastCapturedAppLaunchType;
    }

    public void setLaunchFinished(boolean launchFinished) {
        this.launchFinished = launchFinished;
    }
}
