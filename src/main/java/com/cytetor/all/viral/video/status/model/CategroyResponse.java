/*
 * Pairs a reply's success flag with its list of CategoryData, through getters only.
 */
package com.cytetor.all.viral.video.status.model;

import java.util.List;

public class CategroyResponse {
    private int success;
    private List<CategoryData> categoryData;

    public int getSuccess() {
        return success;
    }

    public List<CategoryData> getCategoryData() {
        return categoryData;
    }
}
