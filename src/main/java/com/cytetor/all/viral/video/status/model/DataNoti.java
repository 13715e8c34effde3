package com.cytetor.all.viral.video.status.model;

/**
 * One admin notification: when it was sent, its HTML text and its title.
 */
public class DataNoti {
    public String t_datetime;
    public String notification;
    public String title;
}
