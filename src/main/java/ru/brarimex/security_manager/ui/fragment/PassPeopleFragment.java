/*
 * Shows two pages of people passes in a ViewPager linked to a TabLayout: page 0 is the list
 * fragment and page 1 the visitor journal fragment. Titles come from the same position test.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.brarimex.security_manager.R;

/**
 * People passes: the expected visitors ("Список") and the visitor journal ("Журнал") as tabs.
 */
public class PassPeopleFragment extends Fragment {

    public static PassPeopleFragment newInstance() {
        return new PassPeopleFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pass_people, container, false);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // The child fragment manager is used because the pages live inside this fragment. The
        // pager adapter calls getItem only for a page it has not created yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Position 0 gives the list; any other position gives the journal.
                return i == 0 ? PassPeopleAllListFragment.newInstance() : PassPeopleListVisitorsViewFragment.newInstance();
            }

            @Override
            public int getCount() {
                // Must agree with the two branches in getItem and getPageTitle.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Список" : "Журнал";
            }
        });
        ((TabLayout) rootView.findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        return rootView;
    }
}
