/*
 * Shows admin notification messages loaded from the web service in a list. onCreate sets up the
 * toolbar, calls the application's ad setup methods and starts AsyncRefer. AsyncRefer shows a
 * loading animation, then posts the stored token to the notification endpoint off the main thread.
 * Back on the main thread it hides the animation and then either fills a RecyclerView or reveals a
 * no-data view. Back and up both delay briefly, then show an interstitial ad and finish once that
 * ad is hidden or fails to display.
 */
package com.cytetor.all.viral.video.status;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.cytetor.all.viral.video.status.adapter.AdapterNoti;
import com.cytetor.all.viral.video.status.model.DataNoti;
import com.cytetor.all.viral.video.status.util.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotiActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds between a back press and showing the exit ad.
     */
    private final int SPLASH_DISPLAY_LENGTH = 100;
    private RecyclerView cardwalletList;

    JSONParser jsonParser = new JSONParser();
    LottieAnimationView animation_view;


    AlertDialog.Builder dialogBuilder;
    AlertDialog alertDialog;
    private RewardedVideoAd mwitRewardedVideoAd;
    private RelativeLayout nodata;
    private AdView mAdView;
    private MyApplication admobcatApp;
    private AdapterNoti mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_noti);


        // find the toolbar view inside the activity layout
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Sets the Toolbar to act as the ActionBar for this Activity window.
        toolbar.setTitle("Admin Notification Message");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }


        // This cast requires the application class declared for the app to be MyApplication, or it
        // throws ClassCastException.
        admobcatApp = (MyApplication) getApplication();

        admobcatApp.createWallAd();
        admobcatApp.requestNewFbInterstitial();
        animation_view = findViewById(R.id.animation_view);
        // The task runs once per onCreate; its results reach the views only in onPostExecute.
        new AsyncRefer().execute();

    }


    private void loadRewardedVideoAd() {
        mwitRewardedVideoAd.loadAd(getResources().getString(R.string.admob_publisher_witreward_id),
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
    }


    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onBackPressed() {

        // The ad is posted to a main-thread Handler after the delay, and the activity stays open
        // while it is shown; only adHidden and adNotDisplayed call finish, while display and click
        // events do nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        finish();
                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }
                    @Override
                    public void adClicked(Ad ad) {

                    }
                    @Override
                    public void adNotDisplayed(Ad ad) {
                        finish();
                    }
                });
            }
        }, SPLASH_DISPLAY_LENGTH);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow takes the same delayed ad-then-finish path as the back key.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    // Loads the admin notifications from the web service
    private class AsyncRefer extends AsyncTask<Object, String, JSONObject> {
        AlertDialog alertDialog;
        private String amount;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            animation_view.setVisibility(View.VISIBLE);

        }

        @Override
        protected JSONObject doInBackground(Object... args) {

            List<NameValuePair> params = new ArrayList<>();
            // The only POST parameter is "key", carrying the stored token.
            params.add(new BasicNameValuePair("key", Preferences.getTocken(getApplicationContext())));

            // Network work happens here on the background thread; the target is the service base
            // URL plus "ApiData/getNoti", and a null result makes onPostExecute skip everything
            // after hiding the animation.
            JSONObject json = jsonParser.makeHttpRequest(Preferences.getVideoeWebService(getApplicationContext()) + "ApiData/getNoti",
                    "POST",
                    params);

            return json;


        }

        /**
         * After completing background task hide the loading animation and show the result
         **/
        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        protected void onPostExecute(JSONObject json) {
            super.onPostExecute(json);
            // The animation is hidden whatever the outcome, including a null or unparseable
            // result.
            animation_view.setVisibility(View.GONE);


            List<DataNoti> walletData = new ArrayList<>();
            if (json!= null) {
                try {
                    Log.d("json_data2", "result=" + json);

                    // "success" is compared as a string: "1" builds the list, "2" shows the
                    // no-data view, and any other value leaves the screen empty; a missing key
                    // throws JSONException.
                    if (json.getString("success").equals("1")) {
                        json.getString("data");

                        JSONArray mJsnArray = json.getJSONArray("data");
                        // Each element needs created_at, notification and title; one missing field
                        // throws, ending the loop before the adapter is attached, so no list is
                        // shown.
                        for (int i = 0; i < mJsnArray.length(); i++) {
                            JSONObject jsonObject = mJsnArray.getJSONObject(i);
                            DataNoti wallet = new DataNoti();
                            wallet.t_datetime = jsonObject.getString("created_at");
                            wallet.notification = jsonObject.getString("notification");
                            wallet.title = jsonObject.getString("title");
                            walletData.add(wallet);
                        }
                        Log.d("walletData", "walletData=" + walletData);

                        cardwalletList = findViewById(R.id.walletList);
                        // The adapter and the linear layout manager are attached only after every
                        // element has been parsed.
                        mAdapter = new AdapterNoti(NotiActivity.this, walletData);
                        cardwalletList.setAdapter(mAdapter);
                        RecyclerView.LayoutManager LayoutManager = new LinearLayoutManager(NotiActivity.this);
                        cardwalletList.setLayoutManager(LayoutManager);


                    }else if (json.getString("success").equals("2")) {

                        // For "2" the noData layout is made visible and no adapter is set.
                        nodata = findViewById(R.id.noData);
                        nodata.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    // Parse errors are only printed, and the views stay as they are.
                    e.printStackTrace();
                }
            }


        }
    }


}
