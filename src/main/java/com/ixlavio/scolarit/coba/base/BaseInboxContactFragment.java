/*
 * A base fragment for picking inbox receivers from a filterable, checkable list. performSearch
 * filters mData into mAdapter by a lowercase, diacritic-stripped substring match and keeps the
 * last query for performSearchWithSavedQuery. mCheckedItems starts from the fragment arguments and
 * holds the selection across filtering, with receivers matched by id through compareReceiver.
 * onCheck and performSelectAll change that selection and then refresh the select-all label.
 * Subclasses supply initData and selectAllButtonClicked, and must call initRecyclerView after the
 * views are bound and before searching or selecting, because those steps use mAdapter.
 */
package com.ixlavio.scolarit.coba.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.callbacks.InboxContactCheckListener;
import com.ixlavio.scolarit.coba.events.ResetSearchEvent;
import com.ixlavio.scolarit.coba.model.InboxReceiver;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkInboxReceiver;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.Constants.INBOX_SELECTION;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.TextUtils;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.widget.InboxContactWidget;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseInboxContactFragment extends BaseFragment implements InboxContactCheckListener, GenericNetworkCallback<List<NetworkInboxReceiver>> {
    private static final String TAG = BaseInboxContactFragment.class.getCanonicalName();
    /**
     * Holds the full, unfiltered list that performSearch filters; it starts empty in onCreate.
     */
    protected List<InboxReceiver> mData;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecycler;
    @BindView(R.id.empty_list)
    public TextView mEmptyListText;
    @BindView(R.id.select_all_button)
    public AppCompatButton mSelectAllButton;
    protected GenericRecyclerAdapter<InboxReceiver> mAdapter;
    /**
     * Holds the current selection and is returned by getCheckList. It can hold receivers that are
     * not in the adapter, such as ones hidden by a filter, and performSelectAll keeps those.
     */
    protected List<InboxReceiver> mCheckedItems;
    protected String mCurrentSelectedPeriod;
    /**
     * Holds the last query so performSearchWithSavedQuery can apply it again, for example after
     * the data is reloaded.
     */
    private String mSearchText;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mData = new ArrayList<>();
        // The selection starts from the list passed in the arguments under this key, so
        // getArguments() must be set before onCreate runs.
        mCheckedItems = getArguments().getParcelableArrayList("EXTRA_LIST_INBOX_RECEIVER");
    }

    /**
     * Uses mRecycler, so the views must already be bound when this is called.
     */
    protected void initRecyclerView() {
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new GenericRecyclerAdapter<InboxReceiver>(getActivity()) {
            @Override
            public GenericWidgetView<InboxReceiver> getItemView(ViewGroup parent, int viewType) {
                return new InboxContactWidget(getActivity());
            }

            @Override
            public void manageView(final InboxReceiver item, final ViewHolder holder, int position) {
                final InboxContactWidget contactWidget = (InboxContactWidget) holder.widgetView;
                // Alternates row backgrounds: positions 0, 2 and 4 are dark, and 1 and 3 are
                // light.
                contactWidget.setDarkBackground(position % 2 == 0);
                contactWidget.setCheckListener(BaseInboxContactFragment.this);
                // The check state comes from mCheckedItems, matched by id, so a recycled widget
                // shows the current selection and not the state left by its previous item.
                contactWidget.setCheck(containsReceiver(mCheckedItems, item), false);
            }
        };
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Applies the theme colors again each time the scroll state changes.
                ColorManager.themeRecyclerView(mRecycler);
            }
        });
        mRecycler.setAdapter(mAdapter);
    }

    public List<InboxReceiver> getCheckList() {
        return mCheckedItems;
    }

    /**
     * When show is true, the empty text replaces the list and select-all is disabled, since there
     * is nothing to select.
     */
    protected void showEmptyText(boolean show) {
        mEmptyListText.setVisibility(show ? View.VISIBLE : View.GONE);
        mRecycler.setVisibility(show ? View.GONE : View.VISIBLE);
        mSelectAllButton.setEnabled(!show);
    }

    @Override
    public void onNetworkResult(List<NetworkInboxReceiver> list) {
        // The received list is not used here; the subclass reloads its data through
        // initData(true).
        initData(true);
    }

    @Override
    public void onNetworkError(NetworkError error) {
        Logg.d(TAG, "onReceiverUpdateError");
        // On error the list is still shown and the local data is reloaded. The snackbar appears
        // only when handleServiceNotAvailable returns false.
        showEmptyText(false);
        initData(true);
        if (!handleServiceNotAvailable(error)) {
            showSnackBar(R.string.general_update_error);
        }
    }

    @Override
    public void onCheck(InboxReceiver item, boolean check) {
        // Checking a receiver whose id is already in the list adds nothing, so each id appears at
        // most once.
        if (check && !containsReceiver(mCheckedItems, item)) {
            mCheckedItems.add(item);
        } else if (!check) {
            // Unchecking removes only the first entry whose id matches.
            for (int i = 0; i < mCheckedItems.size(); i++) {
                if (BaseInboxContactFragment.compareReceiver(mCheckedItems.get(i), item)) {
                    mCheckedItems.remove(i);
                    break;
                }
            }
        }
        initSelectAllButton();
    }

    /**
     * Ids are compared with equals. A null receiver or a null id never matches, not even the same
     * object compared with itself.
     */
    public static boolean compareReceiver(InboxReceiver a, InboxReceiver b) {
        if (a != null && b != null && a.getId() != null && b.getId() != null) {
            return a.getId().equals(b.getId());
        }
        return false;
    }

    public static boolean containsReceiver(List<InboxReceiver> list, InboxReceiver item) {
        for (InboxReceiver r : list) {
            if (BaseInboxContactFragment.compareReceiver(r, item)) {
                return true;
            }
        }
        return false;
    }

    public void performSearchWithSavedQuery() {
        // A null or empty saved query is not applied again, so the adapter keeps its current
        // contents.
        if (mSearchText != null && !mSearchText.isEmpty()) {
            performSearch(mSearchText);
        }
    }

    public void performSearch(String filterText) {
        mSearchText = filterText;
        // The query is saved before this check, so it can still be applied once data exists.
        if (mData == null) {
            return;
        }
        // The query and each name go through the same lowercase and removeDiacriticalMarks steps,
        // so matching is a plain substring test on those normalized forms.
        String lowerCaseQuery = TextUtils.removeDiacriticalMarks(mSearchText.toLowerCase());
        final Collator collator = Collator.getInstance();
        collator.setStrength(Collator.PRIMARY);
        List<InboxReceiver> filteredModelList = new ArrayList<>();
        String name;
        for (InboxReceiver model : mData) {
            name = model.getName();
            name = TextUtils.removeDiacriticalMarks(name.toLowerCase());
            if (name.contains(lowerCaseQuery)) {
                filteredModelList.add(model);
            }
        }
        // This replaces what the adapter shows. An empty query matches every name, because
        // contains("") is always true.
        mAdapter.clear();
        mAdapter.addAll(filteredModelList);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.select_all_button)
    void onSelectAllButtonClicked() {
        selectAllButtonClicked();
    }

    protected abstract void selectAllButtonClicked();

    protected abstract void initData(boolean skipUpdate);

    protected void initSelectAllButton() {
        // The label offers select-all while any shown receiver is unchecked, and unselect-all once
        // every shown receiver is checked.
        mSelectAllButton.setText(mLangUtils.getString(isSelectAll() ? R.string.general_select_all : R.string.general_unselect_all));
    }

    /**
     * Counts the checked receivers that are among the adapter's shown items and returns true if
     * that count is below the number shown. For example, with 5 shown and 3 of them checked it
     * returns true; with an empty adapter, 0 < 0 gives false.
     */
    protected boolean isSelectAll() {
        boolean retour = false;
        int countSelectedContact = 0;
        for (InboxReceiver r1 : mCheckedItems) {
            for (InboxReceiver r2 : mAdapter.getData()) {
                if (r2.getId().equals(r1.getId())) {
                    countSelectedContact++;
                    break;
                }
            }
        }
        if (countSelectedContact < mAdapter.getData().size()) {
            retour = true;
        }
        return retour;
    }

    protected void performSelectAll(Constants.INBOX_SELECTION selectionMode) {
        // First step: every checked receiver that is currently shown is dropped from the
        // selection, while checked receivers hidden by the filter are kept. countSelectedContact
        // records how many of the shown receivers were checked.
        List<InboxReceiver> toRemove = new ArrayList<>(mCheckedItems);
        mCheckedItems.clear();
        boolean found;
        int countSelectedContact = 0;
        for (InboxReceiver r1 : toRemove) {
            found = false;
            for (InboxReceiver r : mAdapter.getData()) {
                if (r.getId().equals(r1.getId())) {
                    found = true;
                    countSelectedContact++;
                    break;
                }
            }
            if (!found) {
                mCheckedItems.add(r1);
            }
        }
        Logg.d(TAG, "select all 0 " + "selectionMode=" + selectionMode + " countSelectedContact=" + countSelectedContact + " mCheckedItems.size()=" + mCheckedItems.size());

        // If not every shown receiver was checked, ALL checks them all, STUDENT checks the
        // non-parents and PARENT checks the parents. For example, with 4 shown, 2 of them parents
        // and none checked, PARENT checks those 2.
        if (countSelectedContact < mAdapter.getData().size()) {
            Logg.d(TAG, "select all 1");
            if (selectionMode == INBOX_SELECTION.ALL) {
                mCheckedItems.addAll(mAdapter.getData());
            } else {
                for (InboxReceiver r : mAdapter.getData()) {
                    if ((selectionMode == INBOX_SELECTION.STUDENT && !r.isParent()) || (selectionMode == INBOX_SELECTION.PARENT && r.isParent())) {
                        mCheckedItems.add(r);
                    }
                }
            }
        } else {
            // If every shown receiver was checked, ALL leaves them all unchecked. STUDENT unchecks
            // only the students by checking the parents again, and PARENT does the reverse.
            Logg.d(TAG, "select all 2");
            if (selectionMode == INBOX_SELECTION.STUDENT || selectionMode == INBOX_SELECTION.PARENT) {
                for (InboxReceiver r : mAdapter.getData()) {
                    if ((selectionMode == INBOX_SELECTION.STUDENT && r.isParent()) || (selectionMode == INBOX_SELECTION.PARENT && !r.isParent())) {
                        mCheckedItems.add(r);
                    }
                }
            }
        }
        // Rebinding every row redraws the check boxes from the new mCheckedItems.
        mAdapter.notifyDataSetChanged();
        initSelectAllButton();
    }

    protected void resetSearch() {
        // Posts a ResetSearchEvent on the app's event bus.
        mEventManager.postToBus(new ResetSearchEvent());
    }
}
