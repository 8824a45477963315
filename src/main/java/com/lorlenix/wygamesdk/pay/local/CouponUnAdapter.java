/*
 * Shows coupons from the list it was given, which it keeps by reference, one inflated row per
 * entry with the coupon name in its text view. The layout and view ids are looked up by name at
 * run time through Utils, so Utils.init must have run before any row is created.
 */
package com.lorlenix.wygamesdk.pay.local;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlenix.wygamesdk.bean.result.ResultCreateOrder.ResultCreateOrderCouponList;
import com.lorlenix.wygamesdk.utils.Utils;

import java.util.List;

/** Lists coupons by name only; CouponAdapter shows each row's check box too. */
public class CouponUnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ResultCreateOrderCouponList> mList;

    public CouponUnAdapter(List<ResultCreateOrderCouponList> list) {
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is enough to wrap the inflated
        // row.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(Utils.getIdentifier("wy_item_coupon", "layout"), parent, false)) {
        };
    }

    /**
     * CouponAdapter calls this first and then sets up its check box on the same row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(Utils.getIdentifier("wy_item_coupon_name_tv", "id")))
                .setText(mList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
