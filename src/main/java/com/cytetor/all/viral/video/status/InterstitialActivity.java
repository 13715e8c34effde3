/*
 * Shows a full-screen promotional card for an app whose content all arrives in the launching
 * intent's extras: banner and logo image addresses, title, description, rating, download count and
 * a link. onCreate reads those extras once and loads both images through a single Glide request
 * manager. It then fills the text views and wires two click handlers, each of which opens an
 * address with ACTION_VIEW in whatever activity the system picks.
 */
package com.cytetor.all.viral.video.status;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.cytetor.all.viral.video.status.util.Preferences;

public class InterstitialActivity extends AppCompatActivity {

    RequestManager requestManager;
    /**
     * Starts as true and is replaced by the "isAd" extra, which falls back to true when the extra
     * is absent.
     */
    private Boolean isAd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content; Android raises an
        // exception if this call comes afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_interstitial);

        ImageView imgBanownner = (ImageView) findViewById(R.id.banner_app);

        ImageView imgLogo = (ImageView) findViewById(R.id.img_logo);
        TextView txtAppName = (TextView) findViewById(R.id.txt_title);
        TextView txtDisc = (TextView) findViewById(R.id.txtDisc);
        TextView txtRate = (TextView) findViewById(R.id.txtRate);
        TextView downloadCount = (TextView) findViewById(R.id.downloadCount);
        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.btnInstall);
        RatingBar ratingStar = (RatingBar) findViewById(R.id.ratingBar);
        final TextView adby=(TextView)findViewById(R.id.adsByAppodesk);

        final Intent mainIntent = getIntent();

        isAd = mainIntent.getBooleanExtra("isAd", true);

        // LinkMovementMethod makes links inside the HTML text tappable; the click listener below
        // also opens the terms page for taps outside a link.
        adby.setMovementMethod(LinkMovementMethod.getInstance());
        adby.setText(Html.fromHtml(getResources().getString(R.string.adby)));
        adby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The stored base and "terms.html" are joined with no separator added, so any
                // slash between them must already end the stored base.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Preferences.getVideoeWebService(getApplicationContext())+"terms.html"));
                startActivity(i);

            }
        });
        Log.d("appicon","icon="+getIntent().getStringExtra("AdLogo"));




        // Bound to the application context rather than the activity, so these loads follow the
        // app's lifecycle and are not cancelled when this activity stops.
        requestManager=Glide.with(this.getApplicationContext());
        // String.valueOf(null) gives the text "null", so a missing "AdBigBanner" extra becomes an
        // unloadable address and the error drawable is shown.
        String url = String.valueOf(getIntent().getStringExtra("AdBigBanner"));

        // The placeholder shows while loading and the error drawable on failure;
        // DiskCacheStrategy.NONE refetches on every launch, while the memory cache stays allowed.
        requestManager.load(url)
                .apply(new RequestOptions().placeholder(R.drawable.ic_load_image_placeholder).error(R.drawable.ic_load_image_error)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false))
                .transition(DrawableTransitionOptions.withCrossFade()).into(imgBanownner);

        Log.d("appicon","icon="+getIntent().getStringExtra("AdLogo"));


        String images = getIntent().getStringExtra("AdLogo");
        // Concatenating with "" turns a missing "AdLogo" extra into the text "null", which fails
        // to load and shows the launcher icon as the error image.
        String Images_url = "" + images;

        requestManager.load(Images_url)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false))
                .transition(DrawableTransitionOptions.withCrossFade()).into(imgLogo);

        txtAppName.setText(getIntent().getStringExtra("AdTitle"));
        txtDisc.setText(getIntent().getStringExtra("AdDisc"));
        // The raw rating text is wrapped in parentheses, so "4.5" displays as "(4.5)".
        txtRate.setText("(" + getIntent().getStringExtra("AdRate") + ")");
        downloadCount.setText(getIntent().getStringExtra("AdDownloadCount"));

        String ReatingStar = getIntent().getStringExtra("AdRate");
        // The same "AdRate" text drives the star bar; Float.parseFloat accepts decimal text such
        // as "4.5" and throws NumberFormatException for anything else.
        float rating = Float.parseFloat(ReatingStar);
        ratingStar.setRating(rating);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is read from the intent at click time, not captured when onCreate runs.
                Intent adLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("AdLink")));
                startActivity(adLinkIntent);


            }
        });
    }

}
