/*
 * Shows a store's score summary and a paged list of its comments inside one tab of the store
 * pager. onCreateView inflates and binds the view once and keeps it in mView. On that first
 * creation, initView fills the scores from the "merchant_info" argument and sets up the list and
 * listeners, and getCommentInfo requests page 1. Pull-to-refresh resets page to 1 and reloads.
 * Load-more raises page while it is below totalPage. Every reply goes through parseCommentInfoSuc,
 * which sets totalPage and fills mList, the list handed to the adapter.
 */
package com.obvovik.merchant.ui.fragment.store;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.adapter.AllPowerfulAdapter;
import com.obvovik.commonlib.ui.base.BaseFragment;
import com.obvovik.commonlib.ui.widget.AutofitHeightViewPager;
import com.obvovik.commonlib.ui.widget.RatingBar;
import com.obvovik.commonlib.utils.CCircleImageView;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.adapter.goods.CommentBean;
import com.obvovik.merchant.model.StoreDetailBean;
import com.obvovik.merchant.network.NetworkManager;

import java.util.ArrayList;
import java.util.List;

public class StoreCommentsFragment extends BaseFragment{

    @BindView(R.id.comment_complex_score)
    TextView complexScore;
    @BindView(R.id.comment_service_score_star)
    RatingBar serviceStar;
    @BindView(R.id.comment_service_score_txt)
    TextView serviceScore;
    @BindView(R.id.comment_goods_score_star)
    RatingBar goodsStar;
    @BindView(R.id.comment_goods_score_txt)
    TextView goodsScore;

    @BindView(R.id.page_list_layout)
    RecyclerView mListLayout;
    @BindView(R.id.page_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.page_list_no_data_layout)
    RelativeLayout mNoDataImg;

    private AllPowerfulAdapter mAdapter;

