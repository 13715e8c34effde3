/*
 * Builds a screen with a vertical list of video categories and a horizontal list of languages.
 * Both are filled from the server by two AsyncTasks that each only enqueue a Retrofit call; the
 * callbacks convert the server records into VideoCategory and LanguageCategory entries and notify
 * the adapters. onCreateView starts the tasks before it creates the adapters. This works because
 * the callbacks are posted to the main thread, which is still busy running onCreateView. Tapping a
 * category opens CategoryVideoActivity with type "1". Tapping a language opens it with type "3",
 * and every second such tap goes through a StartApp ad first.
 */
package com.cytetor.all.viral.video.status.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.cytetor.all.viral.video.status.CategoryVideoActivity;
import com.cytetor.all.viral.video.status.MyApplication;
import com.cytetor.all.viral.video.status.R;
import com.cytetor.all.viral.video.status.adapter.AdapterCatagories;
import com.cytetor.all.viral.video.status.adapter.AdapterLanguage;
import com.cytetor.all.viral.video.status.model.ArtistCategory;
import com.cytetor.all.viral.video.status.model.CategoryData;
import com.cytetor.all.viral.video.status.model.CategroyResponse;
import com.cytetor.all.viral.video.status.model.LanguageCategory;
import com.cytetor.all.viral.video.status.model.LanguageCategoryResponse;
import com.cytetor.all.viral.video.status.model.LanguageData;
import com.cytetor.all.viral.video.status.model.VideoCategory;
import com.cytetor.all.viral.video.status.util.ApiClient;
import com.cytetor.all.viral.video.status.util.ApiInterface;
import com.cytetor.all.viral.video.status.util.Preferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCatagories extends Fragment {
    /**
     * Despite its type, this field holds the GridLayoutManager created in onCreateView, which is a
     * LinearLayoutManager subclass.
     */
    private LinearLayoutManager linearLayoutManager;
    private int totalItemCount;
    private Context context;
    private AdapterCatagories adapterCatagories;
    private List<ArtistCategory> artistCategories = new ArrayList<>();
    /**
     * Raw server records. They are cleared on each category reply and then copied one by one into
     * videoCategories.
     */
    private List<CategoryData> categroyResponses = new ArrayList<>();
    private MyApplication admobcatApp;
    private RewardedVideoAd mwitRewardedVideoAd;
    /**
     * Together with previousTotal this forms ScrollListener's state. Only ScrollListener writes
     * it, and only ever sets it to false.
     */
    private boolean loading = true;
    private int previousTotal = 1;
    private Activity activity;
    /**
     * The list that adapterCatagories displays. It is mutated in place, so the adapter sees
     * changes after notifyDataSetChanged.
     */
    private List<VideoCategory> videoCategories = new ArrayList<>();
    private AdapterLanguage adapterLanguage;
    /**
     * The list that adapterLanguage displays. It is rebuilt in place from languageDatas on each
     * successful language reply.
     */
    private List<LanguageCategory> languageCategories = new ArrayList<>();
    private List<LanguageData> languageDatas = new ArrayList<>();
    private static final int RESULT_SETTINGS = 1;


    private StartAppAd startAppAd;
    /**
     * Delay in milliseconds (100) before the StartApp ad is shown after a language tap.
     */
    final private int SPLASH_DISPLAY_LENGTH =100;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView relies on this field, and the lifecycle runs onCreate first.
        activity = getActivity();


    }


    /**
     * Loads a rewarded video using the ad unit ID from a string resource and a request that
     * registers one test device. mwitRewardedVideoAd must already hold an instance when this is
     * called.
     */
    private void loadRewardedVideoAd() {
        mwitRewardedVideoAd.loadAd(getResources().getString(R.string.admob_publisher_witreward_id),
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
    }


    @SuppressLint("StaticFieldLeak")
    private class GetCategorys extends AsyncTask<String, Integer, String> {

        /**
         * Runs on a background thread but only enqueues the call, so the request itself runs on
         * Retrofit's executor. The task's own result is always null.
         */
        protected String doInBackground(String... param) {

            ApiInterface apiInterface = ApiClient.getClient
                    (activity).create(ApiInterface.class);
            Call<CategroyResponse> call = apiInterface.GetCategory(Preferences.getTocken(activity));


            call.enqueue(new CategoryCallback());
            return null;
        }

        class CategoryCallback implements Callback<CategroyResponse> {


            @Override
            public void onResponse(@NonNull Call<CategroyResponse> call, @NonNull Response<CategroyResponse> response) {
                // The list and adapter are emptied before the reply is checked, so a failed reply
                // leaves an empty list rather than stale entries.
                if (videoCategories != null) {
                    videoCategories.clear();
                    adapterCatagories.notifyDataSetChanged();
                }
                categroyResponses.clear();
                if (response.body() != null && response.body().getSuccess() == 1 && response.body().getCategoryData() != null) {

                    Log.d("categorydata", "size=" + categroyResponses.size());
                    categroyResponses.addAll(response.body().getCategoryData());
                    for (int i = 0; i < categroyResponses.size(); i++) {
                        VideoCategory videoCategory = new VideoCategory();
                        // Each server record maps to a VideoCategory. The numeric counter becomes
                        // a string through String.valueOf, so a counter of 42 is stored as "42".
                        videoCategory.setCategory(categroyResponses.get(i).getCategoryID());
                        videoCategory.setCategoryIcon(categroyResponses.get(i).getIconPath());
                        videoCategory.setCategoryName(categroyResponses.get(i).getCategoryName());
                        videoCategory.setTotalVideo(String.valueOf(categroyResponses.get(i).getCategoryCounter()));
                        videoCategories.add(videoCategory);

                    }

                    adapterCatagories.notifyDataSetChanged();

                } else {
                    // Shown when the body is null, success is not 1, or the data is null; the list
                    // is then left empty.
                    Toast.makeText(activity, "Something wrong please try again later", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(@NonNull Call<CategroyResponse> call, @NonNull Throwable t) {

                // On a network failure the category list keeps whatever it showed before.
                Toast.makeText(activity, "Server Not Connected", Toast.LENGTH_LONG).show();
            }
        }


    }


    @SuppressLint("StaticFieldLeak")
    private class GetLanguageLIst extends AsyncTask<String, Integer, String> {

        /**
         * Same pattern as GetCategorys: the background thread only enqueues the call and returns
         * null.
         */
        protected String doInBackground(String... param) {
            ApiInterface apiInterface = ApiClient.getClient(activity).create(ApiInterface.class);
            Call<LanguageCategoryResponse> call = apiInterface.GetLanguageList(Preferences.getTocken(activity));

            call.enqueue(new LanguageCallback());
            return null;
        }

        class LanguageCallback implements Callback<LanguageCategoryResponse> {


            @Override
            public void onResponse(@NonNull Call<LanguageCategoryResponse> call, @NonNull Response<LanguageCategoryResponse> response) {
                // A response with an HTTP error status does nothing here, with no toast, and the
                // old language list stays.
                if (response.isSuccessful()) {
                    if (languageCategories != null) {
                        languageCategories.clear();
                        adapterLanguage.notifyDataSetChanged();
                    }
                    languageDatas.clear();
                    // This branch reads body() without a null check, so it relies on a successful
                    // response always having a body.
                    if (response.body().getSuccess() == 1 && response.body().getLanguageData() != null) {

                        languageDatas.addAll(response.body().getLanguageData());
                        for (int i = 0; i < languageDatas.size(); i++) {
                            LanguageCategory languageCategory = new LanguageCategory();
                            languageCategory.setLanguageID(languageDatas.get(i).getLanguage_Id());
                            languageCategory.setLanguagePath(languageDatas.get(i).getLanguage_icon_path());
                            languageCategory.setLanguageName(languageDatas.get(i).getLanguage_name());
                            // The total is passed through unchanged, unlike the category counter,
                            // which is converted to a string.
                            languageCategory.setTotalVideo(languageDatas.get(i).getTotal_video());
                            languageCategories.add(languageCategory);
                        }

                        adapterLanguage.notifyDataSetChanged();

                    } else {
                        Toast.makeText(activity, "Something wrong please try again later", Toast.LENGTH_LONG).show();
                    }

                }

            }

            @Override
            public void onFailure(@NonNull Call<LanguageCategoryResponse> call, @NonNull Throwable t) {

                Toast.makeText(activity, "Server Not Connected", Toast.LENGTH_LONG).show();
            }
        }


    }

    /**
     * Tracks the adapter's item count while scrolling. loading starts true and previousTotal
     * starts at 1, so the first scroll that sees 2 or more items sets previousTotal to that count
     * and loading to false. Nothing sets loading back to true, so the block runs at most once.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            totalItemCount = linearLayoutManager.getItemCount();

            if (loading && (totalItemCount > previousTotal)) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the FragmentManager attaches the returned view.
        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview_menu_fragment);
        context = getContext();
        admobcatApp = (MyApplication) activity.getApplication();
        // These application ad calls run each time the view is created.
        admobcatApp.createWallAd();
        admobcatApp.requestNewFbInterstitial();
        // Both tasks start here. Their callbacks read adapterCatagories and adapterLanguage, which
        // are assigned further down in this method.
        new GetCategorys().execute();
        new GetLanguageLIst().execute();
        RecyclerView recyclerViewLanguage = rootView.findViewById(R.id.recyclewrview_language_list);
        // The RecyclerView's own size does not depend on how many categories it holds.
        recyclerView.setHasFixedSize(true);
        // A one-span grid lays items out like a vertical list. ScrollListener reads the item count
        // from this same manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
        linearLayoutManager = gridLayoutManager;
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is bound to the same videoCategories instance that CategoryCallback clears
        // and refills.
        adapterCatagories = new AdapterCatagories(activity, videoCategories, new CategoryClickListener());
        recyclerView.setAdapter(adapterCatagories);


        // Horizontal, with reverseLayout false, so the first language appears at the start edge.
        LinearLayoutManager languageLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewLanguage.setLayoutManager(languageLayoutManager);


        adapterLanguage = new AdapterLanguage(activity, languageCategories, new LanguageClickListener());
        recyclerViewLanguage.setItemAnimator(new DefaultItemAnimator());

        recyclerViewLanguage.setAdapter(adapterLanguage);


        // ScrollListener reads linearLayoutManager, which must be assigned before any scroll event
        // arrives.
        recyclerView.addOnScrollListener(new ScrollListener());

        return rootView;
    }

    /**
     * Opens the category's videos at once with type "1" and no ad.
     */
    class CategoryClickListener implements AdapterCatagories.OnItemClickListener {
        @Override
        public void onItemClick(VideoCategory category) {

            Intent intent = new Intent(activity, CategoryVideoActivity.class);
            intent.putExtra("CategoryType", "1");
            intent.putExtra("CategoryID", category.getCategory());
            intent.putExtra("CategoryName", category.getCategoryName());
            startActivity(intent);
        }
    }

    /**
     * The tap counter is read and written through Preferences rather than a field. Starting from a
     * stored 0, the first tap stores 1 (odd) and opens the list at once, and the second stores 2
     * (even) and shows the ad first.
     */
    class LanguageClickListener implements AdapterLanguage.OnItemClickListener {
        @Override
        public void onItemClick(final LanguageCategory languageCategory) {

            // A new StartAppAd is created on every tap, even on odd taps, which do not use it.
            startAppAd = new StartAppAd(getContext());
            // Every second language click shows a StartApp ad before opening the list
            Preferences.setTagInterstial(getContext(), Preferences.getTagInterstial(getContext()) + 1);
            if (Preferences.getTagInterstial(getContext()) % 2 == 0) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // adHidden and adNotDisplayed both open the same language list, so the
                        // user reaches it whether or not the ad appears.
                        startAppAd.showAd(new AdDisplayListener() {
                            @Override
                            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                                Intent intent = new Intent(activity, CategoryVideoActivity.class);
                                // Type "3" marks a language list, whereas category taps send "1".
                                // CategoryID here carries the language ID.
                                intent.putExtra("CategoryType", "3");
                                intent.putExtra("CategoryID", languageCategory.getLanguageID());
                                intent.putExtra("CategoryName", languageCategory.getLanguageName());
                                startActivity(intent);

                            }

                            @Override
                            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                            }

                            @Override
                            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                            }

                            @Override
                            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                Intent intent = new Intent(activity, CategoryVideoActivity.class);
                                intent.putExtra("CategoryType", "3");
                                intent.putExtra("CategoryID", languageCategory.getLanguageID());
                                intent.putExtra("CategoryName", languageCategory.getLanguageName());
                                startActivity(intent);
                            }
                        });

                    }
                }, SPLASH_DISPLAY_LENGTH);
            } else {
                // On odd taps the application's ad calls run again before the list opens, with no
                // delay.
                admobcatApp = (MyApplication) activity.getApplication();
                admobcatApp.createWallAd();
                admobcatApp.requestNewFbInterstitial();
                Intent intent = new Intent(activity, CategoryVideoActivity.class);
                intent.putExtra("CategoryType", "3");
                intent.putExtra("CategoryID", languageCategory.getLanguageID());
                intent.putExtra("CategoryName", languageCategory.getLanguageName());
                startActivity(intent);
            }


        }
    }

}
