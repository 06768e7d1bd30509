package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.IdCategory;

import java.util.Collections;
import java.util.List;

/**
 * Configuration of the face match module: what the selfie is matched against, and whether the match
 * shows its screen with the animation.
 */
public class FaceMatch extends BaseModule {

    /** What the selfie is compared with: the face on the ID, or the photo read from the ID's chip. */
    public enum MatchType {
        ID_SELFIE,
        NFC_SELFIE,
        NFC_3_WAY
    }

    private final MatchType matchType;
    private final boolean faceMatchAnimationEnabled;
    private final IdCategory idCategory;
    private String processId;

    private FaceMatch(Builder builder) {
        super(Modules.FACE_MATCH);
        matchType = builder.matchType;
        faceMatchAnimationEnabled = builder.faceMatchAnimationEnabled;
        idCategory = builder.idCategory;
    }

    public MatchType getMatchType() {
        return matchType;
    }

    /** The match shows its screen only when its animation is enabled. */
    public boolean getShowUi() {
        return faceMatchAnimationEnabled;
    }

    /** The IDs whose face the selfie is matched with. */
    public List<IdCategory> getIdCategories() {
        return Collections.singletonList(idCategory);
    }

    /** The ID processing the match belongs to, set once the flow has processed the ID. */
    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    /** Builder for the face match configuration. */
    public static class Builder {
        private MatchType matchType = MatchType.ID_SELFIE;
        private boolean faceMatchAnimationEnabled = true;
        private IdCategory idCategory = IdCategory.FIRST;

        /** A null type keeps the default, the ID's face. */
        public Builder setMatchType(MatchType matchType) {
            if (matchType != null) {
                this.matchType = matchType;
            }
            return this;
        }

        public Builder setFaceMatchAnimationEnabled(boolean faceMatchAnimationEnabled) {
            this.faceMatchAnimationEnabled = faceMatchAnimationEnabled;
            return this;
        }

        public Builder setIdCategory(IdCategory idCategory) {
            this.idCategory = idCategory;
            return this;
        }

        public FaceMatch build() {
            return new FaceMatch(this);
        }
    }
}
