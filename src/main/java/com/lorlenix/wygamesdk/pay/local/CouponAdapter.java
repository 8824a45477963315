/*
 * Adds a single-choice check box to each coupon row of the name-only list. The selected row is
 * stored as its index in string form. Each bind checks the box whose position matches that string.
 * A tap toggles the selection, redraws every row and reports the tapped index and its new state to
 * the listener.
 */
package com.lorlenix.wygamesdk.pay.local;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.lorlenix.wygamesdk.bean.result.ResultCreateOrder.ResultCreateOrderCouponList;
import com.lorlenix.wygamesdk.utils.Utils;

import java.util.List;

/** At most one row is checked: the one whose index equals position ("" for none). */
public class CouponAdapter extends CouponUnAdapter {
    private String mPosition;
    private OnItemClickListenter mListener;

    public CouponAdapter(List<ResultCreateOrderCouponList> list, String position) {
        super(list);
        mPosition = position;
    }

    public void setOnItemClickListenter(OnItemClickListenter listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CheckBox checkBox = holder.itemView.findViewById(Utils.getIdentifier("wy_item_coupon_cb", "id"));
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setChecked(String.valueOf(position).equals(mPosition));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken at click time rather than captured at bind time, so a row that has moved
                // reports its current index.
                int index = holder.getAdapterPosition();
                boolean isCheck = !String.valueOf(index).equals(mPosition);
                // Tapping the checked row clears it: with mPosition "1", a tap on index 1 gives
                // isCheck false and stores "".
                mPosition = isCheck ? String.valueOf(index) : "";
                // All rows are rebound, so the row that was checked before becomes unchecked.
                notifyDataSetChanged();
                // The listener must be set before the first tap, or this call throws.
                mListener.getCouponIndex(index, isCheck);
            }
        });
    }

    public interface OnItemClickListenter {
        void getCouponIndex(int index, boolean isCheck);
    }
}
