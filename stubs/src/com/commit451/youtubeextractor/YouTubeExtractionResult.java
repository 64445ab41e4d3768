// Stand-in for com.commit451's YouTubeExtractionResult (not served): the addresses found for one video id.
package com.commit451.youtubeextractor;

import android.net.Uri;

public class YouTubeExtractionResult {

    private final Uri videoUri;

    YouTubeExtractionResult(Uri videoUri) {
        this.videoUri = videoUri;
    }

    public Uri getBestAvailableQualityVideoUri() {
        return videoUri;
    }

    public Uri getSd360VideoUri() {
        return videoUri;
    }

    public Uri getSd240VideoUri() {
        return videoUri;
    }
}
