/*
 * Reads one video's fields from the intent extras, starts playback with a media controller and
 * prints its counts. It then asks the web service for videos with the same tag. The related list
 * and its adapter share Videomodels: the adapter is built on the empty list, and the Retrofit
 * callback fills that same list and notifies the adapter. intentFor writes the extras that
 * onCreate reads back, so the keys must match in both.
 */
package com.cytetor.all.viral.video.status;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.cytetor.all.viral.video.status.adapter.AdapterWatchVideo;
import com.cytetor.all.viral.video.status.model.ThumbData;
import com.cytetor.all.viral.video.status.model.ThumnailResponse;
import com.cytetor.all.viral.video.status.model.Videomodel;
import com.cytetor.all.viral.video.status.util.ApiClient;
import com.cytetor.all.viral.video.status.util.ApiInterface;
import com.cytetor.all.viral.video.status.util.Confige;
import com.cytetor.all.viral.video.status.util.Preferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays one video from its extras, shows its title and counts, and lists the videos found by its
 * tag; tapping one of those opens it here in turn.
 */
public class WatchVideoActivity extends AppCompatActivity {

    /**
     * Starts empty and is shared with the adapter. The callback appends to it, so the field must
     * keep pointing at the same list.
     */
    private List<Videomodel> Videomodels = new ArrayList<>();
    private AdapterWatchVideo adapterWatchVideo;

    /**
     * The extras every video list opens this screen with.
     */
    static Intent intentFor(Context context, Videomodel videomodel) {
        // onCreate reads the counts back with getStringExtra and Long.valueOf, so they must be
        // stored here as decimal text.
        Intent intent = new Intent(context, WatchVideoActivity.class);
        intent.putExtra("Videopath", videomodel.getVideoPath());
        intent.putExtra("videotitle", videomodel.getVideoTitle());
        intent.putExtra("imagepath", videomodel.getVideoThumbnailPath());
        intent.putExtra("videoview", videomodel.getView());
        intent.putExtra("videoid", videomodel.getVideoID());
        intent.putExtra("videolike", videomodel.getLike());
        intent.putExtra("videodownload", videomodel.getDownload());
        intent.putExtra("videoshare", videomodel.getShare());
        intent.putExtra("videowshare", videomodel.getWShare());
        intent.putExtra("videotag", videomodel.getVideoTag());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_video);
        Intent intent = getIntent();

        VideoView videoView = findViewById(R.id.videoView);
        // Anchored to the video view so its playback bar sits over the player.
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // start is called at once after setting the URI; VideoView begins playback when the media
        // is ready.
        videoView.setVideoURI(Uri.parse(intent.getStringExtra("Videopath")));
        videoView.start();

        TextView title = findViewById(R.id.txt_watch_title);
        title.setText(intent.getStringExtra("videotitle"));
        TextView counts = findViewById(R.id.txt_watch_counts);
        // Each count goes through Long.valueOf before Confige.format; a missing or non-numeric
        // extra throws NumberFormatException here.
        counts.setText(Confige.format(Long.valueOf(intent.getStringExtra("videoview"))) + " views \u2022 "
                + Confige.format(Long.valueOf(intent.getStringExtra("videolike"))) + " likes \u2022 "
                + Confige.format(Long.valueOf(intent.getStringExtra("videodownload"))) + " downloads \u2022 "
                + Confige.format(Long.valueOf(intent.getStringExtra("videoshare"))) + " shares");

        RecyclerView recyclerView = findViewById(R.id.recyclerview_related);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a related video opens a new instance of this screen on top, so the back key
        // returns to the previous video.
        adapterWatchVideo = new AdapterWatchVideo(this, Videomodels, new AdapterWatchVideo.OnItemClickListener() {
            @Override
            public void onItemClick(Videomodel videomodel) {
                startActivity(intentFor(WatchVideoActivity.this, videomodel));
            }
        });
        recyclerView.setAdapter(adapterWatchVideo);

        // Related videos are fetched asynchronously, using the stored token, the "SEARCH" mode, 0
        // as the third argument and this video's tag.
        ApiInterface apiInterface = ApiClient.getClient(this).create(ApiInterface.class);
        apiInterface.GetsearchVideo(Preferences.getTocken(this), "SEARCH", 0, intent.getStringExtra("videotag"))
                .enqueue(new RelatedCallback());
    }

    /**
     * An inner class rather than a static one, so it can reach the shared list and the adapter.
     */
    class RelatedCallback implements Callback<ThumnailResponse> {

        @Override
        public void onResponse(@NonNull Call<ThumnailResponse> call, @NonNull Response<ThumnailResponse> response) {
            // A missing body, a success flag other than 1 or a null list all leave the related
            // list empty.
            if (response.body() == null || response.body().getSuccess() != 1 || response.body().getThumbData() == null) {
                return;
            }
            // Copies each result's fields into a Videomodel, matching what intentFor reads when
            // that row is tapped.
            for (ThumbData thumbData : response.body().getThumbData()) {
                Videomodel videomodel = new Videomodel();
                videomodel.setVideoThumbnailPath(thumbData.getVideothumbpath());
                videomodel.setWShare(thumbData.getWvideoshare());
                videomodel.setView(thumbData.getVideoview());
                videomodel.setShare(thumbData.getVideoshare());
                videomodel.setLike(thumbData.getVideolike());
                videomodel.setVideoID(thumbData.getVideoid());
                videomodel.setVideoPath(thumbData.getVideooriginalpath());
                videomodel.setDownload(thumbData.getVideodownload());
                videomodel.setVideoTag(thumbData.getVideotag());
                videomodel.setVideoTitle(thumbData.getVideotitle());
                Videomodels.add(videomodel);
            }
            // One full refresh after the loop rather than one per item.
            adapterWatchVideo.notifyDataSetChanged();
        }

        /**
         * A network failure is ignored, and the related list stays as it was.
         */
        @Override
        public void onFailure(@NonNull Call<ThumnailResponse> call, @NonNull Throwable t) {
        }
    }
}
