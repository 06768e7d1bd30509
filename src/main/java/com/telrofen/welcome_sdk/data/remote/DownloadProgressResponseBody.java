/*
 * Wraps an OkHttp response body so that reading its content reports running download progress to a
 * listener, tagged with the given request id. Content type and length come straight from the
 * wrapped body. source() lazily builds one buffered source over a counting forwarding source, and
 * each read reports the total bytes so far, the declared length and whether end of stream was
 * reached.
 */
package com.telrofen.welcome_sdk.data.remote;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class DownloadProgressResponseBody extends ResponseBody {
    private BufferedSource bufferedSource;
    ResponseBody wrappedBody;
    DownloadProgressListener listener;
    int requestId;
    public DownloadProgressResponseBody(ResponseBody wrappedBody, int requestId, DownloadProgressListener listener) {
        this.wrappedBody = wrappedBody;
        this.requestId = requestId;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return wrappedBody.contentType();
    }

    @Override
    public long contentLength() {
        return wrappedBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Caching keeps one stream and one running count for all callers, because a fresh wrapper
        // would restart the count at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(wrappedBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            private long bytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A read of -1 adds nothing, so reads of 8192 then -1 report 8192 both times, with
                // done true only on the second.
                this.bytesRead += bytesRead != -1 ? bytesRead : 0;
                if (listener != null)
                    listener.onResponseProgress(requestId, this.bytesRead, wrappedBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }

    public interface DownloadProgressListener {
        void onResponseProgress(int requestId, long bytesRead, long contentLength, boolean done);
    }
}
