/*
 * Shows one facility's muscle picture and muscle text. The facility goes in as a Serializable
 * argument set by newInstance and is read back in onCreateView, so the data stays with the
 * fragment if the system rebuilds it.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.sports.model.entity.FacilityDetailList;
import com.altedor.dalverix.util.image.ImageLoader;

/** Facility page tab "训练部位": the trained muscles, as picture and text. */
public class FacilityDetailOneFragment extends Fragment {

    private static final String ARG_FACILITY = "facility";

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Create the fragment through this factory: the plain constructor leaves no arguments, and
     * onCreateView calls getSerializable on getArguments() without a null check.
     */
    public static FacilityDetailOneFragment newInstance(FacilityDetailList.FacilityDetail facility) {
        FacilityDetailOneFragment fragment = new FacilityDetailOneFragment();
        Bundle args = new Bundle();
        // Fragment arguments survive recreation, whereas a value passed to a constructor would be
        // lost.
        args.putSerializable(ARG_FACILITY, facility);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_facility_detail_one, container, false);
        FacilityDetailList.FacilityDetail facility = (FacilityDetailList.FacilityDetail) getArguments().getSerializable(ARG_FACILITY);
        // The facility is read back without a null check, so the argument must hold a
        // FacilityDetail.
        ImageLoader.loadList(facility.typeMuscleUrl, (ImageView) view.findViewById(R.id.facility_detail_muscle_image));
        ((TextView) view.findViewById(R.id.facility_detail_muscle)).setText(facility.typeMuscle);
        return view;
    }
}
