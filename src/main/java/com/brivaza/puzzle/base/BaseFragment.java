/*
 * Base for the app's fragments: subclasses give a layout id and two setup hooks, which the
 * lifecycle drives, with the host activity stored at attach time for both hooks.
 */
package com.brivaza.puzzle.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Inflates getRootView(), then calls initView(view) and initData() once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    protected FragmentActivity mActivity;

    public abstract int getRootView();

    public abstract void initView(View view);

    public abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself; passing the container still applies its layout params.
        return inflater.inflate(getRootView(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first, so initData can fill views it has bound.
        initView(view);
        initData();
    }
}
