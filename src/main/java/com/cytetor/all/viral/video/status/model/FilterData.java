/*
 * Holds one filter name, readable through a getter only.
 */
package com.cytetor.all.viral.video.status.model;

public class FilterData {
    private String filterName;

    public String getFilterName() {
        return filterName;
    }
}
