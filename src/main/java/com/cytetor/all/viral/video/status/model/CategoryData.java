package com.cytetor.all.viral.video.status.model;

/**
 * A video category as the web service sends it; the field names are the reply's keys.
 */
public class CategoryData {
    private int categoryID, categoryCounter;
    private String iconPath, categoryName;

    public int getCategoryID() {
        return categoryID;
    }

    public int getCategoryCounter() {
        return categoryCounter;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
