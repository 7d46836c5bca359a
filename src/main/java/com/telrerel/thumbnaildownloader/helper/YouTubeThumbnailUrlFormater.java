/*
 * Builds a thumbnail image URL from a video id by joining a fixed host prefix, the id, and a file
 * name chosen by resolution.
 */
package com.telrerel.thumbnaildownloader.helper;

public class YouTubeThumbnailUrlFormater {

    private static final String urlHeader = "https://img.youtube.com/vi/";

    public enum Resolution {
        Medium, Standard, HD, Max;
    }

    public static String getThumbnailUrlFromVideoId(String videoId, Resolution resolution) {
        String urlEnd;

        if (resolution == Resolution.Medium) {
            urlEnd = "mqdefault";
        } else if (resolution == Resolution.Standard) {
            urlEnd = "hqdefault";
        } else if (resolution == Resolution.HD) {
            urlEnd = "sddefault";
        } else{
            // Max, and also a null resolution, end up here with maxresdefault.
            urlEnd = "maxresdefault";
        }

        // For example, id abc with Medium gives the prefix followed by abc/mqdefault.jpg.
        return urlHeader + videoId + "/" + urlEnd + ".jpg";
    }
}
