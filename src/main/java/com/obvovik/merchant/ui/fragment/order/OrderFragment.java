/*
 * Shows one tab's orders for the merchant. The tab key from the arguments picks an order state,
 * getOrderList asks NetworkManager for one page of orders in that state, and parseOrderInfoSuc
 * appends the reply to mOrderList and redraws the adapter. page, totalPage and mOrderList are
 * shared by onResume, the refresh and load-more listeners and the request callbacks. Resume and
 * refresh restart from page 1, while load-more steps forward as long as page is below totalPage.
 * Each row's button and body open other activities chosen by the same tab key, passing the order
 * or goods id.
 */
package com.obvovik.merchant.ui.fragment.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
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
import com.obvovik.commonlib.ui.base.BaseFragment;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.model.OrderBean;
import com.obvovik.merchant.network.NetworkManager;
import com.obvovik.merchant.ui.activity.commodity.CommodityDetailActivity;
import com.obvovik.merchant.ui.activity.order.AfterProcessingActivity;
import com.obvovik.merchant.ui.activity.order.CheckOrderActivity;
import com.obvovik.merchant.ui.activity.order.ShipMentsActivity;
import com.obvovik.merchant.ui.activity.order.WaitGoodsActivity;
import com.obvovik.merchant.ui.activity.order.WaitPaymentActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class OrderFragment extends BaseFragment{
    /**
     * Tab key from the arguments; onCreate and setItem compare it against order0 to order4.
     */
    private String mParam;
    public static final String ARG_PARAM = "param";
    /**
     * Inflated root kept across onCreateView calls so that the layout is inflated and bound only
     * once.
     */
    private View mView;
    private List<OrderBean.DataBean.ListBean> mOrderList = new ArrayList<>();
    @BindView(R.id.common_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.common_recycler_view_empty_page)
    ImageView mEmptyImg;
    private AllPowerfulAdapter mOrderAdapter;
    /**
     * Page last requested, counted from 1; getOrderList sends it, and a failed load-more can step
     * it back.
     */
    private int page = 1;
    /**
     * Page count taken from the count field of the last successful reply; it stays 0 until then,
     * so a load-more before any reply goes straight to the no-more-data branch.
     */
    private int totalPage;
    /**
     * Order state code sent with every request; it stays null when mParam matches none of the five
     * keys.
     */
    private String state;
    /**
     * Intent extra key under which setItem passes the order id to the order activities.
     */
    public static final String ORDER_ID = "order_id";

    /**
     * Returns a new fragment whose arguments carry param under ARG_PARAM; the instance it is
     * called on is left unchanged.
     */
    public OrderFragment newInstance(String param){
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM, param);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached view, so ButterKnife.bind and initView run only on the
        // first call.
        if (mView == null) {
            mView = inflater.inflate(R.layout.common_recycler_view, container, false);
            ButterKnife.bind(this, mView);
            initView();
        }
        return mView;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView and onResume, so state is already set when the first
        // request goes out; for example order3 gives state 5 and order4 gives 8.
        if (getArguments() != null) {
            mParam = getArguments().getString(ARG_PARAM);
        }
        //将标签参数映射为订单状态
        if (mParam.equals("order0")){
            state = "1";
        }else if (mParam.equals("order1")){
            state = "2";
        }else if (mParam.equals("order2")){
            state = "3";
        }else if (mParam.equals("order3")){
            state = "5";
        }else if (mParam.equals("order4")){
            state = "8";
        }
    }

    /**
     * Must run before onResume, which calls notifyDataSetChanged on the adapter created here.
     */
    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.color_gray_F3));
        setOrderAdapter(mOrderList);

        //全局设置默认的 Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
        //全局设置默认的 Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Header
                return new ClassicsHeader(context).setDrawableSize(20);
            }
        });
        // Both listeners are fields set up when the fragment is constructed, so they already exist
        // when initView runs.
        mRefreshLayout.setOnRefreshListener(onRefreshListener);
        mRefreshLayout.setOnLoadMoreListener(onLoadMoreListener);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground, including the first one, reloads from page 1, so changes
        // made in activities opened from a row show up when the user comes back.
        page = 1;
        mOrderList.clear();
        mOrderAdapter.notifyDataSetChanged();
        getOrderList();
    }
    //刷新
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            page = 1;
            mOrderList.clear();
            mOrderAdapter.notifyDataSetChanged();
            getOrderList();
            // finishRefresh runs as soon as the request is sent, not when the reply arrives.
            // setNoMoreData(false) undoes an earlier end-of-list state so that load-more works
            // again after a refresh.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        }
    };
    //加载
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Example: with totalPage 3 and page 2, page 3 is fetched; at page 3 the toast shows
            // and the footer is put in its no-more-data state.
            if (page < totalPage){
                page = page + 1;
                getOrderList();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setNoMoreData(false);
            }else {
                ToastUtil.showToast(getActivity(), "已经没有更多数据！");
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setNoMoreData(false);
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    };
    /**
     * 获取订单列表
     */
    private void getOrderList() {
        // The stored token is read on every request; when none is stored, the empty default is
        // sent as it is.
        String token = PreferencesUtil.getString("token", "");
        // Only success updates the list; a failure shows the server's message and steps a
        // load-more back to the page it was on, so that page is asked for again.
        final int requestedPage = page;
        NetworkManager.orderList(token, state, page,
                new CommonHttpResponser() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("lihua", "获取订单列表 == > onSuccess    result: "+result);
                        // A later page asked for before a refresh or resume went back to page 1
                        // is dropped.
                        if (requestedPage <= page) {
                            parseOrderInfoSuc(result);
                        }
                    }
                    @Override
                    public void onFailed(String errorCode, String errorDiscription) {
                        Log.i("lihua", "获取订单列表 == > onFailed    errorDiscription: "+errorDiscription);
                        // The fragment may already be detached when the reply arrives, and then
                        // getActivity returns null.
                        if (getActivity() != null) {
                            ToastUtil.showToast(getActivity(), errorDiscription);
                        }
                        // Example: load-more moves page from 2 to 3 and that request fails, so
                        // page goes back to 2 and the next load-more asks for 3 again. If a
                        // refresh has already reset page, the two values differ and page is left
                        // alone.
                        if (requestedPage == page && page > 1) {
                            page = page - 1;
                        }
                    }
                });
    }
    //请求成功
    private void parseOrderInfoSuc(String result) {
        // onResume and onRefresh each clear the list and request page 1; clearing again here keeps
        // two page-1 replies from listing the same orders twice.
        if (page == 1){
            mOrderList.clear();
        }
        // The reply is parsed with Gson; the code expects data.count and data.list to be present
        // in it.
        OrderBean orderBean = new Gson().fromJson(result, OrderBean.class);
        // count is used as the number of pages and must be a numeric string, since
        // Integer.parseInt throws on anything else.
        totalPage = Integer.parseInt(orderBean.getData().getCount());
        mOrderList.addAll(orderBean.getData().getList());
        // When there are no orders at all, the list is hidden and the empty-order image is shown
        // in its place.
        if (mOrderList.size() == 0){
            mRecyclerView.setVisibility(View.GONE);
            mEmptyImg.setVisibility(View.VISIBLE);
            mEmptyImg.setImageResource(R.mipmap.order_empty);
        }else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyImg.setVisibility(View.GONE);
        }
        mOrderAdapter.notifyDataSetChanged();
        // Example: a count of 1 turns load-more off, and a count of 4 turns it on.
        if (totalPage <= 1){
            mRefreshLayout.setEnableLoadMore(false);
        }else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }
    /**
     * 创建订单adapter并且加载数据
     */
    private void setOrderAdapter(List<OrderBean.DataBean.ListBean> list) {

        // mOrderList is passed in here, and the other methods change that list and then call
        // notifyDataSetChanged on this adapter.
        mOrderAdapter = new AllPowerfulAdapter<OrderBean.DataBean.ListBean>(R.layout.my_order_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, final OrderBean.DataBean.ListBean item) {
                super.convert(helper, item);
                ImageView imageView = helper.getView(R.id.collect_shop_item_img);
                // Glide loads the image from getGoodsdeimg into the row, bound to the hosting
                // activity.
                Glide.with(getActivity()).load(item.getGoodsdeimg()).into(imageView);
                helper.setText(R.id.collect_order_item_explain, item.getGoodsname());//商品名称
                helper.setText(R.id.collect_order_item_model, item.getGoodsdetailsname());//商品规格
                helper.setText(R.id.collect_order_item_sprice, "¥   "+item.getGoodsprice());//商品价格
                helper.setText(R.id.collect_order_item_num, "共"+item.getGoodsnumber()+"件商品       合计：¥  "+item.getOrdermoney());//数量及合计

                RelativeLayout relativeLayout = helper.getView(R.id.my_order_item_relative);
                TextView textView = helper.getView(R.id.payment);
                // Rows are recycled, so setItem sets the label and listeners on every bind and
                // replaces whatever an earlier item left on the same views.
                setItem(relativeLayout, textView, item);
            }
        };

        mRecyclerView.setAdapter(mOrderAdapter);
    }
    /**
     * Each key sets the button label and sends its click, with the order id under ORDER_ID, to one
     * activity: order0 to WaitPaymentActivity, order1 to ShipMentsActivity, order2 to
     * WaitGoodsActivity, order3 to AfterProcessingActivity and order4 to CheckOrderActivity. In
     * every branch a tap on the row body opens CommodityDetailActivity. The keys are distinct, so
     * at most one branch runs, and a key outside the five leaves the views as they were.
     */
    private void setItem(RelativeLayout relativeLayout, TextView textView, OrderBean.DataBean.ListBean orderParam) {
            if (mParam.equals("order0")){
                textView.setText("等待付款");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), WaitPaymentActivity.class);
                        intent.putExtra(ORDER_ID,orderParam.getOrderid());
                        startActivity(intent);
                    }
                });
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                        // The goods id goes under the literal key goods_id, not under a shared
                        // constant like ORDER_ID.
                        intent.putExtra("goods_id",orderParam.getGoodsid());
                        startActivity(intent);
                    }
                });
            }
            if (mParam.equals("order1")){
                textView.setText("发货");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ShipMentsActivity.class);
                        intent.putExtra(ORDER_ID,orderParam.getOrderid());
                        startActivity(intent);
                    }
                });
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                        intent.putExtra("goods_id",orderParam.getGoodsid());
                        startActivity(intent);
                    }
                });
            }
            if (mParam.equals("order2")){
                textView.setText("等待收货");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), WaitGoodsActivity.class);
                        intent.putExtra(ORDER_ID,orderParam.getOrderid());
                        startActivity(intent);
                    }
                });
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                        intent.putExtra("goods_id",orderParam.getGoodsid());
                        startActivity(intent);
                    }
                });
            }
            if (mParam.equals("order3")){
                textView.setText("处理");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), AfterProcessingActivity.class);
                        intent.putExtra(ORDER_ID,orderParam.getOrderid());
                        startActivity(intent);
                    }
                });
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                        intent.putExtra("goods_id",orderParam.getGoodsid());
                        startActivity(intent);
                    }
                });
            }
            if (mParam.equals("order4")){
                textView.setText("查看订单");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CheckOrderActivity.class);
                        intent.putExtra(ORDER_ID,orderParam.getOrderid());
                        startActivity(intent);
                    }
                });
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                        intent.putExtra("goods_id",orderParam.getGoodsid());
                        startActivity(intent);
                    }
                });
            }
    }
}
