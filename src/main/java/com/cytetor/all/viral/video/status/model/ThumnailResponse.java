/*
 * Body of every video-list call in ApiInterface: a success status plus the page of ThumbData
 * entries.
 */
package com.cytetor.all.viral.video.status.model;

import java.util.List;

public class ThumnailResponse {
    private int success;
    private List<ThumbData> thumbData;

    public int getSuccess() {
        return success;
    }

    public List<ThumbData> getThumbData() {
        return thumbData;
    }
}
