/*
 * Bottom dialog that shows a product's specifications as selectable labels, plus image, price,
 * stock and selected-name views for the chosen one. onCreate inflates the layout and finds the
 * views. initData then requests the specifications for the given goods id, and parseInfoSuc fills
 * mLableList, builds one label per entry and preselects the first. Label taps switch the displayed
 * details, tracked through lableId. parseInfoSuc uses views that initView finds, so the response
 * has to arrive after onCreate has run.
 */
package com.obvovik.merchant.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.widget.LabelsView;
import com.obvovik.merchant.R;
import com.obvovik.merchant.model.GoodsDetailBean;
import com.obvovik.merchant.model.GoodsFormatBean;
import com.obvovik.merchant.model.SpecificationParam;
import com.obvovik.merchant.network.NetworkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格弹窗
 */

public class SpecificationDialog extends Dialog implements View.OnClickListener {
    private ImageView cancelBtn;
    private ImageView goodsImg;
    private TextView priceTxt;
    private TextView inventoryTxt;
    private TextView selectedTxt;
    private LabelsView mLabelsView;
    private Context mContext;
    private boolean iscancelable;
    private boolean isBackCancelable;

    // 商品信息实体
    private GoodsDetailBean.DataBean GoodsModel;

    // 商品规格集合
    private List<SpecificationParam> mLableList = new ArrayList<>();
    /**
     * goodsdetailsid of the specification on display. It is set when the first entry is
     * preselected and compared on each label tap.
     */
    private String lableId;


    public SpecificationDialog(@NonNull Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        mContext = context;
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_format_of_goods);
        initView();
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Width fills the screen and height follows the content, so the sheet grows with the
        // number of label rows.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    private void initView() {
        mLabelsView = findViewById(R.id.dialog_format_list);
        cancelBtn = findViewById(R.id.dialog_format_cancel_btn);

        goodsImg = findViewById(R.id.goods_img);
        priceTxt = findViewById(R.id.goods_price);
        inventoryTxt = findViewById(R.id.goods_inventory);
        selectedTxt = findViewById(R.id.goods_format_selected_txt);
        mLabelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View label, String labelText, int position) {
                // The label is marked as selected even when it is tapped again. The detail views
                // update only when the tapped entry's id differs from lableId.
                mLabelsView.setSelects(position);

                if (!lableId.equals(mLableList.get(position).getGoodsdetailsid())) {
                    selectedTxt.setText(mLableList.get(position).getGoodsdetailsname());
                    Glide.with(mContext).load(mLableList.get(position).getGoodsdeimg()).into(goodsImg);
                    // A price of 12.5 shows as "¥ 12.5", and a stock of 8 shows as "库存8件".
                    priceTxt.setText("¥ " + mLableList.get(position).getGoodsprice1());
                    inventoryTxt.setText("库存" + mLableList.get(position).getGoodsinventory() + "件");

                    // Storing the new id means a repeat tap on the same label skips reloading the
                    // image and texts.
                    lableId = mLableList.get(position).getGoodsdetailsid();
                }
            }
        });
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == cancelBtn) {
            dismiss();
        }
    }

    public void initData(GoodsDetailBean.DataBean data) {
        GoodsModel = data;
        NetworkManager.goodsSpecifications(data.getGoodsid(), new CommonHttpResponser() {
            @Override
            public void onSuccess(String result) {
                parseInfoSuc(result);
            }

            @Override
            public void onFailed(String code, String errorMsg) {

            }
        });
    }

    /**
     * 解析商品分类规格成功
     */
    private void parseInfoSuc(String json) {
        Gson gson = new Gson();
        GoodsFormatBean model = gson.fromJson(json, GoodsFormatBean.class);

        mLableList.clear();
        // Positions in mLableList match label positions; the click listener relies on this to find
        // the tapped entry.
        mLableList.addAll(model.getData());
        ArrayList<String> labels = new ArrayList<>();

        for (int i = 0; i < mLableList.size(); i++) {
            labels.add(mLableList.get(i).getGoodsdetailsname());
        }
        mLabelsView.setLabels(labels);

        // With no entries, the labels are emptied, lableId stays unchanged and the detail views
        // keep their previous content.
        if (mLableList.size() == 0) {
            return;
        }
        SpecificationParam specificationParam = mLableList.get(0);

        Glide.with(mContext).load(specificationParam.getGoodsdeimg()).into(goodsImg);
        priceTxt.setText("¥ " + specificationParam.getGoodsprice1());
        inventoryTxt.setText("库存" + specificationParam.getGoodsinventory() + "件");
        selectedTxt.setText(specificationParam.getGoodsdetailsname());

        // Selecting label 0 and setting lableId together keep the highlighted label and the shown
        // details in step.
        mLabelsView.setSelects(0);
        lableId = specificationParam.getGoodsdetailsid();


    }
}
