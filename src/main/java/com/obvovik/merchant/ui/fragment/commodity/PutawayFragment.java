/*
 * Shows the merchant's goods listed with status "1" in a paged list that the user can pull to
 * refresh, page through and take items off the shelf from. Every load goes through getPutAwayList,
 * and its reply lands in succeedPutAway. That method merges the rows into mBeanList, which is the
 * same list the adapter reads, and it sets the empty view and the load-more state. All paths share
 * the page field: resume, refresh, a visibility change and a take-down reset it to 1 so the reply
 * replaces the rows, while load-more raises it by one so the reply is appended. succeedPutAway
 * relies on the views and mAdapter that initView sets up.
 */
package com.obvovik.merchant.ui.fragment.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.obvovik.commonlib.ui.dialog.TitleDetailsDialog;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.model.PutawaySoldBean;
import com.obvovik.merchant.network.NetworkManager;
import com.obvovik.merchant.ui.activity.commodity.CommodityDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PutawayFragment extends Fragment {

    /**
     * Root view kept across onCreateView calls, so the layout is inflated, bound and set up only
     * once per fragment instance.
     */
    private View mView;
    /**
     * Rows shown by the list. setAdapter hands this same list object to the adapter, so clearing
     * or appending here changes what the adapter shows once notifyDataSetChanged runs.
     */
    private List<PutawaySoldBean.DataBean.ListBean> mBeanList = new ArrayList<>();

    @BindView(R.id.common_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_recycler_view_empty_page)
    ImageView mEmptyPage;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;   //刷新控件

    /**
     * One-based page sent to the server. It is reset to 1 on resume, on pull-to-refresh, on a
     * visibility change and after a take-down.
     */
    private int page = 1;
    /**
     * Page total taken from the last reply's count field. Load-more keeps fetching only while page
     * is below it, and it is zero until the first reply arrives.
     */
    private int totalPage;
    private AllPowerfulAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and runs initView; later calls reuse the cached view with
        // its listeners and adapter already in place.
        if (mView == null) {
            mView = inflater.inflate(R.layout.common_recycler_view, container, false);
            ButterKnife.bind(this, mView);
            initView();
        }

        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }

        return mView;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.color_gray_F3));

        //设置刷新加载控件
        smartRefreshLayout.setOnRefreshListener(onRefreshListener);
        smartRefreshLayout.setOnLoadMoreListener(onLoadMoreListener);

        //全局设置Header样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                ClassicsHeader classicsHeader = new ClassicsHeader(context);
                classicsHeader.setDrawableSize(20f);  //下拉刷新箭头图标
                return classicsHeader;
            }
        });

        //全局设置Footer样式
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20f); //底部加载箭头图标
            }
        });

        // The adapter is built over mBeanList itself, which is still empty here; rows appear when
        // a reply fills it.
        setAdapter(mBeanList);
    }

    @Override  //页面恢复时从第一页重新加载
    public void onResume() {
        super.onResume();
        page = 1;
        // The rows are dropped before the request goes out; succeedPutAway clears again for page 1
        // and then notifies the adapter.
        mBeanList.clear();
        getPutAwayList();
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            page = 1;
            mBeanList.clear();
            // The adapter is told at once, so the emptied list is drawn while the request is
            // pending.
            mAdapter.notifyDataSetChanged();
            getPutAwayList();
            // The header is closed right away without waiting for the reply, which arrives later
            // through succeedPutAway.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.setNoMoreData(false);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Example: after page 1 with totalPage 3, two pulls fetch pages 2 and 3. A third pull
            // shows the toast and puts the footer into its no-more-data state.
            if (page < totalPage) {
                page += 1;
                getPutAwayList();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.setNoMoreData(false);

            } else {
                ToastUtil.showToast(getActivity(), "已经没有更多数据！");
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.setNoMoreData(false);
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    };

    //页面可见性变化时重新请求数据
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This runs on every change, to visible and to hidden alike, and requests page 1 again,
        // whose reply replaces the rows.
        page = 1;
        getPutAwayList();
    }

    //上架接口
    private void getPutAwayList() {
        // The stored token and status "1" select this list, and page picks which slice the server
        // returns; only the success path passes the reply on.
        NetworkManager.putawaySold(PreferencesUtil.getString("token",""), "1", page, new CommonHttpResponser() {
            @Override
            public void onSuccess(String response) {
                succeedPutAway(response);
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
            }
        });

    }

    private void succeedPutAway(String response) {
        // A reply for page 1 replaces the rows, and any later page is appended after them.
        if (page == 1) {
            mBeanList.clear();
        }
        Gson gson = new Gson();
        PutawaySoldBean putawaySoldBean = gson.fromJson(response, PutawaySoldBean.class);
        mBeanList.addAll(putawaySoldBean.getData().getList());
        // The count field is parsed as the page total; a non-numeric value makes parseInt throw
        // here.
        totalPage = Integer.parseInt(putawaySoldBean.getData().getCount());

        // With no rows, the empty image takes the list's place and both pull gestures are turned
        // off, so a reload can then come only from resume or a visibility change.
        if (mBeanList.size() == 0) {
            mEmptyPage.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mEmptyPage.setImageResource(R.mipmap.no_data);
            smartRefreshLayout.setEnableRefresh(false); //禁止刷新
            smartRefreshLayout.setEnableLoadMore(false);//禁止加载
        } else {
            mEmptyPage.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyPage.setImageResource(R.mipmap.no_data);
            smartRefreshLayout.setEnableRefresh(true);
        }

        mAdapter.notifyDataSetChanged();

        // This runs after the branch above, so the page total alone decides load-more. For
        // example, no rows with totalPage 2 turns load-more back on after the empty branch turned
        // it off.
        if (totalPage <= 1) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * putSoldList is mBeanList, so a row tap reads the current row by position and opens
     * CommodityDetailActivity with its goods id.
     */
    private void setAdapter(final List<PutawaySoldBean.DataBean.ListBean> putSoldList) {

        mAdapter = new AllPowerfulAdapter<PutawaySoldBean.DataBean.ListBean>(R.layout.putaway_item, putSoldList, new AllPowerfulAdapter.OnClickListener<PutawaySoldBean.DataBean.ListBean>() {
            @Override
            public void setOnClick(BaseViewHolder helper, PutawaySoldBean.DataBean.ListBean item, int position) {
                Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                intent.putExtra("goods_id", putSoldList.get(position).getGoodsid());
                startActivity(intent);
            }
        }) {
            @Override
            protected void convert(BaseViewHolder helper, PutawaySoldBean.DataBean.ListBean itemData) {
                super.convert(helper, itemData);

                helper.setText(R.id.putaway_name, itemData.getGoodsname());

                ImageView foodImage = helper.getView(R.id.putaway_img);
                Glide.with(getActivity()).load(itemData.getGoodsimg()).into(foodImage);
                helper.setText(R.id.putaway_price, "¥  "+itemData.getGoodsprice1());
                TextView soldOut = helper.getView(R.id.sold_out);
                soldOut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        soldOut(itemData.getGoodsid());
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }


    //下架接口
    private void soldOut(final String id) {

        // "2" takes the goods off shelf. The dialog asks first, and only "是" calls the server.
        // On success the toast shows and the list is reloaded from page 1.
        TitleDetailsDialog.OnClickListener onClickListener = new TitleDetailsDialog.OnClickListener() {
            @Override
            public void setOnClick() {
                NetworkManager.upDownFrame(PreferencesUtil.getString("token",""), id, "2", new CommonHttpResponser() {
                    @Override  //确认后上下架操作成功
                    public void onSuccess(String response) {
                        ToastUtil.showToast(getActivity(), "下架商品成功");
                        page = 1;
                        // Clears a footer left in the no-more-data state, so load-more works again
                        // on the reloaded list.
                        smartRefreshLayout.setNoMoreData(false);
                        getPutAwayList();
                    }

                    @Override
                    public void onFailed(String errCode, String errMsg) {
                    }
                });
            }
        };
        TitleDetailsDialog dialog = new TitleDetailsDialog(getActivity(), "是否下架", "否", "是", onClickListener);
        dialog.show();
    }

}
