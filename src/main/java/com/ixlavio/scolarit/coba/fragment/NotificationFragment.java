/*
 * Shows a list of notifications passed in through the fragment arguments and lets the user open
 * one or swipe it away. newInstance stores the list in the arguments. onCreateView binds the
 * views, then initRecyclerView reads the list and builds the adapter, and initData fills that
 * adapter, so those two must run in that order. Tapping a row sends the notification's category id
 * and two extras back to the hosting activity as its result and finishes it, except for two
 * categories. A left swipe flags the notification deleted in the database and shows a snackbar
 * whose action restores it.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseFragment;
import com.ixlavio.scolarit.coba.model.Notification;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.RecyclerItemTouchHelper;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.widget.NotificationWidget;

import java.util.ArrayList;

/**
 * Fragment de la liste des notifications.
 */
public class NotificationFragment extends BaseFragment implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
    /**
     * Tag passed to Logg.d for this fragment's debug output.
     */
    private static final String TAG = AbsencesFragment.class.getName();
    /**
     * Root layout, used as the anchor view for the undo snackbar.
     */
    @BindView(R.id.layout)
    ViewGroup mLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;

    /**
     * Shown in place of the list when there is nothing to display; showEmptyText toggles it
     * against mRecycler.
     */
    @BindView(R.id.empty_list)
    TextView mEmptyListText;

    /**
     * Rows currently on screen; swipes remove from it by position, while mNotificationArrayList
     * keeps the full argument list.
     */
    private GenericRecyclerAdapter<Notification> mAdapter;

    /**
     * List read from the arguments in initRecyclerView; it fills the adapter and is searched by id
     * when a row is swiped, and swiped items stay in it.
     */
    private ArrayList<Notification> mNotificationArrayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        // Binding must come first, because initRecyclerView and initData dereference mRecycler and
        // mEmptyListText.
        ButterKnife.bind(this, view);
        initRecyclerView();
        // initData relies on mAdapter and mNotificationArrayList, which initRecyclerView has just
        // set.
        initData();
        return view;
    }

    /**
     * Arguments survive fragment recreation, so onCreateView reads the list back from them instead
     * of from a field set here.
     */
    public static NotificationFragment newInstance(ArrayList<Notification> data, boolean deleteVisible) {
        NotificationFragment fragment = new NotificationFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("EXTRA_NOTIFICATIONS", data);
        args.putBoolean("EXTRA_NOTIFICATION_DELETE", deleteVisible);
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecyclerView() {
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list comes from the arguments written by newInstance under the same key.
        mNotificationArrayList = getArguments().getParcelableArrayList("EXTRA_NOTIFICATIONS");
        mAdapter = new GenericRecyclerAdapter<Notification>(getActivity()) {

            @Override
            public GenericWidgetView<Notification> getItemView(ViewGroup parent, int viewType) {
                // Every row uses a NotificationWidget, whatever the viewType.
                return new NotificationWidget(getContext());
            }

            @Override
            public void manageClickListeners(final Notification data, View view, int position) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rows in the SESSION_MOVED and MESSAGE_COLLEGE categories get a listener
                        // that does nothing, so tapping them leaves the screen open.
                        if(data.getCategory() != Notification.CATEGORY.SESSION_MOVED && data.getCategory() != Notification.CATEGORY.MESSAGE_COLLEGE) {
                            Intent intent = new Intent();
                            // The caller receives RESULT_OK with the category id under
                            // EXTRA_OPEN_FRAGMENT and the notification's two extras, and the
                            // activity then finishes.
                            intent.putExtra("EXTRA_OPEN_FRAGMENT", data.getCategory().getId());
                            intent.putExtra("EXTRA_PUSH_DATA_1", data.getExtra1());
                            intent.putExtra("EXTRA_PUSH_DATA_2", data.getExtra2());
                            NotificationFragment.this.getActivity().setResult(Activity.RESULT_OK, intent);
                            NotificationFragment.this.getActivity().finish();
                        }
                    }
                });
            }
        };
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Theme colors are applied again each time the scroll state changes.
                ColorManager.themeRecyclerView(mRecycler);
            }
        });
        mRecycler.setAdapter(mAdapter);

        // Ajout du "Swipe Left" si les notifications ne sont pas envoyées à tous
        if(!mNotificationArrayList.isEmpty() && mNotificationArrayList.get(0).getSendToAll() == 0) {
            // Swipe is enabled only when the first notification has getSendToAll equal to 0, so
            // the first item decides for the whole list, and an empty list gets no swipe. Drag
            // flags of 0 disable dragging, and only left swipes reach onSwiped through this
            // listener.
            RecyclerItemTouchHelper itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
            new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(mRecycler);
        }
    }

    /**
     * Exactly one of the empty text and the list is visible at a time.
     */
    private void showEmptyText(boolean show) {
        mEmptyListText.setVisibility(show ? View.VISIBLE : View.GONE);
        mRecycler.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    /**
     * Affiche les données dans le RecyclerView
     */
    private void initData() {
        Logg.d(TAG, "data=" + mNotificationArrayList);
        showEmptyText(mNotificationArrayList.isEmpty());
        // Clearing before addAll keeps repeated calls from duplicating rows.
        mAdapter.clear();
        mAdapter.addAll(mNotificationArrayList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appelé lors d'un swipe. Supprime la notification sélectionnée
     *
     * @param viewHolder La ligne swipée
     * @param direction  La swipe direction
     * @param position   La position dans la liste des notifications
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, final int position) {
        // Only GenericRecyclerAdapter holders expose the widget whose tag carries the id; any
        // other holder skips straight to the empty-state update.
        if (viewHolder instanceof GenericRecyclerAdapter.ViewHolder) {

            // Récupéré l'id grace au tag de la vue
            final long idToDelete = Integer.parseInt(String.valueOf(((GenericRecyclerAdapter.ViewHolder) viewHolder).widgetView.getTag()));

            Logg.d(TAG, "onSwiped idToDelete=" + idToDelete);

            // Final so that the undo listener can capture it.
            final Notification deletedItem;

            // Recherche de la notification à supprimer
            Notification targetNoti = null;

            // Linear search by id in the original list, where the first match wins. If nothing
            // matches, the method returns before touching the database, the adapter or the empty
            // state.
            for (Notification notification : mNotificationArrayList) {
                if (notification.getId() == idToDelete) {
                    targetNoti = notification;
                    break;
                }
            }

            if (targetNoti == null) {
                return;
            }

            deletedItem = targetNoti;
            // Mise à jour du flag deleted
            mDatabaseManager.setNotificationDeleted(deletedItem, true);

            // Removal uses the swipe position rather than the found item, and notifyItemRemoved
            // animates only that row.
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);

            // Affichage du snackbar permettant d'annuler la suppression
            Snackbar snackbar = Snackbar
                    .make(mLayout, mLangUtils.getString(R.string.deleted_notification_message), Snackbar.LENGTH_LONG);

            snackbar.setAction(mLangUtils.getString(R.string.general_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Annulation de la "suppression"
                    mDatabaseManager.setNotificationDeleted(deletedItem, false);
                    // Undo clears the deleted flag and reinserts the item at the position it was
                    // swiped from. The list is then made visible, since it holds at least one row
                    // again.
                    mAdapter.add(deletedItem, position);
                    mAdapter.notifyDataSetChanged();
                    showEmptyText(false);
                }
            });

            // The undo action text is yellow.
            snackbar.setActionTextColor(Color.YELLOW);
            snackbar.show();
        }
        // Reached unless no matching notification was found; for example, swiping away the only
        // remaining row leaves getItemCount at 0 and shows the empty text.
        showEmptyText(mAdapter.getItemCount() == 0);
    }

}
