/*
 * Gives home-screen fragments one shared way to turn a tapped home item into navigation.
 * handleItemClick first asks NavigationManager whether the item's feature is allowed from the
 * current activity; if it is not, nothing changes. When the feature is allowed, the user key is
 * stored as the selected user before any navigation begins. The method then either swaps the main
 * fragment through the hosting MainActivity or starts a separate activity for the ID card and
 * message-writing features.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.content.Intent;

import com.ixlavio.scolarit.coba.activity.IdCardActivity;
import com.ixlavio.scolarit.coba.activity.MainActivity;
import com.ixlavio.scolarit.coba.activity.WriteMessageActivity;
import com.ixlavio.scolarit.coba.base.BaseFragment;
import com.ixlavio.scolarit.coba.model.HomeObject;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.NavigationManager;
import com.ixlavio.scolarit.coba.utils.UserHelper;

/**
 * Base Fragment containing mutual logic for Home Fragments
 */
public class BaseHomeFragment extends BaseFragment {

    /**
     * homeItem is dereferenced twice, so it must not be null. userKey is stored before the switch,
     * so it is saved even for features with no case below.
     */
    protected void handleItemClick(HomeObject homeItem, String userKey) {
        if (NavigationManager.allowed(getActivity(), homeItem.getFeature())) {
            UserHelper.setSelectedUser(userKey);

            // Switch based on the feature selected
            switch (homeItem.getFeature()) {
                // Features not listed in these cases match nothing, so after the selected user is
                // set nothing else happens.
                case EMAILS:
                    loadMainFragment(Constants.MENU_FRAGMENT.EMAILS);
                    break;
                case AGENDA:
                    loadMainFragment(Constants.MENU_FRAGMENT.AGENDA);
                    break;
                case SESSION:
                    loadMainFragment(Constants.MENU_FRAGMENT.SESSION);
                    break;
                case ABSENCES:
                    loadMainFragment(Constants.MENU_FRAGMENT.ABSENCES);
                    break;
                // The student ID and send-message features open their own activities instead of
                // replacing the main fragment.
                case STUDENT_ID:
                    startActivity(new Intent(getContext(), IdCardActivity.class));
                    break;
                case SUIVI:
                    loadMainFragment(Constants.MENU_FRAGMENT.FOLLOW_UP);
                    break;
                case RECHERCHE:
                    loadMainFragment(Constants.MENU_FRAGMENT.SEARCH);
                    break;
                case CANCELED_SESSIONS:
                    loadMainFragment(Constants.MENU_FRAGMENT.CANCELED_SESSIONS);
                    break;
                case SEND_MESSAGE:
                    startActivity(new Intent(getActivity(), WriteMessageActivity.class));
                    break;
            }
        }
    }

    /**
     * Casts the host activity to MainActivity, so a fragment that uses this helper while hosted
     * elsewhere throws ClassCastException.
     */
    protected void loadMainFragment(Constants.MENU_FRAGMENT menuFragment) {
        ((MainActivity) getActivity()).loadMainFragment(menuFragment, true);
    }
}
