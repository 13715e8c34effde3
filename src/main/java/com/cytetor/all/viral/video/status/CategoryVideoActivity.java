/*
 * Shows a one-column list of videos for a category, a language or a search tag, chosen by the
 * CategoryType extra ("1", "3" or "4"), and pages more in as the user scrolls. Each loader task
 * enqueues one Retrofit call carrying the current page index cnt; its callback maps the returned
 * ThumbData items to Videomodel objects, appends them to the list the adapter shares, and hides
 * the loading animations. PaginationScrollListener raises cnt and starts the same loader again
 * when the last visible row comes within visibleThreshold of the end, with the loading flag and
 * previousTotal ensuring each page is requested once. Tapping a video opens WatchVideoActivity,
 * but on every third counted tap only after a StartApp ad has been hidden or has failed to show.
 */
package com.cytetor.all.viral.video.status;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.cytetor.all.viral.video.status.adapter.AdapterVideo;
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

/**
 * Its fields are shared state between onCreate, the three loader tasks, their Retrofit callbacks,
 * the scroll listener and the click listener; Videomodels only grows, page after page, and is the
 * same list the adapter renders.
 */
public class CategoryVideoActivity extends AppCompatActivity {


    //Get CategoryID, Create AdmobcatApp for FB Interstitial Ads,
    //Create RecyclerView for show category video
    //show GetVideo Category Wise with pagination by loading

    private List<Videomodel> Videomodels = new ArrayList<Videomodel>();
    private static final int RESULT_SETTINGS = 1;


    /**
     * Built over Videomodels itself, so the callbacks only append to that list and then call
     * notifyDataSetChanged on this adapter.
     */
    private AdapterVideo adapterVideo;
    /**
     * Read by the scroll listener on every scroll for the item count and the last visible
     * position.
     */
    private LinearLayoutManager linearLayoutManager;
    private RewardedVideoAd mwitRewardedVideoAd;
    /**
     * totalItemCount and lastVisibleItem are refreshed on each scroll event; SendCategoryId is a
     * copy of CategoryID made in onCreate and is sent with category requests, while CategoryID
     * itself is sent with language requests.
     */
    private int totalItemCount, SendCategoryId, lastVisibleItem, CategoryID;
    /**
     * animation_view covers the first page load (cnt 0) and animation_view_bottom the later ones;
     * every path through the callbacks hides both.
     */
    private LottieAnimationView animation_view, animation_view_bottom;
    private MyApplication admobcatApp;
    /**
     * Zero-based page index sent with each request; it rises by one for each page the scroll
     * listener asks for.
     */
    private int cnt = 0;
    /**
     * Starts true so no page is requested by scrolling until the first page has grown the list.
     */
    private boolean loading = true;
    /**
     * Starting at 1 means the first page must bring at least two items before loading clears; with
     * 10 items, 10 > 1 clears it and previousTotal becomes 10.
     */
    private int previousTotal = 1;
    /**
     * Holds only the page just received: each successful response clears it before filling it, so
     * the accumulated list lives in Videomodels.
     */
    private List<ThumbData> thumnailReaponses = new ArrayList<ThumbData>();
    /**
     * Shown by any failed request; only the category callback hides it again on success.
     */
    private RelativeLayout roulNoData;
    /**
     * Filled from the SearchTag extra and only for type "4"; it is sent with every search page.
     */
    private String SearchText;
    /**
     * With 20 items loaded, the next page is asked for once the last visible position reaches 20 -
     * 6 = 14.
     */
    private int visibleThreshold = 6;
    /**
     * Delay in milliseconds between the third-tap click and the StartApp ad being shown.
     */
    private final int SPLASH_DISPLAY_LENGTH = 100;
    /**
     * One ad object bound to this activity and reused on every third tap.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Chooses the loader in onCreate and again in the scroll listener; "1" is category, "3"
     * language, "4" search.
     */
    private String CategoryType;


    /**
     * Closes the activity, then lets the default back handling run.
     */
    @Override
    public void onBackPressed() {
        finish();

        super.onBackPressed();
    }



