package com.instabug.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.instabug.survey.announcements.models.Announcement;
import com.instabug.survey.announcements.models.AnnouncementItem;
import com.instabug.survey.common.models.Condition;
import com.instabug.survey.common.models.SyncingStatus;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SurveyJsonTest {

    private static final String TARGET = "{\"primitive_types\":[{\"key\":\"app_version\",\"value\":\"2.0\","
            + "\"operator\":\"equal\"}],\"custom_attributes\":[],\"user_events\":[],\"operator\":\"or\"}";

    @Test
    public void announcementsAreReadFromJsonAndWrittenBack() throws JSONException {
        JSONObject payload = new JSONObject("{\"published\":[{\"id\":7,\"type\":1,\"title\":\"What's new\","
                + "\"announcement_items\":[{\"id\":70,\"title\":\"Dark mode\",\"description\":\"Now at night\","
                + "\"type\":1,\"options\":[\"ok\"],\"features\":[{\"title\":\"Theme\",\"description\":\"Dark\"}]}],"
                + "\"target\":" + TARGET + ",\"answered\":true,\"is_cancelled\":false,"
                + "\"announcement_state\":\"READY_TO_SEND\",\"session_counter\":3,\"dismissed_at\":1700,"
                + "\"localized\":true,\"current_locale\":\"fr\",\"locales\":[\"en\",\"fr\"]}]}");

        List<Announcement> announcements = Announcement.fromJson(payload);

        assertEquals(1, announcements.size());
        Announcement announcement = announcements.get(0);
        assertEquals(7, announcement.getId());
        assertEquals("What's new", announcement.getTitle());
        assertEquals(SyncingStatus.READY_TO_SEND, announcement.getAnnouncementState());
        assertEquals(3, announcement.getSessionCounter());
        assertEquals("or", announcement.getTarget().getConditionsOperator());
        Condition condition = announcement.getTarget().getTargetAudiences().get(0);
        assertEquals("app_version", condition.getKey());
        AnnouncementItem item = announcement.getAnnouncementItems().get(0);
        assertEquals("Dark mode", item.getTitle());
        assertEquals("Theme", item.getNewFeatures().get(0).getTitle());

        Announcement copy = new Announcement();
        copy.fromJson(announcement.toJson());

        assertEquals(announcement, copy);
        assertEquals("What's new", copy.getTitle());
        assertTrue(copy.isAnswered());
        assertEquals(1700, copy.getDismissedAt());
        assertEquals(SyncingStatus.READY_TO_SEND, copy.getAnnouncementState());
        assertEquals("equal", copy.getTarget().getTargetAudiences().get(0).getOperator());
        assertEquals("Now at night", copy.getAnnouncementItems().get(0).getDescription());
        assertEquals("fr", copy.getLocalization().getCurrentLocale());
        assertEquals(2, copy.getLocalization().getLocales().size());
    }

    @Test
    public void announcementPayloadWithoutPublishedListOrWithUnknownStateIsRejected() throws JSONException {
        assertThrows(JSONException.class, () -> Announcement.fromJson(new JSONObject("{}")));
        Announcement announcement = new Announcement();
        assertThrows(IllegalArgumentException.class,
                () -> announcement.fromJson("{\"id\":1,\"announcement_state\":\"LOST\"}"));
        announcement.fromJson("{\"id\":2}");
        assertTrue(announcement.getAnnouncementItems().isEmpty());
        assertFalse(announcement.isAnswered());
    }

    @Test
    public void announcementWhoseInteractionIsResetKeepsTheAnnouncementInteractionType() throws JSONException {
        Announcement announcement = Announcement.fromJson(new JSONObject("{\"published\":[{\"id\":8,\"type\":1,"
                + "\"title\":\"Update\",\"target\":" + TARGET + "}]}")).get(0);
        int announcementType = announcement.getUserInteraction().getActionOnType();

        announcement.resetUserInteractions();

        assertEquals(announcementType, announcement.getUserInteraction().getActionOnType());
    }

}
