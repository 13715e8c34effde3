/*
 * Read-only record for one entry of the video-list replies, filled by the Gson converter that
 * ApiClient installs. A ThumnailResponse carries a list of these, and the getters hand the values
 * on unchanged, null for any key the reply leaves out.
 */
package com.cytetor.all.viral.video.status.model;

/**
 * One video as the web service sends it; the field names are the reply's keys.
 */
public class ThumbData {
    private String videoid, videotitle, videothumbpath, videooriginalpath, videotag;
    /**
     * These values are kept as text, exactly as the reply gives them.
     */
    private String videoview, videolike, videodownload, videoshare, wvideoshare;

    public String getVideoid() {
        return videoid;
    }

    public String getVideotitle() {
        return videotitle;
    }

    public String getVideothumbpath() {
        return videothumbpath;
    }

    public String getVideooriginalpath() {
        return videooriginalpath;
    }

    public String getVideotag() {
        return videotag;
    }

    public String getVideoview() {
        return videoview;
    }

    public String getVideolike() {
        return videolike;
    }

    public String getVideodownload() {
        return videodownload;
    }

    public String getVideoshare() {
        return videoshare;
    }

    public String getWvideoshare() {
        return wvideoshare;
    }
}
