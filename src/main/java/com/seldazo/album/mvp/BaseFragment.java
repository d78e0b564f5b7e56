/*
 * Minimal fragment base implementing BaseView, in which going back closes the whole host activity
 * instead of popping the fragment.
 */
package com.seldazo.album.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BaseView;

public class BaseFragment extends Fragment implements BaseView {

    @Override
    public void goBack() {
        final Activity activity = getActivity();

        // getActivity() returns null while the fragment is detached, and then nothing happens.
        if (null != activity) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // Returning null gives this fragment no UI; subclasses supply a view by overriding this
        // method.
        return null;
    }

    @Override
    public void onViewCreated(@NonNull final View view,
                              @Nullable final Bundle savedInstanceState) {

    }
}
