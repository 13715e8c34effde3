/*
 * Lists videos with a native ad row placed between groups of videos, mapping each adapter position
 * either to a video model or to an ad slot. getItemViewType picks the row kind and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder either fills a video row and
 * loads its thumbnail with Glide, or starts a StartApp native ad load whose callback builds the ad
 * view inside the row's container. All ad rows share one StartAppNativeAd, and a tapped video row
 * reports its Videomodel to the OnItemClickListener.
 */
package com.cytetor.all.viral.video.status.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
 * Video list with native ads at ad positions. Ad rows come between the videos, so the item
 * count is the list size plus the ad rows.
 */
public class AdapterVideo extends RecyclerView.Adapter<AdapterVideo.MyViewHolder> {

    /**
     * Created once in the constructor and reused by every ad row. Each ad bind calls loadAd on it
     * again, and the callback reads the first entry of its getNativeAds list.
     */
    StartAppNativeAd startAppNativeAd;
    /**
     * Replaced by a new listener on each ad bind, so it holds only the one made for the latest ad
     * row bound.
     */
    AdEventListener nativeAdListener;
    private Context mcontext;
    private List<Videomodel> Videomodels;
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder, so the two values must differ.
     */
    private int AD_TYPE = 0;
    private int CONTENT_TYPE = 1;
    private OnItemClickListener onItemClickListener;

    public AdapterVideo(Context context, List<Videomodel> list, OnItemClickListener onItemClickListener) {
        mcontext = context;
        Videomodels = list;
        this.onItemClickListener = onItemClickListener;
        startAppNativeAd = new StartAppNativeAd(mcontext);

    }

    /**
     * With n models the count is n + (n - 1) / 5. For 0 models, -1 / 5 truncates to 0, giving 0.
     * For 6 models it is 7, ending on the ad at position 6. For 11 models it is 13, with ads at 6
     * and 12.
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
            // Subtracting the ad rows before this position gives the model index: position 7 reads
            // model 7 - 1 = 6 and position 13 reads model 13 - 2 = 11.
            final Videomodel videomodel = Videomodels.get(position - position / 6);
            holder.bind(videomodel, onItemClickListener);

            // Each counter is turned into text and parsed back as a long before Confige.format, so
            // it must print as a whole number. A null or non-numeric value throws
            // NumberFormatException here.
            holder.txtdownload.setText(Confige.format(Long.valueOf(String.valueOf(videomodel.getDownload()))) + " downloads");
            holder.txtlike.setText(Confige.format(Long.valueOf(String.valueOf(videomodel.getLike()))) + " likes \u2022 ");
            holder.txtview.setText(Confige.format(Long.valueOf(String.valueOf(videomodel.getView()))) + " views \u2022 ");
            holder.videoTitle.setText(videomodel.getVideoTitle());

            // Trims the path and turns escaped \/ sequences into plain slashes before loading. A
            // null path throws at trim.
            String thumbnailPath = videomodel.getVideoThumbnailPath().trim().replace("\\/", "/");
            // Replaces the listener that bind just set; both report the same model.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onItemClickListener.onItemClick(videomodel);
                }
            });
            // Thumbnails skip Glide's disk cache but may still come from its memory cache. The
            // placeholder shows while loading and the error drawable if the load fails.
            RequestOptions requestOptions = new RequestOptions();
            Glide.with(mcontext).load(thumbnailPath).apply(requestOptions.placeholder(R.drawable.ic_load_image_placeholder)

                    .error(R.drawable.ic_load_image_error)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.recyclerview_item_image);
        } else {

            Log.d("ADTYPE", "type=2" + getItemViewType(position));
            AdSettings.addTestDevice("10614bea-5559-4ba3-b9c4-74afd4a65d68");

            // Runs after the loadAd call below and fills the holder passed to this bind. It uses
            // only the first returned ad and does nothing if the list is empty.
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

                    // hscrollContainer in layout_ad has to be a LinearLayout. The node replaces any
                    // that an earlier bind of this row added.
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


                    // The bitmaps are already in the ad because the load asks for automatic bitmap
                    // download.
                    nativeAdIcon.setImageBitmap(ad.getImageBitmap());
                    nativeAdMedia.setImageBitmap(ad.getSecondaryImageBitmap());

                    nativeAdMedia.setVisibility(View.VISIBLE);


                    // App ads get a visible INSTALL button; for other ads the text is set to VISIT
                    // but the button is hidden.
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


                    // Every filled view is registered as clickable for the ad, including the
                    // button when it is hidden.
                    ad.registerViewForInteraction(mSponsoredNativeAdContainer, clickableViews);
                    mSponsoredNativeAdContainer.setVisibility(View.VISIBLE);


                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {

                    // A failed load hides the whole ad container, leaving the row empty.
                    holder.hscrollContainer.setVisibility(View.GONE);
                }
            };

            // Requests a single ad with its images downloaded before onReceiveAd runs. Each bind
            // of an ad row starts a new request.
            startAppNativeAd.loadAd(new NativeAdPreferences()
                    .setAdsNumber(1)
                    .setAutoBitmapDownload(true)
                    .setPrimaryImageSize(2), nativeAdListener);

        }


    }

    /**
     * Ad rows inflate layout_ad and video rows inflate item_display_video; one holder class serves
     * both.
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
                    .inflate(R.layout.item_display_video, parent, false);

        }
        return new MyViewHolder(view);
    }

    /**
     * Ids equal adapter positions, ad rows included, so a video's id changes when rows before it
     * are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(Videomodel videomodel);
    }

    /**
     * Looks up the views of both row kinds at once. Any id absent from the inflated layout leaves
     * its field null, so each branch of onBindViewHolder uses only its own row's fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView recyclerview_item_image;
        TextView txtdownload, txtlike, txtview, videoTitle;

        LinearLayout hscrollContainer;


        NativeAdScrollView nativeAdScrollView;

        MyViewHolder(View view) {
            super(view);
            recyclerview_item_image = view.findViewById(R.id.recyclerview_item_image);
            txtview = view.findViewById(R.id.txtvideo_view);
            videoTitle = view.findViewById(R.id.videoTitle);
            txtdownload = view.findViewById(R.id.txtvideo_download);
            txtlike = view.findViewById(R.id.txtvideo_like);


            hscrollContainer = view.findViewById(R.id.hscrollContainer);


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
