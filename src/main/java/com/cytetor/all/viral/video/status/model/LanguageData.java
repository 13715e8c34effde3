package com.cytetor.all.viral.video.status.model;

/**
 * A language or a tag as the web service sends it; the field names are the reply's keys.
 */
public class LanguageData {
    private int language_Id;
    private String language_icon_path, language_name, total_video;

    public int getLanguage_Id() {
        return language_Id;
    }

    public String getLanguage_icon_path() {
        return language_icon_path;
    }

    public String getLanguage_name() {
        return language_name;
    }

    public String getTotal_video() {
        return total_video;
    }
}
