/*
 * Bottom-sheet dialog that lists goods categories and returns the chosen one to an
 * OnSelectCategoryListener. The constructor starts the category request at once, so data may
 * arrive before or after the first show. parseCateSuc refills the shared mList, which the adapter
 * built in onCreate reads directly. A row tap records the selection and marks it in the adapter.
 * The commit button hands the recorded GoodsCateGoryParam to the listener and closes the dialog,
 * and show(param) preselects an item before showing.
 */
package com.obvovik.merchant.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.utils.UIUtils;
import com.obvovik.merchant.R;
import com.obvovik.merchant.adapter.upload.GoodsCategoryAdapter;
import com.obvovik.merchant.model.GoodsCateGoryBean;
import com.obvovik.merchant.network.NetworkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类弹窗
 */

public class ChooseCateGoryDialog extends Dialog implements View.OnClickListener {
    private ListView mListView;
    private TextView commitBtn;
    private GoodsCategoryAdapter mAdapter;
    /**
     * One list, shared with GoodsCategoryAdapter. It is cleared and refilled in place and never
     * replaced, so the adapter keeps seeing the current data.
     */
    private List<GoodsCateGoryBean.GoodsCateGoryParam> mList = new ArrayList<>();
    private Context mContext;
    private OnSelectCategoryListener mListener;
    /**
     * Id of the highlighted category. mSelectParam holds the same row, and both change together,
     * in item clicks and in show(param).
     */
    private String mSelectId = "";
    private GoodsCateGoryBean.GoodsCateGoryParam mSelectParam = null;

    public ChooseCateGoryDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        getShopCateGoryList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_gory);
        initView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is fixed at 320 dp, converted to pixels by UIUtils.dip2px, and the width fills
        // the screen, so the list scrolls inside a constant-height sheet.
        lp.height = UIUtils.dip2px(320.0F);
        window.setAttributes(lp);

    }

    private void initView() {
        mListView = findViewById(R.id.dialog_choose_gory_recycler);
        commitBtn = findViewById(R.id.dialog_choose_gory_commit_btn);
        mAdapter = new GoodsCategoryAdapter(mContext, mList);
        mAdapter.setSelectId(mSelectId);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(onItemClickListener);
        commitBtn.setOnClickListener(this);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Only the selection is recorded here; nothing reaches the listener until the commit
            // button is tapped.
            mSelectId = mList.get(i).getGoodstagid();
            mSelectParam = mList.get(i);
            mAdapter.setSelectId(mSelectId);
        }
    };

    @Override
    public void onClick(View view) {
        if (view == commitBtn) {
            // Without a listener, a commit tap does nothing and the dialog stays open. With one,
            // the listener receives null if no row was tapped and show was called without a param.
            if (mListener != null) {
                mListener.onSelected(mSelectParam);
                dismiss();
            }
        }
    }

    /**
     * 获取店铺分类
     */
    private void getShopCateGoryList() {
        NetworkManager.shopCateGory(new CommonHttpResponser() {
            @Override
            public void onSuccess(String result) {
                Log.i("jx", "商品类别   onSuccess  result : " + result);
                parseCateSuc(result);
            }

            @Override
            public void onFailed(String code, String errorMsg) {

            }
        });
    }

    /**
     * 解析分类信息
     */
    private void parseCateSuc(String json) {
        Gson gson = new Gson();
        GoodsCateGoryBean cateGoryModel = gson.fromJson(json, GoodsCateGoryBean.class);
        // A repeated response replaces the earlier rows instead of adding duplicates.
        mList.clear();
        mList.addAll(cateGoryModel.getData());
        // Before the first show there is no adapter yet; onCreate builds it on this same list.
        if (mAdapter != null) mAdapter.updateList(mList);
    }

    public void show(GoodsCateGoryBean.GoodsCateGoryParam param) {
        // A null param leaves the earlier selection in place.
        if (param != null) {
            mSelectId = param.getGoodstagid();
            mSelectParam = param;
        }
        show();
    }

    public void setOnSelectCategoryListener(OnSelectCategoryListener listener) {
        mListener = listener;
    }

    public interface OnSelectCategoryListener {
        void onSelected(GoodsCateGoryBean.GoodsCateGoryParam param);
    }
}
