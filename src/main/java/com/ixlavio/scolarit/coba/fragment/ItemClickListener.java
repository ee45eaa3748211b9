/*
 * Handles a tap on one follow-up row by either opening AddFollowUpActivity to edit the item or
 * logging an analytics event and showing the item in a FollowUpDialog. Edits report back through
 * the fragment's onActivityResult with request code 103, while the dialog path refreshes through
 * DialogDismissListener when the dialog asks for it.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.content.Intent;
import android.view.View;

import com.ixlavio.scolarit.coba.activity.followUp.AddFollowUpActivity;
import com.ixlavio.scolarit.coba.model.FollowUp;
import com.ixlavio.scolarit.coba.utils.Utils;
import com.ixlavio.scolarit.coba.utils.dialog.FollowUpDialog;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;

class ItemClickListener implements View.OnClickListener {
    final FollowUpFragment fragment;
    final GenericRecyclerAdapter<FollowUp> adapter;
    final FollowUp data;

    ItemClickListener(FollowUpFragment fragment, GenericRecyclerAdapter<FollowUp> adapter, FollowUp data) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // Teachers edit their own follow-ups; everyone else gets a read-only dialog
        if (Utils.getUserType() == Utils.USER_TYPE.TEACHER && data.isEditable()) {
            Intent intent = new Intent(adapter.getContext(), AddFollowUpActivity.class);
            // Unlike the add button's intent, this one carries the follow-up's key along with the
            // student and school.
            intent.putExtra("EXTRA_FOLLOWUP_KEY", data.getKey());
            intent.putExtra("EXTRA_STUDENT_KEY", fragment.getCurrentUser());
            intent.putExtra("EXTRA_STUDENT_SCHOOL_KEY", fragment.mStudentSchool);
            fragment.startActivityForResult(intent, 103);
        } else {
            fragment.trackPiwikEvent("S\u00e9lectionner un suivi");
            FollowUpDialog dialog = new FollowUpDialog(fragment.getBaseActivity());
            dialog.setData(data);
            // The dismiss listener is what lets the list reload after the dialog closes.
            dialog.setOnDismissListener(new DialogDismissListener(fragment));
            dialog.show();
        }
    }
}
