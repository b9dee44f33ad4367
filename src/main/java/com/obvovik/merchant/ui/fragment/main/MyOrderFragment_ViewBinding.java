/*
 * Wires MyOrderFragment's four @BindView fields to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup is required, so a missing id or a view of the wrong
 * type fails at bind time with a message naming the field.
 */
package com.obvovik.merchant.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;

public class MyOrderFragment_ViewBinding<T extends MyOrderFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MyOrderFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mBarLinear = Utils.findRequiredViewAsType(source, R.id.activity_order_linear, "field 'mBarLinear'", LinearLayout.class);
        target.mBarline = Utils.findRequiredView(source, R.id.activity_order_line, "field 'mBarline'");
        target.unShipTxt = Utils.findRequiredViewAsType(source, R.id.activity_order_shipments, "field 'unShipTxt'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_order_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Because target is nulled at the end of the first unbind, a second call throws rather
        // than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBarLinear = null;
        target.mBarline = null;
        target.unShipTxt = null;
        target.mViewPager = null;

        this.target = null;
    }
}
