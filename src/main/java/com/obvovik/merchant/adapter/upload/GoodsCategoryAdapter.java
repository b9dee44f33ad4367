/*
 * Shows goods categories as checkbox rows and checks only the row whose goodstagid equals the
 * selected id. getView inflates a row once, keeps its CheckBox in a ViewHolder stored as the view
 * tag, and rebinds the name and checked state on every call. updateList and setSelectId change the
 * backing state, then call notifyDataSetChanged so the visible rows redraw.
 */
package com.obvovik.merchant.adapter.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.obvovik.merchant.R;
import com.obvovik.merchant.model.GoodsCateGoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品种类Adapter
 */
public class GoodsCategoryAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsCateGoryBean.GoodsCateGoryParam> mList = new ArrayList<>();
    /**
     * Stays null until setSelectId is called; String.equals(null) is false, so no row is checked
     * until then.
     */
    private String mSelectId;

    public GoodsCategoryAdapter(Context context, List<GoodsCateGoryBean.GoodsCateGoryParam> list) {
        mContext = context;
        // The caller's list is held by reference, not copied, and replaces the default empty list.
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public GoodsCateGoryBean.GoodsCateGoryParam getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        //convertView 历史缓存
        ViewHolder holder;
        if (null == converView) {
            converView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_category, parent, false);
            holder = new ViewHolder();
            holder.mCheckBox = converView.findViewById(R.id.item_goods_category_choose_check);
            converView.setTag(holder);
        } else {
            holder = (ViewHolder) converView.getTag();
        }
        //数据的绑定
        holder.mCheckBox.setText(getItem(position).getGoodstagname());
        // Both branches set the state because a recycled row would otherwise keep the previous
        // row's check.
        if (getItem(position).getGoodstagid().equals(mSelectId)) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(false);
        }
        return converView;
    }

    class ViewHolder {
        CheckBox mCheckBox;
    }

    public void updateList(List<GoodsCateGoryBean.GoodsCateGoryParam> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setSelectId(String id) {
        mSelectId = id;
        notifyDataSetChanged();
    }
}
