/*
 * Reports upload progress while a multipart HTTP body is streamed: writeTo wraps the destination
 * in a counting filter, and each write through it adds its byte count to a running total and hands
 * that total to the listener. The total is cumulative, not per chunk.
 */
package com.selvolio.myapps.custom;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class AndroidMultiPartEntity extends MultipartEntity {

    private final ProgressListener listener;

    public AndroidMultiPartEntity(ProgressListener listener) {
        super();
        this.listener = listener;
    }

    public AndroidMultiPartEntity(HttpMultipartMode mode, ProgressListener listener) {
        super(mode);
        this.listener = listener;
    }

    public AndroidMultiPartEntity(HttpMultipartMode mode, final String boundary,
                                  final Charset charset, ProgressListener listener) {
        super(mode, boundary, charset);
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        // A new counter is made on every call, so a body that is written again reports from zero
        // instead of continuing the earlier total.
        super.writeTo(new CountingOutputStream(outputStream, listener));
    }

    public static class CountingOutputStream extends FilterOutputStream {

        private final ProgressListener listener;
        private long transferred;

        public CountingOutputStream(final OutputStream out, ProgressListener listener) {
            super(out);
            this.listener = listener;
            transferred = 0;
        }

        @Override
        public void write(byte[] buffer, int offset, int length) throws IOException {
            // Writing the whole slice straight to the wrapped stream skips FilterOutputStream's
            // default, which would send each byte through write(int) and fire the listener once
            // per byte. For example, a 4096-byte chunk after 8192 bytes reports 12288 once.
            out.write(buffer, offset, length);
            transferred += length;
            listener.transferred(transferred);
        }


        @Override
        public void write(int oneByte) throws IOException {
            out.write(oneByte);
            transferred++;
            listener.transferred(transferred);
        }
    }

    public interface ProgressListener {
        void transferred(long num);
    }
}
