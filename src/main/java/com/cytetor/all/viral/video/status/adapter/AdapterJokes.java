/*
 * Feeds a RecyclerView list of joke cards built from Videomodel items, with a native ad row taking
 * every sixth position after the first. getItemViewType decides each row's type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder either fills a card from
 * the model at a shifted index or starts a StartApp native ad load whose callback fills the row
 * later. Card buttons do several things: one opens a category screen, and the message text opens a
 * details screen, behind an interstitial on every other open. The rest copy or share the text, or
 * toggle a like flag that is written back through DataBaseHandler. The constructor needs an
 * Activity whose Application is a MyApplication, because it casts it and starts ad loading there.
 */
package com.cytetor.all.viral.video.status.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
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
import com.cytetor.all.viral.video.status.CategoryJokeActivity;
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

public class AdapterJokes extends RecyclerView.Adapter<AdapterJokes.MyViewHolder> {

    private static final int RESULT_SETTINGS = 1;
    AdEventListener nativeAdListener;
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder: 0 marks ad rows and 1 marks content rows.
     */
    private int AD_TYPE = 0;

    private int CONTENT_TYPE = 1;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds content models only, since ad rows have no entry here. List indexes and adapter
     * positions therefore differ once the first ad row is passed.
     */
    private List<Videomodel> Videomodels;
    private Context mcontext;
    private Activity act;

    private WitRoundImage roundedImage;

    private RewardedVideoAd mwitRewardedVideoAd;
    public MyApplication admobcatApp;
    /**
     * Delay in milliseconds before the interstitial is shown on the even-count path of a message
     * click.
     */
    private final int SPLASH_DISPLAY_LENGTH = 100;
    private StartAppAd startAppAd;
    /**
     * Replaced by a new handler on every bind. The like click handlers read this field when
     * clicked, so they use the instance from the latest bind, not from their own.
     */
    private DataBaseHandler db;
    /**
     * One native ad loader shared by all ad rows; each ad-row bind starts a fresh load on it and
     * reads its first loaded ad.
     */
    StartAppNativeAd startAppNativeAd;

    /**
     * Both context and act are kept. The context serves inflation, intents and toasts, while act
     * supplies the Application, which must be a MyApplication or the cast throws
     * ClassCastException. Ad loading starts here, before any row is bound.
     */
    public AdapterJokes(Context context, List<Videomodel> videomodels, Activity act) {
        this.mcontext = context;
        this.act = act;
        this.Videomodels = videomodels;
        admobcatApp = (MyApplication) act.getApplication();
        admobcatApp.createWallAd();
        admobcatApp.requestNewFbInterstitial();
        startAppAd = new StartAppAd(mcontext);
        startAppNativeAd = new StartAppNativeAd(context);
    }

    /**
     * For example, positions 0 to 5 and 7 to 11 are content, while 6 and 12 are ads.
     */
    @Override
    public int getItemViewType(int position) {
        // every sixth row (except the first) is an ad row between the models
        if (position != 0 && position % 6 == 0) {
            return AD_TYPE;
        } else {
            return CONTENT_TYPE;
        }
    }

