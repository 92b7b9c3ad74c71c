/*
 * Base fragment that inflates its layout once and passes visibility hints to subclasses through
 * onVisibilityChanged. A visible hint that arrives before the view exists is remembered and
 * replayed from onCreateView, unless loaded is set.
 */
package com.bramerix.android.keyboard.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LazyFragment extends Fragment {

    public boolean loaded;
    private boolean hasBeenVisible;
    protected View rootView;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is reused when the view is recreated, but initViews still runs on every
        // onCreateView call.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        initViews();

        if (hasBeenVisible && !loaded) {
            onVisibilityChanged(true);
        }

        return rootView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            hasBeenVisible = true;
        }
        if (rootView == null) {
            return;
        }

        // A hidden hint is reported only after a visible one, and it then clears the flag, so two
        // hidden hints in a row give one callback.
        if (isVisibleToUser) {
            onVisibilityChanged(true);
        } else if (hasBeenVisible) {
            onVisibilityChanged(false);
            hasBeenVisible = false;
        }
    }

    protected void onVisibilityChanged(boolean visible) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
