/*
 * Body of the GetTrending call: a success status and the TrendingData tags under the reply key
 * tagData.
 */
package com.cytetor.all.viral.video.status.model;

import java.util.List;

public class TrendingResponse {
    private int success;
    private List<TrendingData> tagData;

    public int getSuccess() {
        return success;
    }

    public List<TrendingData> getTagData() {
        return tagData;
    }
}
