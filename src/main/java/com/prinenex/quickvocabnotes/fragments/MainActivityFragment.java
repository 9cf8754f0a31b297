/*
 * Hosts the main screen's two tabs, CARDS and LISTS, in a ViewPager linked to a TabLayout.
 * initViewPager builds an anonymous SmartFragmentStatePagerAdapter over two fixed fragment
 * instances and records the selected tab in Variables.sSelectedTab. displayedFragmentIndex and
 * refreshViewPagerFragment let callers find the visible page and refresh it through its own update
 * methods, but only for pages the adapter has registered.
 */
package com.prinenex.quickvocabnotes.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.SmartFragmentStatePagerAdapter;
import com.prinenex.quickvocabnotes.activities.MainActivity;
import com.prinenex.quickvocabnotes.common.Variables;

public class MainActivityFragment extends Fragment {

    private static final String TAG = "MainActivityFragment";

    ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Assigned in onViewCreated; it is null before that, so calling displayedFragmentIndex or
     * refreshViewPagerFragment earlier throws.
     */
    public SmartFragmentStatePagerAdapter mPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_activity, container, false);

        viewPager = rootView.findViewById(R.id.viewpager);
        tabLayout = rootView.findViewById(R.id.tabs);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViewPager();
    }

    private void initViewPager() {

        // Uses the child fragment manager because the pages are nested inside this fragment.
        mPagerAdapter = new SmartFragmentStatePagerAdapter(getChildFragmentManager()) {

            // The page fragments are created once per adapter and getItem hands back the same
            // objects; their order must match mFragmentNames.
            private final Fragment[] mFragments = new Fragment[] {
                    new CardsHomeFragment(),
                    new ListsHomeFragment()
            };

            private final String[] mFragmentNames = new String[] {
                    "CARDS",
                    "LISTS"
            };

            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mFragmentNames[position];
            }
        };

        viewPager.setAdapter(mPagerAdapter);
        // The tab titles come from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // Calls super in onTabSelected so selecting a tab still moves the pager, then records the
        // tab and refreshes the tips.
        tabLayout.addOnTabSelectedListener(
                new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        super.onTabSelected(tab);

                        switch(tab.getPosition()) {

                            case 0:
                                Variables.sSelectedTab = 0;
                                ((MainActivity)getActivity()).showMainScreenTips();
                                break;
                            case 1:
                                Variables.sSelectedTab = 1;
                                ((MainActivity)getActivity()).showMainScreenTips();

                                break;

                        }

                    }
                }
        );

    }

    /**
     * The page shown, if its fragment is registered. It returns -1 when it is not.
     */
    public int displayedFragmentIndex() {
        // getRegisteredFragment yields null for a page that is not currently instantiated, which
        // leads to -1 here.
        CardsHomeFragment cardsFragment = (CardsHomeFragment) mPagerAdapter.getRegisteredFragment(0);
        ListsHomeFragment listsFragment = (ListsHomeFragment) mPagerAdapter.getRegisteredFragment(1);

        if (cardsFragment != null && viewPager.getCurrentItem() == 0) {
            return 0;
        } else if (listsFragment != null && viewPager.getCurrentItem() == 1) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Any index other than 0 refreshes the lists page. Example: a -1 from displayedFragmentIndex
     * refreshes the lists page if it is registered.
     */
    public void refreshViewPagerFragment(int fragmentIndex) {
        if (fragmentIndex == 0) {
            CardsHomeFragment cardsFragment = (CardsHomeFragment) mPagerAdapter.getRegisteredFragment(0);

            if (cardsFragment != null) {
                cardsFragment.updateRecyclerView();
                cardsFragment.updateUi();
            }

        } else {
            ListsHomeFragment listsFragment = (ListsHomeFragment) mPagerAdapter.getRegisteredFragment(1);

            if (listsFragment != null) {
                listsFragment.updateUi();
            }
        }
    }
}
