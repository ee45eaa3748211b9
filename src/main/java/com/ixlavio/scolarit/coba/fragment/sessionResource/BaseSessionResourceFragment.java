/*
 * Lists a session's resources (documents or links, chosen by a subclass) in a RecyclerView, newest
 * first, and reacts to taps on each row. onCreateView inflates the layout and binds the views,
 * then onViewCreated builds the adapter before initData fills it, since initData writes into
 * mAdapter. initData looks up the session from the key in the arguments, asks the subclass's
 * loadData for the items, sorts them and swaps them into the adapter. Each row widget reports back
 * through this fragment: onSendMail opens a message screen addressed to the resource's teacher,
 * and onOpen hands the item to the subclass's open.
 */
package com.ixlavio.scolarit.coba.fragment.sessionResource;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.WriteMessageActivity;
import com.ixlavio.scolarit.coba.base.BaseFragment;
import com.ixlavio.scolarit.coba.callbacks.SessionResourceWidgetListener;
import com.ixlavio.scolarit.coba.model.InboxReceiver;
import com.ixlavio.scolarit.coba.model.Session;
import com.ixlavio.scolarit.coba.model.SessionResource;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.NavigationManager;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.widget.SessionResourceWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BaseSessionResourceFragment extends BaseFragment implements SessionResourceWidgetListener {

    private static final String TAG = BaseSessionResourceFragment.class.getCanonicalName();

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by the binder's unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;

    @BindView(R.id.empty_list)
    TextView mEmptyListText;

    /**
     * Created in initRecyclerView, so it is null until onViewCreated has run.
     */
    protected GenericRecyclerAdapter<SessionResource> mAdapter;

    /**
     * Kept after sorting so changeEmptyListVisibility can check it; null until initData runs.
     */
    private List<SessionResource> mSessionResources;

    /**
     * Looked up again on every initData call; subclasses read their document or link lists from it
     * inside loadData.
     */
    protected Session mSession;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_session_fragment, container, false);

        // Must happen before onViewCreated, which uses mRecycler and mEmptyListText.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Order matters: initData clears and fills mAdapter, which initRecyclerView creates.
        initRecyclerView();
        initData();
    }

    protected void initData() {
        // The key is put there by the subclasses' newInstance under this same name; without
        // arguments getArguments returns null.
        final String sessionKey = getArguments().getString("EXTRA_SESSION_KEY");
        mSession = mDatabaseManager.getSessionByKey(sessionKey);

        // The subclass's list is sorted in place below, so loadData must return a list that may be
        // modified.
        mSessionResources = loadData();

        // Newest first
        Collections.sort(mSessionResources, new Comparator<SessionResource>() {
            @Override
            public int compare(SessionResource lhs, SessionResource rhs) {
                // Comparing rhs to lhs reverses the natural order, so a later date sorts before an
                // earlier one.
                return rhs.getDate().compareTo(lhs.getDate());
            }
        });

        // Clearing before adding replaces the rows, so calling initData again does not duplicate
        // them.
        mAdapter.clear();
        mAdapter.addAll(mSessionResources);
        mAdapter.notifyDataSetChanged();
        changeEmptyListVisibility();
    }

    protected abstract List<SessionResource >loadData();

    private void initRecyclerView() {
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new GenericRecyclerAdapter<SessionResource>(getActivity()) {

            @Override
            public GenericWidgetView<SessionResource> getItemView(ViewGroup parent, int viewType) {
                // Every row gets a new SessionResourceWidget; viewType is not used.
                return new SessionResourceWidget(BaseSessionResourceFragment.this.getActivity());
            }

            @Override
            public void manageView(SessionResource item, ViewHolder viewHolder, int position) {
                SessionResourceWidget widget = (SessionResourceWidget) viewHolder.widgetView;
                // Alternating shading: positions 0, 2 and 4 are dark, while 1 and 3 are not.
                widget.setDarkBackground(position % 2 == 0);
                // Taps on any row come back to this fragment as onSendMail or onOpen.
                widget.setListener(BaseSessionResourceFragment.this);
            }
        };

        mRecycler.setAdapter(mAdapter);
    }

    protected void changeEmptyListVisibility() {
        // A null list and an empty list both count as no data and show the empty text instead of
        // the list.
        boolean hasData = mSessionResources != null && !mSessionResources.isEmpty();

        mEmptyListText.setVisibility(hasData ? View.GONE : View.VISIBLE);
        mRecycler.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSendMail(SessionResource sessionResource) {
        // The message screen opens only if the email feature or the send-message feature is both
        // enabled and allowed for this activity; otherwise the tap does nothing.
        if ((NavigationManager.enabled(Constants.FEATURE.EMAILS) && NavigationManager.allowed(getActivity(), Constants.FEATURE.EMAILS))
                || (NavigationManager.enabled(Constants.FEATURE.SEND_MESSAGE) && NavigationManager.allowed(getActivity(), Constants.FEATURE.SEND_MESSAGE))) {
            Intent intent = new Intent(getContext(), WriteMessageActivity.class);
            ArrayList<InboxReceiver> list = new ArrayList<>();
            Logg.e(TAG, "onSendMail sessionResource=" + sessionResource);
            // The receiver list holds exactly one entry, built from the resource's teacher id and
            // name, and is passed to WriteMessageActivity as a parcelable extra.
            InboxReceiver receiver = new InboxReceiver();
            receiver.setId(sessionResource.getTeacherId());
            receiver.setName(sessionResource.getTeacherName());
            list.add(receiver);
            intent.putParcelableArrayListExtra("EXTRA_LIST_INBOX_RECEIVER", list);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void onOpen(SessionResource sessionResource) {
        // How a resource is opened is left to the subclass.
        open(sessionResource);
    }

    protected abstract void open(SessionResource sessionResource);
}