    /**
     * Binds one row by its type. Content rows get text, a random background pair and click
     * handlers. Ad rows get a native ad request whose callback fills the row after this method
     * returns.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int i) {
        db = new DataBaseHandler(mcontext);
        int itemType = getItemViewType(i);

        if (itemType == CONTENT_TYPE) {

            // Subtracting i / 6 removes the ad rows before position i. So position 5 reads index
            // 5, position 7 reads 7 - 1 = 6, and position 13 reads 13 - 2 = 11.
            final Videomodel videomodel = Videomodels.get(i - i / 6);
            // The LanguageID value feeds the name, hashtag and status labels alike; the message
            // text is the video title.
            myViewHolder.userNameTextView.setText(videomodel.getLanguageID());
            myViewHolder.messageTextView.setText(videomodel.getVideoTitle());
            myViewHolder.hashTagTextView.setText(videomodel.getLanguageID());
            myViewHolder.userStatusTextView.setText(videomodel.getLanguageID());
            // The launcher icon is decoded and wrapped in a new WitRoundImage on every bind, and
            // the roundedImage field keeps only the latest one.
            Bitmap originalImage = BitmapFactory.decodeResource(mcontext.getResources(), R.mipmap.ic_launcher);
            roundedImage = new WitRoundImage(originalImage);
            myViewHolder.userIconImageView.setImageDrawable(roundedImage);
            // A number from 1 to 6 picks a matching pair of background drawables, and the same
            // number is sent as the "bg" extra so the details screen gets the pair this card
            // showed. A new number is drawn on each bind, so a card's background can change when
            // it scrolls back into view.
            Random r = new Random();
            final int randomNumber = r.nextInt(6) + 1;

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

            // ArtistID holds the like flag as text: "0" shows the like icon with "Like", and "1"
            // shows the liked icon with "UnLike". Any other value, null included, leaves whatever
            // the reused holder last showed.
            if ("0".equalsIgnoreCase(videomodel.getArtistID())) {
                myViewHolder.likeMessageButton2.setImageResource(R.mipmap.like_icon);
                myViewHolder.likeMessage1.setText("Like");
            } else if ("1".equalsIgnoreCase(videomodel.getArtistID())) {
                myViewHolder.likeMessageButton2.setImageResource(R.mipmap.liked_msg);
                myViewHolder.likeMessage1.setText("UnLike");
            }
            // Opens CategoryJokeActivity for this card's VideoTag, with LanguageID as the shown
            // name and the mode set to category.
            myViewHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(mcontext, CategoryJokeActivity.class);
                    i.putExtra("category", videomodel.getVideoTag());
                    i.putExtra("categoryname", videomodel.getLanguageID());
                    i.putExtra("mode", "isCategory");
                    mcontext.startActivity(i);
                }
            });
            myViewHolder.messageTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The stored counter is bumped before the check. If it goes from 1 to 2, this
                    // click takes the ad path; the next click makes it 3 and opens the details
                    // directly.
                    Preferences.setHomeInterstial(mcontext, (Preferences.getHomeInterstial(mcontext) + 1));

                    // show an interstitial on every second open
                    if ((Preferences.getHomeInterstial(mcontext) % 2) == 0) {
                        // After the short delay the StartApp interstitial is shown. The details
                        // open from adHidden once the ad is closed, or from adNotDisplayed if it
                        // could not be shown, so the screen opens either way.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startAppAd.showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(Ad ad) {
                                        Intent i = new Intent(mcontext, JokesDetailsActivity.class);
                                        i.putExtra("title", videomodel.getLanguageID());
                                        i.putExtra("catname", videomodel.getVideoTag());
                                        i.putExtra("message", videomodel.getVideoTitle());
                                        i.putExtra("bg", randomNumber);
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
                                        i.putExtra("title", videomodel.getLanguageID());
                                        i.putExtra("catname", videomodel.getVideoTag());
                                        i.putExtra("message", videomodel.getVideoTitle());
                                        i.putExtra("bg", randomNumber);
                                        mcontext.startActivity(i);

                                    }
                                });
                            }
                        }, SPLASH_DISPLAY_LENGTH);

                    } else {
                        // On the odd-count path the application's createWallAd and
                        // requestNewFbInterstitial are called again, then the details screen opens
                        // at once with the same extras.
                        admobcatApp = (MyApplication) act.getApplication();
                        admobcatApp.createWallAd();
                        admobcatApp.requestNewFbInterstitial();
                        Intent i = new Intent(mcontext, JokesDetailsActivity.class);
                        i.putExtra("title", videomodel.getLanguageID());
                        i.putExtra("catname", videomodel.getVideoTag());
                        i.putExtra("message", videomodel.getVideoTitle());
                        i.putExtra("bg", randomNumber);
                        mcontext.startActivity(i);
                    }

                }
            });
            // Copies the message text and echoes it back in a long toast.
            myViewHolder.copyMessageButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyToClipBoard(videomodel.getVideoTitle());
                    Toast.makeText(mcontext, videomodel.getVideoTitle(), Toast.LENGTH_LONG).show();
                }
            });


            // Sends the message plus a download line as plain text to one fixed package. If that
            // app is not installed, startActivity throws ActivityNotFoundException and a toast
            // says so.
            myViewHolder.whatsMessageButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, mcontext.getString(R.string.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, videomodel.getVideoTitle() + " \n\n Share Via.Download free app \ud83d\udc49\ud83c\udffd http://short.example/app");
                    try {
                        sendIntent.setPackage("com.whatsapp");
                        mcontext.startActivity(sendIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(mcontext, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Offers the same text through the system chooser, typed as text/html, so any app
            // accepting that type can receive it.
            myViewHolder.shareMessageButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent shareintent = new Intent(Intent.ACTION_SEND);
                    shareintent.setType("text/html");
                    shareintent.putExtra(Intent.EXTRA_SUBJECT, mcontext.getString(R.string.app_name));
                    shareintent.putExtra(Intent.EXTRA_TEXT, videomodel.getVideoTitle() + " \n\n Share Via.Download free app \ud83d\udc49\ud83c\udffd http://short.example/app");
                    mcontext.startActivity(Intent.createChooser(shareintent, mcontext.getResources().getString(R.string.witshare)));
                }
            });

            // Toggles the like flag and saves it with updateQute: "1" becomes "0", and a null or
            // "0" flag becomes "1". Any other non-null value is left as it is and nothing is
            // saved.
            myViewHolder.likeMessageButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (!"0".equalsIgnoreCase(videomodel.getArtistID()) && videomodel.getArtistID() != null) {
                        if ("1".equalsIgnoreCase(videomodel.getArtistID())) {
                            videomodel.setArtistID("0");
                            db.updateQute(videomodel);
                            myViewHolder.likeMessageButton2.setImageResource(R.mipmap.like_icon);
                            Toast.makeText(mcontext, "UnLike", Toast.LENGTH_SHORT).show();
                            myViewHolder.likeMessage1.setText("Like");
                        }

                    } else {
                        videomodel.setArtistID("1");
                        db.updateQute(videomodel);
                        myViewHolder.likeMessageButton2.setImageResource(R.mipmap.liked_msg);
                        Toast.makeText(mcontext, "Like", Toast.LENGTH_SHORT).show();
                        myViewHolder.likeMessage1.setText("UnLike");
                    }


                }
            });

            String url = videomodel.getVideoThumbnailPath().trim().replace("\\/", "/");
        } else {

            AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");

            // Defining ad listener
            nativeAdListener = new AdEventListener() {
                // On Successful Ads Load
                @Override
                public void onReceiveAd(Ad arg0) {
                    // Only the first loaded ad is used. If the list is empty, the callback returns
                    // early and leaves the container as it was.
                    ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds(); // get NativeAds list
                    NativeAdDetails currentAd = (ads.size() > 0) ? ads.get(0) : null; // Check that ad exist

                    if (currentAd == null) return;


                    // The ad layout is inflated against the container without attaching, then
                    // replaces whatever the container held, so a reused row never shows two ads.
                    LinearLayout adview = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.native_startappbanner_ad_layout, myViewHolder.hscrollContainer, false);
                    myViewHolder.hscrollContainer.removeAllViews();
                    myViewHolder.hscrollContainer.addView(adview);

                    // Get Views
                    TextView title = (TextView) adview.findViewById(R.id.native_ad_title);
                    TextView socialContext = (TextView) adview.findViewById(R.id.native_ad_social_context);
                    TextView sponsoredLabel = (TextView) adview.findViewById(R.id.native_ad_sponsored_label);
                    TextView body = (TextView) adview.findViewById(R.id.native_ad_body);
                    ImageView icon = (ImageView) adview.findViewById(R.id.native_icon_view);
                    ImageView coverImage = (ImageView) adview.findViewById(R.id.native_ad_media);
                    Button callToAction = (Button) adview.findViewById(R.id.native_ad_call_to_action);

                    icon.setImageBitmap(currentAd.getImageBitmap());

                    coverImage.setImageBitmap(currentAd.getSecondaryImageBitmap());

                    coverImage.setVisibility(View.VISIBLE);

                    // App ads show an INSTALL button. For other ads the text is set to VISIT, but
                    // the button is hidden.
                    callToAction.setText(currentAd.isApp()?"INSTALL":"VISIT");
                    callToAction.setVisibility(currentAd.isApp()?View.VISIBLE:View.GONE);

                    title.setText(currentAd.getTitle());
                    // The body line shows the install count, and the social-context line shows the
                    // ad's description.
                    body.setText("Downloads: "+currentAd.getInstalls());
                    socialContext.setText(currentAd.getDescription());
                    sponsoredLabel.setText("Sponsored");


                    // Adding Ad clickable views to List
                    ArrayList<View> adClickableViews = new ArrayList<>();
                    // These six views become clickable for the ad; the sponsored label is left
                    // out.
                    adClickableViews.add(title);
                    adClickableViews.add(callToAction);
                    adClickableViews.add(coverImage);
                    adClickableViews.add(icon);
                    adClickableViews.add(body);
                    adClickableViews.add(socialContext);

                    // Register the container and its clickable views for interaction
                    currentAd.registerViewForInteraction(myViewHolder.hscrollContainer, adClickableViews);

                    // Changing Visibility
                    myViewHolder.hscrollContainer.setVisibility(View.VISIBLE);

                }

                // On Failure on Ads Load
                @Override
                public void onFailedToReceiveAd(Ad arg0) {
                    // A failed load hides the row's container instead of leaving an empty area.
                    myViewHolder.hscrollContainer.setVisibility(View.GONE);

                }
            };

            // Requests one ad with its bitmaps fetched automatically. The result arrives in
            // nativeAdListener after this bind has already returned.
            startAppNativeAd.loadAd(new NativeAdPreferences()
                    .setAdsNumber(1)                // Load 1 Native Ad
                    .setAutoBitmapDownload(true)    // Retrieve IMAGE and ICON Bitmaps automatically
                    .setPrimaryImageSize(2), nativeAdListener);

        }
    }

    /**
     * Below Honeycomb the older text-only ClipboardManager is used; from Honeycomb on, the text
     * goes in as plain-text ClipData labelled "text". The TargetApi annotation covers the newer
     * calls, which run only on those versions.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void copyToClipBoard(String toCopy) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) mcontext.getSystemService(mcontext.CLIPBOARD_SERVICE);
            clipboard.setText(toCopy);

        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mcontext.getSystemService(mcontext.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("text", toCopy);
            clipboard.setPrimaryClip(clip);
        }

    }

    /**
     * Worked example: 11 models give 11 + 10 / 5 = 13 rows, with ads at 6 and 12. Six models give
     * 7 rows, the last one an ad. An empty list gives 0 + (-1) / 5 = 0, since Java integer
     * division truncates toward zero.
     */
    @Override
    public int getItemCount() {
        // The models plus one ad row after the sixth model and after every fifth one from there.
        return Videomodels.size() + (Videomodels.size() - 1) / 5;
    }

