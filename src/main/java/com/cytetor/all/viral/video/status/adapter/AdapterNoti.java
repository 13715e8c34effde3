/*
 * Shows notification entries as cards, each with a title, a date-time line and an HTML body
 * rendered in a WebView. The inflater is built once in the constructor and reused for every row,
 * and every row uses the single MyHolder type.
 */
package com.cytetor.all.viral.video.status.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cytetor.all.viral.video.status.R;
import com.cytetor.all.viral.video.status.model.DataNoti;

import java.util.Collections;
import java.util.List;

public class AdapterNoti extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list, and the constructor then stores the caller's list reference here in
     * its place.
     */
    List<DataNoti> data = Collections.emptyList();
    int currentPos = 0;
    private Context context;
    private LayoutInflater inflater;

    // create constructor to initialize context and data
    public AdapterNoti(Context context, List<DataNoti> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    // Inflate the layout when viewholder created
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.content_noti, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    // Bind data

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Get the item at this position and assign its values to the views
        MyHolder myHolder = (MyHolder) holder;



        // The cast above holds because onCreateViewHolder only ever creates MyHolder.
        DataNoti current = data.get(position);

        // JavaScript is enabled for the notification HTML, and loadData takes the body as a UTF-8
        // HTML string rather than a URL. The settings are applied again on every bind because
        // holders are reused.
        myHolder.notiWebview.getSettings().setJavaScriptEnabled(true);
        myHolder.notiWebview.setHorizontalScrollBarEnabled(false);
        myHolder.notiWebview.setScrollbarFadingEnabled(true);
        myHolder.notiWebview.loadData(current.notification, "text/html; charset=utf-8", "utf-8");
        myHolder.textStatus.setText(current.t_datetime);
        myHolder.title.setText(current.title);



    }

    // return total item from List
    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyHolder extends RecyclerView.ViewHolder {
          TextView textStatus,title;
          WebView notiWebview;

        // create constructor to get widget reference
        public MyHolder(View itemView) {
            super(itemView);
            textStatus = (TextView) itemView.findViewById(R.id.textStatus);
            title = (TextView) itemView.findViewById(R.id.title);
            notiWebview = (WebView) itemView.findViewById(R.id.notiWebview);



        }

    }

}
