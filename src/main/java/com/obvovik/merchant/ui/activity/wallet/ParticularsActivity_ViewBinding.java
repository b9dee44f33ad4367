/*
 * Binds the RecyclerView, SmartRefreshLayout and empty-page ImageView fields of a
 * ParticularsActivity to views found by id in the source view. Binding fails at once when an id is
 * missing or the view has another type.
 */
package com.obvovik.merchant.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvovik.merchant.R;

public class ParticularsActivity_ViewBinding<T extends ParticularsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ParticularsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.common_recycler_view_empty_page, "field 'mEmptyImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared last, so it acts as the bound flag: a second unbind finds it null and
        // throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mEmptyImg = null;

        this.target = null;
    }
}
