/*
 * Plain mutable holder with a no-argument constructor and one getter and setter per field. Callers
 * fill it field by field, and anything not set stays null.
 */
package com.cytetor.all.viral.video.status.model;

/**
 * One video, or one joke from the local database, as the lists show it. Every value is kept as
 * text, counts included.
 */
public class Videomodel {
    private String videoID, videoTitle, videoPath, videoThumbnailPath, videoTag;
    /**
     * Counts such as like, view and share are strings, so sorting or formatting them as numbers
     * needs parsing first.
     */
    private String like, download, share, wShare, view, languageID, artistID;

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    /**
     * For a joke row the title holds the joke's text, which the jokes list shows in its message
     * view.
     */
    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoThumbnailPath() {
        return videoThumbnailPath;
    }

    public void setVideoThumbnailPath(String videoThumbnailPath) {
        this.videoThumbnailPath = videoThumbnailPath;
    }

    public String getVideoTag() {
        return videoTag;
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getWShare() {
        return wShare;
    }

    public void setWShare(String wShare) {
        this.wShare = wShare;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getLanguageID() {
        return languageID;
    }

    public void setLanguageID(String languageID) {
        this.languageID = languageID;
    }

    /**
     * For a joke from the local database this holds the liked flag: "1" after a like and "0"
     * otherwise, as the jokes tests read back after tapping like.
     */
    public String getArtistID() {
        return artistID;
    }

    public void setArtistID(String artistID) {
        this.artistID = artistID;
    }
}
