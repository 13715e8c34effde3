/*
 * Pairs a reply's success flag with its list of FilterData, through getters only.
 */
package com.cytetor.all.viral.video.status.model;

import java.util.List;

public class FilterResponse {
    private int success;
    private List<FilterData> filterData;

    public int getSuccess() {
        return success;
    }

    public List<FilterData> getFilterData() {
        return filterData;
    }
}
