/*
 * Shows one facility's use key points and precautions as two texts. The facility goes in as a
 * Serializable argument set by newInstance and is read back in onCreateView, so the data stays
 * with the fragment if the system rebuilds it.
 */
package com.altedor.dalverix.module.sports;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.sports.model.entity.FacilityDetailList;

/** Facility page tab "使用要点": how to use it and what to look out for. */
public class FacilityDetailTwoFragment extends Fragment {

    private static final String ARG_FACILITY = "facility";

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Create the fragment through this factory: without arguments, getArguments() in onCreateView
     * returns null and the cast-and-read fails.
     */
    public static FacilityDetailTwoFragment newInstance(FacilityDetailList.FacilityDetail facility) {
        FacilityDetailTwoFragment fragment = new FacilityDetailTwoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FACILITY, facility);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_facility_detail_two, container, false);
        // The facility is read back without a null check, so the argument must hold a
        // FacilityDetail.
        FacilityDetailList.FacilityDetail facility = (FacilityDetailList.FacilityDetail) getArguments().getSerializable(ARG_FACILITY);
        ((TextView) view.findViewById(R.id.facility_detail_keypoint)).setText(facility.typeKeypoint);
        ((TextView) view.findViewById(R.id.facility_detail_protect)).setText(facility.typeProtect);
        return view;
    }
}
