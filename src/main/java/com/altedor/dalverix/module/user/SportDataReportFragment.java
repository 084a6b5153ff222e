/*
 * Hosts the four sport report pages (day, week, month and total) in a ViewPager linked to a
 * TabLayout, and opens on the tab chosen by the type argument. init runs once, when the view is
 * first created. It builds each page through SportDataReportBaseFragment.getInstance with types 1
 * to 4 and hands them to the inner pager adapter. Like the pages, this fragment requires its host
 * activity to implement its interaction interface.
 */
package com.altedor.dalverix.module.user;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.renrira.utils.PublicFunction;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link SportDataReportFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link SportDataReportFragment#getInstance} factory method to
 * create an instance of this fragment.
 */
public class SportDataReportFragment extends BaseFragment {
    private View rootView;
    private static final String ARG_PARAM = "param";
    /**
     * Index of the tab to open on; it stays 0 when no arguments were given.
     */
    private int mType = 0;
    private OnFragmentInteractionListener mListener;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public SportDataReportFragment() {
        // Required empty public constructor
    }

    public static SportDataReportFragment getInstance(int type) {
        SportDataReportFragment fragment = new SportDataReportFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_sport_report_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM);
        }
    }

    /**
     * Pages in tab order; the adapter keeps a reference to this same list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guard so the pages and tabs are built only once per instance.
        if (rootView == null) {
            rootView = view;
            init(rootView);
        }
    }

    private void init(View rootView) {
        tabLayout = (TabLayout) rootView.findViewById(R.id.sport_data_tb_container);
        viewPager = (ViewPager) rootView.findViewById(R.id.sport_data_vp_container);
        this.fragments.add(SportDataReportBaseFragment.getInstance(1));
        this.fragments.add(SportDataReportBaseFragment.getInstance(2));
        this.fragments.add(SportDataReportBaseFragment.getInstance(3));
        this.fragments.add(SportDataReportBaseFragment.getInstance(4));
        // Pages are registered with this fragment's child fragment manager; their onAttach context
        // is still the activity, which must implement both listener interfaces.
        FragmentVp vp = new FragmentVp(getChildFragmentManager());
        // The list must be set before setAdapter, because getCount reads it as soon as the adapter
        // is attached and a null list would throw.
        vp.setFragments(this.fragments);
        viewPager.setAdapter(vp);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        // setupWithViewPager rebuilds the tabs from the adapter's pages, so the titles are set
        // after this call.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("日");
        tabLayout.getTabAt(1).setText("周");
        tabLayout.getTabAt(2).setText("月");
        tabLayout.getTabAt(3).setText("总");

        PublicFunction.setTabViewId(tabLayout, R.id.common_tablayout_tab_id_2);
        PublicFunction.setIndicator(tabLayout.getContext(), tabLayout, 15, 15);
        // Maps the argument straight to a tab index, and any value outside 1 to 3 opens tab 0. For
        // example, mType 1 opens tab 1, which holds the week page built with type 2.
        tabLayout.getTabAt(mType == 3 ? 3 : (mType == 2 ? 2 : (mType == 1 ? 1 : 0))).select();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws if the host doesn't implement the interface, so the activity has to implement
        // this container's interface as well as the one each page checks.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Pager adapter over a fixed list of pages; getItem returns the existing instance at each
     * position rather than creating a new one.
     */
    class FragmentVp extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments;

        public void setFragments(ArrayList<Fragment> fragments) {
            this.fragments = fragments;
        }

        public FragmentVp(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // An index past the list's end throws, so positions must stay below getCount.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
