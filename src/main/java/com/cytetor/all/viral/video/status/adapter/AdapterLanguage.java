/*
 * Lists language categories as tiles, each showing the language name over a gradient picked at
 * random from Confige.gradients. Taps are reported through the OnItemClickListener given to the
 * constructor. onBindViewHolder sets the text and background, then calls the holder's bind, which
 * attaches a click handler carrying that position's LanguageCategory.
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

import com.cytetor.all.viral.video.status.R;
import com.cytetor.all.viral.video.status.model.LanguageCategory;
import com.cytetor.all.viral.video.status.util.Confige;

import java.util.List;
import java.util.Random;

public class AdapterLanguage extends RecyclerView.Adapter<AdapterLanguage.MyViewHolder> {

    private Context mcontext;
    private List<LanguageCategory> languageCategories;
    private OnItemClickListener onItemClickListener;

    public AdapterLanguage(Context context, List<LanguageCategory> categoryList, OnItemClickListener onItemClickListener) {
        this.mcontext = context;
        this.languageCategories = categoryList;
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public int getItemCount() {
        return languageCategories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {


        LanguageCategory languageCategory = languageCategories.get(i);
        myViewHolder.bind(languageCategories.get(i), onItemClickListener);
        myViewHolder.txtlanguagename.setText(languageCategory.getLanguageName());
        // pick a random gradient background for each item
        Random r = new Random();
        // A new gradient is drawn on each bind, so a tile can change colour when rebound. An empty
        // gradients array would make nextInt throw IllegalArgumentException.
        myViewHolder.roul_pip.setBackground(ContextCompat.getDrawable(mcontext, Confige.gradients[r.nextInt(Confige.gradients.length)]));


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_language_list_item, parent, false);

        return new MyViewHolder(view);
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only for the same position and creates a new one for each other position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public interface OnItemClickListener {
        void onItemClick(LanguageCategory item);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtlanguagename;
        ImageView img_pip;
        RelativeLayout roul_pip;

        MyViewHolder(View view) {
            super(view);
            txtlanguagename = view.findViewById(R.id.txt_artistname_item);
            roul_pip = view.findViewById(R.id.roul_pip);
            img_pip = view.findViewById(R.id.img_pip);

        }

        /**
         * Captures the item and listener as final so the click reports the item bound at that
         * time. Rebinding replaces the handler.
         */
        void bind(final LanguageCategory languageCategory, final OnItemClickListener onItemClickListener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(languageCategory);
                }
            });


        }

    }

}
