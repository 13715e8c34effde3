/*
 * Fills a grid with categories read from the local database and opens SwipeCardsActivity in
 * category mode for the tapped one. Building the view reads every category into imageArry, asks
 * the application object to prepare its wall and interstitial ads, and attaches the grid adapter.
 * Taps on even positions above zero go through a StartApp ad shown after a short delay, and the
 * screen opens when the ad is hidden or fails to show. Other taps open it directly. A separate
 * method shows a full-width dialog that can launch a Google+ share of the app's store page.
 */
package com.cytetor.all.viral.video.status.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.plus.PlusShare;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.cytetor.all.viral.video.status.Category;
import com.cytetor.all.viral.video.status.DataBaseHandler;
import com.cytetor.all.viral.video.status.MyApplication;
import com.cytetor.all.viral.video.status.R;
import com.cytetor.all.viral.video.status.SwipeCardsActivity;
import com.cytetor.all.viral.video.status.WitCategoriesListAdapter;
import com.cytetor.all.viral.video.status.adapter.AdapterVideo;

import java.util.ArrayList;
import java.util.Iterator;

public class FragmnetCards extends Fragment {
    public static final int IntialQteOfDayId = 8;
    private static final int RESULT_SETTINGS = 1;
    /**
     * Captured in onCreate. onCreateView relies on it for the application object and the grid
     * adapter, so onCreate must run first.
     */
    private Activity activity;
    private WitCategoriesListAdapter adapter;
    private MyApplication admobcatApp;
    private GridView dataList;
    private DataBaseHandler db;
    private int cnt = 0;
    private LottieAnimationView animation_view;
    private LottieAnimationView animation_view_bottom;
    private AlertDialog dialog;
    AlertDialog.Builder exit_dialog;
    private int lastVisibleItem;
    private boolean loading = true;
    private RewardedVideoAd mwitRewardedVideoAd;
    private int previousTotal = 1;
    private RecyclerView recyclerViewhomes;
    private StartAppAd startAppAd;
    /**
     * Backs the grid adapter; the click handler reads it by grid position, including from delayed
     * ad callbacks.
     */
    private ArrayList<Category> imageArry = new ArrayList();
    private AdapterVideo fragmentVideoAdapter;
    private LinearLayoutManager linearLayoutManager;
    private int totalItemCount;
    private int visibleThreshold = 5;
    private RelativeLayout roulNoData;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FloatingActionButton floating_home_recyclerview_up;
    /**
     * Delay in milliseconds before the StartApp ad is shown on a qualifying tap.
     */
    private final int SPLASH_DISPLAY_LENGTH=100;



