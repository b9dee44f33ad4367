/*
 * Binds four TextView fields of an OrderDetailsActivity to views looked up by id within the source
 * view, and nulls them again in unbind. findRequiredViewAsType fails at bind time if an id is
 * absent or the view is not a TextView, so a layout change surfaces at once. The stored target
 * doubles as a bound flag: unbind clears it last, and a second call throws.
 */
package com.obvovik.merchant.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;

public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mType = Utils.findRequiredViewAsType(source, R.id.activity_order_details_type, "field 'mType'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.activity_order_details_time, "field 'mTime'", TextView.class);
        target.mTrasactionId = Utils.findRequiredViewAsType(source, R.id.activity_order_details_trasaction_id, "field 'mTrasactionId'", TextView.class);
        target.mResidueMoney = Utils.findRequiredViewAsType(source, R.id.activity_order_details_residue_money, "field 'mResidueMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mType = null;
        target.mTime = null;
        target.mTrasactionId = null;
        target.mResidueMoney = null;

        this.target = null;
    }
}
