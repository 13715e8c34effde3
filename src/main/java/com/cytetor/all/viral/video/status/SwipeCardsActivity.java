/*
 * Builds a screen whose toolbar title comes from the intent, loads the category's jokes from the
 * local database in onCreate and shows them in a vertical list. Subclasses change only the row
 * adapter, by overriding createAdapter, which onCreate calls once the list is set up.
 */
package com.cytetor.all.viral.video.status;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.cytetor.all.viral.video.status.adapter.AdapterJokes;
import com.cytetor.all.viral.video.status.model.Videomodel;

import java.util.List;

/**
 * Lists the jokes of the category named by the "category" extra, titled with "categoryname".
 */
public class SwipeCardsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jokes_list);
        Intent intent = getIntent();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(intent.getStringExtra("categoryname"));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        // The action bar can be null, hence the check. When present, it shows a back arrow that
        // onOptionsItemSelected handles.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }

        // The query runs on the main thread each time the screen is created; an unknown category
        // gives an empty list.
        List<Videomodel> jokes = new DataBaseHandler(this).getCategoryJokes(intent.getStringExtra("category"));
        RecyclerView recyclerView = findViewById(R.id.recyclerview_jokes);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(createAdapter(jokes));
    }

    /**
     * The hook subclasses override. This activity is passed both as the context and as the third
     * argument.
     */
    protected RecyclerView.Adapter createAdapter(List<Videomodel> jokes) {
        return new AdapterJokes(this, jokes, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just closes this screen, returning to whichever screen started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