    private void loadRewardedVideoAd() {
        mwitRewardedVideoAd.loadAd(getResources().getString(R.string.admob_publisher_witreward_id),
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
    }


    /*
     * create AdmobApp and request Fb interstitial, then load videos by category type
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catagory_video);
        Intent i = getIntent();
        // Must be present: equalsIgnoreCase is called on it further down, and a missing extra
        // would throw there.
        CategoryType = i.getStringExtra("CategoryType");
        // Falls back to 0 when the extra is absent, and that 0 is then sent with category and
        // language requests.
        CategoryID = i.getIntExtra("CategoryID", 0);


        // The application object is cast to MyApplication and asked to prepare its ads on entry;
        // the click listener repeats this before each direct open.
        admobcatApp = (MyApplication) getApplication();
        admobcatApp.createWallAd();
        admobcatApp.requestNewFbInterstitial();
        String param = "/" + CategoryID + "/";
        SendCategoryId=CategoryID;



        // The title comes from the CategoryName extra; the back arrow enabled below is handled in
        // onOptionsItemSelected.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle((i.getStringExtra("CategoryName")));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview_category_item);
        animation_view = (LottieAnimationView) findViewById(R.id.animation_view);
        animation_view_bottom = (LottieAnimationView) findViewById(R.id.animation_view_bottom);
        roulNoData = (RelativeLayout) findViewById(R.id.roulNoData);

        // A GridLayoutManager with one span gives a single column and, as a LinearLayoutManager
        // subclass, offers findLastVisibleItemPosition for the scroll listener; the line after
        // reads back the same object.
        linearLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // The adapter gets the shared Videomodels list and an ItemClickListener that decides
        // between opening the video directly or after an ad.
        adapterVideo = new AdapterVideo(getApplicationContext(),Videomodels, new ItemClickListener());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterVideo);


        // Starts the first page (cnt 0) for the chosen type; for any other value no request is
        // made here, and the scroll listener then sends none either.
        if (CategoryType.equalsIgnoreCase("1")) {
            GetAllCategoryThumbnail GetAllCategoryThumbnail = new GetAllCategoryThumbnail();
            GetAllCategoryThumbnail.execute();
        } else if (CategoryType.equalsIgnoreCase("4")) {
            // The search text is also used as the activity title.
            SearchText = i.getStringExtra("SearchTag");
            setTitle(SearchText);
            GetSearchListThumnail GetSearchListThumnail = new GetSearchListThumnail();
            GetSearchListThumnail.execute();
        }
        else if (CategoryType.equalsIgnoreCase("3")) {
            GetLanguageListThumnail GetLanguageListThumnail = new GetLanguageListThumnail();
            GetLanguageListThumnail.execute();
        }

        // Added after the first request starts; it drives every later page, since onCreate only
        // loads page 0.
        recyclerView.addOnScrollListener(new PaginationScrollListener());

    }



    /**
     * The toolbar arrow (android.R.id.home) closes the activity; the result of the superclass
     * handler is still returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }




    /*OnItemClick Listener
    calculating Interstitial call of Admob and start app
*/
    class ItemClickListener implements AdapterVideo.OnItemClickListener {
        /**
         * A tap is counted only while connected; when offline nothing happens and no message is
         * shown.
         */
        @Override
        public void onItemClick(Videomodel videomodel) {

            if (Confige.isConnected(getApplicationContext())) {
                // The tap counter is stored through Preferences and incremented before the check,
                // so counts 1 and 2 open the video directly and count 3 shows an ad first, then 4
                // and 5 are direct again.
                Preferences.setTagInterstial(getApplicationContext(), Preferences.getTagInterstial(getApplicationContext()) + 1);
                if (Preferences.getTagInterstial(getApplicationContext()) % 3 != 0) {


                    // Ads are prepared again on each direct open, so a fresh one is ready for
                    // later use.
                    admobcatApp = (MyApplication) getApplication();
                    admobcatApp.createWallAd();
                    admobcatApp.requestNewFbInterstitial();

                    // The same ten extras are built in three places in this listener; a key added
                    // or renamed has to be changed in all three to keep the paths alike.
                    Intent intents = new Intent(getApplicationContext(), WatchVideoActivity.class);
                    intents.putExtra("Videopath", videomodel.getVideoPath());
                    intents.putExtra("videolike", videomodel.getLike());
                    intents.putExtra("videodownload", videomodel.getDownload());
                    intents.putExtra("videoshare", videomodel.getShare());
                    intents.putExtra("videowshare", videomodel.getWShare());
                    intents.putExtra("videotitle", videomodel.getVideoTitle());
                    intents.putExtra("videoid", videomodel.getVideoID());
                    intents.putExtra("videotag", videomodel.getVideoTag());
                    intents.putExtra("videoview", videomodel.getView());
                    intents.putExtra("imagepath", videomodel.getVideoThumbnailPath());
                    startActivity(intents);

                } else {
                    // The Handler is created on the UI thread during the click, so the ad is shown
                    // on that thread after SPLASH_DISPLAY_LENGTH ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            // The video is opened from adHidden, once the user closes the ad, or
                            // from adNotDisplayed, when no ad could be shown, so the tap still
                            // reaches the player.
                            startAppAd.showAd(new AdDisplayListener() {
                                @Override
                                public void adHidden(Ad ad) {

                                    Intent intents = new Intent(getApplicationContext(), WatchVideoActivity.class);
                                    intents.putExtra("Videopath", videomodel.getVideoPath());
                                    intents.putExtra("videolike", videomodel.getLike());
                                    intents.putExtra("videodownload", videomodel.getDownload());
                                    intents.putExtra("videoshare", videomodel.getShare());
                                    intents.putExtra("videowshare", videomodel.getWShare());
                                    intents.putExtra("videotitle", videomodel.getVideoTitle());
                                    intents.putExtra("videoid", videomodel.getVideoID());
                                    intents.putExtra("videotag", videomodel.getVideoTag());
                                    intents.putExtra("videoview", videomodel.getView());
                                    intents.putExtra("imagepath", videomodel.getVideoThumbnailPath());
                                    startActivity(intents);

                                }

                                // Nothing is opened here; opening waits for the ad to be hidden.
                                @Override
                                public void adDisplayed(Ad ad) {

                                }

                                // A click on the ad does not open the video; adHidden does that
                                // when the ad closes.
                                @Override
                                public void adClicked(Ad ad) {

                                }

                                @Override
                                public void adNotDisplayed(Ad ad) {


                                    Intent intents = new Intent(getApplicationContext(), WatchVideoActivity.class);
                                    intents.putExtra("Videopath", videomodel.getVideoPath());
                                    intents.putExtra("videolike", videomodel.getLike());
                                    intents.putExtra("videodownload", videomodel.getDownload());
                                    intents.putExtra("videoshare", videomodel.getShare());
                                    intents.putExtra("videowshare", videomodel.getWShare());
                                    intents.putExtra("videotitle", videomodel.getVideoTitle());
                                    intents.putExtra("videoid", videomodel.getVideoID());
                                    intents.putExtra("videotag", videomodel.getVideoTag());
                                    intents.putExtra("videoview", videomodel.getView());
                                    intents.putExtra("imagepath", videomodel.getVideoThumbnailPath());
                                    startActivity(intents);
                                }
                            });


                        }
                    }, SPLASH_DISPLAY_LENGTH);
                }
            }
        }
    }
