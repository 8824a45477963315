/*
 * Places an SDK fragment over the current activity: a full-screen FrameLayout is added to the
 * activity's content view, and the fragment is committed into it on the back stack. The static
 * field keeps that container so it can be detached later.
 */
package com.lorlenix.wygamesdk.common;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WyGameHandler {
    private static FrameLayout sLoginView;

    public static void showLoginView(Activity activity, Fragment fragment) {
        sLoginView = new FrameLayout(activity);
        // A generated id gives the fragment transaction a container id that does not clash with
        // the host's views.
        sLoginView.setId(View.generateViewId());
        activity.addContentView(sLoginView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.getFragmentManager().beginTransaction().add(sLoginView.getId(), fragment)
                .addToBackStack(null).commit();
    }

    /**
     * Requires an earlier showLoginView call, or sLoginView is null; after several calls only the
     * latest container is removed.
     */
    public static void removeLoginView() {
        ((ViewGroup) sLoginView.getParent()).removeView(sLoginView);
    }
}
