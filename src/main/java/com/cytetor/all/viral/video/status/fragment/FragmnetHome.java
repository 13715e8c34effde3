/*
 * Shows the home screen: a paged list of videos for the filter chosen in a spinner, above a
 * horizontal row of tag categories, all fetched through Retrofit calls built by ApiClient.
 * onCreateView wires the views and starts GetFilterList and GetTagList. The filter callback fills
 * the spinner and loads page 0 through LoadThumbnail. Scrolling near the end raises the page
 * number cnt and loads the next page, while a swipe refresh or a new spinner choice clears the
 * list and reloads page 0 through RefreshListener. Videomodels, cnt, loading and previousTotal are
 * shared by these paths. Video and tag clicks count themselves through Preferences and, on even
 * counts, show an ad before opening the next activity.
 */
package com.cytetor.all.viral.video.status.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.cytetor.all.viral.video.status.CategoryVideoActivity;
import com.cytetor.all.viral.video.status.MyApplication;
import com.cytetor.all.viral.video.status.R;
import com.cytetor.all.viral.video.status.WatchVideoActivity;
import com.cytetor.all.viral.video.status.adapter.AdapterLanguage;
import com.cytetor.all.viral.video.status.adapter.AdapterVideo;
import com.cytetor.all.viral.video.status.model.Filter;
import com.cytetor.all.viral.video.status.model.FilterData;
import com.cytetor.all.viral.video.status.model.FilterResponse;
import com.cytetor.all.viral.video.status.model.LanguageCategory;
import com.cytetor.all.viral.video.status.model.LanguageCategoryResponse;
import com.cytetor.all.viral.video.status.model.LanguageData;
import com.cytetor.all.viral.video.status.model.ThumbData;
import com.cytetor.all.viral.video.status.model.ThumnailResponse;
import com.cytetor.all.viral.video.status.model.Videomodel;
import com.cytetor.all.viral.video.status.util.ApiClient;
import com.cytetor.all.viral.video.status.util.ApiInterface;
import com.cytetor.all.viral.video.status.util.Confige;
import com.cytetor.all.viral.video.status.util.Preferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

@SuppressLint("StaticFieldLeak")
public class FragmnetHome extends Fragment {

