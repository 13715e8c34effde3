/*
 * Fetches the ads of one category from the server and, on a tap, shows a StartApp ad before
 * opening the tapped ad's details. onCreate stores the host activity and reads the category ID
 * back from the arguments, and onCreateView depends on both. onCreateView builds the list, calls
 * the application object's ad methods and enqueues one Retrofit request. A successful reply
 * refills the shared adData list and attaches a new adapter over it. The click handler later reads
 * that same list by position.
 */
package com.cytetor.all.viral.video.status.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.cytetor.all.viral.video.status.InterstitialActivity;
import com.cytetor.all.viral.video.status.MyApplication;
import com.cytetor.all.viral.video.status.R;
import com.cytetor.all.viral.video.status.adapter.AdsAdepter;
import com.cytetor.all.viral.video.status.model.Ad;
import com.cytetor.all.viral.video.status.util.ApiClient;
import com.cytetor.all.viral.video.status.util.ApiInterface;
import com.cytetor.all.viral.video.status.util.Preferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the ads of one category fetched from the server. Tapping an item opens
 * InterstitialActivity with that ad's fields passed as extras. The category ID comes in through
 * the constructor and is kept in a field and in the arguments, which a recreated fragment reads.
 */
@SuppressLint("ValidFragment")
public class FragmentAds extends Fragment {
    /**
     * The host activity's Application object cast to MyApplication; it is assigned on every
     * onCreateView.
     */
    private MyApplication admobcatApp;
    private static final int RESULT_SETTINGS = 1;

    /**
     * A single list instance that is cleared and refilled in place. The adapter shows it, and the
     * click handler indexes it with the tapped position, so both always see the same entries.
     */
    private List<Ad.AdData> adData = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Set by the one-argument constructor and set again from the arguments in onCreate. It is sent
     * as the category parameter of the request.
     */
    private String catagoryID;
    private ProgressBar pbHeaderProgress;
    /**
     * Captured in onCreate. The Fragment lifecycle runs onCreate before onCreateView, so the field
     * is already set when onCreateView and onFailure use it.
     */
    private Activity activity;

    /**
     * Delay in milliseconds (100) between a tap and the StartApp ad being shown.
     */
    final  private int SPLASH_DISPLAY_LENGTH =100;

    /**
     * Replaced by a new instance on every tap.
     */
    private StartAppAd startAppAd;


    /**
     * The system uses this one when it recreates the fragment.
     */
    public FragmentAds() {
    }