    /**
     * Ids are plain positions, so an item's id changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Ad rows inflate layout_ad and content rows inflate cards_layout, yet both use the same
        // holder class.
        if (viewType == AD_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ad, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cards_layout, parent, false);
        }
        return new MyViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(Videomodel item);
    }

    /**
     * Looks up the view ids of both layouts. Any id missing from the inflated layout leaves its
     * field null, so binding reads only hscrollContainer for ad rows and the card views for
     * content rows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtview, txtdownload, videoTitle, txtlike;
        ImageView recyclerview_item_image;
        TextView userNameTextView;
        TextView userStatusTextView;
        TextView hashTagTextView;
        TextView messageTextView;
        TextView likeMessage1;
        ImageView userIconImageView;
        ImageView backImageView2;
        ImageView backImageView;
        ImageView likeMessageButton2;
        ImageView copyMessageButton2;
        ImageView whatsMessageButton2;
        ImageView shareMessageButton2;
        Button followButton;
        NativeAdScrollView nativeAdScrollView;
        LinearLayout hscrollContainer;

        MyViewHolder(View view) {
            super(view);
            userNameTextView = (TextView) view.findViewById(R.id.userNameTextView);
            userStatusTextView = (TextView) view.findViewById(R.id.userStatusTextView);
            hashTagTextView = (TextView) view.findViewById(R.id.hashTagTextView);
            messageTextView = (TextView) view.findViewById(R.id.messageTextView);
            likeMessage1 = (TextView) view.findViewById(R.id.likeMessage1);

            userIconImageView = view.findViewById(R.id.userIconImageView);
            backImageView2 = view.findViewById(R.id.backImageView2);
            backImageView = view.findViewById(R.id.backImageView);
            likeMessageButton2 = view.findViewById(R.id.likeMessageButton2);
            copyMessageButton2 = view.findViewById(R.id.copyMessageButton2);
            whatsMessageButton2 = view.findViewById(R.id.whatsMessageButton2);
            shareMessageButton2 = view.findViewById(R.id.shareMessageButton2);
            followButton = view.findViewById(R.id.followButton);
            hscrollContainer = view.findViewById(R.id.hscrollContainer);

        }
    }



}
