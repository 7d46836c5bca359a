package com.telrerel.thumbnaildownloader.model;

/**
 * A video: its YouTube id and its title
 */
public class YoutubeVideo {
    private String videoId;
    private String title;

    public YoutubeVideo(String videoId, String title) {
        this.videoId = videoId;
        this.title = title;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }
}
