/*
 * Models an announcement as its content (id, type, title, items) plus a UserInteraction that holds
 * the targeting Target, the Target's list of ActionEvents, and the shown, dismissed, answered and
 * cancelled state. The static fromJson reads the server's "published" array, and the instance
 * fromJson and toJson move the same keys to and from one cached JSON string. addShowEvent,
 * setSubmitted and setDismissed append ActionEvents to the shared Target list, and the last two
 * also mark the state READY_TO_SEND. shouldShow combines the Target frequency with the shown time
 * to decide on display. Equality and hashing depend on the id alone.
 */
package com.instabug.survey.announcements.models;

import com.instabug.library.internal.storage.cache.Cacheable;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.TimeUtils;
import com.instabug.survey.common.models.ActionEvent;
import com.instabug.survey.common.models.BaseLocalization;
import com.instabug.survey.common.models.IUserInteraction;
import com.instabug.survey.common.models.SyncingStatus;
import com.instabug.survey.common.models.Target;
import com.instabug.survey.common.models.UserInteraction;
import com.instabug.survey.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Announcement implements Cacheable, Serializable, IUserInteraction {
    private long id;
    private String title;
    private ArrayList<AnnouncementItem> announcementItems;
    private int type;


    /**
     * The localization keys are merged into the same flat JSON object as the other fields, both on
     * write and on read.
     */
    private BaseLocalization localization;

    /**
     * Most of the interaction state lives here rather than in fields, and resetUserInteractions or
     * setUserInteraction replace the whole object.
     */
    private UserInteraction userInteraction;

    /**
     * Neither paused nor assetsStatus is written by toJson, so both fall back to these defaults
     * after a JSON round trip.
     */
    private boolean paused = false;
    private int assetsStatus = 0;

    public Announcement() {
        localization = new BaseLocalization();
        userInteraction = new UserInteraction(1);
    }

    /**
     * getJSONArray throws JSONException when "published" is missing or is not an array; an empty
     * array gives an empty list. Each element is turned back into text and parsed again by the
     * instance fromJson.
     */
    public static List<Announcement> fromJson(JSONObject jsonObject) throws JSONException {
        JSONArray array = jsonObject.getJSONArray("published");

        List<Announcement> announcements = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject announcementJson = array.getJSONObject(i);
            Announcement announcement = new Announcement();
            announcement.fromJson(announcementJson.toString());
            announcements.add(announcement);
        }
        return announcements;
    }

    private int incrementEventIndex() {
        return userInteraction.incrementEventIndex();
    }

    private void setSessionCounter(int sessionCounter) {
        userInteraction.setSessionCounter(sessionCounter);
    }


    /**
     * The clock is read twice, so shownAt and the SHOW event's timestamp differ when the two reads
     * fall on either side of a second boundary.
     */
    public void addShowEvent() {
        setShowAt(TimeUtils.currentTimeSeconds());
        // The index comes from incrementEventIndex, which advances the counter in UserInteraction
        // that setDismissed later reads through getEventIndex.
        ActionEvent actionEvent = new ActionEvent(ActionEvent.EventType.SHOW, TimeUtils.currentTimeSeconds(), incrementEventIndex());
        userInteraction.getTarget().getActionEvents().add(actionEvent);
    }

    /**
     * Only the id is compared, so two objects with different titles or state are equal if their
     * ids match.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        return (object instanceof Announcement) && ((Announcement) object).getId() == this.getId();
    }

    public ArrayList<ActionEvent> getAnnouncementEvents() {
        return userInteraction.getTarget().getActionEvents();
    }

    public SyncingStatus getAnnouncementState() {
        return userInteraction.getSurveyState();
    }

    public String getConditionsOperator() {
        return userInteraction.getTarget().getConditionsOperator();
    }

    public long getDismissedAt() {
        return userInteraction.getDismissedAt();
    }

    public int getEventIndex() {
        return userInteraction.getEventIndex();
    }

    /**
     * Returns the timestamp of the first SUBMIT or DISMISS event in list order, or 0 if there is
     * none; for example, events SHOW at 100, DISMISS at 150 and SUBMIT at 200 give 150.
     */
    public long getRespondedAt() {
        long respondedAt = 0;
        Target target = userInteraction.getTarget();
        if (target.getActionEvents() != null) {
            if (target.getActionEvents().size() > 0) {
                for (ActionEvent event : target.getActionEvents()) {
                    if (event.getEventType() == ActionEvent.EventType.SUBMIT || event.getEventType() == ActionEvent.EventType.DISMISS) {
                        return event.getTimestamp();
                    }
                }
            }
        }
        return respondedAt;
    }

    public int getSessionCounter() {
        return userInteraction.getSessionCounter();
    }

    /**
     * Gets the show at value of the announcement
     *
     * @return long value for the show at
     */
    public long getShownAt() {
        // A dismissed announcement with no recorded show time has its show time filled in from the
        // dismissal time, so this getter can change state. For example, shownAt 0 and dismissedAt
        // 500 set shownAt to 500 and return 500.
        if (userInteraction.getShownAt() == 0 && userInteraction.getDismissedAt() != 0) {
            setShowAt(userInteraction.getDismissedAt());
        }
        return userInteraction.getShownAt();
    }

    /**
     * Get the targeting for this announcement
     *
     * @return Target of the announcement
     */
    public Target getTarget() {
        return userInteraction.getTarget();
    }

    @Override
    public int hashCode() {
        // The hash is taken from the decimal text of the id, so objects that equals treats as
        // equal get equal hashes.
        return String.valueOf(getId()).hashCode();
    }

    public boolean isAlreadyShown() {
        return userInteraction.isAlreadyShown();
    }

    public boolean isAnswered() {
        return userInteraction.isAnswered();
    }

    public boolean isCancelled() {
        return userInteraction.isCancelled();
    }


    /**
     * The targeting survives, but its event list is emptied and every other interaction value
     * (flags, counters, timestamps, state) goes back to a fresh UserInteraction(1). The same
     * Target object is reattached after its events are cleared.
     */
    public void resetUserInteractions() {
        Target target = userInteraction.getTarget();
        target.setActionEvents(new ArrayList<ActionEvent>());
        userInteraction = new UserInteraction(1);
        userInteraction.setTarget(target);
    }

    public void setAlreadyShown(boolean isAlreadyShown) {
        userInteraction.setAlreadyShown(isAlreadyShown);
    }

    public void setAnnouncementState(SyncingStatus syncingStatus) {
        userInteraction.setSurveyState(syncingStatus);
    }

    public void setAnswered(boolean answered) {
        userInteraction.setAnswered(answered);
    }

    public void setCancelled(boolean isCancelled) {
        userInteraction.setCancelled(isCancelled);
    }

    /**
     * Set the option for the announcement targeting conditions
     * whether we need to match any or all of the conditions
     *
     * @param conditionsOperator String value for the operator ex. (and | or)
     */
    public void setConditionsOperator(String conditionsOperator) {
        userInteraction.getTarget().setConditionsOperator(conditionsOperator);
    }

    /**
     * Called when we want to set the announcement dismissed
     */
    public void setDismissed() {
        setAnnouncementState(SyncingStatus.READY_TO_SEND);
        userInteraction.setDismissedAt(TimeUtils.currentTimeSeconds());
        setAnswered(true);
        setCancelled(true);
        setAlreadyShown(true);
        Target target = userInteraction.getTarget();
        // If the last event is already DISMISS, no second one is added, but the flags and
        // dismissedAt set above still take effect.
        if (target.getActionEvents().size() > 0 && target.getActionEvents().get(target.getActionEvents().size() - 1).getEventType()
                == ActionEvent.EventType.DISMISS) {
            return;
        }
        // This reads the event index without advancing it, unlike addShowEvent.
        ActionEvent actionEvent = new ActionEvent(ActionEvent.EventType.DISMISS,
                userInteraction.getDismissedAt(), getEventIndex());
        target.getActionEvents().add(actionEvent);
    }

    /**
     * Set the dismiss at time for the announcement
     *
     * @param dismissedAt seconds the announcement was dismissed at
     */
    public void setDismissedAt(long dismissedAt) {
        userInteraction.setDismissedAt(dismissedAt);
    }


    public void setEventIndex(int eventIndex) {
        userInteraction.setEventIndex(eventIndex);
    }

    public void setShowAt(long showAt) {
        userInteraction.setShownAt(showAt);
    }

    /**
     * Called when we want to set this announcement answered
     */
    public void setSubmitted() {
        setCancelled(false);
        setAnswered(true);
        setAlreadyShown(true);
        ActionEvent actionEvent = new ActionEvent(ActionEvent.EventType.SUBMIT, TimeUtils.currentTimeSeconds(), 1);
        setAnnouncementState(SyncingStatus.READY_TO_SEND);
        Target target = userInteraction.getTarget();
        // A repeated call adds no second SUBMIT when the last recorded event is already SUBMIT,
        // though the flags and READY_TO_SEND state are still applied.
        if (target.getActionEvents().size() > 0 && target.getActionEvents().get(target.getActionEvents().size() - 1).getEventType()
                == ActionEvent.EventType.SUBMIT && actionEvent.getEventType() == ActionEvent.EventType.SUBMIT) {
            return;
        }
        target.getActionEvents().add(actionEvent);
    }

    /**
     * Set the targeting information with all the conditions
     */
    public void setTarget(Target target) {
        userInteraction.setTarget(target);
    }

    /**
     * Checks the target frequency to decide whether this announcement should be shown
     *
     * @return true if the announcement should be shown
     */
    public boolean shouldShow() {
        // Returns true in three cases: the frequency says show every time, the announcement was
        // never shown, or it is not show-once and at least the interval in days has passed since
        // getShownAt. For example, if it was shown 10 days ago with interval 7 the result is true,
        // and with interval 14 it is false. getShownAt may first fill in the show time from the
        // dismissal time.
        Target target = userInteraction.getTarget();

        boolean isShowEveryTime = target.getFrequency().shouldShowEveryTime();
        boolean isAlreadyShown = userInteraction.isAlreadyShown();
        boolean isShowOnce = target.getFrequency().shouldShowOnce();
        int differenceInDays = DateUtils.getDifferenceInDaysFromSeconds(getShownAt());
        int interval = target.getFrequency().getShowingInterval();

        return isShowEveryTime || !isAlreadyShown
                || (!isShowOnce && (differenceInDays >= interval));
    }

    /**
     * The shown time, event index, paused flag and assets status are not written.
     * should_show_again is computed through shouldShow, which can update the shown time, and
     * fromJson does not read it back.
     */
    @Override
    public String toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id)
                .put("type", type)
                .put("title", title)
                .put("announcement_items", AnnouncementItem.toJson(announcementItems))
                .put("target", Target.toJson(userInteraction.getTarget()))
                .put("events", ActionEvent.toJson(userInteraction.getTarget().getActionEvents()))
                .put("answered", userInteraction.isAnswered())
                .put("dismissed_at", getDismissedAt())
                .put("is_cancelled", userInteraction.isCancelled())
                .put("announcement_state", getAnnouncementState().toString())
                .put("should_show_again", shouldShow())
                .put("session_counter", getSessionCounter());

        localization.localizationToJson(jsonObject);

        return jsonObject.toString();
    }

    @Override
    public String toString() {
        // If serialization fails, the error is logged and the default Object.toString text is
        // returned instead.
        try {
            return toJson();
        } catch (JSONException e) {
            InstabugSDKLogger.e("IBG-Surveys", "Error: " + e.getMessage() + " while parsing announcement", e);
        }
        return super.toString();
    }

    @Override
    public void fromJson(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        if (jsonObject.has("id")) {
            setId(jsonObject.getLong("id"));
        }
        if (jsonObject.has("type")) {
            setType(jsonObject.getInt("type"));
        }
        if (jsonObject.has("title")) {
            setTitle(jsonObject.getString("title"));
        }

        // The events go onto the current Target before the "target" JSON is applied to that same
        // Target object below.
        if (jsonObject.has("events")) {
            userInteraction.getTarget().setActionEvents(ActionEvent.fromJson(jsonObject.getJSONArray("events")));
        }

        if (jsonObject.has("announcement_items")) {
            setAnnouncementItems(AnnouncementItem.fromJson(jsonObject.getJSONArray("announcement_items")));
        } else {
            setAnnouncementItems(new ArrayList<AnnouncementItem>());
        }

        if (jsonObject.has("target")) {
            JSONObject target = jsonObject.getJSONObject("target");
            // Every backslash character is removed from the target's serialized text before
            // Target.fromJson parses it.
            userInteraction.getTarget().fromJson(target.toString().replace("\\", ""));
        }

        if (jsonObject.has("answered")) {
            setAnswered(jsonObject.getBoolean("answered"));
        }

        if (jsonObject.has("is_cancelled")) {
            setCancelled(jsonObject.getBoolean("is_cancelled"));
        }

        if (jsonObject.has("announcement_state")) {
            // SyncingStatus.valueOf throws IllegalArgumentException for a name that is not one of
            // the enum's constants.
            setAnnouncementState(SyncingStatus.valueOf(jsonObject.getString("announcement_state")));
        }
        if (jsonObject.has("session_counter")) {
            setSessionCounter(jsonObject.getInt("session_counter"));
        }
        if (jsonObject.has("dismissed_at")) {
            // The value is read with getInt and widened to the long that setDismissedAt takes.
            setDismissedAt(jsonObject.getInt("dismissed_at"));
        }

        localization.localizationFromJson(jsonObject);
    }

    public ArrayList<AnnouncementItem> getAnnouncementItems() {
        return announcementItems;
    }

    public int getAssetsStatus() {
        return assetsStatus;
    }

    public long getId() {
        return id;
    }

    public BaseLocalization getLocalization() {
        return localization;
    }

    /**
     * The announcement id serves as the survey id required by IUserInteraction.
     */
    @Override
    public long getSurveyId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Only codes 100 and 101 have names; any other type yields an empty string. AnnouncementItem
     * uses the same mapping.
     */
    public String getTypeAsString() {
        String typeAsString;
        switch (type) {
            case 100:
                typeAsString = "WhatsNew";
                break;
            case 101:
                typeAsString = "UpdateMessage";
                break;
            default:
                typeAsString = "";
        }

        return typeAsString;
    }

    @Override
    public UserInteraction getUserInteraction() {
        return userInteraction;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setAnnouncementItems(ArrayList<AnnouncementItem> announcementItems) {
        this.announcementItems = announcementItems;
    }

    public void setAssetsStatus(int assetsStatus) {
        this.assetsStatus = assetsStatus;
    }

    /**
     * Set the id of the announcement which is the main key for the announcement data
     *
     * @param id as long
     */
    public Announcement setId(long id) {
        this.id = id;
        return this;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserInteraction(UserInteraction userInteraction) {
        this.userInteraction = userInteraction;
    }
}
