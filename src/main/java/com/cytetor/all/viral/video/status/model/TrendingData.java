package com.cytetor.all.viral.video.status.model;

/**
 * A trending tag as the web service sends it; the field names are the reply's keys.
 */
public class TrendingData {
    private String tagID, iconPath, tagName, tagCounter;

    public String getTagID() {
        return tagID;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagCounter() {
        return tagCounter;
    }
}
