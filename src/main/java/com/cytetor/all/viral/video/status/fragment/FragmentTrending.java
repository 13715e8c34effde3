package com.cytetor.all.viral.video.status.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.cytetor.all.viral.video.status.CategoryVideoActivity;
import com.cytetor.all.viral.video.status.R;
import com.cytetor.all.viral.video.status.adapter.AdapterLanguage;
import com.cytetor.all.viral.video.status.adapter.AdapterTrending;
import com.cytetor.all.viral.video.status.model.ArtistCategory;
import com.cytetor.all.viral.video.status.model.LanguageCategory;
import com.cytetor.all.viral.video.status.model.LanguageData;
import com.cytetor.all.viral.video.status.model.TrendingCategory;
import com.cytetor.all.viral.video.status.model.TrendingData;
import com.cytetor.all.viral.video.status.model.TrendingResponse;
import com.cytetor.all.viral.video.status.util.ApiClient;
import com.cytetor.all.viral.video.status.util.ApiInterface;
import com.cytetor.all.viral.video.status.util.Preferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Grid of trending tags, three per row. Tapping a tag opens CategoryVideoActivity with that tag's
 * id and name.
 */
public class FragmentTrending extends Fragment {

    private Activity activity;

    private AdapterLanguage adapterLanguage;

    private AdapterTrending adapterCatagories2;

    private GridView gridView;

    private List<ArtistCategory> artistCategories = new ArrayList<>();

    private List<TrendingData> categroyResponses2 = new ArrayList<>();

    private List<LanguageCategory> languageCategories = new ArrayList<>();

    private List<LanguageData> languageDatas = new ArrayList<>();

    private LinearLayoutManager linearLayoutManager;

    /**
     * The scroll listener clears loading the first time the adapter holds more than previousTotal
     * items. For example, 12 items is more than 1, so previousTotal becomes 12. Nothing in this
     * class sets loading back to true.
     */
    private boolean loading = true;
    private int previousTotal = 1;
    private int totalItemCount;
    private List<TrendingCategory> videoCategories2 = new ArrayList<>();

    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        activity = getActivity();
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_trending, container, false);
        RecyclerView homeRecyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerview_menu_fragment);
        RecyclerView recyclerViewLanguage = (RecyclerView) inflate.findViewById(R.id.recyclewrview_language_list);
        homeRecyclerView.setHasFixedSize(true);
        new GridLayoutManager(activity, 3);
        // This is kept in a field so ScrollListener can read the item count. GridLayoutManager
        // extends LinearLayoutManager, so the field type accepts it.
        linearLayoutManager = new GridLayoutManager(activity, 3);
        homeRecyclerView.setLayoutManager(linearLayoutManager);
        homeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The callback uses adapterCatagories2, which is assigned below. Retrofit delivers enqueue
        // callbacks on the main thread, and this method is still running there, so the assignment
        // always happens first.
        new GetTrending().execute(new String[0]);
        adapterCatagories2 = new AdapterTrending(activity, videoCategories2, new CategoryClickListener());
        homeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        homeRecyclerView.setAdapter(adapterCatagories2);
        homeRecyclerView.addOnScrollListener(new ScrollListener());
        return inflate;
    }

    class ScrollListener extends RecyclerView.OnScrollListener {

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            totalItemCount = linearLayoutManager.getItemCount();
            if (loading && totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
    }

    class CategoryClickListener implements AdapterTrending.OnItemClickListener {

        public void onItemClick(TrendingCategory categoryModel) {
            Intent intent = new Intent(activity, CategoryVideoActivity.class);
            // These extra keys must match what CategoryVideoActivity reads. The type is sent as
            // the string "3", not an int.
            intent.putExtra("CategoryType", "3");
            intent.putExtra("CategoryID", categoryModel.getTagID());
            intent.putExtra("CategoryName", categoryModel.getTagName());
            startActivity(intent);
        }
    }

    /**
     * The task only hands the request to Retrofit. doInBackground returns at once with null, and
     * the result arrives in ResponseCallback.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetTrending extends AsyncTask<String, Integer, String> {
        private GetTrending() {
        }

        protected String doInBackground(String... strings) {
            ApiClient.getClient(activity).create(ApiInterface.class).GetTrending(Preferences.getTocken(activity)).enqueue(new ResponseCallback());
            return null;
        }

        class ResponseCallback implements Callback<TrendingResponse> {

            public void onFailure(@NonNull Call<TrendingResponse> call, @NonNull Throwable t) {
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity, "Server Not Connected", 1).show();
            }

            public void onResponse(@NonNull Call<TrendingResponse> call, @NonNull Response<TrendingResponse> response) {
                // The raw response list is reset here, and videoCategories2 before a success
                // refills it, so a rebuilt view shows each tag once.
                if (categroyResponses2 != null) {
                    categroyResponses2.clear();
                }
                // Anything other than a body with success == 1 and non-null tag data, an error
                // status included, ends at the generic toast below.
                if (response.body() != null && response.body().getSuccess() == 1 && response.body().getTagData() != null) {
                    categroyResponses2.addAll(response.body().getTagData());
                    videoCategories2.clear();
                    for (int i = 0; i < categroyResponses2.size(); i++) {
                        TrendingCategory categoryModel2 = new TrendingCategory();
                        categoryModel2.setTagID(Integer.valueOf(categroyResponses2.get(i).getTagID()));
                        categoryModel2.setIconPath(categroyResponses2.get(i).getIconPath());
                        categoryModel2.setTagName(categroyResponses2.get(i).getTagName());
                        categoryModel2.setTagCounter(categroyResponses2.get(i).getTagCounter());
                        videoCategories2.add(categoryModel2);
                    }
                    // Redraws the whole grid after the batch is appended.
                    adapterCatagories2.notifyDataSetChanged();
                    return;
                }
                Toast.makeText(activity, "Something wrong please try again later", 1).show();
            }
        }
    }

}
