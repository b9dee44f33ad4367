/*
 * RecyclerView adapter over a caller-owned list of image URLs. Each image row reports delete taps,
 * and one trailing cell reports add taps, both through optional listener interfaces. The adapter
 * never edits the list. After the caller removes or adds a URL, the change shows only once
 * updateList or a notify call refreshes the rows.
 */
package com.obvovik.merchant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obvovik.merchant.R;

import java.util.List;

/**
 * 商品详情图Adapter: 每行一张图和删除按钮, 末尾一个添加格 (满8张时隐藏)
 */
public class EditGoodsRecyAdapter extends RecyclerView.Adapter<EditGoodsRecyAdapter.Holder> {

    /**
     * MAX caps only when the add cell is shown. The list itself can hold more entries.
     */
    private static final int MAX = 8;
    private static final int TYPE_IMG = 0;
    private static final int TYPE_ADD = 1;

    private List<String> mList;
    private Context mContext;
    /**
     * Both listeners may stay null, in which case taps do nothing.
     */
    private OnItemDeleteClickListener mDeleteListener;
    private OnAddClickListener mAddListener;

    public EditGoodsRecyAdapter(List<String> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // Below MAX one extra slot holds the add cell. 3 images give 4 items and 8 images give 8.
        // A list longer than 8 shows every image and no add cell.
        return mList.size() < MAX ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the last image are the add cell. With getItemCount above, that is only
        // index mList.size(), and only when the list is under MAX.
        return position < mList.size() ? TYPE_IMG : TYPE_ADD;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_IMG ? R.layout.item_edit_goods_img : R.layout.item_edit_goods_add;
        return new Holder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The add cell binds only its click and returns early, so the image and delete fields are
        // never touched for it.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAddListener != null) mAddListener.onAddClick();
                }
            });
            return;
        }
        // Glide loads the URL asynchronously into the recycled ImageView, replacing any earlier
        // request on that view.
        Glide.with(mContext).load(mList.get(position)).into(holder.mImg);
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // stays right after rows shift. It is RecyclerView.NO_POSITION (-1) while the row
                // is being removed.
                if (mDeleteListener != null) mDeleteListener.onItemDeleteClick(holder.getAdapterPosition());
            }
        });
    }

    public void updateList(List<String> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener l) {
        mDeleteListener = l;
    }

    public void setOnAddClickListener(OnAddClickListener l) {
        mAddListener = l;
    }

    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(int position);
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    /**
     * Caches one row's image and delete views, found by id in whichever layout was inflated.
     */
    static class Holder extends RecyclerView.ViewHolder {
        ImageView mImg;
        View mDelete;

        Holder(View view) {
            super(view);
            mImg = view.findViewById(R.id.item_edit_goods_img);
            mDelete = view.findViewById(R.id.item_edit_goods_delete);
        }
    }
}
