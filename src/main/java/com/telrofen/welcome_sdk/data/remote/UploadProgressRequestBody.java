/*
 * Wraps a request body so that writing it reports the bytes written to a listener. Each writeTo
 * call counts itself, then streams the delegate through a buffered CountingSink and flushes so
 * every byte passes the counter before it returns. Progress is gated by the threshold taken from
 * shouldWrite. If shouldWrite is false, the threshold is 0, so the first write reports. If it is
 * true, the threshold is 1, so the first write is silent and the second reports.
 */
package com.telrofen.welcome_sdk.data.remote;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadProgressRequestBody extends RequestBody {
    private RequestBody delegate;
    UploadProgressListener listener;
    int threshold;
    int writeCount = 0;

    @FunctionalInterface
    public interface UploadProgressListener {
        void onRequestProgress(long bytesWritten, long contentLength);
    }

    public UploadProgressRequestBody(RequestBody delegate, UploadProgressListener listener, boolean shouldWrite) {
        initialize(delegate, listener, shouldWrite ? 1 : 0);
    }

    private void initialize(RequestBody delegate, UploadProgressListener listener, int threshold) {
        this.delegate = delegate;
        this.listener = listener;
        this.threshold = threshold;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The count is incremented before any bytes flow, so the sink's check sees the current
        // write as counted, and it is never reset between calls.
        writeCount++;
        BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
        delegate.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    final class CountingSink extends ForwardingSink {
        /**
         * Each writeTo call makes a new sink, so this total starts at zero for every write of the
         * body.
         */
        private long bytesWritten = 0;
        private UploadProgressRequestBody owner;

        CountingSink(Sink delegate) {
            super(delegate);
            owner = UploadProgressRequestBody.this;
        }

        @Override
        public final void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // Progress is only reported once more than `threshold` writes of the body have started.
            if (owner.writeCount > owner.threshold) {
                bytesWritten += byteCount;
                if (owner.listener != null)
                    owner.listener.onRequestProgress(bytesWritten, owner.contentLength());
            }
        }
    }
}
