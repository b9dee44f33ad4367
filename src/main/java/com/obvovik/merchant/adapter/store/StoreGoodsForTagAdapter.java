/*
 * AdapterView adapter that draws each GoodsParam as an image, name and price row. getView recycles
 * rows through a ViewHolder stored in the row's tag. updateList swaps in a new list reference and
 * redraws.
 */
package com.obvovik.merchant.adapter.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obvovik.merchant.R;
import com.obvovik.merchant.adapter.goods.GoodsParam;

import java.util.List;

/**
 * 店铺分类下的商品Adapter
 */
public class StoreGoodsForTagAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsParam> mList;

    public StoreGoodsForTagAdapter(Context context, List<GoodsParam> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public GoodsParam getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // three children are cached in the tag. Otherwise the cached holder is read back, which
        // requires every recycled view to have come from this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_store_goods, parent, false);
            holder = new ViewHolder();
            holder.mImg = convertView.findViewById(R.id.item_store_goods_img);
            holder.mName = convertView.findViewById(R.id.item_store_goods_name);
            holder.mPrice = convertView.findViewById(R.id.item_store_goods_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsParam item = getItem(position);
        // Glide loads the image URL asynchronously. The recycled ImageView's earlier request is
        // replaced.
        Glide.with(mContext).load(item.getGoodsimg()).into(holder.mImg);
        holder.mName.setText(item.getGoodsname());
        // The price string is shown as-is after "¥ ". A null price shows as "¥ null".
        holder.mPrice.setText("¥ " + item.getGoodsprice1());
        return convertView;
    }

    class ViewHolder {
        ImageView mImg;
        TextView mName;
        TextView mPrice;
    }

    /**
     * The passed list is kept by reference, not copied, so later changes to it appear on the next
     * redraw.
     */
    public void updateList(List<GoodsParam> list) {
        mList = list;
        notifyDataSetChanged();
    }
}
