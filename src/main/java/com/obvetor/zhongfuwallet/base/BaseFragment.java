/*
 * Base fragment that inflates the subclass layout and calls initViews once the view exists. It
 * defers initData until the fragment is both created and visible, through setUserVisibleHint and
 * onStart. Destroying the view resets those flags, so initData runs again when a recreated view is
 * shown. It also provides a main-thread Handler forwarding messages to onHandleMessage, a shared
 * toast, a loading dialog, a container for RxJava subscriptions, and a click listener that drops
 * repeat taps within one second.
 */
package com.obvetor.zhongfuwallet.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.model.Response;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obvetor.zhongfuwallet.dialog.MessageDialog;
import com.obvetor.zhongfuwallet.util.LoadingDialog2;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

/**
 * 基础的Fragment类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Together with isCreated this gates tryInitData. It is cleared before initData runs, so each
     * created view loads only once.
     */
    private boolean needInitData = true;

    private boolean isCreated;

    private MessageDialog messageDialog = null;

    /**
     * 初始化视图
     *
     * @param view 视图实例。
     */
    protected abstract void initViews(View view);

    /**
     * 初始化数据
     *
     */
    protected abstract void initData();

    /**
     * 异步处理消息
     *
     * @param msg 异步消息实例。
     */
    protected void onHandleMessage(Message msg) {
    }

    /**
     * 重置懒加载状态
     */
    private void resetLazyState() {
        needInitData = true;
        isCreated = false;
    }

    /**
     * 获取视图Id
     *
     * @return 返回对应的视图Id。
     */
    protected abstract int getLayoutId();

    /**
     * 投递请求成功事件
     *
     * @param response 请求结果
     */
    protected <T> void onRequestSuccess(Response<T> response) {
    }

    protected <T> void onRequestError(Response<T> response) {
    }

    /**
     * Set in onCreate and again in onViewCreated, cleared in onDestroyView; showToast reads it.
     */
    public Context context;

    /**
     * Main-looper handler made in onCreate; showToast and showToastAsync post to it.
     */
    protected Handler handler;
    private CompositeDisposable disposables;

    public void addDisposable(Disposable disposable) {
        if (disposables == null){
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * 提交Toast
     *
     * @param text 展示的文本。
     */
    @SuppressLint("ShowToast")
    public void showToast(String text) {
        // Reuses the shared toast by changing its text. If that throws, the text is shown instead
        // with a fresh toast posted to the main-thread handler.
        try {
            /**
             * 只创建一个Toast实例
             */
            if (null == toast) {
                toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            } else {
                toast.setText(text);
            }
            /**
             * 显示Toast
             */
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback for a thread without a Looper: show the toast on the main thread.
            final Context ctx = context;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Fragment滑动到前台尝试加载数据。
     */
    private void tryInitData() {
        if (needInitData && isCreated) {
            needInitData = false;
            initData();
        }
    }

    /**
     * Static, so every fragment shares this single instance.
     */
    private static Toast toast;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the fragment ready; loading still waits until it is visible.
        isCreated = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        initViews(view);
    }

    private LoadingDialog2 progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                onHandleMessage(msg);
            }
        };

        progressDialog = new LoadingDialog2(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replays the visible hint once the fragment starts, so a fragment already shown before
        // onActivityCreated set isCreated still loads its data.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers a load attempt; being hidden does nothing.
        if (isVisibleToUser) {
            tryInitData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting here lets the next view created for this fragment load its data again.
        resetLazyState();
        context = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * progressDialog is created in onCreate with the host activity; this and showProgress rely on
     * it being set.
     */
    public void dismissProgress(){
        progressDialog.dismiss();
    }

    public void showProgress() {
        progressDialog.restartAnimation();
        progressDialog.show();
    }

    public void clearDisposables(){
        if (disposables != null){
            disposables.clear();
        }
    }

    /**
     * Always shows through ToastUtils2 on the main thread, using the host activity at the moment
     * the runnable runs.
     */
    protected void showToastAsync(String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils2.showShort(getActivity(), text);
            }
        });
    }

    /**
     * Drops clicks arriving less than 1000 ms after the last accepted one. For example, taps at 0,
     * 600 and 1200 ms run onSingleClick at 0 and 1200 only. The timer belongs to each listener
     * instance.
     */
    public static abstract class SingleClickListener implements View.OnClickListener {
        private long lastClickTime;

        @Override
        public void onClick(View view) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime < 1000) {
                return;
            }
            lastClickTime = currentTime;
            onSingleClick(view); // 调用具体的点击方法
        }

        // 具体的点击处理逻辑由子类实现
        public abstract void onSingleClick(View v);
    }
}
