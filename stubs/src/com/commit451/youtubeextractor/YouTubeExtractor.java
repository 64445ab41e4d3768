// Stand-in for com.commit451's YouTubeExtractor (not served): YouTube's stream addresses cannot be read here, so every quality of an id is answered with that video's embed page.
package com.commit451.youtubeextractor;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YouTubeExtractor {

    private YouTubeExtractor() {
    }

    public static YouTubeExtractor create() {
        return new YouTubeExtractor();
    }

    public Call<YouTubeExtractionResult> extract(String videoId) {
        return new ExtractionCall(videoId);
    }

    /** A Call answering on the main looper, where Retrofit delivers its callbacks on Android. */
    private static final class ExtractionCall implements Call<YouTubeExtractionResult> {

        private final String videoId;
        private boolean executed;
        private boolean canceled;

        ExtractionCall(String videoId) {
            this.videoId = videoId;
        }

        @Override
        public Response<YouTubeExtractionResult> execute() throws IOException {
            // Unlike Retrofit's own calls, which throw IllegalStateException when executed a
            // second time, this stub lets execute and enqueue run again on the same call.
            executed = true;
            return Response.success(new YouTubeExtractionResult(Uri.parse("https://www.youtube.com/embed/" + videoId)));
        }

        @Override
        public void enqueue(final Callback<YouTubeExtractionResult> callback) {
            executed = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (canceled) {
                        callback.onFailure(ExtractionCall.this, new IOException("Canceled"));
                        return;
                    }
                    try {
                        callback.onResponse(ExtractionCall.this, execute());
                    } catch (IOException e) {
                        callback.onFailure(ExtractionCall.this, e);
                    }
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<YouTubeExtractionResult> clone() {
            return new ExtractionCall(videoId);
        }

        @Override
        public Request request() {
            return new Request.Builder().url("https://www.youtube.com/embed/" + videoId).build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
