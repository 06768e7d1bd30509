/*
 * Groups the rules that decide when a survey applies: audience, custom-attribute and user-event
 * conditions, action events, a trigger, a frequency, and an operator string joining the
 * conditions. fromJson fills only the sections present in the JSON. The others keep their
 * defaults: empty lists, new Trigger and Frequency objects, and "and". toJson writes each section
 * back. getTargetAudiences differs from the stored list because it applies
 * SurveysFilterFunctions.knownInstabugConditions on every call, while toJson serializes the
 * unfiltered field.
 */
package com.instabug.survey.common.models;

import com.instabug.library.internal.storage.cache.Cacheable;
import com.instabug.library.util.filters.Filters;
import com.instabug.survey.utils.SurveysFilterFunctions;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Target implements Cacheable, Serializable {

    /**
     * Defaults are non-null, so toJson and the getters can run on a Target that was constructed
     * without any JSON.
     */
    private ArrayList<Condition> targetAudiences = new ArrayList<>();
    private ArrayList<Condition> customAttributes = new ArrayList<>();
    private ArrayList<ActionEvent> actionEvents = new ArrayList<>();
    private ArrayList<Condition> userEvents = new ArrayList<>();
    private Trigger trigger = new Trigger();
    private Frequency frequency = new Frequency();

    /**
     * Kept when the JSON has no "operator" key.
     */
    private String conditionsOperator = "and";

    public static Target fromJsonString(String jsonString) throws JSONException {
        Target survey = new Target();
        survey.fromJson(jsonString);
        return survey;
    }

    public static JSONObject toJson(Target target) throws JSONException {
        return new JSONObject(target.toJson());
    }

    @Override
    public void fromJson(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        // The JSON key "primitive_types" feeds the targetAudiences field; the names differ between
        // the wire format and the class.
        if (json.has("primitive_types")) {
            setTargetAudiences(Condition.fromJson(json.getJSONArray("primitive_types")));
        }
        if (json.has("custom_attributes")) {
            setCustomAttributes(Condition.fromJson(json.getJSONArray("custom_attributes")));
        }
        if (json.has("user_events")) {
            setUserEvents(Condition.fromJson(json.getJSONArray("user_events")));
        }
        if (json.has("events")) {
            setActionEvents(ActionEvent.fromJson(json.getJSONArray("events")));
        }
        if (json.has("operator")) {
            setConditionsOperator(json.getString("operator"));
        }
        if (json.has("trigger")) {
            // Nested objects are turned back into strings for the static factories, which parse
            // them again.
            setTrigger(Trigger.getFromJson(json.getJSONObject("trigger").toString()));
        }
        if (json.has("frequency")) {
            setFrequency(Frequency.getFromJson(json.getJSONObject("frequency").toString()));
        }
    }

    /**
     * Unlike the other getters, this one filters through knownInstabugConditions on each call, so
     * its result can hold fewer conditions than setTargetAudiences stored.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<Condition> getTargetAudiences() {
        return Filters
                .applyOn(targetAudiences)
                .apply(SurveysFilterFunctions.knownInstabugConditions())
                .thenGet();
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Serializes the raw targetAudiences field rather than the getter, so conditions dropped
        // by the filter still survive a round trip through JSON.
        json
                .put("primitive_types", Condition.toJson(targetAudiences))
                .put("custom_attributes", Condition.toJson(customAttributes))
                .put("user_events", Condition.toJson(userEvents))
                .put("events", ActionEvent.toJson(actionEvents))
                .put("trigger", trigger.toJson())
                .put("frequency", frequency.toJson())
                .put("operator", getConditionsOperator());

        return json.toString();
    }

    public ArrayList<ActionEvent> getActionEvents() {
        return actionEvents;
    }

    public String getConditionsOperator() {
        return conditionsOperator;
    }

    public ArrayList<Condition> getCustomAttributes() {
        return customAttributes;
    }

    public Frequency getFrequency() {
        return frequency;
    }

    public Trigger getTrigger() {
        return trigger;
    }

    public ArrayList<Condition> getUserEvents() {
        return userEvents;
    }

    public void setActionEvents(ArrayList<ActionEvent> actionEvents) {
        this.actionEvents = actionEvents;
    }

    public void setConditionsOperator(String conditionsOperator) {
        this.conditionsOperator = conditionsOperator;
    }

    public void setCustomAttributes(ArrayList<Condition> customAttributes) {
        this.customAttributes = customAttributes;
    }

    public void setFrequency(Frequency frequency) {
        this.frequency = frequency;
    }

    public void setTargetAudiences(ArrayList<Condition> targetAudiences) {
        this.targetAudiences = targetAudiences;
    }

    public void setTrigger(Trigger trigger) {
        this.trigger = trigger;
    }

    public void setUserEvents(ArrayList<Condition> userEvents) {
        this.userEvents = userEvents;
    }
}
