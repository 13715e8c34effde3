/*
 * Feeds a RecyclerView of text jokes from a list of Videomodel items and puts a StartApp native ad
 * row at every sixth position after the first. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout into the one MyViewHolder type, and
 * onBindViewHolder either loads an ad into the holder's horizontal container or fills the card and
 * wires its buttons. Card buttons copy, share, toggle a like saved through DataBaseHandler, or
 * open JokesDetailsActivity, with a full-screen ad before every second open as counted in
 * Preferences. One StartAppAd and one StartAppNativeAd are shared by all rows, and the Activity's
 * application must be a MyApplication.
 */
package com.cytetor.all.viral.video.status.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdScrollView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.cytetor.all.viral.video.status.DataBaseHandler;
import com.cytetor.all.viral.video.status.JokesDetailsActivity;
import com.cytetor.all.viral.video.status.MyApplication;
import com.cytetor.all.viral.video.status.R;
import com.cytetor.all.viral.video.status.WitRoundImage;
import com.cytetor.all.viral.video.status.model.Videomodel;
import com.cytetor.all.viral.video.status.util.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdapterCategoryJoke extends RecyclerView.Adapter<AdapterCategoryJoke.MyViewHolder> {
    /**
     * View type codes returned by getItemViewType and checked by onCreateViewHolder and
     * onBindViewHolder; the two values must stay distinct.
     */
    private int AD_TYPE = 0;
    private int CONTENT_TYPE = 1;
    /**
     * Backing list, indexed through the ad-adjusted formula in onBindViewHolder; like toggles
     * change its items in place.
     */
    private List<Videomodel> Videomodels;
    private Context mcontext;
    private Activity act;
    public MyApplication admobcatApp;

    private StartAppAd startAppAd;
    /**
     * One native ad loader reused for every ad row, so each ad bind reloads it and its callback
     * reads whatever ads this shared instance holds at that moment.
     */
    StartAppNativeAd startAppNativeAd;
    /**
     * Replaced on every ad bind; each new listener captures the holder of the row being bound.
     */
    AdEventListener nativeAdListener;
    private static final int RESULT_SETTINGS = 1;
    /**
     * Delay in milliseconds before the interstitial is shown after a card's message is tapped.
     */
    private final int SPLASH_DISPLAY_LENGTH = 100;

    private WitRoundImage roundedImage;
    private RewardedVideoAd mwitRewardedVideoAd;
    /**
     * Set anew on each bind and read later by the like button listeners when they persist a
     * toggle.
     */
    private DataBaseHandler db;

    private OnItemClickListener onItemClickListener;

    /**
     * The cast requires act's application to be a MyApplication, or a ClassCastException is thrown
     * here. createWallAd and requestNewFbInterstitial are called once up front; the odd-count
     * branch of the message click calls them again before opening details.
     */
    public AdapterCategoryJoke(Context mcontext, List<Videomodel> videomodels ,Activity act) {
        this.mcontext = mcontext;
        this.act = act;
        Videomodels = videomodels;
        admobcatApp = (MyApplication) act.getApplication();
        admobcatApp.createWallAd();
        admobcatApp.requestNewFbInterstitial();
        startAppAd = new StartAppAd(mcontext);
        startAppNativeAd = new StartAppNativeAd(mcontext);

    }

    /**
     * With an empty list, (0 - 1) / 5 truncates toward zero in Java to 0, so the count is 0, not
     * negative. With 6 models it is 6 + 1 = 7, so row 6 is an ad that closes the list.
     */
    @Override
    public int getItemCount() {
        // The models plus one ad row after the sixth model and after every fifth one from there.
        return Videomodels.size() + (Videomodels.size() - 1) / 5;
    }

    /**
     * Serves both layouts: ad rows use only hscrollContainer, content rows use the other views.
     * findViewById gives null for any id the inflated layout lacks, so each bind path must touch
     * only its own views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView videoTitle, txtview, txtdownload, txtlike;
        ImageView recyclerview_item_image;
        NativeAdScrollView nativeAdScrollView;
        TextView userNameTextView;
        TextView userStatusTextView;
        TextView hashTagTextView;
        TextView messageTextView;
        ImageView userIconImageView;
        Button followButton;
        ImageView backImageView, backImageView2, likeMessageButton2, copyMessageButton2, whatsMessageButton2, shareMessageButton2;

        TextView likeMessage1;
        LinearLayout hscrollContainer;

        MyViewHolder(View itemView) {
            super(itemView);
            userNameTextView = (TextView) itemView.findViewById(R.id.userNameTextView);
            userStatusTextView = (TextView) itemView.findViewById(R.id.userStatusTextView);
            hashTagTextView = (TextView) itemView.findViewById(R.id.hashTagTextView);

            messageTextView = (TextView) itemView.findViewById(R.id.messageTextView);
            likeMessage1 = (TextView) itemView.findViewById(R.id.likeMessage1);

            userIconImageView = (ImageView) itemView.findViewById(R.id.userIconImageView);
            backImageView2 = (ImageView) itemView.findViewById(R.id.backImageView2);
            backImageView = (ImageView) itemView.findViewById(R.id.backImageView);
            likeMessageButton2 = (ImageView) itemView.findViewById(R.id.likeMessageButton2);
            copyMessageButton2 = (ImageView) itemView.findViewById(R.id.copyMessageButton2);
            whatsMessageButton2 = (ImageView) itemView.findViewById(R.id.whatsMessageButton2);
            shareMessageButton2 = (ImageView) itemView.findViewById(R.id.shareMessageButton2);

            followButton = (Button) itemView.findViewById(R.id.followButton);
            hscrollContainer = (LinearLayout) itemView.findViewById(R.id.hscrollContainer);

        }
    }

    // Every sixth row (except the first) shows an ad.
    @Override
    public int getItemViewType(int position) {
        // Ad rows sit between the models, so row p shows model p - p / 6. With 13 models, rows 6
        // and 12 are ads and the other 13 rows show every model.
        return (position == 0 || position % 6 != 0) ? CONTENT_TYPE : AD_TYPE;
    }

    /**
     * Runs for every row the RecyclerView shows or rebinds. Ad rows start a fresh native ad load
     * each time; content rows make new listeners and pick a new random background each time.
     */
    @Override
    public void onBindViewHolder(@NonNull final AdapterCategoryJoke.MyViewHolder myViewHolder, int position) {

        db = new DataBaseHandler(mcontext);

        // Any value other than CONTENT_TYPE, that is position 6, 12, 18 and so on, takes the ad
        // path.
        if (getItemViewType(position) != CONTENT_TYPE) {
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");

            // The listener captures this row's holder, so a load finishing after the view has been
            // recycled still writes into that holder's container.
            nativeAdListener = new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {

                    NativeAdDetails mNativeAd;
                    // Only the first loaded ad is used, matching the request for one ad below;
                    // with no ads the callback returns and the container keeps its earlier
                    // contents.
                    ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
                    if (ads.size() > 0) {
                        mNativeAd = ads.get(0);
                    } else {
                        mNativeAd = null;
                    }

                    if (mNativeAd == null) return;

                    // Inflated with attachToRoot false and then added by hand after
                    // removeAllViews, so a rebound ad row holds one ad layout, not a growing
                    // stack.
                    LinearLayout adContent = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.native_startappbanner_ad_layout, myViewHolder.hscrollContainer, false);
                    myViewHolder.hscrollContainer.removeAllViews();
                    myViewHolder.hscrollContainer.addView(adContent);

                    TextView title = (TextView) adContent.findViewById(R.id.native_ad_title);
                    TextView socialContext = (TextView) adContent.findViewById(R.id.native_ad_social_context);
                    TextView sponsored = (TextView) adContent.findViewById(R.id.native_ad_sponsored_label);
                    TextView body = (TextView) adContent.findViewById(R.id.native_ad_body);
                    ImageView nativeAdIcon = (ImageView) adContent.findViewById(R.id.native_icon_view);
                    ImageView nativeAdImage = (ImageView) adContent.findViewById(R.id.native_ad_media);
                    Button callToAction = (Button) adContent.findViewById(R.id.native_ad_call_to_action);

                    nativeAdIcon.setImageBitmap(mNativeAd.getImageBitmap());
                    nativeAdImage.setImageBitmap(mNativeAd.getSecondaryImageBitmap());
                    nativeAdImage.setVisibility(View.VISIBLE);

                    // The button reads INSTALL for app ads, but it is visible only for them, so
                    // the VISIT text is never shown.
                    callToAction.setText(mNativeAd.isApp() ? "INSTALL" : "VISIT");
                    callToAction.setVisibility(mNativeAd.isApp() ? View.VISIBLE : View.GONE);

                    title.setText(mNativeAd.getTitle());
                    body.setText("Downloads: " + mNativeAd.getInstalls());
                    socialContext.setText(mNativeAd.getDescription());
                    sponsored.setText("Sponsored");

                    // Only these views are registered as clickable for the ad; the sponsored label
                    // is left out.
                    List<View> clickViews = new ArrayList<View>();
                    clickViews.add(title);
                    clickViews.add(callToAction);
                    clickViews.add(nativeAdImage);
                    clickViews.add(nativeAdIcon);
                    clickViews.add(body);
                    clickViews.add(socialContext);

                    mNativeAd.registerViewForInteraction(myViewHolder.hscrollContainer, clickViews);
                    myViewHolder.hscrollContainer.setVisibility(View.VISIBLE);


                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {
                    // Hides the whole container on failure, so the ad row takes no visible space
                    // until a later bind receives an ad and makes it visible again.
                    myViewHolder.hscrollContainer.setVisibility(View.GONE);
                }
            };
            // Requests a single ad with bitmaps downloaded automatically, which is why
            // getImageBitmap and getSecondaryImageBitmap can be set straight away in onReceiveAd.
            startAppNativeAd.loadAd(new NativeAdPreferences()
                    .setAdsNumber(1)
                    .setAutoBitmapDownload(true)
                    .setPrimaryImageSize(2), nativeAdListener);

        } else {
            // Subtracts the ad rows that come before this position: row 7 maps to model 6 and row
            // 14 to model 12.
            final  Videomodel videomodel = Videomodels.get(position - position / 6);

            // The name, hashtag and status lines all show the LanguageID value; the message line
            // shows VideoTitle.
            myViewHolder.userNameTextView.setText(videomodel.getLanguageID());

            myViewHolder.messageTextView.setText(videomodel.getVideoTitle());
            myViewHolder.hashTagTextView.setText(videomodel.getLanguageID());
            myViewHolder.userStatusTextView.setText(videomodel.getLanguageID());

            myViewHolder.followButton.setVisibility(View.GONE);
            // The launcher icon is decoded and wrapped in a new WitRoundImage on every bind, and
            // the roundedImage field just holds the latest one.
            Bitmap icon = BitmapFactory.decodeResource(mcontext.getResources(),
                    R.mipmap.ic_launcher);
            roundedImage = new WitRoundImage(icon);
            myViewHolder.userIconImageView.setImageDrawable(roundedImage);

            Random rand = new Random();

            // nextInt(6) gives 0 to 5, so randomNumber is 1 to 6 and exactly one of the blocks
            // below applies. It is picked again on each rebind, and the same number is sent as the
            // "bg" extra so the detail screen gets the value chosen here.
            final int randomNumber = rand.nextInt(6) + 1;
            if (randomNumber == 1) {
                myViewHolder.backImageView.setImageResource(R.drawable.bg1);
                myViewHolder.backImageView2.setImageResource(R.drawable.s1);
            }
            if (randomNumber == 2) {
                myViewHolder.backImageView.setImageResource(R.drawable.bg2);
                myViewHolder.backImageView2.setImageResource(R.drawable.s2);
            }
            if (randomNumber == 3) {
                myViewHolder.backImageView.setImageResource(R.drawable.bg3);
                myViewHolder.backImageView2.setImageResource(R.drawable.s3);
            }
            if (randomNumber == 4) {
                myViewHolder.backImageView.setImageResource(R.drawable.bg4);
                myViewHolder.backImageView2.setImageResource(R.drawable.s4);
            }
            if (randomNumber == 5) {
                myViewHolder.backImageView.setImageResource(R.drawable.bg5);
                myViewHolder.backImageView2.setImageResource(R.drawable.s5);
            }
            if (randomNumber == 6) {
                myViewHolder.backImageView.setImageResource(R.drawable.bg6);
                myViewHolder.backImageView2.setImageResource(R.drawable.s6);
            }


            // ArtistID serves as the like flag: "0" means not liked and "1" means liked; any other
            // value leaves the icon and label as they are.
            if ("0".equalsIgnoreCase(videomodel.getArtistID())) {
                myViewHolder.likeMessageButton2.setImageResource(R.mipmap.like_icon);
                myViewHolder.likeMessage1.setText("Like");
            } else if ("1".equalsIgnoreCase(videomodel.getArtistID())) {
                myViewHolder.likeMessageButton2.setImageResource(R.mipmap.liked_msg);
                myViewHolder.likeMessage1.setText("UnLike");
            }

            myViewHolder.messageTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Increments a counter kept in Preferences, so it carries across rows and
                    // screens. For example, going from 3 to 4 gives an even count, so the ad path
                    // runs; going from 4 to 5 opens details directly.
                    Preferences.setHomeInterstial(mcontext, (Preferences.getHomeInterstial(mcontext) + 1));
                    if (Preferences.getHomeInterstial(mcontext) % 2 == 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The detail screen opens from adHidden once the ad is closed, or
                                // from adNotDisplayed if no ad can be shown, so every even-count
                                // tap still leads to JokesDetailsActivity.
                                startAppAd.showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(Ad ad) {
                                        Intent i = new Intent(mcontext, JokesDetailsActivity.class);
                                        i.putExtra("title",videomodel.getLanguageID());
                                        i.putExtra("catname",videomodel.getVideoTag());
                                        i.putExtra("message",videomodel.getVideoTitle());
                                        i.putExtra("bg",randomNumber);
                                        mcontext.startActivity(i);
                                    }

                                    @Override
                                    public void adDisplayed(Ad ad) {
                                    }

                                    @Override
                                    public void adClicked(Ad ad) {
                                    }

                                    @Override
                                    public void adNotDisplayed(Ad ad) {
                                        Intent i = new Intent(mcontext, JokesDetailsActivity.class);
                                        i.putExtra("title",videomodel.getLanguageID());
                                        i.putExtra("catname",videomodel.getVideoTag());
                                        i.putExtra("message",videomodel.getVideoTitle());
                                        i.putExtra("bg",randomNumber);
                                        mcontext.startActivity(i);
                                    }
                                });

                            }
                        }, SPLASH_DISPLAY_LENGTH);
                    } else {
                        // On odd counts the application's ad requests are renewed and details open
                        // at once, with the same four extras as the ad path.
                        admobcatApp = (MyApplication) act.getApplication();
                        admobcatApp.createWallAd();
                        admobcatApp.requestNewFbInterstitial();
                        Intent i = new Intent(mcontext, JokesDetailsActivity.class);
                        i.putExtra("title",videomodel.getLanguageID());
                        i.putExtra("catname",videomodel.getVideoTag());
                        i.putExtra("message",videomodel.getVideoTitle());
                        i.putExtra("bg",randomNumber);
                        mcontext.startActivity(i);
                    }
                }
            });
            myViewHolder.copyMessageButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Copies the raw message text and then shows that same text in a long toast as
                    // confirmation.
                    copyToClipBoard(videomodel.getVideoTitle());
                    Toast.makeText(mcontext, videomodel.getVideoTitle(), Toast.LENGTH_LONG).show();

                }
            });


            myViewHolder.whatsMessageButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, act.getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, videomodel.getVideoTitle()
                            + " \n\n Share Via.Download free app 👉🏽 http://download.example/app");
                    // Limits the send intent to the one package named here; if it is not
                    // installed, startActivity throws ActivityNotFoundException, which the catch
                    // below turns into a toast.
                    shareIntent.setPackage("com.whatsapp");
                    try {
                        act.startActivity(shareIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(mcontext, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                    }
                }
            });

            myViewHolder.shareMessageButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sendIntent.setType("text/html");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, mcontext.getString(R.string.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, videomodel.getVideoTitle()
                            + " \n\n Share Via.Download free app 👉🏽 http://download.example/app");
                    // The chooser lets the user pick any app that accepts the text/html send
                    // intent, and its title comes from the witshare string.
                    act.startActivity(Intent.createChooser(sendIntent, mcontext.getResources().getString(R.string.witshare)));
                }
            });

            myViewHolder.likeMessageButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null ArtistID counts as not liked; "0".equalsIgnoreCase(null) returns
                    // false without throwing, so the null test after it is reached safely.
                    if ("0".equalsIgnoreCase(videomodel.getArtistID()) || videomodel.getArtistID() == null) {
                        videomodel.setArtistID("1");
                        // Each toggle changes the shared model first and then saves it through
                        // updateQute, so the list and the database agree when the row is bound
                        // again.
                        db.updateQute(videomodel);
                        myViewHolder.likeMessageButton2.setImageResource(R.mipmap.liked_msg);
                        Toast.makeText(mcontext, "Like", Toast.LENGTH_SHORT).show();
                        myViewHolder.likeMessage1.setText("UnLike");
                    } else if ("1".equalsIgnoreCase(videomodel.getArtistID())) {
                        videomodel.setArtistID("0");
                        db.updateQute(videomodel);
                        myViewHolder.likeMessageButton2.setImageResource(R.mipmap.like_icon);
                        Toast.makeText(mcontext, "UnLike", Toast.LENGTH_SHORT).show();
                        myViewHolder.likeMessage1.setText("Like");
                    }
                }
            });
            // getVideoThumbnailPath must not be null or trim throws. The replace turns escaped
            // "\/" sequences into plain slashes, for example "a\/b.jpg" becomes "a/b.jpg".
            String url = videomodel.getVideoThumbnailPath();
            url = url.trim();
            url = url.replace("\\/", "/");
        }
    }

    /**
     * Uses android.text.ClipboardManager below Honeycomb and ClipData with the label "text" from
     * Honeycomb up; the annotations silence the warnings for the older branch.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("deprecation")
    private void copyToClipBoard(String text) {
        int sdk = android.os.Build.VERSION.SDK_INT;
        if (sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mcontext
                    .getSystemService(mcontext.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mcontext
                    .getSystemService(mcontext.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText(
                    "text", text);
            clipboard.setPrimaryClip(clip);
        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view;

        // Each view type gets its own layout, but both are wrapped in MyViewHolder; every non-ad
        // type falls through to the card layout.
        if (viewType == AD_TYPE) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_ad, viewGroup, false);
            return new MyViewHolder(view);
        }
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cards_layout, viewGroup, false);
        return new MyViewHolder(view);

    }

    /**
     * Ids equal positions, so an id identifies a row slot rather than a particular model or ad.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Callback shape for handing a tapped model to a listener.
     */
    public interface OnItemClickListener {
        void onItemClick(Videomodel videomodel);
    }
}
