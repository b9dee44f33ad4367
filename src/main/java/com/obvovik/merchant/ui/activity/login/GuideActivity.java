/*
 * First-run guide that shows three full-screen images in a ViewPager. The inner adapter inflates
 * one page per image on demand, caches it in mGuideViews by position and releases it when the
 * pager destroys it. Tapping an image, or the enter button shown on the last page, commits
 * KEY_HAS_GUIDED as true, opens LoginActivity and finishes this screen.
 */
package com.obvovik.merchant.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvovik.commonlib.ui.base.BaseActivity;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.merchant.R;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.guide_view_pager)
    ViewPager mViewPager;
    /**
     * The array order sets the page order, and its length drives both getCount and the size of the
     * page cache.
     */
    private int[] mImageRes = {
            R.mipmap.app_guide_page1,
            R.mipmap.app_guide_page2,
            R.mipmap.app_guide_page3
    };

    /**
     * One slot per page; null means the page is not inflated yet or was destroyed.
     */
    private FrameLayout[] mGuideViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        hideOccupyView();
        ButterKnife.bind(this);

        initViewPager();
    }

    private void initViewPager(){
        // Created before the adapter is attached, because instantiateItem and destroyItem index
        // straight into it.
        mGuideViews = new FrameLayout[mImageRes.length];

        GuideViewPagerAdapter adapter = new GuideViewPagerAdapter();
        mViewPager.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.guide_enter){
            PreferencesUtil.commit("KEY_HAS_GUIDED", true);
            startActivity(new Intent(this, LoginActivity.class));

            finish();
        } if (v.getId() == R.id.guide_img){
            PreferencesUtil.commit("KEY_HAS_GUIDED", true);
            startActivity(new Intent(this, LoginActivity.class));

            finish();
        }
    }

    public class GuideViewPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return mImageRes.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Clearing the slot makes a later instantiateItem for this position inflate a fresh
            // page.
            container.removeView(mGuideViews[position]);
            mGuideViews[position] = null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // A cached page is reused as is; either way it is added back to the container below.
            if (mGuideViews[position] == null){
                mGuideViews[position] = (FrameLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.app_guide_item, container,false);
                guideImg = mGuideViews[position].findViewById(R.id.guide_img);
                guideImg.setImageResource(mImageRes[position]);
                guideImg.setOnClickListener(GuideActivity.this);

                guideEnter = mGuideViews[position].findViewById(R.id.guide_enter);
                // Only the last position, for example 2 of 3, shows and wires the enter button;
                // other pages keep the visibility the item layout gives it.
                if (position == mImageRes.length -1){
                    guideEnter.setVisibility(View.VISIBLE);
                    guideEnter.setOnClickListener(GuideActivity.this);
                }
            }

            container.addView(mGuideViews[position],0,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            return mGuideViews[position];
        }

        @BindView(R.id.guide_img)
        ImageView guideImg;
        @BindView(R.id.guide_enter)
        ImageView guideEnter;

    }
}
