/*
 * Lists the videos of a tag page with a native ad row between groups of videos, using the same
 * position rule as the main video list. getItemViewType chooses the row kind, and
 * onCreateViewHolder inflates videotag_list_item or layout_ad. onBindViewHolder either shows a
 * model's title, counters and thumbnail, or starts a StartApp native ad load that fills the row's
 * container from its callback. All ad rows share one StartAppNativeAd, and a tapped video row
 * passes its Videomodel to the OnItemClickListener.
 */
package com.cytetor.all.viral.video.status.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdScrollView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.cytetor.all.viral.video.status.R;
import com.cytetor.all.viral.video.status.model.Videomodel;
import com.cytetor.all.viral.video.status.util.Confige;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag-page video list with native ads at ad positions. Ad rows come between the videos, so the
 * count is the list size plus the ad rows.
 */
public class AdapterWatchVideo extends RecyclerView.Adapter<AdapterWatchVideo.MyViewHolder> {

    /**
     * One instance per adapter, created in the constructor. Every ad row bind reloads through it,
     * and the callback reads its first native ad.
     */
    StartAppNativeAd startAppNativeAd;
    /**
     * Overwritten on each ad bind, so only the newest listener is kept here.
     */
    AdEventListener nativeAdListener;
    private Context mcontext;
    private List<Videomodel> Videomodels;
    /**
     * Row kind codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder.
     */
    private int AD_TYPE = 0;
    private int CONTENT_TYPE = 1;
    private OnItemClickListener onItemClickListener;

    public AdapterWatchVideo(Context context, List<Videomodel> list, OnItemClickListener onItemClickListener) {
        mcontext = context;
        Videomodels = list;
        this.onItemClickListener = onItemClickListener;
        startAppNativeAd = new StartAppNativeAd(mcontext);
    }

    /**
     * With n models: 0 gives 0 because (0 - 1) / 5 truncates to 0. 5 gives 5 with no ad. 6 gives
     * 7, ending on the ad at position 6. 16 gives 19, with ads at 6, 12 and 18.
     */
    @Override
    public int getItemCount() {
        // The models plus one ad row after the sixth model and after every fifth one from there.
        return Videomodels.size() + (Videomodels.size() - 1) / 5;
    }

