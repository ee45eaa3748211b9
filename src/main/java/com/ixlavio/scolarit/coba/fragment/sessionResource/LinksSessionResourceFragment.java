/*
 * Shows a session's links and opens the tapped one with an ACTION_VIEW intent, using the session
 * key that newInstance stores for the base class.
 */
package com.ixlavio.scolarit.coba.fragment.sessionResource;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.model.SessionResource;
import com.ixlavio.scolarit.coba.utils.Logg;

import java.util.ArrayList;
import java.util.List;

public class LinksSessionResourceFragment extends BaseSessionResourceFragment {

    private static final String TAG = LinksSessionResourceFragment.class.getCanonicalName();

    public static LinksSessionResourceFragment newInstance(String sessionKey) {
        LinksSessionResourceFragment fragment = new LinksSessionResourceFragment();
        Bundle bundle = new Bundle();
        // Same argument name that the base class's initData reads.
        bundle.putString("EXTRA_SESSION_KEY", sessionKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPiwik();
    }

    private void initPiwik() {
        trackPiwikEvent("Consulter les liens d'un cours");
    }

    @Override
    protected List<SessionResource> loadData() {
        if (!mSession.isValid()) {
            // An invalid session object is looked up again by key before its link list is read.
            initData();
        }
        Logg.d(TAG, "loadData " + mSession.getLinkList());
        // Copied because the base class sorts the returned list in place.
        return new ArrayList<>(mSession.getLinkList());
    }

    @Override
    protected void open(SessionResource sessionResource) {
        Logg.d(TAG, "open " + sessionResource);

        // A null link shows an error snackbar; any other value is parsed and handed to the system
        // to pick a viewer.
        if (sessionResource.getLink() == null) {
            showSnackBar(mLangUtils.getString(R.string.general_error_occurred));
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sessionResource.getLink())));
        }
    }
}
