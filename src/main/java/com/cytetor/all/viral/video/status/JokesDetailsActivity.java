/*
 * Shows one text message from the intent over a pair of background images chosen by an integer
 * extra. Share buttons send the message as plain text, either to one fixed app package or through
 * the system chooser. onCreate also asks the shared MyApplication to prepare its ads. Leaving, by
 * the back key or the action bar's up arrow, goes through onBackPressed, which waits briefly,
 * shows a StartApp ad and finishes only when that ad is hidden or fails to display.
 */
package com.cytetor.all.viral.video.status;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.cytetor.all.viral.video.status.adapter.AdapterVideo;
import com.cytetor.all.viral.video.status.model.ThumbData;
import com.cytetor.all.viral.video.status.model.Videomodel;

import java.util.ArrayList;
import java.util.List;

public class JokesDetailsActivity extends AppCompatActivity {

    private static final int RESULT_SETTINGS = 1;
    private LinearLayoutManager linearLayoutManager;
    private int firstVisibleItem, totalItemCount;
    private String CategoryType, SearchText;
    private int CategoryID, SendCategoryId;
    private List<Videomodel> Videomodels = new ArrayList<>();
    private AdapterVideo adapterVideo;
    private AdView mAdView;
    private RewardedVideoAd mwitRewardedVideoAd;
    private LottieAnimationView animation_view;
    private LottieAnimationView animation_view_bottom;
    private MyApplication admobcatApp;
    private int cnt = 0;
    private boolean loading = true;
    private int previousTotal = 1;
    private List<ThumbData> thumnailReaponses = new ArrayList<>();
    private int visibleThreshold = 6;
    private RelativeLayout roulNoData;

