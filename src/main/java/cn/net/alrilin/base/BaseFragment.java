/*
 * Base for fragments that build their view in initView and load data in initData. The host
 * activity is cached in context during onCreate. initView then runs from onCreateView, and
 * initData runs later from onActivityCreated, so initData can use both the view and context.
 */
package cn.net.alrilin.base;

import androidx.fragment.app.FragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment 基类：initView 创建界面，initData 在界面创建后加载数据
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set from getActivity() in onCreate, so it is still null in constructors and field
     * initializers of subclasses.
     */
    public FragmentActivity context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    public abstract View initView();

    public void initData() {
    }
}
