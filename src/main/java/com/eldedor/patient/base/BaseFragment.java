package com.eldedor.patient.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/*
 * Fragment 基类
 */
public abstract class BaseFragment extends Fragment {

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
        // Bound for the fragment's whole life, as BaseActivity binds: observers that outlive the
        // fragment's views (NewsFragment's recent contacts) and HomeFragment.onDestroy still find them.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    protected void startsActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
