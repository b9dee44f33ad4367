/*
 * Shows the merchant's goods listed with status "2" in a paged list, with pull-to-refresh,
 * load-more and per-row actions to edit, put back on the shelf or delete. Loads go through
 * getSoldOutList, and succeedPutAway handles the reply. It merges rows into mBeanList, which the
 * adapter reads directly, sets the empty view and decides whether load-more is on. The page field
 * is shared state: resume, refresh, a visibility change, a put-on-shelf and a delete set it to 1
 * so the reply replaces the rows, while load-more raises it so the reply is appended. Putting an
 * item on the shelf and deleting it both ask for confirmation in a dialog before any server call.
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
import android.widget.LinearLayout;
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
import com.obvovik.merchant.ui.activity.commodity.EditGoodsActivity;
import com.obvovik.merchant.ui.fragment.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class SoldOutFragment extends Fragment {

    /**
     * Root view cached across onCreateView calls, so inflation, binding and initView happen once
     * per fragment instance.
     */
    private View mView;
    /**
     * Rows shown by the list. The adapter holds this same list object, so changes here show up
     * after notifyDataSetChanged.
     */
    private List<PutawaySoldBean.DataBean.ListBean> mBeanList = new ArrayList<>();

    @BindView(R.id.common_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_recycler_view_empty_page)
    ImageView mEmptyPage;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Intent extra key under which the row's goods id goes to both the detail screen and the edit
     * screen.
     */
    public static final String GOODS_ID = "goods_id";

    /**
     * One-based page. It is reset to 1 on resume, on refresh, on a visibility change and after a
     * put-on-shelf or delete, and bumped by load-more while page < totalPage.
     */
    private int page = 1;
    /**
     * Page total parsed from the last reply's count field, zero until the first reply; load-more
     * compares page against it.
     */
    private int totalPage;
    private AllPowerfulAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and runs initView; later calls return the cached view with
        // its adapter and listeners intact.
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
                classicsHeader.setDrawableSize(20f);
                return classicsHeader;
            }
        });

        //全局设置Footer样式
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                ClassicsFooter classicsFooter = new ClassicsFooter(context);
                classicsFooter.setDrawableSize(20f); //底部加载箭头图标
                return classicsFooter;
            }
        });

        // The adapter wraps mBeanList itself, still empty at this point; later replies fill it in
        // place.
        setAdapter(mBeanList);

    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        // Rows are dropped before the request, and succeedPutAway clears again for page 1 before
        // notifying the adapter.
        mBeanList.clear();
        getSoldOutList();
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            page = 1;
            mBeanList.clear();
            // Notifies at once so the cleared list is drawn while page 1 is being fetched.
            mAdapter.notifyDataSetChanged();
            getSoldOutList();
            // The header closes immediately; the reply is applied later in succeedPutAway.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.setNoMoreData(false);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Example: with totalPage 2 after page 1, one pull loads page 2 and appends it. The
            // next pull shows the toast and marks the footer as having no more data.
            if (page < totalPage) {
                page += 1;
                getSoldOutList();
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This fires on both show and hide and fetches page 1 again, whose reply replaces the rows.
        page = 1;
        getSoldOutList();
    }

    //已经下架
    private void getSoldOutList() {
        // Status "2" selects the off-shelf list, sent with the stored token and the current page;
        // only a successful reply is passed on.
        NetworkManager.putawaySold(PreferencesUtil.getString("token",""), "2", page, new CommonHttpResponser() {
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
        // A reply for page 1 replaces the rows, and any later page is appended.
        if (page == 1) {
            mBeanList.clear();
        }

        Gson gson = new Gson();
        PutawaySoldBean putawaySoldBean = gson.fromJson(response, PutawaySoldBean.class);

        mBeanList.addAll(putawaySoldBean.getData().getList());
        // The count field is used as the page total; a non-numeric count makes parseInt throw.
        totalPage = Integer.parseInt(putawaySoldBean.getData().getCount());

        // With no rows, the empty image is shown and both gestures are disabled, so only resume or
        // a visibility change will load again.
        if (mBeanList.size() == 0) {
            mEmptyPage.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mEmptyPage.setImageResource(R.mipmap.no_data);

            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            mEmptyPage.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            smartRefreshLayout.setEnableRefresh(true);
            smartRefreshLayout.setEnableLoadMore(true);
        }

        mAdapter.notifyDataSetChanged();

        // This overrides the branch above. For example, 5 rows with totalPage 1 turns load-more on
        // there and off again here, while no rows with totalPage 3 turns it back on.
        if (totalPage <= 1) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }

    }

    /**
     * putSoldList is mBeanList. A row tap fetches the item at that position and opens
     * CommodityDetailActivity with its goods id under GOODS_ID.
     */
    private void setAdapter(final List<PutawaySoldBean.DataBean.ListBean> putSoldList) {

        mAdapter = new AllPowerfulAdapter<PutawaySoldBean.DataBean.ListBean>(R.layout.putaway_item, putSoldList, new AllPowerfulAdapter.OnClickListener<PutawaySoldBean.DataBean.ListBean>() {
            @Override
            public void setOnClick(BaseViewHolder helper, PutawaySoldBean.DataBean.ListBean item, int position) {
                Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                intent.putExtra(GOODS_ID, putSoldList.get(position).getGoodsid());
                startActivity(intent);
            }
        }) {
            @Override
            protected void convert(BaseViewHolder helper, final PutawaySoldBean.DataBean.ListBean itemData) {
                super.convert(helper, itemData);

                helper.setText(R.id.putaway_name, itemData.getGoodsname());
                helper.setText(R.id.putaway_price, itemData.getGoodsprice1());

                ImageView foodImage = helper.getView(R.id.putaway_img);
                Glide.with(getActivity()).load(itemData.getGoodsimg()).into(foodImage);

                //修改布局
                TextView soldOut = helper.getView(R.id.sold_out);
                soldOut.setVisibility(View.GONE);

                LinearLayout putawaySoldOundLinear = helper.getView(R.id.putaway_sold_out_linear);
                putawaySoldOundLinear.setVisibility(View.VISIBLE);

                //编辑 上架 删除
                TextView compile = helper.getView(R.id.compile);//编辑
                compile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity activity = (MainActivity) getActivity();
                        MainActivity.mTabHost.setCurrentTabByTag("2");
                    }
                });

                // Puts this row's goods back on the shelf after confirmation, using the id
                // captured for the item now bound.
                TextView putaway = helper.getView(R.id.putaway);//上架
                putaway.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        putAway(itemData.getGoodsid());
                    }
                });

                // Deletes this row's goods after confirmation, using the id of the item currently
                // bound to the row.
                TextView delete = helper.getView(R.id.delete);//删除
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteGoods(itemData.getGoodsid());
                    }
                });

                //编辑点击事件
                compile.setOnClickListener(new View.OnClickListener() {
                    // A tap on compile opens EditGoodsActivity with this row's goods id under
                    // GOODS_ID.
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), EditGoodsActivity.class);
                        intent.putExtra(GOODS_ID, itemData.getGoodsid());
                        startActivity(intent);
                    }
                });


            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    private void putAway(final String id) {
        // "1" puts the goods back on shelf. The confirmation dialog is shown first, and only "是"
        // calls the server; on success the list is reloaded from page 1.
        TitleDetailsDialog.OnClickListener onClickListener = new TitleDetailsDialog.OnClickListener() {
            @Override
            public void setOnClick() {
                NetworkManager.upDownFrame(PreferencesUtil.getString("token",""), id, "1", new CommonHttpResponser() {

                    @Override //确认后上下架操作成功
                    public void onSuccess(String response) {
                        ToastUtil.showToast(getActivity(), "上架商品成功");
                        page = 1;
                        // Resets a footer left in the no-more-data state, so load-more works on
                        // the reloaded list.
                        smartRefreshLayout.setNoMoreData(false);
                        getSoldOutList();
                    }

                    @Override
                    public void onFailed(String errCode, String errMsg) {
                    }
                });
            }
        };
        TitleDetailsDialog dialog = new TitleDetailsDialog(getActivity(), "是否上架", "否", "是", onClickListener);
        dialog.show();
    }

    //删除商品
    private void deleteGoods(final String id) {
        // The dialog asks first, and only "是" calls the server. On success the toast shows and
        // the list is reloaded from page 1.
        TitleDetailsDialog.OnClickListener onClickListener = new TitleDetailsDialog.OnClickListener() {
            @Override
            public void setOnClick() {
                // Only the stored token and the goods id go to the server; the reply body is not
                // read, and success alone triggers the reload.
                NetworkManager.deleteGoods(PreferencesUtil.getString("token",""), id, new CommonHttpResponser() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtil.showToast(getActivity(), "删除成功");
                        page = 1;
                        // Clears the no-more-data footer state before page 1 is fetched again, so
                        // later pages can load.
                        smartRefreshLayout.setNoMoreData(false);
                        getSoldOutList();
                    }

                    @Override
                    public void onFailed(String errCode, String errMsg) {

                    }
                });
            }
        };
        TitleDetailsDialog dialog = new TitleDetailsDialog(getActivity(), "是否删除", "否", "是", onClickListener);
        dialog.show();
    }
}
