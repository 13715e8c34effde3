/*
 * A mutable holder for one language entry. Its id and name can be set and read, while the path and
 * total can only be set.
 */
package com.cytetor.all.viral.video.status.model;

public class LanguageCategory {
    private int languageID;
    private String languagePath, languageName, totalVideo;

    public int getLanguageID() {
        return languageID;
    }

    public void setLanguageID(int languageID) {
        this.languageID = languageID;
    }

    public void setLanguagePath(String languagePath) {
        this.languagePath = languagePath;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setTotalVideo(String totalVideo) {
        this.totalVideo = totalVideo;
    }
}