    /**
     * Set in onCreate and used afterwards as the Context for API clients, toasts, intents and
     * preferences.
     */
    private Activity activity;
    private AdapterVideo fragmentVideoAdapter;
    /**
     * Backing list handed to AdapterVideo, so the adapter sees every change made here. It is
     * cleared when page 0 is reloaded and each later page is appended to it.
     */
    private ArrayList<Videomodel> Videomodels = new ArrayList<>();
    /**
     * Zero-based page number, sent as the last argument of GetAllThumbnailDetails. Refresh and
     * filter loads set it to 0, and the scroll listener raises it by one for each further page.
     */
    private int cnt = 0;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LottieAnimationView animation_view, animation_view_bottom;
    private LinearLayoutManager linearLayoutManager;
    private FloatingActionButton floating_home_recyclerview_up;
    private RecyclerView recyclerViewhomes;
    private MyApplication admobcatApp;
    private int lastVisibleItem, totalItemCount;
    /**
     * True while a page request is outstanding. It starts true, so no scroll can ask for more
     * until the first page has grown the list.
     */
    private boolean loading = true;
    private RelativeLayout roulNoData;
    private RecyclerView recyclerViewLanguge;
    private AdapterLanguage adapterLanguage;
    private List<LanguageCategory> languageCategories = new ArrayList<>();
    private List<Filter> Filters = new ArrayList<>();
    /**
     * Item count seen when the last page arrived. Starting at 1 means the first page is taken as
     * arrived once the adapter reports more than one row.
     */
    private int previousTotal = 1;
    private List<LanguageData> languageDatas = new ArrayList<>();
    private List<FilterData> filterDatas = new ArrayList<>();
    /**
     * Scratch list for one response. It is cleared and refilled by each thumbnail callback, then
     * copied into Videomodel rows.
     */
    private List<ThumbData> thumnailReaponses = new ArrayList<>();
    private AdView madView;
    private StartAppAd startAppAd;
    private RewardedVideoAd mwitRewardedVideoAd;
    /**
     * Delay in milliseconds that Handler.postDelayed waits before an interstitial is shown on a
     * click.
     */
    private final int SPLASH_DISPLAY_LENGTH = 100;
    private static final int RESULT_SETTINGS = 1;
    /**
     * Requests a rewarded video ad for the ad unit id held in string resources, with a request
     * that marks one device as a test device.
     */
    private void loadRewardedVideoAd() {
        mwitRewardedVideoAd.loadAd(getResources().getString(R.string.admob_publisher_witreward_id), new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build());
    }
    /**
     * Holds the filter names. getItems() stays null until FilterCallback sets them, and
     * RefreshListener checks for that.
     */
    MaterialSpinner spinner;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();

    }

    /**
     * How many rows before the end of the list the next page is requested. With 11 rows, the last
     * visible position 6 triggers a load.
     */
    private int visibleThreshold = 5;
    /**
     * Filter names in the order the server sent them, so a spinner index is also an index into
     * filterDatas.
     */
    ArrayList<String> filter = new ArrayList<String>();
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmen_home, container, false);
        recyclerViewLanguge = (RecyclerView) view.findViewById(R.id.recyclewrview_language_list);
        spinner = (MaterialSpinner)view.findViewById(R.id.spinner);

        // The first page of videos is loaded only from this request's callback, once a filter name
        // exists to ask with.
        new GetFilterList().execute();
        // Picking another filter runs the same reload as a swipe, starting again from page 0 with
        // the new selection.
        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {

            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                new RefreshListener().onRefresh();
            }
        });
        // Prepares the application-level wall and interstitial ads each time the view is built.
        admobcatApp = ((MyApplication) activity.getApplication());
        admobcatApp.createWallAd();
        admobcatApp.requestNewFbInterstitial();



        roulNoData = (RelativeLayout) view.findViewById(R.id.roulNoData);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipecontainer);
        floating_home_recyclerview_up = (FloatingActionButton) view.findViewById(R.id.floating_home_recyclerview_up);

        floating_home_recyclerview_up.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
        recyclerViewhomes = (RecyclerView) view.findViewById(R.id.recyclerview_home);
        animation_view = (LottieAnimationView) view.findViewById(R.id.animation_view);
        animation_view_bottom = (LottieAnimationView) view.findViewById(R.id.animation_view_bottom);

        linearLayoutManager = new LinearLayoutManager(activity);
        recyclerViewhomes.setLayoutManager(linearLayoutManager);
        recyclerViewhomes.getItemAnimator().setChangeDuration(0);
        linearLayoutManager = ((LinearLayoutManager) recyclerViewhomes.getLayoutManager());


        new GetTagList().execute();


        recyclerViewLanguge.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The adapter shares languageCategories, so TagCallback can refill that list in place and
        // only needs to notify.
        adapterLanguage = new AdapterLanguage(activity, languageCategories, new OnclickTags());
        recyclerViewLanguge.setItemAnimator(new DefaultItemAnimator());
        recyclerViewLanguge.setAdapter(adapterLanguage);


        fragmentVideoAdapter = new AdapterVideo(activity, Videomodels, new VideoClickListener());
        // Stable ids let the RecyclerView keep row views matched to items across the full
        // notifyDataSetChanged calls used here.
        fragmentVideoAdapter.setHasStableIds(true);
        recyclerViewhomes.setItemAnimator(new DefaultItemAnimator());
        recyclerViewhomes.setAdapter(fragmentVideoAdapter);

        activity.setTitle("Video");
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener());
        recyclerViewhomes.addOnScrollListener(new ScrollListener());
        floating_home_recyclerview_up.setOnClickListener(new ScrollUpClickListener());
        return view;
    }

    /**
     * Scrolls the video list smoothly back to the top. The null check covers calls made before
     * onCreateView has found the list.
     */
    public void onsrollingup() {
        if (recyclerViewhomes != null) {
            recyclerViewhomes.smoothScrollToPosition(0);
        }


    }

    /**
     * Opens CategoryVideoActivity for a clicked tag, with CategoryType "3" and the tag's id and
     * name as extras. On every second click an ad is shown first.
     */
    class OnclickTags implements AdapterLanguage.OnItemClickListener {

        @Override
        public void onItemClick(final LanguageCategory languageCategory) {
                startAppAd = new StartAppAd(getContext());
                // The counter is raised before it is tested. A stored 1 becomes 2 and shows the
                // ad, then 2 becomes 3 and opens the category directly.
                Preferences.setTagInterstial(getContext(),Preferences.getTagInterstial(getContext())+1);
                // Every second tag click shows a StartApp ad before opening the category
                if (Preferences.getTagInterstial(getContext())%2==0) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Both adHidden and adNotDisplayed start the activity, so the category
                            // opens whether the ad is closed or never appears.
                            startAppAd.showAd(new AdDisplayListener() {
                                @Override
                                public void adHidden(Ad ad) {


                                    Intent i = new Intent(activity, CategoryVideoActivity.class);
                                    i.putExtra("CategoryType","3");
                                    i.putExtra("CategoryID", languageCategory.getLanguageID());
                                    i.putExtra("CategoryName", languageCategory.getLanguageName());
                                    startActivity(i);
                                }

                                @Override
                                public void adDisplayed(Ad ad) {
                                }

                                @Override
                                public void adClicked(Ad ad) {
                                }

                                @Override
                                public void adNotDisplayed(Ad ad) {
                                    Intent i = new Intent(activity, CategoryVideoActivity.class);
                                    i.putExtra("CategoryType","3");
                                    i.putExtra("CategoryID", languageCategory.getLanguageID());
                                    i.putExtra("CategoryName", languageCategory.getLanguageName());
                                    startActivity(i);
                                }
                            });

                        }

                    }, SPLASH_DISPLAY_LENGTH);
                }else {

                    // On odd counts the application's ads are prepared again, and the category
                    // opens at once.
                    admobcatApp = ((MyApplication) activity.getApplication());
                    admobcatApp.createWallAd();
                    admobcatApp.requestNewFbInterstitial();

                    Intent i = new Intent(activity, CategoryVideoActivity.class);
                    i.putExtra("CategoryType","3");
                    i.putExtra("CategoryID", languageCategory.getLanguageID());
                    i.putExtra("CategoryName", languageCategory.getLanguageName());
                    startActivity(i);
                }



        }
    }

    /**
     * Fetches the filter list using the stored token. doInBackground only enqueues the call and
     * returns null at once; all the work happens in FilterCallback.
     */
    private class GetFilterList extends AsyncTask<String, Integer, String> {


        @Override
        protected String doInBackground(String... strings) {

            ApiInterface apiInterface = ApiClient.getClient(activity).create(ApiInterface.class);
            Call<FilterResponse> call = apiInterface.GetHomeFilterList(Preferences.getTocken(activity));
            call.enqueue(new FilterCallback());

            return null;
        }

        class FilterCallback implements Callback<FilterResponse> {

            @Override
            public void onFailure(@NonNull Call<FilterResponse> call, @NonNull Throwable t) {
                // The spinner keeps no items after a failed request, so RefreshListener will keep
                // refusing to refresh.
                Toast.makeText(activity, "Server Not Connected", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onResponse(@NonNull Call<FilterResponse> call, @NonNull Response<FilterResponse> response) {
                // An unsuccessful HTTP status is ignored with no message, and the spinner stays
                // unset.
                if (response.isSuccessful()) {
                    // The spinner's item list, filter, is refilled along with filterDatas.
                    filterDatas.clear();
                    // An empty list leaves nothing to select, so it is answered like a failure.
                    if (response.body().getSuccess() == 1 && response.body().getFilterData() != null && !response.body().getFilterData().isEmpty()) {
                        filterDatas.addAll(response.body().getFilterData());
                        filter.clear();

                        for (int count = 0; count < filterDatas.size(); count++) {
                            String addfilter = filterDatas.get(count).getFilterName();
                            filter.add(addfilter);

                        }
                        spinner.setItems(filter);
                        // LoadThumbnail below reads the selected name, so the first filter decides
                        // the first page shown.
                        spinner.setSelectedIndex(0);

                        // This request loads the first page. A rebuilt view finds earlier pages in
                        // the list, so the paging state starts again as a refresh starts it.
                        previousTotal = 1;
                        loading = true;
                        Videomodels.clear();
                        fragmentVideoAdapter.notifyDataSetChanged();
                        cnt = 0;
                        // cnt has just been set to 0, so this requests page 0 for the first filter
                        // name.
                        new LoadThumbnail().execute(String.valueOf(spinner.getItems().get(spinner.getSelectedIndex())));


                    } else {
                        Toast.makeText(activity, "Something wrong please try again later", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

    }

    /**
     * Fetches the tag categories shown in the horizontal row. As with the filters, the call is
     * only enqueued here and TagCallback does the rest.
     */
    private class GetTagList extends AsyncTask<String, Integer, String> {


        @Override
        protected String doInBackground(String... strings) {

            ApiInterface apiInterface = ApiClient.getClient(activity).create(ApiInterface.class);
            Call<LanguageCategoryResponse> call = apiInterface.GetHomeTagList(Preferences.getTocken(activity));
            call.enqueue(new TagCallback());

            return null;
        }

        class TagCallback implements Callback<LanguageCategoryResponse> {

            @Override
            public void onFailure(@NonNull Call<LanguageCategoryResponse> call, @NonNull Throwable t) {
                Toast.makeText(activity, "Server Not Connected", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onResponse(@NonNull Call<LanguageCategoryResponse> call, @NonNull Response<LanguageCategoryResponse> response) {
                if (response.isSuccessful()) {
                    // The row is emptied and redrawn before the body is checked, so a response
                    // with an error status code leaves it empty.
                    if (languageCategories != null) {
                        languageCategories.clear();
                        adapterLanguage.notifyDataSetChanged();

                    }

                    languageDatas.clear();

                    // A success code other than 1, or missing data, shows a toast and leaves the
                    // tag row empty.
                    if (response.body().getSuccess() == 1 && response.body().getLanguageData() != null) {
                        languageDatas.addAll(response.body().getLanguageData());

                        for (int count = 0; count < languageDatas.size(); count++) {
                            // Each LanguageData becomes a LanguageCategory with the id, icon path,
                            // name and video count the adapter and click handler need.
                            LanguageCategory temp = new LanguageCategory();
                            temp.setLanguageID(languageDatas.get(count).getLanguage_Id());
                            temp.setLanguagePath(languageDatas.get(count).getLanguage_icon_path());
                            temp.setLanguageName(languageDatas.get(count).getLanguage_name());
                            temp.setTotalVideo(languageDatas.get(count).getTotal_video());
                            languageCategories.add(temp);
                        }
                        adapterLanguage.notifyDataSetChanged();

                    } else {
                        Toast.makeText(activity, "Something wrong please try again later", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

    }


    /**
     * Reloads page 0 for the selected filter. It serves both the swipe gesture and spinner
     * selections.
     */
    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Until the filters have loaded there is no filter name to ask for a page with.
            if (spinner.getItems() == null) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            // With no connection, the list keeps its current rows and only the swipe indicator is
            // stopped.
            if (Confige.isConnected(activity)) {
                // The swipe indicator is stopped at once and animation_view shows progress
                // instead. The scroll-up button is hidden because the list is about to be emptied.
                if (swipeRefreshLayout.isRefreshing()) {
                    floating_home_recyclerview_up.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (thumnailReaponses != null) {
                    thumnailReaponses.clear();
                }


                // Resetting previousTotal, loading and cnt together restarts the paging rules from
                // the first page, so emptying the list doesn't ask for page 1 before page 0 is in.
                previousTotal = 1;
                loading = true;
                Videomodels.clear();
                fragmentVideoAdapter.notifyDataSetChanged();
                animation_view.setVisibility(View.VISIBLE);
                cnt = 0;
                ApiInterface apiInterface = ApiClient.getClient(activity).create(ApiInterface.class);
                // Requests page 0 (cnt is 0 here) for the name at the spinner's selected index.
                Call<ThumnailResponse> call = apiInterface.GetAllThumbnailDetails(Preferences.getTocken(activity), String.valueOf(spinner.getItems().get(spinner.getSelectedIndex())), cnt);
                call.enqueue(new RefreshThumbnailCallback());


            } else {
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
            }

        }


        /**
         * Fills the emptied list with page 0. Unlike ThumbnailCallback, it leaves roulNoData and
         * the bottom indicator as they are.
         */
        class RefreshThumbnailCallback implements Callback<ThumnailResponse> {

            @Override
            public void onFailure(@NonNull Call<ThumnailResponse> call, @NonNull Throwable t) {
                // On failure the list stays empty, and only the progress animation is removed.
                animation_view.setVisibility(View.GONE);
                Toast.makeText(activity, "Server Not Connected", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onResponse(@NonNull Call<ThumnailResponse> call, @NonNull Response<ThumnailResponse> response) {
                Log.d("pagenum", "number=" + cnt);
                // An error status comes with no body, and is handled as a failed request.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                int success = response.body().getSuccess();
                if (thumnailReaponses != null) {
                    thumnailReaponses.clear();
                }


                if (success == 1) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        floating_home_recyclerview_up.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);

                    }

                    // An empty page adds no rows and shows no message, so the list stays blank.
                    if (response.body().getThumbData() != null && response.body().getThumbData().size() > 0) {
                        thumnailReaponses.addAll(response.body().getThumbData());


                        for (int count = 0; count < thumnailReaponses.size(); count++) {
                            Videomodel temp = new Videomodel();
                            temp.setVideoThumbnailPath(thumnailReaponses.get(count).getVideothumbpath());
                            temp.setWShare(thumnailReaponses.get(count).getWvideoshare());
                            temp.setView(thumnailReaponses.get(count).getVideoview());
                            temp.setShare(thumnailReaponses.get(count).getVideoshare());
                            temp.setVideoTitle(thumnailReaponses.get(count).getVideotitle());
                            temp.setLike(thumnailReaponses.get(count).getVideolike());
                            temp.setVideoID(thumnailReaponses.get(count).getVideoid());
                            temp.setVideoPath(thumnailReaponses.get(count).getVideooriginalpath());
                            temp.setDownload(thumnailReaponses.get(count).getVideodownload());
                            temp.setVideoTag(thumnailReaponses.get(count).getVideotag());
                            Videomodels.add(temp);
                        }
                        fragmentVideoAdapter.notifyDataSetChanged();

                    }
                    animation_view.setVisibility(View.GONE);


                } else {
                    animation_view.setVisibility(View.GONE);
                    // A success code other than 1 leaves the list empty after the refresh has
                    // cleared it.
                    Toast.makeText(activity, "Something wrong please try again later", Toast.LENGTH_LONG).show();

                }
            }
        }
    }

    /**
     * Shows or hides the scroll-up button and decides when the next page is requested, using
     * loading and previousTotal as a guard against duplicate requests.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Log.d("pagenum", "number=" + cnt);
            // The button is hidden only while the first row is fully visible. Any scroll away from
            // the top shows it.
            if ((linearLayoutManager.findFirstCompletelyVisibleItemPosition()) == 0) {
                floating_home_recyclerview_up.hide();
            } else {
                floating_home_recyclerview_up.show();
            }


            // Both values are read on every scroll event, so the checks below always see the
            // current list size and position.
            totalItemCount = linearLayoutManager.getItemCount();
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // While a request is outstanding, loading stays true until the list grows. Example:
            // the first page brings 10 videos and an ad row, so 11 > 1 sets loading false and
            // previousTotal to 11.
            if (loading) {
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;

                }
            }
            // Load the next page when the end of the list comes within visibleThreshold items
            if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                // The page number goes up before LoadThumbnail reads cnt. With 11 rows, reaching
                // last visible position 6 (6 + 5 = 11) requests page 1.
                cnt += 1;
                if (Confige.isConnected(activity)) {
                    // The request uses the raised cnt and whatever filter is selected now.
                    new LoadThumbnail().execute(String.valueOf(spinner.getItems().get(spinner.getSelectedIndex())));

                } else {
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
                    animation_view.setVisibility(View.GONE);
                    // No request went out, so a later scroll asks for this page again.
                    cnt -= 1;
                    return;
                }
                // This blocks further loads until the item count exceeds previousTotal again.
                loading = true;
            }
        }
    }

    /**
     * Sends taps on the floating button to onsrollingup.
     */
    class ScrollUpClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onsrollingup();
        }
    }


    /**
     * Opens WatchVideoActivity for a clicked video and, on every second click, shows an ad first.
     * This click count is stored in Preferences separately from the tag click count.
     */
    class VideoClickListener implements AdapterVideo.OnItemClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onItemClick(final Videomodel videomodel) {
                startAppAd = new StartAppAd(getContext());
                // The counter is raised before the parity test, so clicks that bring it to 2, 4, 6
                // and so on show the ad.
                Preferences.setHomeInterstial(getContext(),Preferences.getHomeInterstial(getContext())+1);

                // Every second video click shows a StartApp ad before opening the player
                if (Preferences.getHomeInterstial(getContext())%2==0) {
                    Log.d("setHomeInterstial","setHomeInterstial=" + Preferences.getHomeInterstial(getContext()));
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startAppAd.showAd(new AdDisplayListener() {
                                @Override
                                public void adHidden(Ad ad) {
                                    startAppAd.loadAd();

                                    // Each Videomodel field goes as its own extra, so these keys
                                    // must match the ones read in WatchVideoActivity. The same set
                                    // is built in all three launch paths below.
                                    Intent i = new Intent(activity, WatchVideoActivity.class);
                                    i.putExtra("Videopath", videomodel.getVideoPath());

                                    i.putExtra("fragmenthome", 0);
                                    i.putExtra("videotitle", videomodel.getVideoTitle());
                                    i.putExtra("imagepath", videomodel.getVideoThumbnailPath());
                                    i.putExtra("videoview", videomodel.getView());
                                    i.putExtra("videoid", videomodel.getVideoID());
                                    i.putExtra("videolike", videomodel.getLike());
                                    i.putExtra("videodownload", videomodel.getDownload());
                                    i.putExtra("videoshare", videomodel.getShare());
                                    i.putExtra("videowshare", videomodel.getWShare());
                                    i.putExtra("videotag", videomodel.getVideoTag());
                                    startActivity(i);

                                }

                                @Override
                                public void adDisplayed(Ad ad) {
                                }

                                @Override
                                public void adClicked(Ad ad) {
                                }

                                @Override
                                public void adNotDisplayed(Ad ad) {
                                    startAppAd.loadAd();
                                    Intent i = new Intent(activity, WatchVideoActivity.class);
                                    i.putExtra("Videopath", videomodel.getVideoPath());

                                    i.putExtra("fragmenthome", 0);
                                    i.putExtra("videotitle", videomodel.getVideoTitle());
                                    i.putExtra("imagepath", videomodel.getVideoThumbnailPath());
                                    i.putExtra("videoview", videomodel.getView());
                                    i.putExtra("videoid", videomodel.getVideoID());
                                    i.putExtra("videolike", videomodel.getLike());
                                    i.putExtra("videodownload", videomodel.getDownload());
                                    i.putExtra("videoshare", videomodel.getShare());
                                    i.putExtra("videowshare", videomodel.getWShare());
                                    i.putExtra("videotag", videomodel.getVideoTag());
                                    startActivity(i);
                                }
                            });

                        }

                    }, SPLASH_DISPLAY_LENGTH);
                }else {

                    // On odd counts the application's ads are prepared again, and the player opens
                    // without waiting.
                    admobcatApp = ((MyApplication) activity.getApplication());
                    admobcatApp.createWallAd();
                    admobcatApp.requestNewFbInterstitial();


                    Intent i = new Intent(activity, WatchVideoActivity.class);
                    i.putExtra("Videopath", videomodel.getVideoPath());

                    i.putExtra("fragmenthome", 0);
                    i.putExtra("videotitle", videomodel.getVideoTitle());
                    i.putExtra("imagepath", videomodel.getVideoThumbnailPath());
                    i.putExtra("videoview", videomodel.getView());
                    i.putExtra("videoid", videomodel.getVideoID());
                    i.putExtra("videolike", videomodel.getLike());
                    i.putExtra("videodownload", videomodel.getDownload());
                    i.putExtra("videoshare", videomodel.getShare());
                    i.putExtra("videowshare", videomodel.getWShare());
                    i.putExtra("videotag", videomodel.getVideoTag());
                    startActivity(i);
                }



        }

    }

    /**
     * Requests one page of videos for the filter name in strings[0] and appends it to the list. It
     * is used for the first page after filters load and for every scroll-driven page.
     */
    private class LoadThumbnail extends AsyncTask<String, Integer, String> {


        @Override
        protected String doInBackground(String... strings) {
            // Logs the filter name passed in. An exception in reading it is logged and not
            // rethrown.
            try {
                String filterName = strings[0];
                Log.d("filterstring", "a=" + filterName);

            }catch (Exception e){
                Log.d("filterstring", "a=" + e);
            }

            ApiInterface apiInterface = ApiClient.getClient(activity).create(ApiInterface.class);
            // cnt is read here when the background step runs, and the request carries whatever
            // page number it holds at that moment.
            Call<ThumnailResponse> call = apiInterface.GetAllThumbnailDetails(Preferences.getTocken(activity), strings[0], cnt);
            call.enqueue(new ThumbnailCallback());

            return null;
        }

        @Override
        protected void onPreExecute() {
            animation_view.setVisibility(View.VISIBLE);
            LottieAnimationView indicator = cnt == 0 ? animation_view : animation_view_bottom;
            indicator.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        /**
         * Appends a page to Videomodels. On failure it shows the no-data layout and a toast, and
         * hides both indicators.
         */
        class ThumbnailCallback implements Callback<ThumnailResponse> {

            @Override
            public void onFailure(@NonNull Call<ThumnailResponse> call, @NonNull Throwable t) {
                animation_view_bottom.setVisibility(View.GONE);
                animation_view.setVisibility(View.GONE);
                roulNoData.setVisibility(View.VISIBLE);
                Toast.makeText(activity, "Server Not Connected", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onResponse(@NonNull Call<ThumnailResponse> call, @NonNull Response<ThumnailResponse> response) {
                Log.d("pagenum", "number=" + cnt);
                // An error status comes with no body, and is handled as a failed request.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                int success = response.body().getSuccess();
                if (thumnailReaponses != null) {
                    thumnailReaponses.clear();
                }


                // Any successful page hides the no-data layout that an earlier failure may have
                // shown.
                if (success == 1) {
                    roulNoData.setVisibility(View.GONE);
                    animation_view.setVisibility(View.GONE);
                    animation_view_bottom.setVisibility(View.GONE);
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);

                    }

                    // A non-null but empty page adds no rows. loading then stays true, so
                    // scrolling asks for no further page until a refresh resets the paging state.
                    if (response.body().getThumbData() != null) {
                        thumnailReaponses.addAll(response.body().getThumbData());


                        for (int count = 0; count < thumnailReaponses.size(); count++) {
                            Videomodel temp = new Videomodel();
                            temp.setVideoThumbnailPath(thumnailReaponses.get(count).getVideothumbpath());
                            temp.setWShare(thumnailReaponses.get(count).getWvideoshare());
                            temp.setView(thumnailReaponses.get(count).getVideoview());
                            temp.setShare(thumnailReaponses.get(count).getVideoshare());
                            temp.setVideoTitle(thumnailReaponses.get(count).getVideotitle());
                            temp.setLike(thumnailReaponses.get(count).getVideolike());
                            temp.setVideoID(thumnailReaponses.get(count).getVideoid());
                            temp.setVideoPath(thumnailReaponses.get(count).getVideooriginalpath());
                            temp.setDownload(thumnailReaponses.get(count).getVideodownload());
                            temp.setVideoTag(thumnailReaponses.get(count).getVideotag());
                            Videomodels.add(temp);
                        }
                        // New rows go after the existing ones, so pages stay in the order they
                        // were requested.
                        fragmentVideoAdapter.notifyDataSetChanged();

                    }


                } else {
                    // A success code other than 1 only hides the indicators. No rows are added and
                    // no message is shown, so loading stays true until the next refresh.
                    animation_view.setVisibility(View.GONE);
                    animation_view_bottom.setVisibility(View.GONE);

                }
            }
        }
    }
}
