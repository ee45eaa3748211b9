/*
 * Adapts a list of NetworkAgendaPeriodType entries for a spinner, showing each entry's title in
 * black text. The closed spinner and the drop-down use the same platform layout and fill it the
 * same way.
 */
package com.ixlavio.scolarit.coba.utils.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixlavio.scolarit.coba.model.network.NetworkAgendaPeriodType;
import com.ixlavio.scolarit.coba.utils.LangUtils;

import java.util.List;

public class AbsenceTypeAdapter extends ArrayAdapter<NetworkAgendaPeriodType> {

    private List<NetworkAgendaPeriodType> mPeriodTypes;
    protected LangUtils mLangUtils = LangUtils.getInstance();

    public AbsenceTypeAdapter(@NonNull Context context, @NonNull List<NetworkAgendaPeriodType> list) {
        // The list goes to the superclass and is also kept here. Count and items come only from
        // mPeriodTypes.
        super(context, android.R.layout.simple_spinner_dropdown_item, list);
        mPeriodTypes = list;
    }

    @Override
    public int getCount() {
        return mPeriodTypes.size();
    }

    @Override
    public NetworkAgendaPeriodType getItem(int position) {
        return mPeriodTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not tied to a particular period type and change if
        // entries are inserted or removed.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        NetworkAgendaPeriodType periodType = getItem(position);

        // A view is inflated only when none is recycled; a recycled view keeps its layout and just
        // gets new text and color.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }

        // A null entry leaves the view untouched, so a recycled view would keep its previous
        // title.
        if (periodType != null) {
            TextView txtTitle = (TextView) convertView.findViewById(android.R.id.text1);
            // The color is set on every bind, recycled views included, so each row shows black
            // text whatever the layout's default color is.
            txtTitle.setTextColor(Color.BLACK);
            txtTitle.setText(periodType.getTitle());
        }
        return convertView;
    }

    /**
     * Builds drop-down rows exactly as getView does, so an entry looks the same in the open list
     * as in the closed spinner.
     */
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        NetworkAgendaPeriodType periodType = getItem(position);

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }

        if (periodType != null) {
            TextView txtTitle = (TextView) convertView.findViewById(android.R.id.text1);
            txtTitle.setTextColor(Color.BLACK);
            txtTitle.setText(periodType.getTitle());
        }

        return convertView;
    }
}
