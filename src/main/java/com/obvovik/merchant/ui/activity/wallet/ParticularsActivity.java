/*
 * Shows a paged wallet statement list with pull-to-refresh and load-more, and opens
 * OrderDetailsActivity for a tapped entry. Each fetch requests the current page with the stored
 * token. succeedResult parses the JSON, records the page count, appends the entries to mList and
 * rebuilds the adapter over that list. page, totalPage and mList are shared by onResume, the
 * refresh and load-more listeners and succeedResult. The reset paths set page to 1 and clear mList
 * before fetching, while load-more advances page only while it is below totalPage.
 */
package com.obvovik.merchant.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.adapter.AllPowerfulAdapter;
import com.obvovik.commonlib.ui.base.BaseActivityWithTitle;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.model.WalletDetalsListBean;
import com.obvovik.merchant.network.NetworkManager;

import java.util.ArrayList;
import java.util.List;

public class ParticularsActivity extends BaseActivityWithTitle {
    private AllPowerfulAdapter mAdapter;
    private List<WalletDetalsListBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Intent extra key under which the tapped entry's balance id is passed to
     * OrderDetailsActivity.
     */
    public static final String BILL_WALLET_ID = "bill_wallet_id";
    /**
     * One-based index of the page last requested; it is sent with every walletList call.
     */
    private int page = 1;
    /**
     * Page count parsed from the last response's count field. It is zero until the first response,
     * so load-more cannot advance before then.
     */
    private int totalPage;
    @BindView(R.id.common_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.common_recycler_view_empty_page)
    ImageView mEmptyImg;

    @Override
    protected void loadContentView(ViewGroup container) {
        setTitleText("明细");
        LayoutInflater.from(this).inflate(R.layout.common_recycler_view, container, true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // setPadding takes pixels, so this 16 is not scaled for screen density.
        mRecyclerView.setPadding(0, 16, 0, 0);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.color_gray_F3));

        // These creator setters are static on SmartRefreshLayout, so they set library-wide
        // defaults rather than configuring mRefreshLayout alone.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });

        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsHeader(context).setDrawableSize(20);
            }
        });
        mRefreshLayout.setOnRefreshListener(onRefreshListener);
        mRefreshLayout.setOnLoadMoreListener(onLoadMoreListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including the return from OrderDetailsActivity, restarts at page 1 with an
        // empty list so pages are not appended twice.
        page = 1;
        mList.clear();
        getParticulsData();
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // mList is the same list the adapter displays, so it is cleared and the adapter (made by
            // the first non-empty page) notified before the reload.
            page = 1;
            mList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            getParticulsData();
            // The indicator is closed and the no-more-data state is reset as soon as the request
            // has been issued, without waiting for onSuccess.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // With count 3, pulls from page 1 fetch page 2 and then page 3. A further pull at page
            // 3 takes the else branch, shows the toast and marks the footer as having no more
            // data.
            if (page < totalPage) {
                page += 1;
                getParticulsData();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setNoMoreData(false);
            } else {
                ToastUtil.showToast(ParticularsActivity.this, "已经没有更多数据！");
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setNoMoreData(false);
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    };

    private void getParticulsData() {
        // A missing token is sent as an empty string, and the page value is read at the moment the
        // call is made.
        NetworkManager.walletList(PreferencesUtil.getString("token", ""), page, new CommonHttpResponser() {
            @Override
            public void onSuccess(String data) {
                succeedResult(data);
            }

            @Override
            public void onFailed(String errorCode, String msg) {
            }
        });
    }

    private void succeedResult(String data) {
        WalletDetalsListBean bean = new Gson().fromJson(data, WalletDetalsListBean.class);
        // count is a string in the JSON; Integer.parseInt throws NumberFormatException if it is
        // empty or not a number.
        totalPage = Integer.parseInt(bean.getData().getCount());
        // An empty first page hides the refresh layout and shows the no-data image; a page with
        // entries, or an empty later page, shows the list again.
        if (bean.getData().getList().size() == 0 && mList.isEmpty()){
            mRefreshLayout.setVisibility(View.GONE);
            mEmptyImg.setVisibility(View.VISIBLE);
            mEmptyImg.setImageResource(R.mipmap.no_data);
        }else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mEmptyImg.setVisibility(View.GONE);
            mList.addAll(bean.getData().getList());
            // Every page shown builds a new adapter over the shared mList.
            setAdapter(mList);
        }
        // the adapter is only created once a non-empty page has arrived
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Load-more stays enabled only when more than one page exists; a count of 1 or 0 disables
        // it.
        if (totalPage <= 1) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Builds a fresh AllPowerfulAdapter bound to the given list and installs it on the
     * RecyclerView; the click callback passes the entry's balance id under BILL_WALLET_ID.
     */
    private void setAdapter(List<WalletDetalsListBean.DataBean.ListBean> list) {
        mAdapter = new AllPowerfulAdapter<WalletDetalsListBean.DataBean.ListBean>(R.layout.particulars_item, list, new AllPowerfulAdapter.OnClickListener<WalletDetalsListBean.DataBean.ListBean>() {
            @Override
            public void setOnClick(BaseViewHolder holder, WalletDetalsListBean.DataBean.ListBean item, int position) {
                Intent intent = new Intent(ParticularsActivity.this, OrderDetailsActivity.class);
                intent.putExtra(BILL_WALLET_ID, item.getBalanceid());
                startActivity(intent);
            }
        }) {
            @Override
            protected void convert(BaseViewHolder helper, WalletDetalsListBean.DataBean.ListBean item) {
                // Fills the row's name, time and money text views from the entry's trade
                // description, trade time and occurrence amount.
                super.convert(helper, item);
                helper.setText(R.id.particulars_order_name, item.getTrade_description());
                helper.setText(R.id.particulars_order_time, item.getTrade_time());
                helper.setText(R.id.particulars_order_money, item.getOccurrence_amount());
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }
}
