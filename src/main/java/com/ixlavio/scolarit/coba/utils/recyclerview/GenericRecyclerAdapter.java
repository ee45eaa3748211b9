/*
 * Feeds a RecyclerView from an in-memory list of items of type T, and each subclass supplies the
 * row view through getItemView. Each new row is wrapped in a ViewHolder that treats it as a
 * GenericWidgetView. Binding runs the manageView and manageClickListeners hooks, then hands the
 * item to the row's bind. The list changes only through the add, remove and clear methods or
 * through the live list that getData returns.
 */
package com.ixlavio.scolarit.coba.utils.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixlavio.scolarit.coba.R;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericRecyclerAdapter<T> extends RecyclerView.Adapter<GenericRecyclerAdapter.ViewHolder<T>> {

    private static final String TAG = GenericRecyclerAdapter.class.getName();

    /**
     * Backing list: its size is the item count, and adapter positions index straight into it.
     */
    private List<T> mData;
    private Context mContext;

    public GenericRecyclerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * These mutators change the list only and make no notify call to the RecyclerView.
     */
    public void add(T item) {
        mData.add(item);
    }

    public void add(T item, int index) {
        mData.add(index, item);
    }

    public void addAll(List<T> data) {
        mData.addAll(data);
    }

    public void clear() {
        mData.clear();
    }

    public T get(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Removes the first element equal to item and returns its former index, or -1 with the list
     * untouched; e.g. removing b from [a, b, b] returns 1 and leaves [a, b].
     */
    public int remove(T item) {
        int position = mData.indexOf(item);
        if (position > -1) {
            mData.remove(position);
        }
        return position;
    }

    public void remove(int position) {
        mData.remove(position);
    }

    @Override
    public GenericRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(getItemView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(final GenericRecyclerAdapter.ViewHolder holder, final int position) {
        manageView(get(position), holder, position);
        manageClickListeners(get(position), holder.widgetView, position);
        holder.widgetView.bind(mData.get(position));
    }

    public abstract GenericWidgetView<T> getItemView(ViewGroup parent, int viewType);

    public void manageView(T item, ViewHolder holder, int position) {
    }

    public void manageClickListeners(T item, View viewItem, int position) {
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public static class ViewHolder<T> extends RecyclerView.ViewHolder {
        public GenericWidgetView<T> widgetView;
        public RelativeLayout viewBackground, viewForeground;

        /**
         * The row must be a GenericWidgetView because of this cast; findViewById yields null for
         * rows without view_background or view_foreground.
         */
        public ViewHolder(View view) {
            super(view);
            widgetView = (GenericWidgetView<T>) view;
            viewBackground = (RelativeLayout) view.findViewById(R.id.view_background);
            viewForeground = (RelativeLayout) view.findViewById(R.id.view_foreground);
        }
    }
}
