/*
 * Mutable holder for one video category as a list shows it, filled through setters: an int
 * category number, the icon, the name and the video total. The total is kept as text, so any
 * arithmetic on it needs parsing first, and each string stays null until it is set.
 */
package com.cytetor.all.viral.video.status.model;

public class VideoCategory {
    private int category;
    private String categoryIcon, categoryName, totalVideo;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTotalVideo() {
        return totalVideo;
    }

    public void setTotalVideo(String totalVideo) {
        this.totalVideo = totalVideo;
    }
}
