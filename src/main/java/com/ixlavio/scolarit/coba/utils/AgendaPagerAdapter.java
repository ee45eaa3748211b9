/*
 * Pages a list of AgendaFragment objects held in order in fragmentList, which drives getItem and
 * getCount. clear empties the list and then removes each old fragment that is still attached to a
 * FragmentManager.
 */
package com.ixlavio.scolarit.coba.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.ixlavio.scolarit.coba.fragment.AgendaFragment;

import java.util.ArrayList;
import java.util.List;

public class AgendaPagerAdapter extends FragmentStatePagerAdapter {
    private List<AgendaFragment> fragmentList = new ArrayList<>();

    public AgendaPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public AgendaFragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    public void addFragment(AgendaFragment fragment) {
        fragmentList.add(fragment);
    }

    public void addFragment(int position, AgendaFragment fragment) {
        fragmentList.add(position, fragment);
    }

    /**
     * The list is copied and emptied first so that getCount returns 0 while destroyItem runs.
     * Every old position is then at or past the count, so each attached fragment is removed.
     * Example: with three attached fragments, positions 0, 1 and 2 are each removed in their own
     * committed transaction.
     */
    public void clear() {
        List<AgendaFragment> oldList = new ArrayList<>(fragmentList);
        fragmentList.clear();
        for (int i = 0; i < oldList.size(); i++) {
            if (oldList.get(i).getFragmentManager() != null) {
                destroyItem(null, i, oldList.get(i));
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Logg.d("TAG", "destroyItem=" + position);
        // Positions still inside the list are left attached; only positions at or beyond the
        // current count are removed.
        if (position >= this.getCount()) {
            FragmentManager manager = ((Fragment) object).getFragmentManager();
            FragmentTransaction trans = manager.beginTransaction();
            trans.remove((Fragment) object);
            trans.commit();
        }
    }

}
