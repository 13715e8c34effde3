/*
 * Shows trending tags in a three-column grid and opens a category video screen when one is tapped.
 * When the view is built, an AsyncTask enqueues a Retrofit request for the trending list with the
 * stored token. The response callback turns each returned TrendingData into a TrendingCategory in
 * the list the adapter was built with, then refreshes the adapter. The scroll and click listeners
 * are inner classes that read and write the fragment's fields, so they share linearLayoutManager,
 * the loading flags and trendingCategories. Failures and unusable responses end in a toast.
 */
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

public class FragmentTrending extends Fragment {

    private Activity activity;

    private AdapterLanguage adapterLanguage;

    private AdapterTrending adapterTrending;

    private GridView gridView;

    private List<ArtistCategory> artistCategories = new ArrayList<>();

    private List<TrendingData> trendingDatas = new ArrayList<>();

    private List<LanguageCategory> languageCategories = new ArrayList<>();

    private List<LanguageData> languageDatas = new ArrayList<>();

    private LinearLayoutManager linearLayoutManager;

    /**
     * loading and previousTotal hold the scroll listener's state; previousTotal starts at 1, so
     * the first time the grid grows past one item is recorded.
     */
    private boolean loading = true;
    private int previousTotal = 1;
    private int totalItemCount;
    private List<TrendingCategory> trendingCategories = new ArrayList<>();

    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        activity = getActivity();
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trending, container, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_menu_fragment);
        recyclerView.setHasFixedSize(true);
        // A GridLayoutManager with 3 spans is kept in the LinearLayoutManager field, which it
        // extends, so the scroll listener can read its item count.
        linearLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The callback uses adapterTrending, which is assigned below. Retrofit delivers enqueue
        // callbacks on the main thread, and this method is still running there, so the assignment
        // always happens first.
        new GetTrending().execute();
        adapterTrending = new AdapterTrending(activity, trendingCategories, new CategoryClickListener());
        recyclerView.setAdapter(adapterTrending);
        recyclerView.addOnScrollListener(new ScrollListener());
        return rootView;
    }

    /**
     * On every scroll event, compares the adapter's item count with previousTotal while loading is
     * true. For example, once 12 tags are shown, the first scroll sets previousTotal to 12 and
     * loading to false. After that the check stays off, because no code in this class sets loading
     * to true again.
     */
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

        /**
         * Builds the intent for CategoryVideoActivity from the tapped tag: CategoryType is the
         * string "3", and the tag's id and name go in CategoryID and CategoryName.
         */
        public void onItemClick(TrendingCategory categoryModel) {
            Intent intent = new Intent(activity, CategoryVideoActivity.class);
            intent.putExtra("CategoryType", "3");
            intent.putExtra("CategoryID", categoryModel.getTagID());
            intent.putExtra("CategoryName", categoryModel.getTagName());
            startActivity(intent);
        }
    }

    /**
     * The lint warning is suppressed because this inner task keeps an implicit reference to the
     * fragment.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetTrending extends AsyncTask<String, Integer, String> {
        /**
         * Only enqueues the call, and the request runs on Retrofit's own threads. This returns
         * null at once, and the task ends before any response arrives.
         */
        protected String doInBackground(String... strings) {
            ApiClient.getClient(activity).create(ApiInterface.class).GetTrending(Preferences.getTocken(activity)).enqueue(new ResponseCallback());
            return null;
        }

        class ResponseCallback implements Callback<TrendingResponse> {

            /**
             * Called for network failures such as no connection or a timeout, with the long toast
             * as the only feedback.
             */
            public void onFailure(@NonNull Call<TrendingResponse> call, @NonNull Throwable t) {
                Toast.makeText(activity, "Server Not Connected", Toast.LENGTH_LONG).show();
            }

            public void onResponse(@NonNull Call<TrendingResponse> call, @NonNull Response<TrendingResponse> response) {
                // The raw response list is reset here, and trendingCategories before a success
                // refills it, so a rebuilt view shows each tag once.
                if (trendingDatas != null) {
                    trendingDatas.clear();
                }
                // Anything other than a body with success == 1 and non-null tag data, an error
                // status included, ends at the generic toast below.
                if (response.body() != null && response.body().getSuccess() == 1 && response.body().getTagData() != null) {
                    trendingDatas.addAll(response.body().getTagData());
                    trendingCategories.clear();
                    // Copies id, icon path, name and counter field by field, keeping the server's
                    // order in the grid.
                    for (int i = 0; i < trendingDatas.size(); i++) {
                        TrendingCategory trendingCategory = new TrendingCategory();
                        trendingCategory.setTagID(Integer.valueOf(trendingDatas.get(i).getTagID()));
                        trendingCategory.setIconPath(trendingDatas.get(i).getIconPath());
                        trendingCategory.setTagName(trendingDatas.get(i).getTagName());
                        trendingCategory.setTagCounter(trendingDatas.get(i).getTagCounter());
                        trendingCategories.add(trendingCategory);
                    }
                    // notifyDataSetChanged rebinds the whole grid; the return skips the error
                    // toast below.
                    adapterTrending.notifyDataSetChanged();
                    return;
                }
                Toast.makeText(activity, "Something wrong please try again later", Toast.LENGTH_LONG).show();
            }
        }
    }

}
