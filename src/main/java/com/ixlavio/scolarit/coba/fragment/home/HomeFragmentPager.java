/*
 * Shows the home feature buttons for one student key, split across two rows. newInstance stores
 * the key in the arguments. onCreateView reads the key, takes the feature list from
 * ScolarITFactory and builds a button for each feature that NavigationManager enables for that
 * key. Each button's click is passed to handleItemClick together with the key.
 */
package com.ixlavio.scolarit.coba.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.factory.ScolarITFactory;
import com.ixlavio.scolarit.coba.fragment.BaseHomeFragment;
import com.ixlavio.scolarit.coba.model.HomeObject;
import com.ixlavio.scolarit.coba.utils.NavigationManager;
import com.ixlavio.scolarit.coba.widget.HomeButtonWidget;

import java.util.List;

public class HomeFragmentPager extends BaseHomeFragment {

    @BindView(R.id.line1)
    ViewGroup mLine1;
    @BindView(R.id.line2)
    ViewGroup mLine2;

    private String mStudentKey;

    private List<HomeObject> mFeatures;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_pager, container, false);
        ButterKnife.bind(this, view);

        // Arguments must already be set, as newInstance does; without them this call would throw.
        mStudentKey = getArguments().getString("EXTRA_STUDENT_KEY");

        mFeatures = ScolarITFactory.generateHomeFragment();
        buildView();

        return view;
    }


    /**
     * Keeping the key in the arguments lets it survive the fragment being recreated by the system.
     */
    public static HomeFragmentPager newInstance(String studentKey) {
        HomeFragmentPager fragment = new HomeFragmentPager();

        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_STUDENT_KEY", studentKey);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void buildView() {
        // Both rows are emptied first, so a repeated build does not duplicate buttons.
        mLine1.removeAllViews();
        mLine2.removeAllViews();

        for (HomeObject homeItem : mFeatures) {
            if (NavigationManager.enabledForUser(homeItem.getFeature(), mStudentKey)) {
                HomeButtonWidget widget = new HomeButtonWidget(getContext());
                widget.setBackgroundResource(R.drawable.background_stroke_selector);
                widget.setText(homeItem.getTitle());
                widget.setImage(homeItem.getIcon());
                widget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleItemClick(homeItem, mStudentKey);
                    }
                });
                // Line number 0 goes to the first row and 1 to the second; for any other value a
                // widget is built but never added.
                if (homeItem.getLineNumber() == 0) {
                    mLine1.addView(widget);
                } else if (homeItem.getLineNumber() == 1) {
                    mLine2.addView(widget);
                }
            }
        }
    }
}