    // every sixth position (except the first) shows a native ad
    @Override
    public int getItemViewType(int position) {
        // For example, positions 6, 12 and 18 are ads and 0 to 5 and 7 to 11 are videos. Ad rows
        // sit between the models, so position p shows model p - p / 6.
        if (position == 0 || position % 6 != 0) return CONTENT_TYPE;
        return AD_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        if (viewType == CONTENT_TYPE) {
            // position / 6 counts the ad rows before this one: position 8 reads model 8 - 1 = 7
            // and position 17 reads model 17 - 2 = 15.
            final Videomodel videomodel = Videomodels.get(position - position / 6);
            holder.bind(videomodel, onItemClickListener);
            holder.textviewvideotag.setText(videomodel.getVideoTitle());
            // Counters are converted to text and parsed back as longs. A null or non-numeric value
            // throws NumberFormatException before Confige.format runs.
            holder.txtdownload.setText(Confige.format(Long.valueOf(String.valueOf(videomodel.getDownload()))) + " downloads");
            holder.txtlike.setText(Confige.format(Long.valueOf(String.valueOf(videomodel.getLike()))) + " likes \u2022 ");
            holder.txtview.setText(Confige.format(Long.valueOf(String.valueOf(videomodel.getView()))) + " views ");
            // The path is used as is, with no trim or unescaping. A null path becomes the text
            // "null".
            RequestOptions requestOptions = new RequestOptions();
            // Disk caching is off but the memory cache is allowed. The placeholder shows during
            // the load and the error drawable on failure, with a cross-fade when the image
            // arrives.
            Glide.with(mcontext)
                    .load(String.valueOf(videomodel.getVideoThumbnailPath()))
                    .apply(requestOptions.placeholder(R.drawable.ic_load_image_placeholder)
                    .error(R.drawable.ic_load_image_error)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imageviewvideotag);
        } else {


            AdSettings.addTestDevice("10614bea-5559-4ba3-b9c4-74afd4a65d68");

            // Built fresh for each ad bind and tied to this holder. It takes only the first ad
            // returned and returns without changes when none came back.
            nativeAdListener = new AdEventListener() {
                @Override
                public void onReceiveAd(Ad receivedAd) {
                    ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
                    NativeAdDetails ad;
                    if (ads.size() > 0) {
                        ad = ads.get(0);
                    } else {
                        ad = null;
                    }
                    if (ad == null) {
                        return;
                    }

                    LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    // hscrollContainer has to be a LinearLayout. The node replaces any that an
                    // earlier bind of this row added.
                    LinearLayout mSponsoredNativeAdContainer = holder.hscrollContainer;
                    LinearLayout node = (LinearLayout) inflater.inflate(R.layout.native_startappbanner_ad_layout, mSponsoredNativeAdContainer, false);
                    mSponsoredNativeAdContainer.removeAllViews();
                    mSponsoredNativeAdContainer.addView(node);

                    TextView title = (TextView) node.findViewById(R.id.native_ad_title);
                    TextView socialContext = (TextView) node.findViewById(R.id.native_ad_social_context);
                    TextView adSponsoredLabel = (TextView) node.findViewById(R.id.native_ad_sponsored_label);
                    TextView body = (TextView) node.findViewById(R.id.native_ad_body);
                    ImageView nativeAdIcon = (ImageView) node.findViewById(R.id.native_icon_view);
                    ImageView nativeAdMedia = (ImageView) node.findViewById(R.id.native_ad_media);
                    Button nativeAdCallToAction = (Button) node.findViewById(R.id.native_ad_call_to_action);


                    // The images are available here because the load requested automatic bitmap
                    // download.
                    nativeAdIcon.setImageBitmap(ad.getImageBitmap());
                    nativeAdMedia.setImageBitmap(ad.getSecondaryImageBitmap());

                    // The media image is filled but then hidden, and it still stays in the
                    // clickable list below.
                    nativeAdMedia.setVisibility(View.GONE);


                    // INSTALL shows only for app ads; otherwise the button gets VISIT and is
                    // hidden.
                    nativeAdCallToAction.setText(ad.isApp() ? "INSTALL" : "VISIT");
                    nativeAdCallToAction.setVisibility(ad.isApp() ? View.VISIBLE : View.GONE);
                    title.setText(ad.getTitle());
                    body.setText("Downloads: " + ad.getInstalls());
                    socialContext.setText(ad.getDescription());
                    adSponsoredLabel.setText("Sponsored");

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(title);
                    clickableViews.add(nativeAdCallToAction);
                    clickableViews.add(nativeAdMedia);
                    clickableViews.add(nativeAdIcon);
                    clickableViews.add(body);
                    clickableViews.add(socialContext);


                    // The container and the listed views become the ad's interaction area. The
                    // container is then made visible again in case an earlier failed load hid it.
                    ad.registerViewForInteraction(mSponsoredNativeAdContainer, clickableViews);
                    mSponsoredNativeAdContainer.setVisibility(View.VISIBLE);


                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {

                    // On failure the container is hidden, so the ad row shows nothing.
                    holder.hscrollContainer.setVisibility(View.GONE);
                }
            };

            // Asks for a single ad with bitmaps fetched automatically; each bind of an ad row
            // starts a new request.
            startAppNativeAd.loadAd(new NativeAdPreferences()
                    .setAdsNumber(1)
                    .setAutoBitmapDownload(true)
                    .setPrimaryImageSize(2), nativeAdListener);
        }
    }

    /**
     * Chooses the layout by view type; both kinds share the same holder class.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        if (viewType == AD_TYPE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_ad, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.videotag_list_item, parent, false);
        }
        return new MyViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(Videomodel videomodel);
    }

    /**
     * Finds the video views and the ad container together. Ids missing from the inflated layout
     * leave their fields null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageviewvideotag;
        TextView textviewvideotag, txtdownload, txtlike, txtview;
        LinearLayout hscrollContainer;

        NativeAdScrollView nativeAdScrollView;

        MyViewHolder(View item) {
            super(item);
            imageviewvideotag = item.findViewById(R.id.imageviewvideotag);
            txtview = item.findViewById(R.id.txtvideo_view);
            textviewvideotag = item.findViewById(R.id.textviewvideotag);
            txtdownload = item.findViewById(R.id.txtvideo_download);
            txtlike = item.findViewById(R.id.txtvideo_like);
            hscrollContainer = item.findViewById(R.id.hscrollContainer);
        }

        void bind(final Videomodel item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    listener.onItemClick(item);
                }
            });
        }
    }
}