    @SuppressLint("ValidFragment")
    public FragmentAds(String catagoryID) {
        this.catagoryID = catagoryID;
        // The bundle key "catagoryID" must match the key that onCreate reads back.
        Bundle arguments = new Bundle();
        arguments.putString("catagoryID", catagoryID);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // This needs arguments that carry "catagoryID", as the one-argument constructor supplies.
        // For a fragment built with the empty constructor and never given arguments,
        // getArguments() returns null.
        catagoryID = getArguments().getString("catagoryID");
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_ads, container, false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView = rootView.findViewById(R.id.recycler_view);
        pbHeaderProgress = rootView.findViewById(R.id.pbHeaderProgress);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The spinner stays visible until either onResponse or onFailure hides it.
        pbHeaderProgress.setVisibility(View.VISIBLE);

        admobcatApp = (MyApplication) activity.getApplication();
        admobcatApp.createWallAd();
        admobcatApp.requestNewFbInterstitial();


        // The request carries the token from Preferences, the category ID, this app's package name
        // and the fixed string "10".
        Call<Ad> call = ApiClient.getClient(getActivity()).create(ApiInterface.class).getAds(Preferences.getTocken(getActivity()),
                catagoryID, activity.getPackageName(), "10");

        // enqueue returns at once. Retrofit on Android delivers both callbacks on the main thread,
        // so they can update views directly.
        call.enqueue(new Callback<Ad>() {
            @Override
            public void onResponse(Call<Ad> call, Response<Ad> response) {

                // All three checks must pass (a non-null body, non-null data and success equal to
                // 1). Otherwise no adapter is set and the list stays empty, though the spinner is
                // still hidden below.
                if (response.body() != null && response.body().getData() != null && response.body().getSuccess() == 1) {
                    // Clearing before addAll makes a new reply replace the old entries instead of
                    // appending to them.
                    adData.clear();
                    adData.addAll(response.body().getData());

                    // A fresh adapter is built on each successful reply, always over the same
                    // adData list.
                    recyclerView.setAdapter(new AdsAdepter(getActivity(), adData, new AdsAdepter.OnItemClickListener() {
                        @Override
                        public void onItemClick(final int position) {

                            // Show a StartApp ad first, then open the ad details either way
                            new Handler().postDelayed(new Runnable(){
                                public void run(){

                                    startAppAd = new StartAppAd(getContext());
                                    // adHidden and adNotDisplayed both start the same screen, so
                                    // the details open whether or not the ad appears. adDisplayed
                                    // and adClicked do nothing.
                                    startAppAd.showAd(new AdDisplayListener() {
                                        @Override
                                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                            Intent intent = new Intent(getActivity(), InterstitialActivity.class);
                                            // Integer.parseInt throws NumberFormatException if the
                                            // server's ID is not a decimal integer, for example
                                            // "12a".
                                            intent.putExtra("AdID", Integer.parseInt(adData.get(position).getID()));
                                            intent.putExtra("AdLink", adData.get(position).getAdLink());
                                            intent.putExtra("AdTitle", adData.get(position).getAdTitle());
                                            intent.putExtra("AdDisc", adData.get(position).getAdDesc());
                                            intent.putExtra("AdBanner", adData.get(position).getAdBanner());
                                            intent.putExtra("AdLogo", adData.get(position).getAdIcon());
                                            intent.putExtra("AdDownloadCount", adData.get(position).getAdDownload());
                                            intent.putExtra("AdRate", adData.get(position).getAdStar());
                                            intent.putExtra("AdBigBanner", adData.get(position).getAdBigBanner());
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
                                            // These extras repeat the ones in adHidden, so any key
                                            // change must be made in both places.
                                            Intent intent = new Intent(getActivity(), InterstitialActivity.class);
                                            intent.putExtra("AdID", Integer.parseInt(adData.get(position).getID()));
                                            intent.putExtra("AdLink", adData.get(position).getAdLink());
                                            intent.putExtra("AdTitle", adData.get(position).getAdTitle());
                                            intent.putExtra("AdDisc", adData.get(position).getAdDesc());
                                            intent.putExtra("AdBanner", adData.get(position).getAdBanner());
                                            intent.putExtra("AdLogo", adData.get(position).getAdIcon());
                                            intent.putExtra("AdDownloadCount", adData.get(position).getAdDownload());
                                            intent.putExtra("AdRate", adData.get(position).getAdStar());
                                            intent.putExtra("AdBigBanner", adData.get(position).getAdBigBanner());
                                            startActivity(intent);

                                        }
                                    });

                                }
                            }, SPLASH_DISPLAY_LENGTH);






                            // This runs right away on the tap, about 100 ms before the delayed ad
                            // code runs.
                            Log.d("adicon", "icon=" + adData.get(position).getAdIcon());

                        }
                    }));
                }
                // This runs for every reply, including unsuccessful ones and ones with a null
                // body.
                pbHeaderProgress.setVisibility(View.GONE);
            }

            // On a network failure the progress bar is hidden and the user is told.
            @Override
            public void onFailure(Call<Ad> call, Throwable t) {
                pbHeaderProgress.setVisibility(View.GONE);
                Toast.makeText(activity, "Server Not Connected", Toast.LENGTH_LONG).show();
            }
        });
        return rootView;
    }

}
