/*
 * Binds goods to item_goods rows. setData replaces the list and redraws every row, while addData
 * appends and announces only the new range. onBindViewHolder formats each row from the stored
 * list, and GoodsVH looks up its four text views once per inflated row.
 */
package com.mimedex.shoppingguide.ui.widget.recycler;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.model.Goods;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The goods of a list: title, price, the coupon (or else the original price) and the sales.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsVH> {

    /**
     * Owned by the adapter; the lists passed in are copied into it, so later changes to them do
     * not reach the rows.
     */
    protected final List<Goods> goods = new ArrayList<>();

    public void setData(List<Goods> list) {
        goods.clear();
        goods.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<Goods> list) {
        int start = goods.size();
        goods.addAll(list);
        // Only the appended range is announced; e.g. 20 goods plus 10 gives positions 20 to 29.
        notifyItemRangeInserted(start, list.size());
    }

    public List<Goods> getData() {
        // The live list is returned, not a copy.
        return goods;
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsVH holder, int position) {
        Goods item = goods.get(position);
        holder.title.setText(item.getTitle());
        // Locale.US keeps a dot as the decimal separator; e.g. 19.9 shows as ¥19.90.
        holder.price.setText(String.format(Locale.US, "¥%.2f", item.getPrice()));
        if (item.getCoupon() > 0) {
            // The coupon is shown as a whole number, e.g. 5.0 as Coupon ¥5.
            holder.extra.setText(String.format(Locale.US, "Coupon ¥%.0f", item.getCoupon()));
            // Rows are reused, so a strike-through left by an earlier original price must be
            // cleared here.
            holder.extra.setPaintFlags(holder.extra.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.extra.setText(String.format(Locale.US, "¥%.2f", item.getOriginal_price()));
            holder.extra.setPaintFlags(holder.extra.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        holder.sales.setText(String.format(Locale.US, "%d sold", item.getSales()));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public static class GoodsVH extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView extra;
        final TextView sales;

        public GoodsVH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            extra = (TextView) itemView.findViewById(R.id.tv_goods_extra);
            sales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
        }
    }
}
