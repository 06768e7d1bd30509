package com.telrofen.welcome_sdk.data.remote;

/** How far the transfer with the given progress id has got, in percent; published on the download progress bus. */
public class ProgressState {

    public final int progressId;
    public final int progress;

    public ProgressState(int progressId, int progress) {
        this.progressId = progressId;
        this.progress = progress;
    }
}
