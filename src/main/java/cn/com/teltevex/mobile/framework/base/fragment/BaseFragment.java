/*
 * Base for fragments. It records the host activity on attach and reads an optional string argument
 * on create. In onCreateView it inflates the root layout and runs the subclass hooks in a fixed
 * order. The hooks run before onCreateView returns, so getView() is still null inside them and
 * subclasses must go through getRootView.
 */
package cn.com.teltevex.mobile.framework.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类：onCreateView 中加载 getRootViewId() 的布局，再依次调用 initViewModule()、lastInit()、
 * onGetBundleArguments(Bundle)
 */
public abstract class BaseFragment extends Fragment {

    /** 字符串参数的key，子类 newInstance 时存入 Arguments */
    private static final String ARGUMENT_STR_TYPE = "ARGUMENT_STR_TYPE";

    /** 宿主Activity */
    protected Activity hostActivity;

    /** 从 Arguments 的 ARGUMENT_STR_TYPE 取出的字符串参数，在 onCreate 时读取 */
    protected String strArgument;

    /** 根布局 */
    private View rootView;

    /**
     * 根布局的资源id
     */
    protected abstract int getRootViewId();

    /**
     * 初始化 ViewModel 及订阅，在根布局加载之后、lastInit() 之前调用
     */
    protected void initViewModule() {
    }

    /**
     * 最后的初始化，根布局加载、initViewModule() 之后调用
     */
    protected void lastInit() {
    }

    /**
     * 接收 Arguments 参数，在 lastInit() 之后调用（无 Arguments 时不调用）
     */
    protected void onGetBundleArguments(Bundle bundle) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so subclasses can use the host activity as a Context, for example to build Intents.
        hostActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Only a String value is taken; any other type under this key leaves strArgument null.
            Object argument = arguments.get(ARGUMENT_STR_TYPE);
            if (argument instanceof String) {
                strArgument = (String) argument;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the view to the container itself.
        rootView = inflater.inflate(getRootViewId(), container, false);
        initViewModule();
        lastInit();
        Bundle arguments = getArguments();
        if (arguments != null) {
            onGetBundleArguments(arguments);
        }
        return rootView;
    }

    /**
     * 根布局
     */
    protected View getRootView() {
        return rootView;
    }

    /**
     * 在指定View中查找子View
     */
    protected View findView(View view, int id) {
        // The search covers only the given view's subtree, and a null view throws.
        return view.findViewById(id);
    }
}
