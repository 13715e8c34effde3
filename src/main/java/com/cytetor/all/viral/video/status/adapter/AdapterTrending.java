/*
 * Shows trending tags as a list of rows. Each row has the tag's name over a background picked at
 * random from Confige.gradients. A tap on a row passes its TrendingCategory to the
 * OnItemClickListener given at construction. onCreateViewHolder inflates the row, the holder finds
 * its text and background views, and onBindViewHolder fills them from the list entry at the same
 * position.
 */
package com.cytetor.all.viral.video.status.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cytetor.all.viral.video.status.R;
import com.cytetor.all.viral.video.status.model.TrendingCategory;
import com.cytetor.all.viral.video.status.util.Confige;

import java.util.List;
import java.util.Random;

public class AdapterTrending extends RecyclerView.Adapter<AdapterTrending.MyViewHolder> {
    private final OnItemClickListener onItemClickListener;
    private Context mcontext;
    /**
     * Held by reference, so the row count and every bind read the caller's list directly.
     */
    private List<TrendingCategory> trendingCategories;

    public AdapterTrending(Context context, List<TrendingCategory> list, OnItemClickListener onItemClickListener) {
        mcontext = context;
        trendingCategories = list;
        this.onItemClickListener = onItemClickListener;
    }

    public int getItemCount() {
        return trendingCategories.size();
    }

    /**
     * A fresh Random picks the gradient on every call, so a tag's background can change each time
     * its row is rebound. The listener set a few lines down replaces the one bind sets, and both
     * pass the same TrendingCategory.
     */
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final TrendingCategory trendingCategory = trendingCategories.get(position);
        holder.bind(trendingCategories.get(position), onItemClickListener);
        holder.textView.setText(trendingCategory.getTagName());
        Glide.with(mcontext);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onItemClickListener.onItemClick(trendingCategory);
            }
        });
        // random gradient background for each tag
        holder.roul_pip.setBackground(ContextCompat.getDrawable(mcontext, Confige.gradients[new Random().nextInt(Confige.gradients.length)]));
    }

    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.alltrendingtag_list_item, parent, false));
    }

    /**
     * Returning the position makes every row its own view type, so a holder is reused only for the
     * same position. onCreateViewHolder ignores the type and inflates one layout for all rows.
     */
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(TrendingCategory trendingCategory);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView total, textView;
        RelativeLayout roul_pip;

        MyViewHolder(View item) {
            super(item);
            textView = item.findViewById(R.id.txt_artistname_item);
            roul_pip = item.findViewById(R.id.roul_pip);
        }

        void bind(final TrendingCategory item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    listener.onItemClick(item);
                }
            });
        }
    }
}
