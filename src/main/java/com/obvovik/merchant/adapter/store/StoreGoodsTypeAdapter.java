/*
 * Adapter that shows product categories, one TextView per category with its name. setSelectId
 * marks one category by id. getView compares each row's id with it, so the highlight follows the
 * id even after updateList replaces the list.
 */
package com.obvovik.merchant.adapter.store;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvovik.merchant.R;
import com.obvovik.merchant.model.GoodsCateGoryBean;

import java.util.List;

/**
 * 店铺商品分类Adapter
 */
public class StoreGoodsTypeAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsCateGoryBean.GoodsCateGoryParam> mList;
    /**
     * Id of the selected category. null selects nothing. Matching uses string equality, so rows
     * with duplicate ids are all highlighted.
     */
    private String mSelectId;

    public StoreGoodsTypeAdapter(Context context, List<GoodsCateGoryBean.GoodsCateGoryParam> list) {
        mContext = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_store_goods_type, parent, false);
        }
        // The cast requires the inflated layout's root to be a TextView. Any other root throws
        // ClassCastException.
        TextView name = (TextView) convertView;
        name.setText(getItem(position).getGoodstagname());
        // 选中的分类: 白底蓝字
        boolean selected = mSelectId != null && mSelectId.equals(getItem(position).getGoodstagid());
        name.setTextColor(Color.parseColor(selected ? "#1772e5" : "#333333"));
        // Unselected rows are explicitly reset to grey and transparent, because a recycled view
        // keeps the colours of the row it showed before.
        name.setBackgroundColor(selected ? Color.WHITE : Color.TRANSPARENT);
        return convertView;
    }

    public void updateList(List<GoodsCateGoryBean.GoodsCateGoryParam> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row, so the old selection loses its highlight in the same pass.
     */
    public void setSelectId(String id) {
        mSelectId = id;
        notifyDataSetChanged();
    }
}
