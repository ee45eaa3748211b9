/*
 * Shows each absence reason's description in the platform's single-choice row layout; the base
 * ArrayAdapter inflates and recycles the rows, and getView only replaces their text.
 */
package com.ixlavio.scolarit.coba.utils.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixlavio.scolarit.coba.model.InfoFoyerReason;

import java.util.List;

/**
 * Single-choice list of absence reasons. The rows are checkable, so the dialog's list view marks
 * the chosen one.
 */
public class AddAbsenceReasonAdapter extends ArrayAdapter<InfoFoyerReason> {

    public AddAbsenceReasonAdapter(@NonNull Context context, @NonNull List<InfoFoyerReason> list) {
        super(context, android.R.layout.simple_list_item_single_choice, android.R.id.text1, list);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The base class inflates or reuses the row and sets text1 to the item's toString(), which
        // the next lines overwrite.
        View view = super.getView(position, convertView, parent);
        InfoFoyerReason reason = getItem(position);
        // A null item keeps that default text.
        if (reason != null) {
            ((TextView) view.findViewById(android.R.id.text1)).setText(reason.getDescription());
        }
        return view;
    }
}
