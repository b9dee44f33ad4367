/*
 * Shows a full-screen pager over a list of image URLs passed in the Intent. It opens at the
 * clicked index and keeps a "current/total" counter in step with page changes, and the back button
 * acts as system back.
 */
package com.obvovik.merchant.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvovik.commonlib.ui.adapter.ImagePagerAdapter;
import com.obvovik.commonlib.ui.base.BaseActivity;
import com.obvovik.merchant.R;

import java.util.List;

public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.activity_photo_view_page)
    ViewPager mViewPager;
    @BindView(R.id.activity_photo_image_num)
    TextView mCountTxt;

    private ImagePagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Defaults to 0 when the extra is absent. The extra keys contain spaces and must match the
        // sender's keys exactly.
        final int position = getIntent().getIntExtra("image click position",0);
        // The list must be present, because a null list makes list.size() throw below.
        final List<String> list = (List<String>) getIntent().getSerializableExtra("image list url");
        mAdapter = new ImagePagerAdapter(list,this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(position, false);
        // The counter is 1-based: position 2 in a list of 5 shows "3/5".
        mCountTxt.setText((position+1)+"/"+list.size());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int n) {
                super.onPageSelected(n);
                mCountTxt.setText((n+1)+"/"+list.size());
            }
        });
    }

    @OnClick(R.id.activity_photo_title_back_btn)
    public void backClick() {
        onBackPressed();
    }
}
