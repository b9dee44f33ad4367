/*
 * Inflates one layout per row and lets convert fill it from the list item at that position. When a
 * listener is given, every bound row forwards clicks with its item and current position.
 */
package com.obvovik.commonlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One-layout RecyclerView adapter over the caller's own list; subclasses fill rows in convert.
 */
public class AllPowerfulAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final int mLayoutResId;
    private final List<T> mData;
    private final OnClickListener<T> mListener;

    public AllPowerfulAdapter(int layoutResId, List<T> data, OnClickListener<T> listener) {
        mLayoutResId = layoutResId;
        // The list is held by reference, so the caller must call the notify methods after changing
        // it.
        mData = data;
        mListener = listener;
    }

    public AllPowerfulAdapter(int layoutResId, List<T> data) {
        this(layoutResId, data, null);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        convert(holder, mData.get(position));
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, because rows can move after binding.
                    // NO_POSITION, as during removal, is ignored.
                    int p = holder.getAdapterPosition();
                    if (p != RecyclerView.NO_POSITION) {
                        mListener.setOnClick(holder, mData.get(p), p);
                    }
                }
            });
        }
    }

    /**
     * The default does nothing, so rows show the inflated layout unchanged unless a subclass
     * overrides this.
     */
    protected void convert(BaseViewHolder helper, T item) {
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnClickListener<T> {
        void setOnClick(BaseViewHolder holder, T item, int position);
    }
}
