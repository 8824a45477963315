/*
 * Shows a coupon picker that splits the coupons of an order, passed in through the fragment
 * arguments, into a usable list and an unusable list. onCreateView reads the arguments before init
 * builds the lists and adapters, so the arguments must be set before the view is created. Checking
 * a usable coupon records its index and entry. The back button then either hands that selection to
 * the registered listener and leaves the fragment, or, in user privacy mode, stores a preference
 * flag and removes the login view.
 */
package com.lorlenix.wygamesdk.pay.local;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlenix.wygamesdk.base.BaseFragment;
import com.lorlenix.wygamesdk.bean.result.ResultCreateOrder.ResultCreateOrderBody;
import com.lorlenix.wygamesdk.bean.result.ResultCreateOrder.ResultCreateOrderCouponList;
import com.lorlenix.wygamesdk.common.WyGameHandler;
import com.lorlenix.wygamesdk.utils.DeviceUtils;
import com.lorlenix.wygamesdk.utils.SharedPrefUtils;
import com.lorlenix.wygamesdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends BaseFragment implements View.OnClickListener {
    private boolean isUserPrivacy = false;
    private RecyclerView mUseRecyclerView;
    private RecyclerView mUnUseRecyclerView;
    /**
     * Filled by init from the coupon list: entries flagged "1" go here and entries flagged "0" go
     * into unUselists.
     */
    private List<ResultCreateOrderCouponList> uselists = new ArrayList<>();
    private List<ResultCreateOrderCouponList> unUselists = new ArrayList<>();
    /**
     * Index into uselists, kept as a string; an empty string means no coupon is selected. The
     * value read from the arguments is given to CouponAdapter so it can show an existing choice.
     */
    private String couponPosition = "";
    private LinearLayout rootLl;
    private ResultCreateOrderBody resultCreateOrderBody;
    private OnItemClickListenter mlistener;
    /**
     * Kept in step with couponPosition: null whenever couponPosition is empty.
     */
    private ResultCreateOrderCouponList resultCreateOrderCouponList = null;
    private Button mBackLoginBtn;
    private TextView usableCouponTv;
    private TextView unUsableCouponTv;

    /**
     * In non-privacy mode, onClick calls this listener with no null check, so it must be set
     * before the back button can be tapped.
     */
    public void setOnItemClickListenter(OnItemClickListenter listener) {
        mlistener = listener;
    }

    public static CouponListFragment newInstance() {
        return new CouponListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(Utils.getIdentifier("wy_fragment_coupon_select", "layout"), container, false);
        view.setOnTouchListener(this);
        // With no arguments the defaults hold: not privacy mode, nothing preselected, and both
        // lists empty because resultCreateOrderBody stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isUserPrivacy = bundle.getBoolean("isUserPrivacy", false);
            couponPosition = bundle.getString(Utils.getString(Utils.getIdentifier("wy_pay_coupon_position", "string"))
                    , "");
            resultCreateOrderBody = (ResultCreateOrderBody) bundle.getSerializable(
                    Utils.getString(Utils.getIdentifier("wy_order_info", "string")));
        }
        init(view);
        return view;
    }

    private void init(View view) {
        rootLl = view.findViewById(Utils.getIdentifier("root_ll", "id"));
        // In landscape the root is fixed at 350 dp wide; onConfigurationChanged repeats this after
        // a rotation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams layoutParams = rootLl.getLayoutParams();
            layoutParams.width = DeviceUtils.dip2px(350);
            rootLl.setLayoutParams(layoutParams);
        }
        mBackLoginBtn = view.findViewById(Utils.getIdentifier("back_login", "id"));
        usableCouponTv = view.findViewById(Utils.getIdentifier("wy_coupon_select_list_use_tv", "id"));
        unUsableCouponTv = view.findViewById(Utils.getIdentifier("wy_coupon_select_list_un_use_tv", "id"));
        mBackLoginBtn.setOnClickListener(this);
        mUseRecyclerView = view.findViewById(Utils.getIdentifier("wy_coupon_select_list_use_rv", "id"));
        mUnUseRecyclerView = view.findViewById(Utils.getIdentifier("wy_coupon_select_list_un_use_rv", "id"));

        if (resultCreateOrderBody != null) {
            for (ResultCreateOrderCouponList entity : resultCreateOrderBody.getOrder().getCoupon_list()) {
                // An availability value other than "1" or "0" is left out of both lists. For
                // example, flags "1", "0" and "2" give one usable and one unusable coupon, and the
                // third is dropped.
                if (entity.getAvailable().equals("1")) {
                    uselists.add(entity);
                } else if (entity.getAvailable().equals("0")) {
                    unUselists.add(entity);
                }
            }
        }
        if (!couponPosition.isEmpty()) {
            resultCreateOrderCouponList = uselists.get(Integer.parseInt(couponPosition));
        }
        CouponAdapter couponAdapter = new CouponAdapter(uselists, couponPosition);
        CouponUnAdapter couponUnAdapter = new CouponUnAdapter(unUselists);
        mUseRecyclerView.setAdapter(couponAdapter);
        mUnUseRecyclerView.setAdapter(couponUnAdapter);

        // Checking usable item 2 sets couponPosition to "2" and stores uselists.get(2). Unchecking
        // clears both fields, so the listener later gets null and "".
        couponAdapter.setOnItemClickListenter(new CouponAdapter.OnItemClickListenter() {
            @Override
            public void getCouponIndex(int index, boolean isCheck) {
                if (isCheck) {
                    couponPosition = String.valueOf(index);
                    resultCreateOrderCouponList = uselists.get(index);
                } else {
                    couponPosition = "";
                    resultCreateOrderCouponList = null;
                }
            }
        });

        // The labels show counts: three usable coupons give the enable text followed by "(3)", and
        // an empty list gives "(0)".
        if (uselists != null && uselists.size() > 0) {
            usableCouponTv.setText(Utils.getString(Utils.getIdentifier("wy_coupon_enable", "string")) + "("
                    + uselists.size() + ")");
        } else {
            usableCouponTv.setText(Utils.getString(Utils.getIdentifier("wy_coupon_enable", "string")) + "(0)");
        }
        if (unUselists != null && unUselists.size() > 0) {
            unUsableCouponTv.setText(Utils.getString(Utils.getIdentifier("wy_coupon_un_enable", "string"))
                    + "(" + unUselists.size() + ")");
        } else {
            unUsableCouponTv.setText(Utils.getString(Utils.getIdentifier("wy_coupon_un_enable", "string")) + "(0)");
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }


    @Override
    public void onClick(View view) {
        // The button is matched by looking up its resource ID at run time, the same way init found
        // it.
        if (view.getId() == Utils.getIdentifier("back_login", "id")) {
            // In privacy mode the coupon selection is never reported. The flag is saved and the
            // whole login view is removed instead.
            if (isUserPrivacy) {
                SharedPrefUtils.getInstance().putBoolean("wy_user_privacy_is_show", true);
                WyGameHandler.removeLoginView();
            } else {
                // The listener is called before backFragment, so it gets the current selection, or
                // null and "" when nothing is checked.
                mlistener.getCouponIndex(resultCreateOrderCouponList, couponPosition);
                backFragment();

            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives the chosen coupon and its index in the usable list as a string.
     */
    public interface OnItemClickListenter {
        void getCouponIndex(ResultCreateOrderCouponList resultCreateOrderCouponList, String index);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // rootLl is null until init has run, so a configuration change before the view exists
            // makes no change.
            if (rootLl != null) {
                ViewGroup.LayoutParams layoutParams = rootLl.getLayoutParams();
                layoutParams.width = DeviceUtils.dip2px(350);
                rootLl.setLayoutParams(layoutParams);
            }
        }
    }


}
