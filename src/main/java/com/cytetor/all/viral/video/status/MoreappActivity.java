/*
 * Shows a tabbed list of ad types that it fetches from the app's web service. onCreate sets up the
 * toolbar and the clickable credit text. If the device is connected, it then starts a Retrofit
 * call. A successful response fills the parallel arrays TypeID and TypeName from the returned
 * entries before setupViewPager attaches ViewPagerAdapter. That adapter reads those arrays to make
 * one FragmentAds page and one tab title per entry. A failed call or an unusable response only
 * hides the progress bar and shows a toast, so no tabs are built.
 */
package com.cytetor.all.viral.video.status;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.cytetor.all.viral.video.status.fragment.FragmentAds;
import com.cytetor.all.viral.video.status.model.AdType;
import com.cytetor.all.viral.video.status.util.ApiClient;
import com.cytetor.all.viral.video.status.util.ApiInterface;
import com.cytetor.all.viral.video.status.util.Confige;
import com.cytetor.all.viral.video.status.util.Preferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreappActivity extends AppCompatActivity {

    private static final String SHARED_PREFS_GDPR_SHOWN = "gdpr_dialog_was_shown";

    private TabLayout tabs;

    /**
     * Holds the entries of the latest successful response; TypeID and TypeName are filled from it
     * index by index.
     */
    private List<AdType.AdTypeData> adTypeData = new ArrayList<>();
    private ProgressBar pbHeaderProgress;

    private ViewPager viewPager;
    /**
     * TypeID and TypeName always have the same length, with index i taken from entry i; they stay
     * null until the first successful response, so the adapter must not exist before then.
     */
    private String[] TypeID;
    private String[] TypeName;



    /**
     * Builds a fresh adapter on the activity's fragment manager and sets the offscreen limit to
     * the tab count, so with 3 types up to 3 pages on each side stay alive and switching tabs does
     * not recreate them.
     */
    private void setupViewPager(ViewPager viewPager) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        int count = TypeID.length;
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(count);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_moreapp);
        // find the toolbar view inside the activity layout
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Sets the Toolbar to act as the ActionBar for this Activity window.
        toolbar.setTitle("More Apps");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }


        viewPager = findViewById(R.id.pager);
        pbHeaderProgress = findViewById(R.id.pbHeaderProgress);
        TextView adsByAppodesk = findViewById(R.id.adsByAppodesk);
        tabs = findViewById(R.id.tabs);



        adsByAppodesk.setMovementMethod(LinkMovementMethod.getInstance());
        // Html.fromHtml renders the markup in the string resource, and LinkMovementMethod lets
        // links inside that text respond to taps.
        adsByAppodesk.setText(Html.fromHtml(getResources().getString(R.string.adby)));
        adsByAppodesk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the configured web service base URL plus "terms.html" with ACTION_VIEW;
                // the base URL is read from Preferences on each click.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Preferences.getVideoeWebService(MoreappActivity.this.getApplicationContext()) + "terms.html"));
                MoreappActivity.this.startActivity(i);
            }
        });


        // Without a connection no request is sent and no tabs are created.
        if (Confige.isConnected(getApplicationContext())) {
            pbHeaderProgress.setVisibility(View.VISIBLE);
            ApiInterface apiService =
                    ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);
            // The request carries the stored token and this app's package name.
            Call<AdType> call = apiService.GetAdsType(Preferences.getTocken(getApplicationContext()), getPackageName());
            call.enqueue(new Callback<AdType>() {
                @Override
                public void onResponse(Call<AdType> call, Response<AdType> response) {


                    // The checks run in this order so getData and getSuccess are only called on a
                    // non-null body; a success value other than 1 counts as no data.
                    if (response.body() == null || response.body().getData() == null || response.body().getSuccess() != 1) {
                        pbHeaderProgress.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_LONG).show();

                    } else {
                        if (adTypeData != null) {
                            // Clearing before addAll stops entries from an earlier response from
                            // piling up in the list.
                            adTypeData.clear();
                        }
                        // Arrays are sized from the data list the loop fills them from, whatever
                        // count the response gives.
                        TypeID = new String[response.body().getData().size()];
                        TypeName = new String[response.body().getData().size()];
                        adTypeData.addAll(response.body().getData());

                        // For example, entries (5, "Games") and (7, "Tools") give TypeID {"5","7"}
                        // and TypeName {"Games","Tools"}.
                        for (int i = 0; i < adTypeData.size(); i++) {
                            TypeID[i] = adTypeData.get(i).getTypeID();
                            TypeName[i] = adTypeData.get(i).getTypeName();
                        }

                        // The adapter is attached only after both arrays are filled, because
                        // getCount, getItem and getPageTitle read them; setupWithViewPager then
                        // creates one tab per page using getPageTitle.
                        setupViewPager(viewPager);
                        tabs.setupWithViewPager(viewPager);

                        pbHeaderProgress.setVisibility(View.GONE);

                    }

                }

                @Override
                public void onFailure(Call<AdType> call, Throwable t) {
                    pbHeaderProgress.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Server Not Connected", Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    private StartAppAd start_appAd = new StartAppAd(this);

    @Override
    public void onBackPressed() {
        // Back simply closes this screen.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow is routed through onBackPressed so it behaves exactly like
            // the back key.
            case android.R.id.home:
                // app icon in action bar clicked; goto parent activity.

                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //region PageAdapter
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position is held yet;
            // each page gets the type ID at the same index.
            FragmentAds frag = new FragmentAds(TypeID[position]);
            return frag;
        }

        @Override
        public int getCount() {
            // The page count follows the number of type IDs from the last response.
            return TypeID.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TypeName[position];
        }
    }
    //endregion

}
