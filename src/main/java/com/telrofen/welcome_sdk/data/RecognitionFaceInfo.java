package com.telrofen.welcome_sdk.data;

/**
 * A face's recognition template as the local recognition kit sees it: the template, the id it is (or would be)
 * stored under and, for a prediction, how close the stored template it matched is (-1 when not predicted).
 */
public class RecognitionFaceInfo {

    private final String templateId;
    private final String template;
    private final float predictionConfidence;

    public RecognitionFaceInfo(String templateId, String template, float predictionConfidence) {
        this.templateId = templateId;
        this.template = template;
        this.predictionConfidence = predictionConfidence;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplate() {
        return template;
    }

    public float getPredictionConfidence() {
        return predictionConfidence;
    }
}