/*
     * GetSearchListThumnail is for showing
     * SearchTag Videos
     * */

    @SuppressLint("StaticFieldLeak")
    private class GetSearchListThumnail extends AsyncTask<String, Integer, String> {
        /**
         * Only enqueues the call and returns null at once; the request runs asynchronously and its
         * result arrives in SearchThumbnailCallback, so onPostExecute would see no data.
         */
        @Override
        protected String doInBackground(String... urls) {
            ApiInterface apiInterface = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);
            // Sends the stored token, the "SEARCH" mode, the page index cnt and the search text.
            Call<ThumnailResponse> call3 = apiInterface.GetsearchVideo(Preferences.getTocken(getApplicationContext()), "SEARCH", cnt, SearchText);
            call3.enqueue(new SearchThumbnailCallback());

            return null;
        }


        @Override
        protected void onPreExecute() {
            // Runs before doInBackground: page 0 shows the full animation, later pages only the
            // bottom one, so the list stays visible while more loads.
            if (cnt == 0) {
                animation_view.setVisibility(View.VISIBLE);
            } else {
                animation_view_bottom.setVisibility(View.VISIBLE);
            }
            super.onPreExecute();
        }


        class SearchThumbnailCallback implements Callback<ThumnailResponse> {
            /**
             * Maps one page of search results onto the shared list; the success code in the body
             * decides between appending, a toast or just hiding the animations.
             */
            @Override
            public void onResponse(@NonNull Call<ThumnailResponse> call, @NonNull Response<ThumnailResponse> response) {


                // An error status comes with no body, and is handled as a failed request.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Only a success value of 1 leads to items being added.
                int success = response.body().getSuccess();


                // Clearing here means the loop below maps only this page, so earlier pages are not
                // appended twice.
                if (thumnailReaponses != null) {
                    thumnailReaponses.clear();
                }

                switch (success) {
                    case 1:
                        if (response.body().getThumbData() != null) { // null pointer check
                            // For example a page of 10 ThumbData items becomes 10 new Videomodel
                            // rows after the rows already shown.
                            thumnailReaponses.addAll(response.body().getThumbData());

                            animation_view.setVisibility(View.GONE);
                            animation_view_bottom.setVisibility(View.GONE);

                            Videomodel videomodel = null;
                            // Copies each field across by hand; a new field on ThumbData stays out
                            // of the list until it is set here and passed as an extra on click.
                            for (int i = 0; i < thumnailReaponses.size(); i++) {
                                videomodel = new Videomodel();
                                videomodel.setVideoThumbnailPath(thumnailReaponses.get(i).getVideothumbpath());
                                videomodel.setWShare(thumnailReaponses.get(i).getWvideoshare());
                                videomodel.setView(thumnailReaponses.get(i).getVideoview());
                                videomodel.setShare(thumnailReaponses.get(i).getVideoshare());
                                videomodel.setLike(thumnailReaponses.get(i).getVideolike());
                                videomodel.setVideoID(thumnailReaponses.get(i).getVideoid());
                                videomodel.setVideoPath(thumnailReaponses.get(i).getVideooriginalpath());
                                videomodel.setDownload(thumnailReaponses.get(i).getVideodownload());
                                videomodel.setVideoTag(thumnailReaponses.get(i).getVideotag());
                                videomodel.setVideoTitle(thumnailReaponses.get(i).getVideotitle());
                                Videomodels.add(videomodel);
                            }

                            // Redraws the whole list; the scroll listener then sees the larger
                            // item count and clears loading.
                            adapterVideo.notifyDataSetChanged();

                        } else {
                            // Success without data leaves the list unchanged, so loading stays set
                            // and no further page is requested.
                            animation_view.setVisibility(View.GONE);
                            animation_view_bottom.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), "Something wrong please try again later", Toast.LENGTH_LONG).show();
                        }
                        break;
                    default:
                        // Any other success value ends the load with no message and adds nothing,
                        // which also leaves loading set.
                        animation_view.setVisibility(View.GONE);
                        animation_view_bottom.setVisibility(View.GONE);
                        break;

                }
            }


            @Override
            public void onFailure(@NonNull Call<ThumnailResponse> call, @NonNull Throwable t) {
                // A failed page adds no items, so the scroll listener keeps loading set and asks
                // for no more pages.
                animation_view.setVisibility(View.GONE);
                animation_view_bottom.setVisibility(View.GONE);
                // A failed request on any page, not just the first, shows the no-data layout over
                // the list.
                roulNoData.setVisibility(View.VISIBLE);

            }
        }


    }
