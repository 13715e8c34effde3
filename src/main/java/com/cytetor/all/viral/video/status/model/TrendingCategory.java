/*
 * Mutable holder for one trending tag as a list shows it, filled through its setters. Unlike
 * TrendingData, the id is an int, so a text id must be parsed before setTagID.
 */
package com.cytetor.all.viral.video.status.model;

public class TrendingCategory {
    private int tagID;
    private String iconPath, tagName, tagCounter;

    public int getTagID() {
        return tagID;
    }

    public void setTagID(int tagID) {
        this.tagID = tagID;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagCounter(String tagCounter) {
        this.tagCounter = tagCounter;
    }
}