    /**
     * Delay in milliseconds between a back press and the request to show the exit ad.
     */
    private final int SPLASH_DISPLAY_LENGTH = 100;
    /**
     * Created in a field initializer, so the ad object exists with the activity instance before
     * onCreate runs.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so a back press does not close the screen by itself;
        // the activity ends only through finish() in the ad callbacks below.
        new Handler().postDelayed(new Runnable() {

            // Using handler with postDelayed called runnable run method

            @Override
            public void run() {
                startAppAd.showAd(new AdDisplayListener() {

                    @Override
                    public void adHidden(Ad ad) {
                        // Finishing only once the ad is dismissed keeps the ad on top of this
                        // screen until the user closes it.
                        finish();
                    }

                    // Nothing happens on display or click; the screen stays open until adHidden
                    // fires.
                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        // Finishes when no ad could be shown as well, so the back press still
                        // leaves the screen.
                        finish();
                    }
                });

            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    private void loadRewardedVideoAd() {

        String wit_publisher_rewardInterstitial = getResources().getString(R.string.admob_publisher_witreward_id);
        // The ad unit id comes from a string resource, and the builder registers one device hash
        // so that device receives test ads.
        mwitRewardedVideoAd.loadAd(wit_publisher_rewardInterstitial, new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_live_message);

        final Intent intent = getIntent();
        // Declared final because the anonymous share listeners capture it; a missing extra leaves
        // the text view empty, and string concatenation puts the word "null" into the shared text.
        final String message = intent.getStringExtra("message");
        String catname = intent.getStringExtra("catname");
        String title = intent.getStringExtra("title");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(title);
        admobcatApp = (MyApplication) getApplication();
        // The application object is asked to prepare its ads here, before any exit ad is needed.
        admobcatApp.createWallAd();
        admobcatApp.requestNewFbInterstitial();

        // The "bg" extra defaults to 1, so a missing extra gives the first background pair; any
        // value outside 1 to 6 matches no branch below and leaves the layout's own images.
        Integer i = intent.getIntExtra("bg", 1);
        TextView messageTextView = (TextView) findViewById(R.id.messageTextView);
        ImageView backImageView = (ImageView) findViewById(R.id.backImageView);
        ImageView backImageView2 = (ImageView) findViewById(R.id.backImageView2);

        messageTextView.setText(message);
        ImageView imgShareMoreBootom = (ImageView) findViewById(R.id.imgShareMoreBootom);
        ImageView imgShareWhatsAppBootom = (ImageView) findViewById(R.id.imgShareWhatsAppBootom);
        ImageView imgShareFacebookBootom = (ImageView) findViewById(R.id.imgShareFacebookBootom);
        ImageView imgShareMessangerBootom = (ImageView) findViewById(R.id.imgShareMessangerBootom);
        ImageView imgShareInstagramBootom = (ImageView) findViewById(R.id.imgShareInstagramBootom);
        // Each target-specific button builds an ACTION_SEND text/plain intent with the app name as
        // subject, and setPackage restricts delivery to one package. If that package is not
        // installed, startActivity throws ActivityNotFoundException, which is caught here and
        // shown as a toast instead of crashing.
        imgShareWhatsAppBootom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, message + " \n\n Share Via.Download free app \uD83D\uDC49\uD83C\uDFFD http://app-download.example/share");
                sharingIntent.setPackage("com.whatsapp");
                try {
                    startActivity(sharingIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Same share pattern as above, aimed at a different package, with its own toast text.
        imgShareFacebookBootom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, message + " \n\n Share Via.Download free app 👉🏽 http://app-download.example/share");
                sharingIntent.setPackage("com.facebook.katana");
                try {
                    startActivity(sharingIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Facebook have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Same share pattern, aimed at another package.
        imgShareMessangerBootom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, message + " \n\n Share Via.Download free app 👉🏽 http://app-download.example/share");
                sharingIntent.setPackage("com.facebook.orca");
                try {
                    startActivity(sharingIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Messanger have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Same share pattern, aimed at another package.
        imgShareInstagramBootom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, message + " \n\n Share Via.Download free app 👉🏽 http://app-download.example/share");
                sharingIntent.setPackage("com.instagram.android");
                try {
                    startActivity(sharingIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "instagram have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });

        imgShareMoreBootom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // No package is set here, so any app that accepts plain text can receive the
                // message.
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                intentShare.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                intentShare.putExtra(android.content.Intent.EXTRA_TEXT, message + " \n\n Share Via.Download free app 👉🏽 http://app-download.example/share");
                try {
                    // Wrapping the intent in createChooser makes the system show the picker every
                    // time, even when the user has a default app for this action.
                    startActivity(Intent.createChooser(intentShare, "Share Jokes"));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "instagram have not been installed.", Toast.LENGTH_LONG).show();
                }

            }
        });

        // The boxed Integer is unboxed for comparison with an int literal, so matching is by
        // value; since i holds one value, at most one branch runs. For example, 3 sets bg3 behind
        // and s3 in front.
        if (i == 1) {
            backImageView.setImageResource(R.drawable.bg1);
            backImageView2.setImageResource(R.drawable.s1);
        }

        if (i == 2) {
            backImageView.setImageResource(R.drawable.bg2);
            backImageView2.setImageResource(R.drawable.s2);
        }

        if (i == 3) {
            backImageView.setImageResource(R.drawable.bg3);
            backImageView2.setImageResource(R.drawable.s3);
        }

        if (i == 4) {
            backImageView.setImageResource(R.drawable.bg4);
            backImageView2.setImageResource(R.drawable.s4);
        }

        if (i == 5) {
            backImageView.setImageResource(R.drawable.bg5);
            backImageView2.setImageResource(R.drawable.s5);
        }

        if (i == 6) {
            backImageView.setImageResource(R.drawable.bg6);
            backImageView2.setImageResource(R.drawable.s6);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The up arrow is routed through onBackPressed so it also passes through the exit ad.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returning true for every item marks all menu selections as handled, including ones this
        // method ignores.
        return true;
    }
}
