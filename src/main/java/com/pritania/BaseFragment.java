package com.pritania;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载布局、绑定控件，再初始化页面
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayout(), container, false);
        rootView = view;
        // Bind before initLayout so subclasses can use bound fields there.
        unbinder = ButterKnife.bind(this, view);
        initLayout();
        return view;
    }

    protected abstract int getLayout();

    protected abstract void initLayout();

    protected void toLinkPageNormal(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared after unbinding so a later onDestroyView does not unbind the same binding
            // twice. The next onCreateView makes a new binding.
            unbinder = null;
        }
    }
}
