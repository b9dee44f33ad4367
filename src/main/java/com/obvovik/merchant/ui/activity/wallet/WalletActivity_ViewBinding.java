/*
 * Binds WalletActivity's three TextView fields and its bank card RelativeLayout. It also attaches
 * debounced click listeners to the bank card, top-up and details views, and these call the
 * matching activity methods. Each clicked view is kept in a field so unbind can remove its
 * listener. unbind nulls the activity fields, detaches the listeners and finally clears target,
 * throwing if called again.
 */
package com.obvovik.merchant.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;

public class WalletActivity_ViewBinding<T extends WalletActivity> implements Unbinder {
    protected T target;

    private View bankCardView;
    private View withdrawView;
    private View detailsView;

    @UiThread
    public WalletActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mBalance = Utils.findRequiredViewAsType(source, R.id.wallet_money, "field 'mBalance'", TextView.class);
        target.mBankNum = Utils.findRequiredViewAsType(source, R.id.wallet_bank_num, "field 'mBankNum'", TextView.class);
        target.mWherherBindCard = Utils.findRequiredViewAsType(source, R.id.whether_the_binding_card, "field 'mWherherBindCard'", TextView.class);

        View view;
        // One view serves both as the mBankRelative field and as the bankCardClick trigger, so it
        // is found once and then cast; castView fails if it is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.activity_wallet_bank_card, "field 'mBankRelative' and method 'bankCardClick'");
        target.mBankRelative = Utils.castView(view, R.id.activity_wallet_bank_card, "field 'mBankRelative'", RelativeLayout.class);
        bankCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bankCardClick();
            }
        });
        // The top-up view has no field on the activity; its only role is to trigger
        // withdrawDepositClick.
        view = Utils.findRequiredView(source, R.id.activity_wallet_top_up, "method 'withdrawDepositClick'");
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.withdrawDepositClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_wallet_details, "method 'detailsClick'");
        detailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.detailsClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBalance = null;
        target.mBankNum = null;
        target.mWherherBindCard = null;
        target.mBankRelative = null;

        // Listeners are removed before the views are dropped, so the views no longer hold the
        // anonymous listeners that reference target.
        bankCardView.setOnClickListener(null);
        bankCardView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        detailsView.setOnClickListener(null);
        detailsView = null;

        this.target = null;
    }
}