    /**
     * The list handed to the adapter in setAdapter. The code clears and extends it in place and
     * then calls notifyDataSetChanged.
     */
    private List<CommentBean.DataBean.CommentParam> mList = new ArrayList<>();
    /**
     * The cached root view, so inflation, binding and the first request happen only once per
     * fragment instance.
     */
    private  View mView;
    /**
     * The 1-based page of the latest request. Refresh resets it to 1, and a page-1 reply replaces
     * the list instead of appending to it.
     */
    private  int page = 1;
    /**
     * Parsed from data.count of the latest reply. It stays 0 until the first reply arrives.
     */
    private  int totalPage;
    private String storeId;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(mView == null) {
            mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_store_comment, container, false);
            ButterKnife.bind(this, mView);
            initView();
            getCommentInfo();
        }
        // A view can have only one parent. The cached view is detached from its old container,
        // otherwise adding it to the new container would throw.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if(parent != null){
            parent.removeView(mView);
        }
        return mView;
    }

    private void initView(){

        Bundle bundle = getArguments();
        // "position" is this fragment's tab index, passed with the view to the pager whose id is
        // activity_store_view_page.
        int tabIndex = bundle.getInt("position");
        ((AutofitHeightViewPager) getActivity().findViewById(R.id.activity_store_view_page)).setViewPosition(mView, tabIndex);

        // The scores arrive as strings and go through Float.valueOf, so a non-numeric score throws
        // NumberFormatException. For example, "4.5" sets 4.5 stars and shows "4.5", while "4"
        // shows "4.0".
        StoreDetailBean.DataBean bean = (StoreDetailBean.DataBean) bundle.getSerializable("merchant_info");
        storeId = bean.getGoodsstroreid();
        complexScore.setText(bean.getAvg());
        serviceStar.setStar(Float.valueOf(bean.getAttitudescore()));
        serviceScore.setText(Float.valueOf(bean.getAttitudescore()) + "");
        goodsStar.setStar(Float.valueOf(bean.getGoodsscore()));
        goodsScore.setText(Float.valueOf(bean.getGoodsscore()) + "");



        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListLayout.setLayoutManager(layoutManager);

        setAdapter(mList);

        mRefreshLayout.setOnRefreshListener(onRefreshListener);
        mRefreshLayout.setOnLoadMoreListener(onLoadMoreListener);
        // Until the first reply sets totalPage, onLoadMore finds no further page.
        mRefreshLayout.setNoMoreData(false);
    }

    private void setAdapter(List<CommentBean.DataBean.CommentParam> list){

        mAdapter = new AllPowerfulAdapter<CommentBean.DataBean.CommentParam>(R.layout.item_goods_comment, list){
            @Override
            protected void convert(BaseViewHolder helper, CommentBean.DataBean.CommentParam item) {
                super.convert(helper, item);

                CCircleImageView portraitImg = helper.getView(R.id.item_comment_portrait_img);
                Glide.with(getActivity()).load(item.getUserphoto()).into(portraitImg);

                helper.setText(R.id.item_comment_name, item.getNickname());
                ((RatingBar)helper.getView(R.id.item_comment_score)).setStar(Float.valueOf(item.getDivide()));

                helper.setText(R.id.item_comment_content, item.getTitle());

                LinearLayout layout = helper.getView(R.id.item_comment_img_layout);
                if(item.getImg().size() == 0){
                    layout.setVisibility(View.GONE);
                }else {
                    layout.setVisibility(View.VISIBLE);
                }

                // Only as many URLs as the layout has child views are loaded. With 5 URLs and 3
                // child views, URLs 0 to 2 are shown and the rest are skipped.
                for(int i = 0; i < item.getImg().size(); i ++){

                    if(i < layout.getChildCount()){
                        ImageView img = (ImageView) layout.getChildAt(i);
                        Glide.with(getActivity()).load(item.getImg().get(i)).into(img);
                    }

                }
                // A reused row's other picture views drop the pictures of the comment it showed before.
                for(int i = item.getImg().size(); i < layout.getChildCount(); i ++){
                    Glide.clear(layout.getChildAt(i));
                }

                helper.setText(R.id.item_comment_time, item.getGoodspingjiatime());

            }
        };

        mListLayout.setAdapter(mAdapter);

    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // The list is cleared and the adapter notified before the request, so old rows vanish
            // at once, and page 1 is what getCommentInfo sends.
            page = 1;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            getCommentInfo();
            mRefreshLayout.finishRefresh();
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            // With totalPage 3 and page 2, page becomes 3 and is requested. On the next pull page
            // is no longer below 3, so the layout switches to its no-more-data state.
            if(page < totalPage){
                page ++;
                getCommentInfo();
                mRefreshLayout.setNoMoreData(false);
                mRefreshLayout.finishLoadMore();
            }else {
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setNoMoreData(true);
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    };

    private void getCommentInfo(){

        // The request sends the stored token (empty if none) and the current page. A failure is
        // only logged, so mList and page stay unchanged.
        NetworkManager.getStoreCommentList(PreferencesUtil.getString("token", ""), page, new CommonHttpResponser() {
            @Override
            public void onSuccess(String json) {
                parseCommentInfoSuc(json);
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtil.logError("店铺评价", code, message);
            }
        });

    }

    private void parseCommentInfoSuc(String json){

        ToastUtil.logResult("店铺评价", json);

        // A page-1 reply replaces the list, whether it comes from the first load or from a
        // refresh.
        if(page == 1){
            mList.clear();
        }

        CommentBean commentBean = new Gson().fromJson(json, CommentBean.class);
        // A non-numeric count makes Integer.parseInt throw NumberFormatException.
        totalPage = Integer.parseInt(commentBean.getData().getCount());

        mList.addAll(commentBean.getData().getList());

        // A count of 0 swaps the refresh layout for the empty view, 1 turns load-more off, and
        // anything larger turns it on.
        if(totalPage == 0){
            mNoDataImg.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }else if(totalPage == 1){
            mRefreshLayout.setEnableLoadMore(false);
        }else {
            mRefreshLayout.setEnableLoadMore(true);
        }

        mAdapter.notifyDataSetChanged();

    }

}