/*
    GetLanguageListThumnail is for showing Language wise Videos
        * */

    @SuppressLint("StaticFieldLeak")
    private class GetLanguageListThumnail extends AsyncTask<String, Integer, String> {
        /**
         * Same flow as the search task, but the request carries the "TAG" mode with CategoryID and
         * the result goes to LanguageThumbnailCallback.
         */
        @Override
        protected String doInBackground(String... urls) {
            ApiInterface apiInterface = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);
            Call<ThumnailResponse> call3 = apiInterface.GetLanguageVideo(Preferences.getTocken(getApplicationContext()),"TAG",cnt,CategoryID);
            call3.enqueue(new LanguageThumbnailCallback());
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Full animation for page 0, bottom animation for later pages.
            if (cnt == 0) {
                animation_view.setVisibility(View.VISIBLE);
            } else {
                animation_view_bottom.setVisibility(View.VISIBLE);
            }
            super.onPreExecute();
        }


        class LanguageThumbnailCallback implements Callback<ThumnailResponse> {
            /**
             * Handles a language page exactly as the search callback does; unlike the category
             * callback it never hides roulNoData.
             */
            @Override
            public void onResponse(@NonNull Call<ThumnailResponse> call, @NonNull Response<ThumnailResponse> response) {


                // An error status comes with no body, and is handled as a failed request.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                int success = response.body().getSuccess();


                // Drops the previous page so only this response is mapped and appended.
                if (thumnailReaponses != null) {
                    thumnailReaponses.clear();
                }
                switch (success) {
                    case 1:
                        if (response.body().getThumbData() != null) { // null pointer check
                            thumnailReaponses.addAll(response.body().getThumbData());

                            animation_view.setVisibility(View.GONE);
                            animation_view_bottom.setVisibility(View.GONE);

                            Videomodel videomodel = null;
                            // One Videomodel per ThumbData, appended after the rows already in the
                            // list.
                            for (int i = 0; i < thumnailReaponses.size(); i++) {
                                videomodel = new Videomodel();
                                videomodel.setVideoThumbnailPath(thumnailReaponses.get(i).getVideothumbpath());
                                videomodel.setWShare(thumnailReaponses.get(i).getWvideoshare());
                                videomodel.setView(thumnailReaponses.get(i).getVideoview());
                                videomodel.setShare(thumnailReaponses.get(i).getVideoshare());
                                videomodel.setLike(thumnailReaponses.get(i).getVideolike());
                                videomodel.setVideoID(thumnailReaponses.get(i).getVideoid());
                                videomodel.setVideoPath(thumnailReaponses.get(i).getVideooriginalpath());
                                videomodel.setDownload(thumnailReaponses.get(i).getVideodownload());
                                videomodel.setVideoTag(thumnailReaponses.get(i).getVideotag());
                                videomodel.setVideoTitle(thumnailReaponses.get(i).getVideotitle());
                                Videomodels.add(videomodel);
                            }

                            adapterVideo.notifyDataSetChanged();

                        } else {
                            // A success code with no data shows a toast and adds nothing.
                            animation_view.setVisibility(View.GONE);
                            animation_view_bottom.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), "Something wrong please try again later", Toast.LENGTH_LONG).show();
                        }
                        break;
                    default:
                        // Unknown success values only stop the animations.
                        animation_view.setVisibility(View.GONE);
                        animation_view_bottom.setVisibility(View.GONE);
                        break;

                }
            }


            @Override
            public void onFailure(@NonNull Call<ThumnailResponse> call, @NonNull Throwable t) {

                // Any failure, including a body-less error response passed in above, ends here and
                // shows the no-data layout.
                animation_view.setVisibility(View.GONE);
                animation_view_bottom.setVisibility(View.GONE);
                roulNoData.setVisibility(View.VISIBLE);

            }
        }


    }

    /*
         * GetAllCategoryThumbnail is for showing
         * Category wise Videos
         * */

    @SuppressLint("StaticFieldLeak")
    private class GetAllCategoryThumbnail extends AsyncTask<String, Integer, String> {
        /**
         * Sends the "CAT" mode with SendCategoryId and the current page; the result arrives in
         * CategoryThumbnailCallback, not in this method's return value.
         */
        @Override
        protected String doInBackground(String... urls) {
            ApiInterface apiInterface = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);
            Call<ThumnailResponse> call = apiInterface.GetCategoryWiseVideo(Preferences.getTocken(getApplicationContext()), "CAT", cnt, SendCategoryId);
            call.enqueue(new CategoryThumbnailCallback());
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Page 0 uses the full animation, later pages the bottom one.
            if (cnt == 0) {
                animation_view.setVisibility(View.VISIBLE);
            } else {
                animation_view_bottom.setVisibility(View.VISIBLE);
            }
            super.onPreExecute();
        }


        class CategoryThumbnailCallback implements Callback<ThumnailResponse> {
            /**
             * Category pages follow the same mapping as the other two callbacks, plus hiding the
             * no-data layout when a page arrives.
             */
            @Override
            public void onResponse(@NonNull Call<ThumnailResponse> call, @NonNull Response<ThumnailResponse> response) {

                // An error status comes with no body, and is handled as a failed request.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                int success = response.body().getSuccess();


                // Only the current page is mapped, so earlier pages are not added again.
                if (thumnailReaponses != null) {
                    thumnailReaponses.clear();
                }
                switch (success) {
                    case 1:
                        if (response.body().getThumbData() != null) { // null pointer check
                            thumnailReaponses.addAll(response.body().getThumbData());
                            // A successful page removes the no-data layout that an earlier failed
                            // page may have shown.
                            roulNoData.setVisibility(View.GONE);

                            animation_view.setVisibility(View.GONE);
                            animation_view_bottom.setVisibility(View.GONE);

                            Videomodel videomodel = null;
                            // For example 8 ThumbData items add 8 rows, and the scroll listener's
                            // next check sees 8 more items.
                            for (int i = 0; i < thumnailReaponses.size(); i++) {
                                videomodel = new Videomodel();
                                videomodel.setVideoThumbnailPath(thumnailReaponses.get(i).getVideothumbpath());
                                videomodel.setWShare(thumnailReaponses.get(i).getWvideoshare());
                                videomodel.setView(thumnailReaponses.get(i).getVideoview());
                                videomodel.setShare(thumnailReaponses.get(i).getVideoshare());
                                videomodel.setLike(thumnailReaponses.get(i).getVideolike());
                                videomodel.setVideoID(thumnailReaponses.get(i).getVideoid());
                                videomodel.setVideoPath(thumnailReaponses.get(i).getVideooriginalpath());
                                videomodel.setDownload(thumnailReaponses.get(i).getVideodownload());
                                videomodel.setVideoTag(thumnailReaponses.get(i).getVideotag());
                                videomodel.setVideoTitle(thumnailReaponses.get(i).getVideotitle());
                                Videomodels.add(videomodel);
                            }

                            adapterVideo.notifyDataSetChanged();

                        } else {
                            // With success 1 but no data the user gets a toast and the list stays
                            // as it was.
                            animation_view.setVisibility(View.GONE);
                            animation_view_bottom.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), "Something wrong please try again later", Toast.LENGTH_LONG).show();
                        }
                        break;
                    default:
                        if (thumnailReaponses != null) {
                            if (thumnailReaponses.size() == 0) {
                                if (cnt == 0) {
                                }
                            }
                        }
                        // Any success value other than 1 adds nothing and only hides the
                        // animations.
                        animation_view.setVisibility(View.GONE);
                        animation_view_bottom.setVisibility(View.GONE);
                        break;

                }
            }


            @Override
            public void onFailure(@NonNull Call<ThumnailResponse> call, @NonNull Throwable t) {

                // The no-data layout stays until a later category page succeeds.
                animation_view.setVisibility(View.GONE);
                animation_view_bottom.setVisibility(View.GONE);
                roulNoData.setVisibility(View.VISIBLE);

            }
        }


    }

    /**
     * Decides when to fetch the next page from the layout manager's item count and last visible
     * position, using cnt, loading and previousTotal shared with the loaders.
     */
    class PaginationScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Read afresh on each scroll event, so the values always match the current list.
            totalItemCount = linearLayoutManager.getItemCount();
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // loading blocks further requests until the list has grown past previousTotal, so each
            // page is requested once. If a sent page adds no items, loading stays true and no later
            // pages are requested.
            if (loading) {
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }
            // Fires when the last visible position is within visibleThreshold rows of the end;
            // e.g. with 30 items, at position 24 or beyond.
            if (!loading && (totalItemCount - visibleThreshold) <= lastVisibleItem) {
                // End has been reached

                cnt = cnt + 1;
                // Offline: the return skips setting loading below, so loading stays false and the
                // next scroll tries again.
                if (!Confige.isConnected(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
                    animation_view.setVisibility(View.GONE);
                    animation_view_bottom.setVisibility(View.GONE);
                    // No request went out, so a later scroll asks for this page again.
                    cnt = cnt - 1;
                    return;
                } else {

                    // Repeats the dispatch from onCreate, now with the raised cnt; for a type
                    // other than "1", "3" or "4" cnt still rises and loading is set, but nothing
                    // is sent.
                    if (CategoryType.equalsIgnoreCase("1")) {
                        GetAllCategoryThumbnail GetAllCategoryThumbnail = new GetAllCategoryThumbnail();
                        GetAllCategoryThumbnail.execute();
                    } else if (CategoryType.equalsIgnoreCase("4")) {
                        GetSearchListThumnail GetSearchListThumnail = new GetSearchListThumnail();
                        GetSearchListThumnail.execute();
                    }else if (CategoryType.equalsIgnoreCase("3")) {
                        GetLanguageListThumnail GetLanguageListThumnail = new GetLanguageListThumnail();
                        GetLanguageListThumnail.execute();
                    }
                }

                // Set once a request is sent; it is only cleared once the item count grows.
                loading = true;
            }
        }
    }
}
