/*
 * Shows a category's template videos in two swipeable tabs, a premium page and a normal page, and
 * gives each fragment a flag and the category id from the launching intent. It ties the shared
 * VideoPlayerManager to the activity lifecycle: the player pauses in onPause, stops on back unless
 * the manager handles back itself, and is released on destroy. The options menu wires up a search
 * view and three sort entries, which are consumed without changing the lists. The inner pager
 * adapter keeps fragments and titles in parallel lists and registers Observer fragments with a
 * FragmentObserver for broadcast updates.
 */
package com.lorleria.ListVideosplay;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kince.listvideo.player.manager.VideoPlayerManager;
import com.lorleria.Fragment.FragmentObserver;
import com.lorleria.Fragment.FreeFragment;
import com.lorleria.Fragment.PaidFragment;
import com.lorleria.R;
import com.lorleria.Tools;
import com.lorleria.Utills.CustomDialog;
import com.lorleria.Utills.Util;

import androidx.core.view.MenuItemCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class VideoTemplatesActivity extends AppCompatActivity {

    RecyclerView mRecyclerView;
    ImageButton selectvideo;
    private int categorieId;
    private String access_token;

    private ViewPagerAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;


    private CustomDialog mCustomDialog;

    private View parent_view;

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Wedding Videos");
        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while VideoPlayerManager.getInstance().onBackPressed() is true. Otherwise VideoPlayerManager.getInstance().stopPlayer() runs first, then normal
        // back handling.
        if (!VideoPlayerManager.getInstance().onBackPressed()) {
            VideoPlayerManager.getInstance().stopPlayer();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoslistdiasply);
        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);
        parent_view = findViewById(android.R.id.content);


        // Defaults to 0 when the intent carries no CategorieId.
        categorieId = getIntent().getIntExtra("CategorieId", 0);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        selectvideo = (ImageButton) findViewById(R.id.selectvideo);
        // Hidden from the start; nothing in this class makes it visible again.
        selectvideo.setVisibility(View.GONE);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Tab order follows addFragment order: the premium page, built with false, comes first and
        // the normal page, built with true, second.
        adapter.addFragment(new PaidFragment(false, categorieId), " PREMIUM ");
        adapter.addFragment(new FreeFragment(true, categorieId), " NORMAL ");
        viewPager.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both fragments alive when switching tabs instead of
        // recreating the hidden one's view.
        viewPager.setOffscreenPageLimit(2);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        Tools.changeMenuIconColor(menu, getResources().getColor(R.color.grey_60));

        Log.w("myApp", "onCreateOptionsMenu -started- ");

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        // Links the search view to this activity's searchable configuration; both listener methods
        // return false, leaving query handling to the SearchView's default behavior.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint(getResources().getString(R.string.hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.w("myApp", "onQueryTextSubmit ");
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.w("myApp", "onQueryTextChange ");
                return false;
            }
        });
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(), on the same VideoPlayerManager.getInstance() instance used in onPause and
        // onBackPressed.
        VideoPlayerManager.getInstance().release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Search and the three sort entries return true, so they count as handled and never reach
        // super.
        if (itemId == R.id.action_search) {
            return true;
        }
        if (itemId == R.id.action_costhigh) {
            return true;
        }
        if (itemId == R.id.action_costlow) {
            return true;
        }
        if (itemId == R.id.action_likes) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here keeps a list video from playing while the activity is not in front.
        VideoPlayerManager.getInstance().pausePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void setError(String message) {

        // The "" + message concatenation turns a null message into the text "null" rather than
        // failing.
        Util.snackbar(parent_view, "" + message, getResources().getColor(R.color.snackbar_failure));
    }

    /**
     * Fragments and titles live in parallel lists that addFragment keeps in step, so one position
     * indexes both.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        private Observable mObservers = new FragmentObserver();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {

            // Registration happens here, lazily, so a fragment only receives updateFragments
            // broadcasts once the pager has requested it.
            if (mFragmentList.get(position) instanceof Observer) {
                mObservers.addObserver((Observer) mFragmentList.get(position));
            }

            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        public void updateFragments() {
            // Broadcasts through FragmentObserver to the fragments registered in getItem so far.
            mObservers.notifyObservers();
        }
    }

}
