/*
 * Shows one product as two swipeable pages, details and comments, both given the "goods_id" extra
 * from the launching intent. Tab children of functionLayout and the ViewPager are kept in step
 * both ways: tab clicks move the pager, and pager callbacks recolor the tabs and slide the
 * underline mLine. Line positions depend on buttonWidth, which initLine sets only after the tab
 * layout is measured.
 */
package com.obvovik.merchant.ui.activity.commodity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvovik.commonlib.ui.base.BaseActivity;
import com.obvovik.commonlib.utils.CommonFragmentPagerAdapter;
import com.obvovik.commonlib.utils.UIUtils;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.fragment.goods.GoodsCommentFragment;
import com.obvovik.merchant.ui.fragment.goods.GoodsDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class CommodityDetailActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.activity_goods_detail_function_layout)
    LinearLayout functionLayout;    //功能布局
    @BindView(R.id.activity_goods_detail_function_line)
    View mLine;               //功能下面的线
    @BindView(R.id.activity_goods_detail_view_page)
    ViewPager mViewPager;
    @BindView(R.id.activity_goods_detail_title_back_btn)
    ImageView backBtn;

    /**
     * Index 0 is the detail page and index 1 the comment page, matching the tab children 0 and 1
     * that onClick checks.
     */
    private List<Fragment> mFragmentList=new ArrayList<>();
    private CommonFragmentPagerAdapter mPagerAdapter;
    /**
     * Stays 0 until initLine runs, so the line cannot be positioned correctly before that.
     */
    private float    buttonWidth;

    private String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_detail);
        ButterKnife.bind(this);
        // May be null if the extra is absent; it is handed on unchanged to both fragments.
        goodsId = getIntent().getStringExtra("goods_id");
        Log.i("shopapp","goods id = "+goodsId);
        initView();
    }

    private void initView() {
        GoodsDetailFragment detailFragment = new GoodsDetailFragment();   //商品详情
        Bundle detailBundle = new Bundle();
        detailBundle.putString("goods_id",goodsId);
        detailFragment.setArguments(detailBundle);

        GoodsCommentFragment commentFragment = new GoodsCommentFragment();   //商品评论
        Bundle commentBundle = new Bundle();
        commentBundle.putString("goods_id",goodsId);
        commentFragment.setArguments(commentBundle);


        // Cleared first so a repeated call does not append a second pair of pages.
        mFragmentList.clear();
        mFragmentList.add(detailFragment);
        mFragmentList.add(commentFragment);

        mPagerAdapter=new CommonFragmentPagerAdapter(getSupportFragmentManager(),mFragmentList);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(onPageChangeListener);
        functionLayout.post(this::initLine);   //布局完成后才有宽度
        //设置点击事件
        for(int i=0;i<functionLayout.getChildCount();i++){
            functionLayout.getChildAt(i).setOnClickListener(this);
        }
        backBtn.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        // The colors and line are set at once, and then the pager is asked to switch; any scroll
        // callbacks it fires afterwards keep the line in step.
        if(view ==  functionLayout.getChildAt(0)){
            selectItem(0);
            scrollLineMove(0,0f);
            mViewPager.setCurrentItem(0);
        }else if (view ==  functionLayout.getChildAt(1)){
            selectItem(1);
            scrollLineMove(1,0f);
            mViewPager.setCurrentItem(1);
        }else if(view == backBtn){
            onBackPressed();
        }
    }

    //初始化底部下划线
    public void initLine(){
        // Both operands are ints, so a 1080-pixel layout with 2 tabs gives 540 before the result
        // is stored as a float.
        buttonWidth= functionLayout.getWidth()/functionLayout.getChildCount();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLine.getLayoutParams();
        layoutParams.width =  UIUtils.dip2px(50); //这里将 50 设置为你的底部线具体宽度
        //动态设置初始边距（参考底部功能栏布局的 marginLeft）
        layoutParams.leftMargin = (int) ((buttonWidth-layoutParams.width)/2+functionLayout.getLeft());
        mLine.setLayoutParams(layoutParams);
        Log.i("devtag", "func = " + functionLayout.getWidth() + "   left = " + functionLayout.getLeft()+"   button = "+buttonWidth);

    }
    //滚动底部线条
    public void scrollLineMove(int position,float positionOffset){
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) mLine.getLayoutParams();
        // position plus positionOffset acts as a fractional tab index. At position 0 with offset
        // 0.5, using 540 and 150, the margin is 195 + 270 = 465 plus the layout's left offset.
        layoutParams.leftMargin= (int) (((buttonWidth-layoutParams.width)/2)+(buttonWidth*(position+positionOffset))
                +functionLayout.getLeft());
        mLine.setLayoutParams(layoutParams);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Fires repeatedly during a swipe, so the line follows the drag instead of jumping
            // between tabs.
            scrollLineMove(position,positionOffset);
        }
        @Override
        public void onPageSelected(int position){
            // The tabs are recolored only when a page is selected, unlike the line, which moves
            // during the scroll.
            selectItem(position);
        }
        @Override
        public void onPageScrollStateChanged(int state){

        }

    };

    /**
     * Every child is cast to TextView, so the layout must hold only TextViews. The child at
     * position gets the highlight color and all the others get the default.
     */
    public void selectItem(int position){
        for(int i=0;i<functionLayout.getChildCount();i++){
            TextView textView = (TextView) functionLayout.getChildAt(i);
            if(i==position){
                textView.setTextColor(Color.parseColor("#2796f0"));
            }else{
                textView.setTextColor(Color.parseColor("#333333"));
            }
        }
    }
}
