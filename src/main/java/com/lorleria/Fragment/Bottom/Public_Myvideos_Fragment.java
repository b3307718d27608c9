package com.lorleria.Fragment.Bottom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorleria.Fragment.Public_Videos_Fragment;
import com.lorleria.Fragment.User_Videos_Fragment;
import com.lorleria.R;

public class Public_Myvideos_Fragment extends Fragment {

    public static Public_Myvideos_Fragment newInstance() {
        return new Public_Myvideos_Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs, container, false);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new Public_Videos_Fragment(1) : new User_Videos_Fragment(2);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Public Videos" : "My Videos";
            }
        });
        ((TabLayout) view.findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        return view;
    }
}
