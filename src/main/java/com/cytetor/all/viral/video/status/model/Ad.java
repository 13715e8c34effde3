/*
 * Holds a parsed reply: a success flag and the list of ads. Each AdData exposes its string fields
 * through getters only.
 */
package com.cytetor.all.viral.video.status.model;

import java.util.List;

/**
 * The ads of one type on the "more apps" screen; the field names are the reply's keys.
 */
public class Ad {
    private int success;
    private List<AdData> data;

    public int getSuccess() {
        return success;
    }

    public List<AdData> getData() {
        return data;
    }

    /**
     * Static nested, so a parser can create it without an outer Ad.
     */
    public static class AdData {
        /**
         * Every value is kept as a string, ID included.
         */
        private String ID, AdLink, AdTitle, AdDesc, AdBanner, AdIcon, AdDownload, AdStar, AdBigBanner;

        public String getID() {
            return ID;
        }

        public String getAdLink() {
            return AdLink;
        }

        public String getAdTitle() {
            return AdTitle;
        }

        public String getAdDesc() {
            return AdDesc;
        }

        public String getAdBanner() {
            return AdBanner;
        }

        public String getAdIcon() {
            return AdIcon;
        }

        public String getAdDownload() {
            return AdDownload;
        }

        public String getAdStar() {
            return AdStar;
        }

        public String getAdBigBanner() {
            return AdBigBanner;
        }
    }
}
