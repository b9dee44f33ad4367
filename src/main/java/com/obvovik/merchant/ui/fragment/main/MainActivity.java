/*
 * Builds the home screen around a FragmentTabHost with four fragment tabs, driven by a hand-built
 * row of TextViews that sits before the upload entry in the tab bar. A row click sets the host's
 * current tab, and the host's change listener recolours the row, so the row follows the host
 * however the tab changes. The screen also fetches the unshipped-order count for a badge on the
 * orders tab, forwards activity results to every fragment, and finishes when the log-out broadcast
 * arrives. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.obvovik.merchant.ui.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.obvovik.commonlib.BillionCardConstants;
import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.base.BaseActivity;
import com.obvovik.commonlib.utils.BadgeViewUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.network.NetworkManager;
import com.obvovik.merchant.ui.activity.commodity.UploadActivity;
import com.obvovik.merchant.ui.fragment.commodity.PutawayFragment;
import com.obvovik.merchant.ui.fragment.commodity.SoldOutFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页: 店铺、出售中、已下架、订单四个tab, 以及发布商品入口.
 * tab栏是自己的一排TextView (TabHost自带的TabWidget隐藏), 点击时切换mTabHost.
 */
public class MainActivity extends BaseActivity {

    /**
     * Public and static, so other code can switch tabs through MainActivity.mTabHost; it refers to
     * the tab host of the most recently created instance.
     */
    public static FragmentTabHost mTabHost;
    /**
     * Holds the tab TextViews and, as its last child, the upload entry; addTab and selectTab both
     * rely on that entry staying last.
     */
    private LinearLayout mTabBar;
    /**
     * Kept so that refreshRedNum can attach the badge to the orders tab.
     */
    private TextView mOrderTab;
    private BadgeViewUtil mBadgeViewUtil;

    /**
     * Finishes this screen on the broadcast registered in onCreate.
     */
    private BroadcastReceiver mLogOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mTabHost = findViewById(R.id.activity_main_tab_host);
        // setup must run before any addTab; the fragments are placed in activity_main_content.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.activity_main_content);
        mTabBar = findViewById(R.id.activity_main_tab_bar);
        // Tags 0 to 3 are also set on the row's TextViews, and selectTab compares against them to
        // find the active one.
        addTab("0", "店铺", StoreFragment.class);
        addTab("1", "出售中", PutawayFragment.class);
        addTab("2", "已下架", SoldOutFragment.class);
        mOrderTab = addTab("3", "订单", MyOrderFragment.class);
        // Fires on every tab change, whether from a row click or from code calling setCurrentTab,
        // keeping the colours in step.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                selectTab(tabId);
            }
        });
        // Tab 0 became current before the listener was set, so its colour is applied directly
        // here.
        selectTab("0");

        findViewById(R.id.activity_main_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, UploadActivity.class));
            }
        });

        // Created before refreshRedNum, whose success callback uses it.
        mBadgeViewUtil = new BadgeViewUtil(this);
        registerReceiver(mLogOutReceiver, new IntentFilter(BillionCardConstants.MSG_LOG_OUT));
        refreshRedNum();
    }

    /**
     * Adds the fragment tab to the host and a matching TextView to the bar, and returns the
     * TextView so a caller can keep it, as done for the orders tab. Each TextView goes in at
     * childCount - 1, just before the last child. With only the upload entry present, the first
     * tab goes to index 0; with three tabs and the upload entry, the fourth goes to index 3. A
     * width of 0 with weight 1 gives every tab an equal share.
     */
    private TextView addTab(String tag, String name, Class<?> cls) {
        mTabHost.addTab(mTabHost.newTabSpec(tag).setIndicator(name), cls, null);
        TextView tab = new TextView(this);
        tab.setText(name);
        tab.setTag(tag);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(14);
        // Reads the tag from the clicked view, so the same listener code serves every tab.
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTabHost.setCurrentTabByTag((String) v.getTag());
            }
        });
        // 发布商品一直在最右边
        mTabBar.addView(tab, mTabBar.getChildCount() - 1,
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return tab;
    }

    /**
     * Walks every child except the last, which is the upload entry and need not be a TextView. The
     * tab whose tag matches gets #1772e5 and the others #333333; an unknown tag leaves every tab
     * grey.
     */
    private void selectTab(String tag) {
        for (int i = 0; i < mTabBar.getChildCount() - 1; i++) {
            TextView tab = (TextView) mTabBar.getChildAt(i);
            tab.setTextColor(Color.parseColor(tag.equals(tab.getTag()) ? "#1772e5" : "#333333"));
        }
    }

    /**
     * 订单tab上显示待发货订单数
     */
    public void refreshRedNum() {
        // optInt turns a missing or non-numeric data into 0, so only a body that is not JSON at
        // all reaches the catch. Failures are ignored, leaving the badge as it was.
        NetworkManager.getUnShipOrderNum(new CommonHttpResponser() {
            @Override
            public void onSuccess(String json) {
                try {
                    mBadgeViewUtil.setBadgeViewCount(new JSONObject(json).optInt("data"), mOrderTab);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String code, String errorMessage) {
            }
        });
    }

    /**
     * 店铺页的选图结果回到本页, 转交给各fragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment the manager holds gets the result, whether visible or not, so each must
        // check requestCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(mLogOutReceiver);
        super.onDestroy();
    }
}