    private void loadRewardedVideoAd() {
        mwitRewardedVideoAd.loadAd(getResources().getString(R.string.admob_publisher_witreward_id), new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragmen_cards, container, false);
        // The database is opened, every category is read on the main thread and the database is
        // closed again each time the view is built.
        db = new DataBaseHandler(getContext());
        db.openDataBase();
        this.roulNoData = (RelativeLayout) rootView.findViewById(R.id.roulNoData);
        this.animation_view = (LottieAnimationView) rootView.findViewById(R.id.animation_view);
        this.animation_view.setVisibility(View.VISIBLE);
        // imageArry is refilled, so each new view shows the full set once. Grid positions index
        // this list directly.
        Iterator it = db.getAllCategories().iterator();
        this.imageArry.clear();
        while (it.hasNext()) {
              this.imageArry.add((Category) it.next());
        }
        db.close();
         // A new StartAppAd is created for each built view and is used on the click handler's ad
         // path.
         startAppAd = new StartAppAd(getContext());

        this.animation_view.setVisibility(View.GONE);
        // The cast requires the app's Application class to be MyApplication; otherwise it throws
        // ClassCastException.
        this.admobcatApp  = (MyApplication) activity.getApplication();
        this.admobcatApp.createWallAd();
        this.admobcatApp.requestNewFbInterstitial();
        // Each category is drawn with category_wititems as its item layout.
        this.adapter = new WitCategoriesListAdapter(activity, R.layout.category_wititems, this.imageArry);
        this.dataList = (GridView) rootView.findViewById(R.id.categoryList);
        this.dataList.setAdapter(this.adapter);
        this.dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {

                    // A Handler created here binds to the main thread's looper, so the posted
                    // Runnable and the screen launch run on the UI thread.
                    Handler handler=new Handler();
                    // every second item (except the first) shows an interstitial before opening
                    if (position % 2 == 0 && position !=0){


                        // For example, a tap on position 4 waits 100 ms and then shows the ad,
                        // while positions 0, 1 and 3 go straight to the else branch.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                               // adHidden and adNotDisplayed both open the same screen, so
                               // navigation happens whether the ad is closed or never appears.
                               startAppAd.showAd(new AdDisplayListener() {
                                   @Override
                                   public void adHidden(Ad ad) {
                                       // position is final so the callback can use it; the
                                       // category is looked up when the ad closes, not when the
                                       // tap happened.
                                       Category cat = FragmnetCards.this.imageArry.get(position);
                                       Intent intent = new Intent(FragmnetCards.this.getContext(), SwipeCardsActivity.class);
                                       intent.putExtra("category", cat.getName());
                                       intent.putExtra("categoryname", cat.getCatName());
                                       intent.putExtra("mode", "isCategory");
                                       FragmnetCards.this.startActivity(intent);

                                   }

                                   @Override
                                   public void adNotDisplayed(Ad ad) {
                                       Category cat = FragmnetCards.this.imageArry.get(position);
                                       Intent intent = new Intent(FragmnetCards.this.getContext(), SwipeCardsActivity.class);
                                       intent.putExtra("category", cat.getName());
                                       intent.putExtra("categoryname", cat.getCatName());
                                       intent.putExtra("mode", "isCategory");
                                       FragmnetCards.this.startActivity(intent);



                                   }

                                   // Showing or clicking the ad does nothing here; navigation
                                   // waits for one of the two callbacks above.
                                   @Override
                                   public void adDisplayed(Ad ad) {

                                   }

                                   @Override
                                   public void adClicked(Ad ad) {

                                   }
                               });


                            }
                        },SPLASH_DISPLAY_LENGTH);


                    }
                    else {
                        // Odd positions and position 0 open the card screen at once, with getName
                        // under category, getCatName under categoryname and the mode isCategory.
                        Category cat = FragmnetCards.this.imageArry.get(position);
                        Intent intent = new Intent(FragmnetCards.this.getContext(), SwipeCardsActivity.class);
                        intent.putExtra("category", cat.getName());
                        intent.putExtra("categoryname", cat.getCatName());
                        intent.putExtra("mode", "isCategory");
                        FragmnetCards.this.startActivity(intent);
                    }


            }
        });


        return rootView;
    }




    /**
     * Shows a dialog with a looping share animation. Yes builds a plain-text Google+ share
     * carrying the app's Play Store page for this package and a promotional line with the app
     * name, and No just closes the dialog.
     */
    private void showGPlusDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.layout_share_dialog);
        // Not cancelable, so back presses and outside taps are ignored and only the two buttons
        // close it.
        dialog.setCancelable(false);
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        Button btnYes = (Button) dialog.findViewById(R.id.btnYes);
        LottieAnimationView animationView = (LottieAnimationView) dialog.findViewById(R.id.animation_view);

        animationView.setAnimation("share.json");
        animationView.loop(true);
        animationView.playAnimation();

        btnYes.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.cancel();
                PlusShare.Builder shareBuilder = new PlusShare.Builder(getContext());
                shareBuilder.setType("text/plain");
                shareBuilder.setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + FragmnetCards.this.getActivity().getPackageName()));
                shareBuilder.setText("Checkout this awesome application " + FragmnetCards.this.getActivity().getString(R.string.app_name) + " Download now...");
                // Started through the host activity with request code 0, so any result goes to the
                // activity's onActivityResult, not this fragment's.
                FragmnetCards.this.getActivity().startActivityForResult(shareBuilder.getIntent(), 0);
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current window attributes first keeps everything except the width unchanged.
        lp.copyFrom(dialog.getWindow().getAttributes());
        // MATCH_PARENT makes the dialog full width.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        // The widened attributes are applied once the dialog is showing.
        dialog.getWindow().setAttributes(lp);
    }
}
