/*
 * Pairs a reply's success flag with its list of LanguageData, through getters only.
 */
package com.cytetor.all.viral.video.status.model;

import java.util.List;

public class LanguageCategoryResponse {
    private int success;
    private List<LanguageData> languageData;

    public int getSuccess() {
        return success;
    }

    public List<LanguageData> getLanguageData() {
        return languageData;
    }
}
