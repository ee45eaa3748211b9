/*
 * Inflates the guest presentation layout and binds it with ButterKnife; it holds no state and has
 * no other logic.
 */
package com.ixlavio.scolarit.coba.fragment.guest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseFragment;

public class PresentationGuestFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed only for layout parameters; the fragment manager attaches the
        // view afterwards.
        View view = inflater.inflate(R.layout.fragment_presentation_guest, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
