/*
 * Shows the comments on one goods item as a paged list with pull-to-refresh and load-more.
 * onCreateView inflates and binds the layout once, then initView wires the adapter and listeners,
 * and getCommentInfo requests the page held in the page field. parseCommentInfoSuc then merges the
 * reply into mList, which the adapter shares, and reads the reply's count into totalPage. It uses
 * that value to show the empty view or to switch load-more on or off. Refresh resets page to 1 and
 * fetches again, while load-more raises page by one as long as it stays below totalPage.
 */
package com.obvovik.merchant.ui.fragment.goods;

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
import com.obvovik.commonlib.ui.widget.RatingBar;
import com.obvovik.commonlib.utils.CCircleImageView;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.adapter.goods.CommentBean;
import com.obvovik.merchant.network.NetworkManager;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentFragment extends BaseFragment {

    @BindView(R.id.page_list_layout)
    RecyclerView mListLayout;
    @BindView(R.id.page_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Made visible only when a reply reports a count of 0; the refresh layout is hidden at the
     * same time.
     */
    @BindView(R.id.page_list_no_data_layout)
    RelativeLayout mNoDataImg;

    /**
     * Kept across onCreateView calls so the inflated list, its adapter and loaded rows survive
     * view recreation, and the first request is sent only once.
     */
    private View mView;
    private String goodsId;

    /**
     * The adapter is built over this same list instance, so rows are changed by clearing or
     * appending here and then calling notifyDataSetChanged; reassigning the field would leave the
     * adapter on the old list.
     */
    private List<CommentBean.DataBean.CommentParam> mList = new ArrayList<>();
    private AllPowerfulAdapter mAdapter;

    /**
     * One-based number of the last requested page; read by getCommentInfo at call time, raised by
     * load-more and reset to 1 by refresh.
     */
    private int page = 1;
    /**
     * Zero until the first reply, so load-more before then takes its no-more-data branch.
     */
    private int totalPage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = LayoutInflater.from(getActivity()).inflate(R.layout.page_recycler_list, container, false);
            ButterKnife.bind(this, mView);

            // initView must run first: the request needs goodsId, and the reply handler needs
            // mAdapter.
            initView();
            getCommentInfo();

        }

        // The view is cached; detach it from any previous parent before returning it again
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }

        return mView;
    }

    private void initView(){
        // The fragment must be created with an arguments bundle; getArguments() returns null
        // otherwise and this line throws.
        goodsId = getArguments().getString("goods_id");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListLayout.setLayoutManager(layoutManager);
        setAdapter(mList);

        mRefreshLayout.setOnRefreshListener(onRefreshListener);
        mRefreshLayout.setOnLoadMoreListener(onLoadMoreListener);
        // Until the first reply sets totalPage, onLoadMore finds no further page.
        mRefreshLayout.setNoMoreData(false);
    }

    /**
     * Builds the row adapter over the given list; convert fills one item_goods_comment row per
     * comment.
     */
    private void setAdapter(List<CommentBean.DataBean.CommentParam> list){
        mAdapter = new AllPowerfulAdapter<CommentBean.DataBean.CommentParam>(R.layout.item_goods_comment, list) {
            @Override
            protected void convert(BaseViewHolder helper, CommentBean.DataBean.CommentParam item) {
                super.convert(helper, item);

                CCircleImageView portraitImg = helper.getView(R.id.item_comment_portrait_img);
                Glide.with(getActivity()).load(item.getUserphoto()).into(portraitImg);

                helper.setText(R.id.item_comment_name, item.getNickname());

                RatingBar scoreBar = helper.getView(R.id.item_comment_score);
                // getDivide must hold a numeric string, since Float.valueOf throws on anything
                // else.
                scoreBar.setStar(Float.valueOf(item.getDivide()));

                helper.setText(R.id.item_comment_content, item.getTitle());

                LinearLayout imgLayout = helper.getView(R.id.item_comment_img_layout);
                ImageView image = null;
                // getImg must return a list, possibly empty; a null list throws here.
                int imgLen = item.getImg().size();
                if (imgLen == 0) {
                    imgLayout.setVisibility(View.GONE);
                } else {
                    imgLayout.setVisibility(View.VISIBLE);
                }
                // Only as many images as the layout has child image views are shown
                for (int i = 0; i < item.getImg().size(); i++) {
                    if (i < imgLayout.getChildCount()) {
                        image = (ImageView) imgLayout.getChildAt(i);
                        Glide.with(getActivity()).load(item.getImg().get(i)).into(image);
                    }
                }
                // Image views past this comment's images drop what an earlier bind left in them
                for (int i = imgLen; i < imgLayout.getChildCount(); i++) {
                    // With 2 images and 3 child views, only child 2 is cleared; with more images
                    // than child views, the loop starts past the last child and clears nothing.
                    Glide.clear(imgLayout.getChildAt(i));
                }

                helper.setText(R.id.item_comment_time, item.getGoodspingjiatime());

            }
        };
        mListLayout.setAdapter(mAdapter);
    }

    /**
     * Sends one page request with the stored token and goods id and routes a successful reply to
     * parseCommentInfoSuc.
     */
    private void getCommentInfo(){
        // The token falls back to "" when none is stored. The page sent is whatever the field
        // holds at call time; a reply for a later page than the field holds by then was
        // overtaken by a refresh and is dropped.
        final int requestPage = page;
        NetworkManager.getGoodsCommentList(PreferencesUtil.getString("token", ""), goodsId, page, new CommonHttpResponser() {
            @Override
            public void onSuccess(String data) {
                if (requestPage <= page) {
                    parseCommentInfoSuc(data);
                }
            }

            @Override
            public void onFailed(String code, String message) {
                // A failure is only logged; the list, page and totalPage keep their values.
                ToastUtil.logError("商品评价", code, message);
            }
        });
    }

    /**
     * Parses a page reply, puts its comments into mList and sets the empty view and load-more
     * state from the reply's count.
     */
    private void parseCommentInfoSuc(String json){
        ToastUtil.logResult("商品评价", json);

        // A first-page reply replaces the rows, while later pages append, so the list grows page
        // by page.
        if (page == 1){
            mList.clear();
        }
        CommentBean response = new Gson().fromJson(json, CommentBean.class);
        // The count must be a numeric string; Integer.parseInt throws otherwise.
        totalPage = Integer.parseInt(response.getData().getCount());
        mList.addAll(response.getData().getList());

        // For example, count 0 shows the no-data view, count 1 disables load-more, and count 3
        // enables it so load-more fetches pages 2 and 3.
        if (totalPage == 0){
            mNoDataImg.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (totalPage == 1){
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }

        // Needed because the adapter reads mList directly and is not told of the clear and addAll
        // above.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Pull-to-refresh: empties the list at once and refetches page 1; the refresh indicator is
     * finished right after the request is sent, not when the reply arrives.
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Resetting before the request makes it ask for page 1, and any reply still pending
            // for a later page then fails the requestPage check and is dropped.
            page = 1;
            mList.clear();
            mAdapter.notifyDataSetChanged();

            getCommentInfo();
            mRefreshLayout.finishRefresh();
        }
    };

    /**
     * Load-more: requests the next page while one remains; otherwise it marks the footer as having
     * no more data.
     */
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // For example, with page 2 and totalPage 3 this requests page 3; on the next call 3 <
            // 3 fails and the else branch runs.
            if (page < totalPage){
                page = page + 1;
                getCommentInfo();

                mRefreshLayout.setNoMoreData(false);
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setNoMoreData(true);
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    };
}
