package com.altedor.dalverix.module.user;

import android.os.Bundle;

/**
 * The older name of ReserverFragment (same layout, factory and listener), under which
 * UserReserveActivity hosts it: 1 lists the unfinished bookings, 2 the finished ones.
 */
public class ReseverOrderFragment extends ReserverFragment {

    public static ReseverOrderFragment newInstance(int param) {
        ReseverOrderFragment fragment = new ReseverOrderFragment();
        Bundle args = new Bundle();
        args.putInt("param", param);
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnFragmentInteractionListener extends ReserverFragment.OnFragmentInteractionListener {
    }
}
