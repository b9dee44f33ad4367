/*
 * Attaches a debounced click listener to the modify-pay-password view that calls
 * SetPwdActivity.modificationPayPwdClick. The view is kept so that unbind can detach the listener
 * and drop both references.
 */
package com.obvovik.merchant.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;

public class SetPwdActivity_ViewBinding<T extends SetPwdActivity> implements Unbinder {
    protected T target;

    private View modificationPayPwdView;

    @UiThread
    public SetPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.modification_pay_pwd, "method 'modificationPayPwdClick'");
        modificationPayPwdView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the current one has
        // been handled, so a double tap opens the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.modificationPayPwdClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        modificationPayPwdView.setOnClickListener(null);
        modificationPayPwdView = null;

        this.target = null;
    }
}
