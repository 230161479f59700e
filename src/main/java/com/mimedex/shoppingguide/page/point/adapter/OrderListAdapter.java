/*
 * Shows orders in a RecyclerView, one item_my_order row per OrderBean. setData replaces every row
 * and reports a full data change. The adapter keeps its own list, so later adds or removes on the
 * caller's list are not seen.
 */
package com.mimedex.shoppingguide.page.point.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.page.point.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The orders of a list: number, goods title, amount, state and date.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderVH> {

    /**
     * Never reassigned, only cleared and refilled by setData.
     */
    private final List<OrderBean> orders = new ArrayList<>();

    /**
     * An empty list leaves the adapter with no rows.
     */
    public void setData(List<OrderBean> list) {
        orders.clear();
        orders.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public OrderVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderVH holder, int position) {
        OrderBean item = orders.get(position);
        holder.no.setText(holder.itemView.getContext().getString(R.string.order_no, item.getOrder_no()));
        holder.title.setText(item.getTitle());
        // Always two decimals with a dot, whatever the device locale: 12.5 shows as ¥12.50.
        holder.amount.setText(String.format(Locale.US, "¥%.2f", item.getAmount()));
        holder.state.setText(item.getState());
        holder.date.setText(item.getDate());
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Looks each TextView up once per row view, so binding only sets text.
     */
    static class OrderVH extends RecyclerView.ViewHolder {
        final TextView no;
        final TextView title;
        final TextView amount;
        final TextView state;
        final TextView date;

        OrderVH(View itemView) {
            super(itemView);
            no = (TextView) itemView.findViewById(R.id.tv_order_no);
            title = (TextView) itemView.findViewById(R.id.tv_order_title);
            amount = (TextView) itemView.findViewById(R.id.tv_order_amount);
            state = (TextView) itemView.findViewById(R.id.tv_order_state);
            date = (TextView) itemView.findViewById(R.id.tv_order_date);
        }
    }
}
