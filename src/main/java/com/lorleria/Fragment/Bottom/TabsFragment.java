/*
 * Base for screens with two swipeable tabs. Subclasses supply a fragment and a title per position,
 * and onCreateView wires a ViewPager, backed by the child fragment manager, to a TabLayout.
 */
package com.lorleria.Fragment.Bottom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorleria.R;

abstract class TabsFragment extends Fragment {

    abstract Fragment page(int position);

    abstract String title(int position);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs, container, false);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager adapter calls this only when it has no fragment for the position yet,
                // so page() may build a new one then.
                return page(position);
            }

            @Override
            public int getCount() {
                // The count is fixed at 2, so page() and title() only ever get 0 or 1.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title(position);
            }
        });
        ((TabLayout) view.findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        return view;
    }
}
