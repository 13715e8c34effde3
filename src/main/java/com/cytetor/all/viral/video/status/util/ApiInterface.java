/*
 * Declares the web service's form-encoded POST calls for Retrofit. Paths are relative, so each
 * resolves against the base address ApiClient reads from Preferences. Every method returns an
 * unstarted Call that sends nothing until it is executed or enqueued, and its JSON body becomes
 * the named reply type through the Gson converter.
 */
package com.cytetor.all.viral.video.status.util;

import com.cytetor.all.viral.video.status.model.Ad;
import com.cytetor.all.viral.video.status.model.AdType;
import com.cytetor.all.viral.video.status.model.CategroyResponse;
import com.cytetor.all.viral.video.status.model.FilterResponse;
import com.cytetor.all.viral.video.status.model.LanguageCategoryResponse;
import com.cytetor.all.viral.video.status.model.ThumnailResponse;
import com.cytetor.all.viral.video.status.model.TrendingResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The web service's calls. Each posts the stored key with its own form fields; the video lists
 * share one call told apart by type ("CAT", "TAG" or "SEARCH") and take a zero-based page.
 */
public interface ApiInterface {

    @FormUrlEncoded
    @POST("ApiData/GetHomeFilterList")
    Call<FilterResponse> GetHomeFilterList(@Field("key") String key);

    /**
     * Shares its reply type with GetLanguageList, so both lists parse the same shape.
     */
    @FormUrlEncoded
    @POST("ApiData/GetHomeTagList")
    Call<LanguageCategoryResponse> GetHomeTagList(@Field("key") String key);

    /**
     * Home feed page; the filter field names the filter to list, such as the ones the home spinner
     * offers.
     */
    @FormUrlEncoded
    @POST("ApiData/GetAllThumbnailDetails")
    Call<ThumnailResponse> GetAllThumbnailDetails(@Field("key") String key, @Field("filter") String filterName, @Field("page") int page);

    @FormUrlEncoded
    @POST("ApiData/GetCategory")
    Call<CategroyResponse> GetCategory(@Field("key") String key);

    @FormUrlEncoded
    @POST("ApiData/GetLanguageList")
    Call<LanguageCategoryResponse> GetLanguageList(@Field("key") String key);

    @FormUrlEncoded
    @POST("ApiData/GetTrending")
    Call<TrendingResponse> GetTrending(@Field("key") String key);

    /**
     * These three hit the same path and differ only in the value field: an int id for categories
     * and tags, free text for search.
     */
    @FormUrlEncoded
    @POST("ApiData/GetVideoList")
    Call<ThumnailResponse> GetCategoryWiseVideo(@Field("key") String key, @Field("type") String type, @Field("page") int page, @Field("value") int categoryId);

    @FormUrlEncoded
    @POST("ApiData/GetVideoList")
    Call<ThumnailResponse> GetLanguageVideo(@Field("key") String key, @Field("type") String type, @Field("page") int page, @Field("value") int tagId);

    @FormUrlEncoded
    @POST("ApiData/GetVideoList")
    Call<ThumnailResponse> GetsearchVideo(@Field("key") String key, @Field("type") String type, @Field("page") int page, @Field("value") String text);

    @FormUrlEncoded
    @POST("ApiData/GetAdsType")
    Call<AdType> GetAdsType(@Field("key") String key, @Field("package") String packageName);

    /**
     * typeId and limit travel as text fields even where they hold numbers.
     */
    @FormUrlEncoded
    @POST("ApiData/GetAds")
    Call<Ad> getAds(@Field("key") String key, @Field("type_id") String typeId, @Field("package") String packageName, @Field("limit") String limit);
}
