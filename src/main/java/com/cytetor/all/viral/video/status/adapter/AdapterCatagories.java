/*
 * Binds each VideoCategory to a row inflated from item_category. It loads the icon through Glide
 * with placeholder and error images and wires the row's click to the listener given at
 * construction. The list is kept by reference, so its owner changes it and then notifies this
 * adapter.
 */
package com.cytetor.all.viral.video.status.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cytetor.all.viral.video.status.R;
import com.cytetor.all.viral.video.status.model.VideoCategory;

import java.util.List;

/**
 * Lists the video categories with their icon, name and video count. A tap hands the row's
 * VideoCategory to the listener.
 */
public class AdapterCatagories extends RecyclerView.Adapter<AdapterCatagories.MyViewHolder> {
    private Context mcontext;
    private List<VideoCategory> videoCategories;
    private OnItemClickListener onItemClickListener;

    public AdapterCatagories(Context context, List<VideoCategory> list, OnItemClickListener onItemClickListener) {
        mcontext = context;
        // Kept by reference, not copied, and getItemCount reads its size each time.
        videoCategories = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return videoCategories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final VideoCategory videoCategory = videoCategories.get(position);
        holder.txtName.setText(videoCategory.getCategoryName());
        // The total is joined as it is, so a count of 12 shows "12 videos".
        holder.txtCount.setText(videoCategory.getTotalVideo() + " videos");
        // Glide shows the placeholder while loading and the error image when the icon cannot be
        // loaded. A new load into a recycled row's view replaces the one still pending.
        Glide.with(mcontext).load(videoCategory.getCategoryIcon())
                .apply(new RequestOptions().placeholder(R.drawable.ic_load_image_placeholder).error(R.drawable.ic_load_image_error))
                .into(holder.imgIcon);
        // The listener is replaced on each bind, so a recycled row reports its current category,
        // captured here as final.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onItemClickListener.onItemClick(videoCategory);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, since the RecyclerView
        // attaches it.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    public interface OnItemClickListener {
        void onItemClick(VideoCategory videoCategory);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView txtName, txtCount;

        MyViewHolder(View item) {
            super(item);
            imgIcon = item.findViewById(R.id.img_category);
            txtName = item.findViewById(R.id.txt_category_name);
            txtCount = item.findViewById(R.id.txt_category_count);
        }
    }
}
