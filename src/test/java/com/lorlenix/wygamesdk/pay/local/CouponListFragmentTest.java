/*
 * Drives the coupon picker under Robolectric the way a host would. Each test fills the coupon list
 * with availability flags, passes it in an order body together with a preselected position and a
 * privacy flag, and shows the fragment through WyGameHandler. The listener writes into picked and
 * pickedIndex, so the tests can check what back handed over and whether anything was handed over
 * at all.
 */
package com.lorlenix.wygamesdk.pay.local;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorlenix.wygamesdk.R;
import com.lorlenix.wygamesdk.bean.result.ResultCreateOrder.ResultCreateOrderBody;
import com.lorlenix.wygamesdk.bean.result.ResultCreateOrder.ResultCreateOrderCouponList;
import com.lorlenix.wygamesdk.bean.result.ResultCreateOrder.ResultCreateOrderInfo;
import com.lorlenix.wygamesdk.common.WyGameHandler;
import com.lorlenix.wygamesdk.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CouponListFragmentTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with a fresh activity and an
     * empty list.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<ResultCreateOrderCouponList> coupons = new ArrayList<>();
    /**
     * Both stay null until the listener runs.
     */
    private ResultCreateOrderCouponList picked;
    private String pickedIndex;

    /** Shows the picker as a host does; no flags, no arguments. */
    private CouponListFragment show(boolean privacy, String position, String... flags) {
        // Needed before the adapters resolve layouts and ids by name.
        Utils.init(activity);
        ResultCreateOrderBody body = new ResultCreateOrderBody();
        body.setOrder(new ResultCreateOrderInfo());
        // The list goes in by reference, so coupons added in the loop below still reach the
        // fragment.
        body.getOrder().setCoupon_list(coupons);
        for (String flag : flags) {
            ResultCreateOrderCouponList coupon = new ResultCreateOrderCouponList();
            coupon.setAvailable(flag);
            coupons.add(coupon);
        }
        Bundle args = new Bundle();
        args.putBoolean("isUserPrivacy", privacy);
        args.putString(activity.getString(R.string.wy_pay_coupon_position), position);
        args.putSerializable(activity.getString(R.string.wy_order_info), body);
        CouponListFragment fragment = CouponListFragment.newInstance();
        // With no flags the fragment gets no arguments at all, so privacy and position are
        // ignored.
        fragment.setArguments(flags.length > 0 ? args : null);
        fragment.setOnItemClickListenter((coupon, index) -> {
            picked = coupon;
            pickedIndex = index;
        });
        WyGameHandler.showLoginView(activity, fragment);
        // Runs the commit and then idles the main looper, so the views exist and the list is laid
        // out before the test reads them.
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private <T extends View> T find(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return this.<TextView>find(id).getText().toString();
    }

    private View row(int index) {
        // Children are the attached rows, so the index matches the adapter position only while
        // every row fits on screen; when there are fewer rows the result is null.
        return this.<RecyclerView>find(R.id.wy_coupon_select_list_use_rv).getChildAt(index);
    }

    private boolean checked(int index) {
        return row(index).<CheckBox>findViewById(R.id.wy_item_coupon_cb).isChecked();
    }

    private void tap(int index) {
        row(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithCouponsSplitByFlag() {
        show(false, "", "1", "0", "2", "1");
        // Flags 1, 0, 2, 1 give two usable rows and one unusable row; the coupon flagged "2"
        // counts under neither heading.
        assertNull(row(2));
        assertEquals("Usable coupons(2)", text(R.id.wy_coupon_select_list_use_tv));
        assertEquals(1, this.<RecyclerView>find(R.id.wy_coupon_select_list_un_use_rv).getChildCount());
        assertEquals("Unusable coupons(1)", text(R.id.wy_coupon_select_list_un_use_tv));
    }

    @Test
    public void opensEmptyWithoutArguments() {
        // No flags means no arguments, and both headings show zero.
        show(false, "");
        assertEquals("Usable coupons(0)", text(R.id.wy_coupon_select_list_use_tv));
        assertEquals("Unusable coupons(0)", text(R.id.wy_coupon_select_list_un_use_tv));
    }

    @Test
    public void preselectedRowIsCheckedAndTapsMoveOrClearTheCheck() {
        // Position "1" with two usable coupons starts with row 1 checked; the first tap on row 0
        // moves the check, and the second tap on row 0 clears it.
        show(false, "1", "1", "1");
        assertTrue(checked(1));
        tap(0);
        assertFalse(checked(1));
        assertTrue(checked(0));
        tap(0);
        assertFalse(checked(0));
        // With nothing selected, back hands a null coupon and an empty index.
        find(R.id.back_login).performClick();
        assertNull(picked);
        assertEquals("", pickedIndex);
    }

    @Test
    public void backHandsChoiceToListenerAndLeaves() {
        // Usable rows are coupons 1 and 2, so tapping usable row 1 picks coupons.get(2) and
        // reports "1": the index counts within the usable list, not the full list.
        show(false, "", "0", "1", "1");
        tap(1);
        find(R.id.back_login).performClick();
        activity.getFragmentManager().executePendingTransactions();
        assertSame(coupons.get(2), picked);
        assertEquals("1", pickedIndex);
        // Back also pops the picker, leaving the back stack empty.
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void backHandsPreselectedCoupon() {
        // Back returns the preselected coupon even without a tap.
        show(false, "0", "1");
        find(R.id.back_login).performClick();
        assertSame(coupons.get(0), picked);
    }

    @Test
    public void backInPrivacyModeSavesFlagAndRemovesLoginView() {
        // In privacy mode back does not call the listener; it removes the whole container and
        // stores the shown flag.
        show(true, "", "1");
        find(R.id.back_login).performClick();
        assertNull(pickedIndex);
        assertNull(find(R.id.root_ll));
        assertTrue(activity.getSharedPreferences("wy_game_sdk", 0).getBoolean("wy_user_privacy_is_show", false));
    }

    @Test
    @Config(qualifiers = "land-hdpi")
    public void landscapeRootIs350dpWide() {
        show(false, "");
        // land-hdpi has density 1.5, so 350 dp rounds to 525 pixels.
        assertEquals(525, find(R.id.root_ll).getLayoutParams().width);
    }

    @Test
    public void rotationToLandscapeWidensRoot() {
        CouponListFragment fragment = show(false, "");
        // At the default density of 1, 350 dp is 350 pixels; the test calls onConfigurationChanged
        // itself with the new configuration.
        RuntimeEnvironment.setQualifiers("+land");
        fragment.onConfigurationChanged(activity.getResources().getConfiguration());
        assertEquals(350, find(R.id.root_ll).getLayoutParams().width);
    }

    @Test
    public void touchesStopAtThePicker() {
        show(false, "");
        View root = find(R.id.root_ll);
        // Action 0 is a press at the root's lower-left corner; true means it was consumed and did
        // not fall through to the activity.
        assertTrue(root.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 1, root.getHeight() - 1, 0)));
    }
}
