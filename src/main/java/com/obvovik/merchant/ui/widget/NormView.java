/*
 * A form row for one product specification: it inflates a layout with a picture and three text
 * fields for name, price and inventory, each with a clear button handled in onClick. setNormInfo
 * fills the row from a SpecificationParam, and setNormImgUrl and setNormId can set parts of it
 * separately. getNormInfo reads the same state back into a new SpecificationParam.
 */
package com.obvovik.merchant.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.obvovik.merchant.R;
import com.obvovik.merchant.model.SpecificationParam;

/**
 * 规格的布局
 */

public class NormView extends LinearLayout implements View.OnClickListener{

    private ImageView normImg;
    private ImageView normClearImg;
    private ImageView priceClearImg;
    private ImageView inventoryClearImg;
    private EditText normEdit;
    private EditText priceEdit;
    private EditText inventoryEdit;

    private Context mContext;

    /**
     * This is the URL that getNormInfo reports; setNormImgUrl stores it without loading any
     * picture into normImg.
     */
    private String urlImg;


    public String getNormId() {
        return normId;
    }

    public void setNormId(String normId) {
        this.normId = normId;
    }

    /**
     * Defaults to empty rather than null, so a row whose id was never set passes an empty string
     * to setGoodsdetailsid.
     */
    private String normId="";

    public NormView(Context context) {
        this(context, null);
    }

    public NormView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the children become children of this view and the findViewById
        // calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.item_norm_layout, this, true);
        normImg=findViewById(R.id.norm_show_img);
        normEdit=findViewById(R.id.one_content_edit);
        normClearImg=findViewById(R.id.one_edit_clear_img);
        priceEdit=findViewById(R.id.two_content_edit);
        priceClearImg=findViewById(R.id.two_edit_clear_img);
        inventoryEdit=findViewById(R.id.three_content_edit);
        inventoryClearImg=findViewById(R.id.three_edit_clear_img);
        normClearImg.setOnClickListener(this);
        priceClearImg.setOnClickListener(this);
        inventoryClearImg.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the three clear images registered in initView; any other
        // view does nothing.
        if (v==normClearImg){
            normEdit.getText().clear();
        }else  if (v==priceClearImg){
            priceEdit.getText().clear();
        }else  if (v==inventoryClearImg){
            inventoryEdit.getText().clear();
        }
    }

    /**
     * 传值
     */
    public SpecificationParam getNormInfo(){
        // Returns null if any of the four values is empty, for example a row with name and price
        // filled but blank inventory; the id is not checked.
        if (TextUtils.isEmpty(urlImg)||TextUtils.isEmpty(normEdit.getText())||TextUtils.isEmpty(priceEdit.getText())||TextUtils.isEmpty(inventoryEdit.getText())){
            return null;
        }
        SpecificationParam param=new SpecificationParam();
        param.setGoodsdeimg(urlImg);
        param.setGoodsdetailsid(normId);
        param.setGoodsdetailsname(normEdit.getText().toString());
        param.setGoodsprice1(priceEdit.getText().toString());
        param.setGoodsinventory(inventoryEdit.getText().toString());
        return param;
    }
    /**
     * Hides the clear buttons and disables the fields; nothing in this class turns editing back
     * on.
     */
    public void setReadOnly(){
        normClearImg.setVisibility(GONE);
        priceClearImg.setVisibility(GONE);
        inventoryClearImg.setVisibility(GONE);
        normEdit.setEnabled(false);
        priceEdit.setEnabled(false);
        inventoryEdit.setEnabled(false);
    }
    public void setNormInfo(SpecificationParam param){
        // Glide loads the picture asynchronously, while urlImg keeps the URL so getNormInfo can
        // return it as it was given.
        Glide.with(mContext).load(param.getGoodsdeimg()).into(normImg);
        normEdit.setText(param.getGoodsdetailsname());
        priceEdit.setText(param.getGoodsprice1());
        inventoryEdit.setText(param.getGoodsinventory());
        urlImg=param.getGoodsdeimg();
        normId=param.getGoodsdetailsid();
    }

    public ImageView getNormImg() {
        return normImg;
    }

    public void setNormImgUrl(String url) {
        this.urlImg = url;
    }
}
