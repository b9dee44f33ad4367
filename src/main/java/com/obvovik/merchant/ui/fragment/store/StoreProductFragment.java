/*
 * Shows a store's products as a banner of images, a list of goods categories and a paged list of
 * the goods in the selected category. onCreateView inflates and binds the view once and then
 * fetches the categories. The category reply selects the first category and asks for page 1 of its
 * goods. onResume loads the banner images again each time the fragment resumes. The click
 * listener, the load-more listener and the network callbacks all share page, totalPage and tagId,
 * so each reply is applied to whatever category and page are current when it arrives.
 */
package com.obvovik.merchant.ui.fragment.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.base.BaseFragment;
import com.obvovik.commonlib.ui.widget.AutofitHeightViewPager;
import com.obvovik.commonlib.ui.widget.NestedListView;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.adapter.goods.GoodsBean;
import com.obvovik.merchant.adapter.goods.GoodsParam;
import com.obvovik.merchant.adapter.store.StoreGoodsForTagAdapter;
import com.obvovik.merchant.adapter.store.StoreGoodsTypeAdapter;
import com.obvovik.merchant.loader.BannerImageLoader;
import com.obvovik.merchant.model.GoodsCateGoryBean;
import com.obvovik.merchant.model.StoreDetailBean;
import com.obvovik.merchant.network.NetworkManager;
import com.obvovik.merchant.ui.activity.commodity.CommodityDetailActivity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class StoreProductFragment extends BaseFragment {

    /**
     * Kept between onCreateView calls so the inflated layout, its bindings and the loaded lists
     * survive when the view is asked for again; it is null only until the first call.
     */
    private View mView;
    @BindView(R.id.item_goods_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.item_goods_list_container)
    NestedListView mGoodsContainer;
    @BindView(R.id.activity_goods_more_tag_list_container)
    NestedListView mTagContainer;

    @BindView(R.id.store_product_banner)
    Banner mBanner;

    @BindView(R.id.activity_goods_more_tag_name)
    TextView mTagNameTxt;
    private StoreGoodsTypeAdapter mTagAdapter;
    private StoreGoodsForTagAdapter mGoodsAdapter;

    private List<GoodsCateGoryBean.GoodsCateGoryParam> mTagList = new ArrayList<>();

    private List<GoodsParam> mGoodsList = new ArrayList<>();
    private List<String> mBannerList = new ArrayList<>();

    /**
     * The 1-based page last asked for in the current category; load-more raises it, a failed
     * request lowers it, and a category tap sets it back to 1.
     */
    private int page = 1;
    /**
     * Page count taken from the latest goods reply. It is 0 until the first reply, so a pull
     * before then takes the no-more-data branch, since 1 < 0 is false.
     */
    private int totalPage;

    /**
     * Id of the selected category; null until the categories arrive.
     */
    private String tagId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 第一次打开fragment的情况下进行初始化操作,非第一次打开直接返回view
        if (mView == null) {
            mView = LayoutInflater.from(this.getActivity())
                    .inflate(R.layout.fragment_store_product, container, false);
            ButterKnife.bind(this, mView);
            initView();
            // Categories are fetched only on the first creation, and their reply starts the first
            // goods request.
            getTagInfo();
        }
        // 这里是要关联父容器 如果不执行这个 viewpager+fragment+fragmentViewPgaer就会出异常
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            //解决重复加载的问题
            parent.removeView(mView);
        }

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the banner is fetched and set up again each time, while
        // categories and goods are not.
        getStoreInfo();
    }

    private void initView() {
        Bundle bundle = getArguments();
        // Needs the arguments bundle to be set; the position registers this view with the parent
        // activity's pager under that index.
        int position = bundle.getInt("position");
        ((AutofitHeightViewPager) getActivity().findViewById(R.id.activity_store_view_page)).setViewPosition(mView, position);

        StoreDetailBean.DataBean storeInfoBean = (StoreDetailBean.DataBean) bundle.getSerializable("merchant_info");



        mTagAdapter = new StoreGoodsTypeAdapter(getActivity(), mTagList);
        mTagContainer.setAdapter(mTagAdapter);
        mTagContainer.setOnItemClickListener(onTagClickListener);

        mGoodsAdapter = new StoreGoodsForTagAdapter(getActivity(), mGoodsList);
        mGoodsContainer.setAdapter(mGoodsAdapter);
        mGoodsContainer.setOnItemClickListener(onGoodsClickListener);

        // Called on the class, so the footer creator is a shared default for refresh layouts, not
        // a setting of mRefreshLayout alone.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
        // Only pull-up loading is used; pull-down refresh is off.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(onLoadMoreListener);
        mRefreshLayout.setNoMoreData(false);
    }


    private AdapterView.OnItemClickListener onTagClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            tagId = mTagList.get(position).getGoodstagid();
            mTagAdapter.setSelectId(tagId);

            mTagNameTxt.setText(mTagList.get(position).getGoodstagname());

            // Emptying the list before the request keeps the old category's goods off screen, and
            // resetting page and the no-more-data flag lets paging start over for the new
            // category.
            mGoodsList.clear();
            mGoodsAdapter.updateList(mGoodsList);
            page = 1;
            mRefreshLayout.setNoMoreData(false);
            getGoodsInfo();
        }
    };

    private AdapterView.OnItemClickListener onGoodsClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
            // The tapped row's goods id goes to the detail screen under the key goods_id.
            intent.putExtra("goods_id", mGoodsList.get(position).getGoodsid());
            startActivity(intent);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Example: with totalPage 3, pulls on pages 1 and 2 fetch pages 2 and 3, and a pull on
            // page 3 shows the no-more-data footer and a toast.
            if (page < totalPage) {
                page++;
                getGoodsInfo();
                mRefreshLayout.setNoMoreData(false);
                // The load animation ends at once, not when the reply arrives.
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.setNoMoreData(true);//true内容不再增加；false增长
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                ToastUtil.showBelowToast(getActivity(), "已经没有更多数据！！！");
            }
        }
    };


    /*
        获取该商店的详细信息
     */
    private void getStoreInfo() {
        NetworkManager.getStoreInfo(
                PreferencesUtil.getString("token",""),
                new CommonHttpResponser() {
                    @Override
                    public void onSuccess(String response) {
                        parseStoreInfoSuc(response);
                    }

                    @Override
                    public void onFailed(String reason_code, String reason) {

                    }
                }
        );
    }

    private void parseStoreInfoSuc(String response) {
        // The reply's storebanner images replace the banner list, and the banner restarts with a
        // circle indicator and a 2000 ms autoplay delay.
        StoreDetailBean storeInfoBean = new Gson().fromJson(response, StoreDetailBean.class);

        mBannerList.clear();
        mBannerList.addAll(storeInfoBean.getData().getStorebanner());

        // 设置自动轮播图片....
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);// 设置指示器的位置
        mBanner.isAutoPlay(true);
        mBanner.setViewPagerIsScroll(true);
        mBanner.setDelayTime(2000);
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setImages(mBannerList);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        mBanner.setFocusable(true);
        mBanner.setFocusableInTouchMode(true);
        mBanner.requestFocus();
        mBanner.start();
    }


    /*
        获取商品分类
     */
    private void getTagInfo() {
        NetworkManager.shopCateGory(
                new CommonHttpResponser() {
                    @Override
                    public void onSuccess(String response) {
                        parseTagInfoSuc(response);
                    }

                    @Override
                    public void onFailed(String reason_code, String reason) {

                    }
                }
        );
    }


    private void parseTagInfoSuc(String response) {
        GoodsCateGoryBean goodsCateGoryBean = new Gson().fromJson(response, GoodsCateGoryBean.class);

        mTagList.clear();
        // The category list is replaced as a whole; when it is empty, no category is selected and
        // no goods are requested.
        mTagList.addAll(goodsCateGoryBean.getData());
        mTagAdapter.updateList(mTagList);
        if (mTagList.isEmpty()) {
            return;
        }

        // The first category becomes the default selection, with its name shown as the heading.
        mTagNameTxt.setText(mTagList.get(0).getGoodstagname());

        tagId = mTagList.get(0).getGoodstagid();
        mTagAdapter.setSelectId(tagId);

        getGoodsInfo();
    }

    /*
        根据商品分类请求商品数据
     */
    private void getGoodsInfo() {
        // tagId must be set before this is called, because the reply check calls equals on the
        // captured value.
        final String requestedTag = tagId;
        NetworkManager.getGoodsListByTag(
                PreferencesUtil.getString("token",""),
                tagId, page,
                new CommonHttpResponser() {
                    @Override
                    public void onSuccess(String response) {
                        // The answer for a category left meanwhile is not mixed into the new one's list.
                        if (requestedTag.equals(tagId)) parseGoodsInfoSuc(response);
                    }

                    // Example: if page 3 fails, page drops to 2, so the next pull asks for page 3
                    // again; page 1 stays at 1.
                    @Override
                    public void onFailed(String reason_code, String reason) {
                        // The page that failed is asked for again on the next pull.
                        if (page > 1) page--;
                        ToastUtil.showToast(getActivity(), reason);
                    }
                }
        );
    }

    private void parseGoodsInfoSuc(String response) {
        ToastUtil.logResult("商家商品信息", response);
        // A page 1 reply replaces the list, and any later page is appended to it.
        if (page == 1) {
            mGoodsList.clear();
            mGoodsAdapter.updateList(mGoodsList);
        }

        GoodsBean goodsBean = new Gson().fromJson(response, GoodsBean.class);
        // The count field is read as the total number of pages; a value that is not an integer
        // makes parseInt throw NumberFormatException.
        totalPage = Integer.parseInt(goodsBean.getData().getCount());
        // Pull-up is turned off only when there is exactly one page; any other count, 0 included,
        // keeps it on.
        if (totalPage == 1) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
        mGoodsList.addAll(goodsBean.getData().getList());
        mGoodsAdapter.updateList(mGoodsList);
    }
}
