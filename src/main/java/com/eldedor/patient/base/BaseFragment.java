package com.eldedor.patient.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/*
 * Fragment 基类
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    /**
     * Returns the fragment's view, inflated with container and attachToRoot false.
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Runs after the views are bound, so bound fields can be used here.
     */
    protected abstract void init();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Unbinds in onDestroy, so a fragment's own onDestroy still finds its bound views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    protected void startsActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
