/*
 * Binds a list of Category objects to cells inflated from the given layout, putting each
 * category's display name into the cell's name text view.
 */
package com.cytetor.all.viral.video.status;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The jokes categories' grid: each cell shows a category's name.
 */
public class WitCategoriesListAdapter extends ArrayAdapter<Category> {
    private final Activity activity;
    private final int layoutId;

    public WitCategoriesListAdapter(Activity activity, int layoutId, ArrayList<Category> categories) {
        super(activity, layoutId, categories);
        this.activity = activity;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Reuses the cell the list hands back. Only new cells are inflated, and they are not
        // attached to the parent.
        View cell = convertView != null ? convertView : activity.getLayoutInflater().inflate(layoutId, parent, false);
        TextView name = cell.findViewById(R.id.txt_category_name);
        name.setText(getItem(position).getCatName());
        return cell;
    }
}
