package com.telrofen.welcome_sdk.modules;

import android.os.Parcel;
import android.os.Parcelable;

import com.telrofen.welcome_sdk.IdCategory;

/**
 * Configuration of the ID scan module: which ID the user scans, which sides, and how capture behaves.
 */
public class IdScan extends BaseModule {

    /** The kind of document scanned. A passport has one side to capture; an ID has two. */
    public enum IdType {
        ID,
        PASSPORT;

        public boolean isSingleSided() {
            return this == PASSPORT;
        }
    }

    /** Which sides of the ID the module captures. */
    public enum ScanStep {
        FRONT,
        BACK,
        BOTH
    }

    /**
     * How autocapture shows itself to the user: the seconds the capture waits, counting down, before it
     * takes the frame. Handed between the capture screens in their intents.
     */
    public static class AutocaptureUXMode implements Parcelable {
        private final int duration;

        public AutocaptureUXMode(int duration) {
            this.duration = duration;
        }

        protected AutocaptureUXMode(Parcel in) {
            duration = in.readInt();
        }

        public int getDuration() {
            return duration;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(duration);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AutocaptureUXMode> CREATOR = new Creator<AutocaptureUXMode>() {
            @Override
            public AutocaptureUXMode createFromParcel(Parcel in) {
                return new AutocaptureUXMode(in);
            }

            @Override
            public AutocaptureUXMode[] newArray(int size) {
                return new AutocaptureUXMode[size];
            }
        };
    }

    private final boolean streamFramesEnabled;
    private final boolean showIdTutorials;
    private final boolean showIdTypeChooser;
    private final IdType idType;
    private final int autoCaptureTimeout;
    private final int autoCaptureNoIdTimeout;
    private final int captureAttempts;
    private final IdCategory idCategory;
    private final ScanStep scanStep;
    private final boolean streamAudioEnabled;
    private final boolean enabledFrontShownAsBackCheck;
    private final boolean enabledBackShownAsFrontCheck;

    private IdScan(Builder builder) {
        super(Modules.ID);
        streamFramesEnabled = builder.streamFramesEnabled;
        showIdTutorials = builder.showIdTutorials;
        showIdTypeChooser = builder.showIdTypeChooser;
        idType = builder.idType;
        autoCaptureTimeout = builder.autoCaptureTimeout;
        autoCaptureNoIdTimeout = builder.autoCaptureNoIdTimeout;
        captureAttempts = builder.captureAttempts;
        idCategory = builder.idCategory;
        scanStep = builder.scanStep;
        streamAudioEnabled = builder.streamAudioEnabled;
        enabledFrontShownAsBackCheck = builder.enabledFrontShownAsBackCheck;
        enabledBackShownAsFrontCheck = builder.enabledBackShownAsFrontCheck;
    }

    public boolean isStreamFramesEnabled() {
        return streamFramesEnabled;
    }

    /** The capture is recorded and its frames streamed only where the flow asks to stream them. */
    public boolean isRecordingSupported() {
        return streamFramesEnabled;
    }

    public boolean isShowIdTutorials() {
        return showIdTutorials;
    }

    public boolean isShowIdTypeChooser() {
        return showIdTypeChooser;
    }

    /** The only ID type the user may scan, or null when the user chooses. */
    public IdType getIdType() {
        return idType;
    }

    public int getAutoCaptureTimeout() {
        return autoCaptureTimeout;
    }

    public int getAutoCaptureNoIdTimeout() {
        return autoCaptureNoIdTimeout;
    }

    public int getCaptureAttempts() {
        return captureAttempts;
    }

    public IdCategory getIdCategory() {
        return idCategory;
    }

    public ScanStep getScanStep() {
        return scanStep;
    }

    public boolean isStreamAudioEnabled() {
        return streamAudioEnabled;
    }

    public boolean isEnabledFrontShownAsBackCheck() {
        return enabledFrontShownAsBackCheck;
    }

    public boolean isEnabledBackShownAsFrontCheck() {
        return enabledBackShownAsFrontCheck;
    }

    /** Builder for the ID scan configuration. */
    public static class Builder {
        private boolean streamFramesEnabled;
        private boolean showIdTutorials = true;
        private boolean showIdTypeChooser = true;
        private IdType idType;
        private int autoCaptureTimeout;
        private int autoCaptureNoIdTimeout;
        private int captureAttempts;
        private IdCategory idCategory = IdCategory.FIRST;
        private ScanStep scanStep = ScanStep.BOTH;
        private boolean streamAudioEnabled;
        private boolean enabledFrontShownAsBackCheck;
        private boolean enabledBackShownAsFrontCheck;

        public Builder setStreamFramesEnabled(boolean streamFramesEnabled) {
            this.streamFramesEnabled = streamFramesEnabled;
            return this;
        }

        public Builder setShowIdTutorials(boolean showIdTutorials) {
            this.showIdTutorials = showIdTutorials;
            return this;
        }

        public Builder setShowIdTypeChooser(boolean showIdTypeChooser) {
            this.showIdTypeChooser = showIdTypeChooser;
            return this;
        }

        public Builder setIdType(IdType idType) {
            this.idType = idType;
            return this;
        }

        public Builder setAutoCaptureTimeout(int autoCaptureTimeout) {
            this.autoCaptureTimeout = autoCaptureTimeout;
            return this;
        }

        public Builder setAutoCaptureNoIdTimeout(int autoCaptureNoIdTimeout) {
            this.autoCaptureNoIdTimeout = autoCaptureNoIdTimeout;
            return this;
        }

        public Builder setCaptureAttempts(int captureAttempts) {
            this.captureAttempts = captureAttempts;
            return this;
        }

        public Builder setIdCategory(IdCategory idCategory) {
            this.idCategory = idCategory;
            return this;
        }

        public IdScan build() {
            return new IdScan(this);
        }
    }
}
