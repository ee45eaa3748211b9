/*
 * Lets the user search students by a typed term and lists the results of the network call. A
 * search starts from the keyboard search action or the search button and needs at least two
 * characters. It shows a progress dialog and passes this fragment as the callback, and
 * onNetworkResult or onNetworkError then hides the dialog and updates the list or reports the
 * error. Each row gets this fragment as its listener, so the mail and follow-up row actions come
 * back through onSendMail and onShowFollowUp. Tapping a row opens a selection dialog only when a
 * student-detail feature is enabled, which is checked once in onCreateView.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.WriteMessageActivity;
import com.ixlavio.scolarit.coba.activity.followUp.FollowUpActivity;
import com.ixlavio.scolarit.coba.base.BaseFragment;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.callbacks.SearchWidgetListener;
import com.ixlavio.scolarit.coba.events.OnToolbarPhotoClick;
import com.ixlavio.scolarit.coba.model.InboxReceiver;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkSearch;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.NavigationManager;
import com.ixlavio.scolarit.coba.utils.dialog.SearchSelectionDialog;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.views.WEditText;
import com.ixlavio.scolarit.coba.widget.SearchWidget;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchFragment extends BaseFragment implements GenericNetworkCallback<List<NetworkSearch>>, SearchWidgetListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;

    @BindView(R.id.empty_list)
    TextView mEmptyListText;

    @BindView(R.id.search_edit_text)
    WEditText mSearchEditText;

    @BindView(R.id.search_button)
    ViewGroup mSearchButton;

    private GenericRecyclerAdapter<NetworkSearch> mAdapter;

    /**
     * True if any of the six features listed in onCreateView is enabled for a student; read when
     * row click listeners are set.
     */
    private boolean mCanDisplayStudent = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);

        // Records the search screen view for analytics.
        trackGA(R.string.ga_screen_fragment_search);

        // On vérifie la possibilité d'afficher le détail élève
        List<Constants.FEATURE> features = new ArrayList<>();
        features.add(Constants.FEATURE.INFO_INFO);
        features.add(Constants.FEATURE.INFO_REPONDANT);
        features.add(Constants.FEATURE.INFO_MEDICAL);
        features.add(Constants.FEATURE.AGENDA);
        features.add(Constants.FEATURE.SESSION);
        features.add(Constants.FEATURE.SUIVI);

        // The flags are OR-ed together, so one enabled feature is enough; for example, if only
        // AGENDA is enabled, the flag is still true.
        for (Constants.FEATURE feature : features) {
            mCanDisplayStudent |= NavigationManager.enabledForStudent(feature);
        }

        initColors();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar photo buttons are refreshed while the fragment is resumed and hidden again
        // in onPause.
        getMainActivity().refreshMenuPhotoState();
    }

    @Override
    public void onPause() {
        super.onPause();
        getMainActivity().hideMenuPhotoButtons();
    }

    /**
     * Mise à jour des couleurs du bouton de recherche
     */
    private void initColors() {
        // setBackground needs API 16 (JELLY_BEAN); older devices get a plain primary color without
        // the selector's pressed state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mSearchButton.setBackground(mColorManager.getPrimarySelector());
        } else {
            mSearchButton.setBackgroundColor(ColorManager.getPrimaryColor());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs here, after onCreateView has bound the fields these methods use.
        initRecyclerView();
        initSearchText();
        initPiwik();
    }

    private void initPiwik() {
        this.trackPiwikEvent("Consulter la recherche");
    }

    private void initSearchText() {
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent event) {
                // Only the search IME action is consumed; returning false leaves other actions to
                // default handling.
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    // Appel du service de recherche
                    startSearch();

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Initialisation de la liste des résultats
     */
    private void initRecyclerView() {
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new GenericRecyclerAdapter<NetworkSearch>(getActivity()) {

            @Override
            public GenericWidgetView<NetworkSearch> getItemView(ViewGroup parent, int viewType) {
                return new SearchWidget(SearchFragment.this.getActivity());
            }

            @Override
            public void manageView(NetworkSearch data, ViewHolder holder, int position) {
                // The cast holds because getItemView always creates a SearchWidget. The listener
                // and the alternating background (rows 0, 2, 4 dark) are set again on every bind,
                // because views are recycled.
                SearchWidget view = (SearchWidget) holder.widgetView;
                // Lien pour l'envoi de mail dans la liste
                view.setListener(SearchFragment.this);
                // Alternance des fonds de ligne
                view.setDarkBackground(position % 2 == 0);
            }

            @Override
            public void manageClickListeners(final NetworkSearch data, View view, int position) {
                // When no student-detail feature is enabled, no listener is set, so rows do
                // nothing when tapped.
                if (mCanDisplayStudent) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SearchFragment.this.trackPiwikEvent("Consulter le détail d'une recherche");
                            SearchSelectionDialog dialog = new SearchSelectionDialog(SearchFragment.this.getActivity());
                            dialog.setData(data);
                            dialog.show();
                        }
                    });
                }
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
    }

    /**
     * Action de recherche
     */
    @OnClick(R.id.search_button)
    void onSearchButton() {
        startSearch();
    }

    private void startSearch() {
        // The term is used as typed, without trimming, so spaces count toward the minimum: " a"
        // has length 2 and is sent.
        String searchTerm = mSearchEditText.getText().toString();
        // Recherche de 2 caractères minimum
        if (searchTerm.length() >= 2) {
            // The dialog is hidden again in whichever network callback runs.
            showProgressDialog();
            mNetworkManager.searchStudent(searchTerm, SearchFragment.this);
        } else {
            // Terms shorter than two characters, including an empty field, only show an error
            // dialog and send no request.
            showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.search_min_search),
                    R.string.general_ok, null);
        }
    }
    @Override
    public void onNetworkResult(List<NetworkSearch> result) {
        hideProgressDialog();
        // The list is cleared before the result is checked, so a null result and an empty result
        // both leave an empty list with the empty text shown.
        mAdapter.clear();
        if (null != result) {
            mAdapter.addAll(result);
            mEmptyListText.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            mEmptyListText.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetworkError(NetworkError error) {
        hideProgressDialog();

        // If handleServiceNotAvailable returns false, a generic update error snackbar is shown;
        // earlier results stay listed because the adapter is not cleared.
        if (!handleServiceNotAvailable(error)) {
            showSnackBar(R.string.general_update_error);
        }
    }

    @Override
    public void onSendMail(NetworkSearch search) {
        // The composer opens only if EMAILS or SEND_MESSAGE is both enabled and allowed; otherwise
        // the mail action does nothing.
        if ((NavigationManager.enabled(Constants.FEATURE.EMAILS) && NavigationManager.allowed(getContext(), Constants.FEATURE.EMAILS))
                || (NavigationManager.enabled(Constants.FEATURE.SEND_MESSAGE) && NavigationManager.allowed(getContext(), Constants.FEATURE.SEND_MESSAGE))) {
            // Affichage de l'activité d'envoi d'email
            Intent intent = new Intent(getContext(), WriteMessageActivity.class);
            ArrayList<InboxReceiver> list = new ArrayList<>();
            InboxReceiver receiver = new InboxReceiver();
            // A single recipient is built from the student's key, with its name formatted from the
            // name and first name.
            receiver.setId(search.getKey());
            receiver.setName(getString(R.string.student_list_name_formatter, search.getName(), search.getFirstname()));
            list.add(receiver);
            intent.putParcelableArrayListExtra("EXTRA_LIST_INBOX_RECEIVER", list);
            startActivity(intent);
        }
    }

    @Override
    public void onShowFollowUp(NetworkSearch search) {
        // Afficher les informations de suivi
        Intent intent = new Intent(getContext(), FollowUpActivity.class);
        // The follow-up screen gets the student key and the school key from the search row.
        intent.putExtra("EXTRA_STUDENT_KEY", search.getKey());
        intent.putExtra("EXTRA_STUDENT_SCHOOL_KEY", search.getSchool());
        startActivity(intent);
    }

    @Subscribe
    public void onToolbarPhotoClick(OnToolbarPhotoClick event) {
        // Rebinds every row when an OnToolbarPhotoClick event arrives through EventBus, so the
        // rows redraw for the new state.
        mAdapter.notifyDataSetChanged();
    }
}
