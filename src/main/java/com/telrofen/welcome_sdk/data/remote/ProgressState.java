package com.telrofen.welcome_sdk.data.remote;

/**
 * Progress of one download, published on the download progress bus: the id of the request it belongs to
 * and how far it has got, in percent.
 */
public class ProgressState {

    public final int progressId;
    public final int progress;

    public ProgressState(int progressId, int progress) {
        this.progressId = progressId;
        this.progress = progress;
    }
}
