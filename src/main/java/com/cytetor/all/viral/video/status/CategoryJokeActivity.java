package com.cytetor.all.viral.video.status;

import android.support.v7.widget.RecyclerView;

import com.cytetor.all.viral.video.status.adapter.AdapterCategoryJoke;
import com.cytetor.all.viral.video.status.model.Videomodel;

import java.util.List;

/**
 * The jokes of one category as the follow button opens them, without a follow button of their own.
 */
public class CategoryJokeActivity extends SwipeCardsActivity {

    @Override
    protected RecyclerView.Adapter createAdapter(List<Videomodel> jokes) {
        return new AdapterCategoryJoke(this, jokes, this);
    }
}
