/*
 * Hosts two tabbed vehicle pass pages and a floating button that lets the user pick a vehicle
 * type, publishing a new Pass of that type on the EventBus. onCreateView requests the type list
 * from CarTypesPresenter, sets up the ViewPager and tabs, and in landscape attaches a
 * CustomSearchKeyboard to two search fields. addCarTypes later stores the types and their titles,
 * which the button's dialog reads. onAttach requires the host to implement
 * OnFragmentChangedListener, which onActivityCreated then uses to report the title.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.Pass;
import ru.brarimex.security_manager.presentation.model.PassType;
import ru.brarimex.security_manager.presentation.presenter.cars.CarTypesPresenter;
import ru.brarimex.security_manager.presentation.view.cars.CarTypesView;
import ru.brarimex.security_manager.ui.common.OnFragmentChangedListener;
import ru.brarimex.security_manager.ui.keyboard.CustomSearchKeyboard;

public class PassCarFragment extends MvpAppCompatFragment implements CarTypesView {

    /**
     * Created only in landscape and null in portrait; addCarTypes checks it to decide whether the
     * keyboard takes over the button.
     */
    CustomSearchKeyboard mCustomSearchKeyboard = null;

    private ViewPager mViewPager;
    private TabLayout tabLayout;
    private PassCollectionAdapter mPassCollectionAdapter;

    /**
     * Filled by addCarTypes. listCarTypesStr holds the titles in the same order, so a dialog index
     * picks the matching PassType.
     */
    private List<PassType> listTypes;
    private String[] listCarTypesStr;

    /**
     * Set in onAttach from the host context.
     */
    private OnFragmentChangedListener mListener;

    @InjectPresenter
    CarTypesPresenter mCarPresenter;

    @BindView(R.id.buttonCarOtherTypes)
    FloatingActionButton mButtonCarOtherTypes;

    public static PassCarFragment newInstance() {
        return new PassCarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pass_car, container, false);
        ButterKnife.bind(this, rootView);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        // The types arrive later through addCarTypes; until then a button click does nothing
        // because the titles array is null.
        mCarPresenter.loadCarPassTypes();
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        mPassCollectionAdapter = new PassCollectionAdapter(getChildFragmentManager());
        // Tab order follows addFragment order, with PassCarListFragment first and
        // PassCarListObjectFragment second; each string becomes its tab title through
        // getPageTitle.
        mPassCollectionAdapter.addFragment(PassCarListFragment.newInstance(), "C\u043f\u0438\u0441\u043e\u043a");
        mPassCollectionAdapter.addFragment(PassCarListObjectFragment.newInstance(), "На объекте");
        mViewPager.setAdapter(mPassCollectionAdapter);

        /*keyboard*/
        int orientation = getResources().getConfiguration().orientation;
        // Only in landscape is the custom keyboard created and registered for both search field
        // ids.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mCustomSearchKeyboard = new CustomSearchKeyboard(rootView, getActivity(), R.id.keyboardview, R.xml.keys_layout);
            mCustomSearchKeyboard.registerEditText(R.id.searchView);
            mCustomSearchKeyboard.registerEditText(R.id.searchViewArrival);
        }
//tablayout
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        // setupWithViewPager builds the tabs from the pager's adapter, so it follows setAdapter.
        tabLayout.setupWithViewPager(mViewPager);

        mButtonCarOtherTypes.setOnClickListener(v -> {
            // Ignored until addCarTypes has supplied at least one type.
            if (this.listCarTypesStr == null || this.listCarTypesStr.length == 0) return;

            AlertDialog.Builder mBuilder = new AlertDialog.Builder(v.getContext());
            mBuilder.setTitle("Выберите тип въезжающего транспорта");
            // No item is preselected. Tapping item i posts a Pass carrying listTypes.get(i) and
            // that type's id to the default EventBus, so subscribers for Pass receive it, and then
            // closes the dialog.
            mBuilder.setSingleChoiceItems(this.listCarTypesStr, -1, (dialog, i) -> {
                Pass pass = new Pass();
                pass.setType(this.listTypes.get(i));
                pass.setPassTypeId(this.listTypes.get(i).getId());
                EventBus.getDefault().post(pass);
                dialog.dismiss();

            });
            AlertDialog mDialog = mBuilder.create();
            mDialog.show();
        });

        return rootView;
    }

    /**
     * Runs after onAttach, so mListener is already set; it reports this screen's title string
     * together with the number 5 to the host.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //setTitle in menu main
        mListener.onFragmentChanged(getResources().getString(R.string.title_car), 5);
    }

    @Override
    public void addCarTypes(List<PassType> listTypes) {

        // When types exist the button is shown, except in landscape, where it starts invisible and
        // is handed to the custom keyboard through setFloatButton. With no types it stays
        // invisible.
        if (listTypes.size() > 0) {
            mButtonCarOtherTypes.setVisibility(View.VISIBLE);

            if (mCustomSearchKeyboard != null) {
                mButtonCarOtherTypes.setVisibility(View.INVISIBLE);
                mCustomSearchKeyboard.setFloatButton(mButtonCarOtherTypes);
            }

        } else {
            mButtonCarOtherTypes.setVisibility(View.INVISIBLE);
        }

        this.listTypes = listTypes;
        // Titles are copied by index, so listCarTypesStr[i] names listTypes.get(i).
        this.listCarTypesStr = new String[listTypes.size()];
        for (int i = 0; i < listTypes.size(); i++) {
            listCarTypesStr[i] = listTypes.get(i).getTitle();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false lets the normal menu handling continue elsewhere.
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails early with a clearer message when the host does not implement
        // OnFragmentChangedListener.
        try {
            mListener = (OnFragmentChangedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentChangedListener");
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists indexed by page position. addFragment
     * appends to both, so they stay the same length, and onCreateView adds every page before
     * setting the adapter on the pager.
     */
    public class PassCollectionAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        PassCollectionAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the stored instance for that position; FragmentPagerAdapter calls this only
            // when it has no fragment there yet.
            return mFragmentList.get(i);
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
    }
}
