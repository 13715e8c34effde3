/*
 * Shows a list of Ad.AdData entries as cards with a title, rating, download count, description and
 * an icon loaded with Glide. A tap on the description card reaches the listener as the row's
 * position. onBindViewHolder hands the position to the holder's bind, which reads every field from
 * the adapter's list at that index.
 */
package com.cytetor.all.viral.video.status.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.cytetor.all.viral.video.status.R;
import com.cytetor.all.viral.video.status.model.Ad;

import java.util.List;

public class AdsAdepter extends RecyclerView.Adapter<AdsAdepter.MyViewHolder> {
    private final Context context;
    private final OnItemClickListener listener;

    /**
     * Held by reference, so the count and each bind read it directly, and the position the
     * listener gets indexes this same list.
     */
    private List<Ad.AdData> Ads;

    public AdsAdepter(Context context, List<Ad.AdData> list, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        Ads = list;
        Log.d("backpresstesting", "in1=adadapter=paramList=" + list);
    }

    public int getItemCount() {
        return Ads.size();
    }

    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(listener, position);
    }

    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads, parent, false));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtTitle, disc, txtRate, downloadCount;
        ImageView imageView;
        CardView card_disc;
        /**
         * Rebuilt on every bind, so they hold only the last request's objects for this row.
         */
        RequestOptions requestOptions;
        RequestManager requestManager;
        RequestBuilder requestBuilder;

        MyViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt);
            card_disc = (CardView) itemView.findViewById(R.id.card_disc);
            imageView = itemView.findViewById(R.id.img);
            disc = itemView.findViewById(R.id.Disc);
            downloadCount = itemView.findViewById(R.id.downloadCount);
            txtRate = itemView.findViewById(R.id.txtRate);
        }

        /**
         * Reads the entry at pos once for each field. The click reports the pos captured at this
         * bind, so the listener must look the entry up in the same list.
         */
        void bind(final OnItemClickListener listener, final int pos) {
            txtTitle.setText(Ads.get(pos).getAdTitle());
            txtRate.setText(Ads.get(pos).getAdStar());
            downloadCount.setText(Ads.get(pos).getAdDownload());
            disc.setText(Ads.get(pos).getAdDesc());
            requestManager = Glide.with(AdsAdepter.this.context);
            // A null icon becomes the text "null", so the request never gets a null model.
            requestBuilder = requestManager.load(String.valueOf(Ads.get(pos).getAdIcon()));
            requestOptions = new RequestOptions();
            // The icon skips Glide's disk cache but may come from its memory cache. The
            // placeholder shows while loading and the error drawable on failure.
            requestBuilder.apply(requestOptions.placeholder(R.drawable.ic_load_image_placeholder).error(R.drawable.ic_load_image_error).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
            // Only the description card gets a listener here, so taps elsewhere on the row report
            // nothing from this adapter.
            card_disc.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onItemClick(pos);
                }
            });

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
