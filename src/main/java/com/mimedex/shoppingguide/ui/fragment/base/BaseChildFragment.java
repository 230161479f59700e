/*
 * Keeps one static host activity shared by all instances: every attach sets it and every detach
 * clears it, so static code of the index pages can reach the activity.
 */
package com.mimedex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;

/**
 * An index page of the launcher. Its host activity is shared by the index pages, whose static
 * members use it.
 */
public abstract class BaseChildFragment extends BaseFragment {

    /**
     * Hides BaseFragment's instance field of the same name, so inside subclasses the name refers
     * to this static one.
     */
    protected static Activity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }
}
