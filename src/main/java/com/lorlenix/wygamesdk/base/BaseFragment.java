package com.lorlenix.wygamesdk.base;

import android.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

public class BaseFragment extends Fragment implements View.OnTouchListener {

    /** Touches on an SDK screen do not fall through to the game under it. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    protected void backFragment() {
        getFragmentManager().popBackStack();
    }
}
