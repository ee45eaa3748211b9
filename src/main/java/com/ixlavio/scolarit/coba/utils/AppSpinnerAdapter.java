/*
 * Adapts a list of App objects for a spinner, showing each app's title in the android.R.id.text1
 * view. The selected item uses a single-choice row layout and the drop-down rows use
 * adapter_reason_spinner. Count and items come from the list passed to the constructor, which is
 * also handed to ArrayAdapter.
 */
package com.ixlavio.scolarit.coba.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.model.App;

import java.util.List;

public class AppSpinnerAdapter extends ArrayAdapter<App> {

    private List<App> mAppList;
    protected LangUtils mLangUtils = LangUtils.getInstance();
    private LayoutInflater mInflater;
    ReasonHolder holder = null;
    private int mLayoutResourceId;

    /**
     * ArrayAdapter's resource id 0 is never used to build rows here, because both view methods
     * inflate their own layouts.
     */
    public AppSpinnerAdapter(@NonNull Context context, @NonNull List<App> list) {
        super(context, 0, list);
        mAppList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mAppList.size();
    }

    @Override
    public App getItem(int position) {
        return mAppList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        App app = getItem(position);

        // A recycled view is reused as it is, on the assumption that it came from the same layout;
        // only the title text is reset.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.select_dialog_singlechoice_material, parent, false);
        }

        if (app != null) {
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(app.getTitle());
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        App app = getItem(position);

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.adapter_reason_spinner, parent, false);
        }

        if (app != null) {
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(app.getTitle());
        }

        return convertView;
    }

    private static class ReasonHolder {
        TextView txtTitle;
    }
}
