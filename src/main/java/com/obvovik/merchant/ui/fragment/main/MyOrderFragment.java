/*
 * Shows the merchant's orders as five OrderFragment pages in a ViewPager under a row of tab
 * labels, with an underline that ViewPagerUtils slides between tabs. Tab clicks and page swipes
 * both end in selectItem, which recolours the labels, so the tab row and the pager stay in step.
 * Each resume asks NetworkManager for the number of orders waiting to ship. That number goes as a
 * badge on the second tab, and the host activity is then asked to refresh its own red count. The
 * view is inflated and bound once and reused whenever the view is recreated.
 */
package com.obvovik.merchant.ui.fragment.main;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.utils.BadgeViewUtil;
import com.obvovik.commonlib.utils.CommonFragmentPagerAdapter;
import com.obvovik.commonlib.utils.ViewPagerUtils;
import com.obvovik.merchant.R;
import com.obvovik.merchant.network.NetworkManager;
import com.obvovik.merchant.ui.fragment.order.OrderFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单
 */
public class MyOrderFragment extends Fragment implements View.OnClickListener {


    /**
     * Inflated on the first onCreateView and kept for the fragment's lifetime; every later call
     * returns this same instance.
     */
    private View mView;
    @BindView(R.id.activity_order_linear)
    LinearLayout mBarLinear; //导航条容器
    @BindView(R.id.activity_order_line)
    View mBarline; //导航条
    @BindView(R.id.activity_order_shipments)
    TextView unShipTxt; //待发货
    @BindView(R.id.activity_order_viewpager)
    ViewPager mViewPager;

    private List<Fragment> fragments = new ArrayList<>();
    private CommonFragmentPagerAdapter mPageAdapter;
    private ViewPagerUtils mPagerUtils;
    private Handler mHandler = new Handler(Looper.myLooper());
    private BadgeViewUtil mBadgeViewUtil;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds and runs initView, so listeners and pages are set up
        // once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_my_order, container, false);
            ButterKnife.bind(this, mView);
            initView();
        }

        // A reused view may still sit in the container from an earlier call, and a view with a
        // parent cannot be added again, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUnShipOrderNum();
    }


    private void initView() {

        mBadgeViewUtil = new BadgeViewUtil(getContext());
        mViewPager.addOnPageChangeListener(pageChangeListener);

        // At index 1 the listener goes on unShipTxt instead of on the bar child itself; onClick
        // and selectItem likewise both treat unShipTxt as tab 1.
        for (int i = 0; i < mBarLinear.getChildCount(); i++) {
            if (i == 1) {
                unShipTxt.setOnClickListener(this);
            } else {
                mBarLinear.getChildAt(i).setOnClickListener(this);
            }
        }

        mPagerUtils = new ViewPagerUtils(getActivity(), mBarLinear, mBarline);
        mPagerUtils.initLine(48);

        // Tab 0 is highlighted before the pages exist, so the first label is coloured even before
        // the adapter is set.
        selectItem(0);
        // The five pages line up by index with tab positions 0 to 4, the same positions that
        // onClick handles.
        for (int i = 0; i < 5; i++) {
            fragments.add(new OrderFragment().newInstance("order" + i));
        }

        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        mPageAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mPageAdapter);

        mViewPager.setCurrentItem(0);

    }


    @Override
    public void onClick(View v) {

        // Each branch colours the label, snaps the underline to the tab with zero offset, then
        // switches the page; the onPageSelected that follows only repeats the same selection.
        if (v == mBarLinear.getChildAt(0)) {
            selectItem(0);
            mPagerUtils.scrollLineMove(0, 0);
            mViewPager.setCurrentItem(0);

        }
        if (v == unShipTxt) {
            selectItem(1);
            mPagerUtils.scrollLineMove(1, 0);
            mViewPager.setCurrentItem(1);
        }
        if (mBarLinear.getChildAt(2) == v) {
            selectItem(2);
            mPagerUtils.scrollLineMove(2, 0);
            mViewPager.setCurrentItem(2);
        }
        if (mBarLinear.getChildAt(3) == v) {
            selectItem(3);
            mPagerUtils.scrollLineMove(3, 0);
            mViewPager.setCurrentItem(3);
        }
        if (mBarLinear.getChildAt(4) == v) {
            selectItem(4);
            mPagerUtils.scrollLineMove(4, 0);
            mViewPager.setCurrentItem(4);
        }
    }


    /**
     * Runs on every resume. The "data" value is read as an integer count, and the badge is updated
     * from a task posted to mHandler, which is bound to the looper of the thread that created this
     * fragment. A missing or non-numeric "data" counts as 0.
     */
    public void refreshUnShipOrderNum() {
        NetworkManager.getUnShipOrderNum(new CommonHttpResponser() {
            @Override
            public void onSuccess(String suc) {
                try {
                    int count = new JSONObject(suc).optInt("data");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The host activity is cast to MainActivity, so this fragment may only
                            // be shown inside it; once detached from it there is none to refresh.
                            mBadgeViewUtil.setBadgeViewCount(count, unShipTxt);
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).refreshRedNum();
                            }
                        }
                    });

                } catch (JSONException e) {
                    // A body that is not a JSON object is only printed, and the badge keeps its
                    // last value.
                    e.printStackTrace();
                }
            }

            // A failed request changes nothing, so the badge keeps showing the last count it had.
            @Override
            public void onFailed(String code, String errorMessage) {

            }
        });
    }


    /**
     * Keeps the tab row following swipes: the underline tracks the drag as it happens, and the
     * page it lands on selects its label.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // positionOffset is the fraction, from 0 up to below 1, of the way from page position
            // to the next one, and it is handed on so the underline can follow the drag.
            mPagerUtils.scrollLineMove(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            selectItem(position);
            mViewPager.setCurrentItem(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Gives the label at position the highlight colour and every other label the plain one; a
     * position outside 0 to childCount-1 leaves all labels plain.
     */
    public void selectItem(int position) {
        for (int i = 0; i < mBarLinear.getChildCount(); i++) {
            TextView textView;
            if (i == 1) {
                textView = unShipTxt;
            } else {
                // Every bar child other than index 1 must be a TextView, or this cast throws
                // ClassCastException.
                textView = (TextView) mBarLinear.getChildAt(i);
            }
            if (i == position) {
                textView.setTextColor(Color.parseColor("#0c93e9"));
            } else {
                textView.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

}
