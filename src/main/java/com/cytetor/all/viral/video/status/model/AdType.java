package com.cytetor.all.viral.video.status.model;

import java.util.List;

/**
 * The ad types of the "more apps" screen; the field names are the reply's keys.
 */
public class AdType {
    private int success, count;
    private List<AdTypeData> data;

    public int getSuccess() {
        return success;
    }

    public int getCount() {
        return count;
    }

    public List<AdTypeData> getData() {
        return data;
    }

    public static class AdTypeData {
        private String typeID, typeName;

        public String getTypeID() {
            return typeID;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
