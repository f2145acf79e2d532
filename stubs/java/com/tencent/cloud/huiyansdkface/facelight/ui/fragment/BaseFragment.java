// Stand-in for the Tencent face SDK's base page fragment (not served): the subclass sets its layout in
// setFragmentView, looks up its views and gets the clicks of its buttons.
package com.tencent.cloud.huiyansdkface.facelight.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    private LayoutInflater inflater;
    private ViewGroup container;
    private View rootView;

    public abstract void setFragmentView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        setFragmentView();
        return rootView;
    }

    protected void setContentLayout(int layoutId) {
        rootView = inflater.inflate(layoutId, container, false);
    }

    protected void initBaseView() {
    }

    protected View findView(int id) {
        return rootView.findViewById(id);
    }

    protected View findClickableView(int id) {
        View view = findView(id);
        view.setOnClickListener(this);
        return view;
    }

    protected int getColorValue(int colorId) {
        return getResources().getColor(colorId, null);
    }
}
