/*
 * Hosts a tabbed pager of frame categories and asks for storage permissions. onCreate sets the
 * layout and system bar colours and requests read access. It then fills a ViewPagerAdapter with
 * ten category fragments and their titles and links it to the TabLayout. The permission answers
 * are chained: the reply to the read request (code 2) triggers a write request (code 1), and only
 * the write reply is checked, with a toast when it is refused.
 */
package com.lorleria.LocalVideo.Frames;

import android.Manifest;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorleria.LocalVideo.Frames.Fragments.BabyFragment;
import com.lorleria.LocalVideo.Frames.Fragments.BirthdayFragment;
import com.lorleria.LocalVideo.Frames.Fragments.CreativeFragment;
import com.lorleria.LocalVideo.Frames.Fragments.EngagementFragment;
import com.lorleria.LocalVideo.Frames.Fragments.FamilyFragment;
import com.lorleria.LocalVideo.Frames.Fragments.FlowerFragment;
import com.lorleria.LocalVideo.Frames.Fragments.Fragment3d;
import com.lorleria.LocalVideo.Frames.Fragments.FriendshipFragment;
import com.lorleria.LocalVideo.Frames.Fragments.LoveFragment;
import com.lorleria.LocalVideo.Frames.Fragments.NatureFragment;
import com.lorleria.R;
import com.lorleria.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FramesActivity
        extends AppCompatActivity {

    /**
     * Request code 2 sends the answer to the branch of onRequestPermissionsResult that goes on to
     * ask for write access.
     */
    private void marshmellowpermissions() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.frames_activity);
        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);
        marshmellowpermissions();


        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, 12);
        instance.set(Calendar.MINUTE, 30);
        instance.set(Calendar.SECOND, 0);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tab order follows the order of addFragment calls, since the pager asks getItem by
        // position.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new FlowerFragment(), " Flower ");
        viewPagerAdapter.addFragment(new BirthdayFragment(), " Birthday ");
        viewPagerAdapter.addFragment(new NatureFragment(), " Nature ");
        viewPagerAdapter.addFragment(new LoveFragment(), " Love ");
        viewPagerAdapter.addFragment(new EngagementFragment(), " Engagement ");
        viewPagerAdapter.addFragment(new BabyFragment(), " BabyFrames ");
        viewPagerAdapter.addFragment(new FamilyFragment()," Family ");
        viewPagerAdapter.addFragment(new Fragment3d()," 3D Frames ");
        viewPagerAdapter.addFragment(new FriendshipFragment()," Friendship ");
        viewPagerAdapter.addFragment( new CreativeFragment()," Creative Frames ");

        viewPager.setAdapter(viewPagerAdapter);
        // 0 is TabLayout.GRAVITY_FILL, so the tabs share the available width.
        tabLayout.setTabGravity(0);
        // Keeps up to four pages on each side of the current one alive, so with ten tabs nearby
        // pages are not rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Holds fragments and titles in two parallel lists indexed by position; addFragment keeps both
     * lists the same length.
     */
    public static class ViewPagerAdapter
        extends FragmentPagerAdapter {
        List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        public int getCount() {
            return mFragmentList.size();
        }

        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        /**
         * POSITION_NONE makes the pager treat every page as moved on notifyDataSetChanged, so it
         * recreates the pages instead of keeping them.
         */
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * i is the request code: 2 is the read reply, which starts the write request, and 1 is the
     * write reply; any other code is ignored.
     */
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (i != 1) {
            if (i == 2) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
            return;
        }
        // 0 is PERMISSION_GRANTED, so a refusal such as -1 shows the toast, and so does an empty
        // result array from an interrupted request.
        if (iArr.length <= 0 || iArr[0] != 0) {
            Toast.makeText(this, "Permission denied ", Toast.LENGTH_SHORT).show();
        }
    }
}
