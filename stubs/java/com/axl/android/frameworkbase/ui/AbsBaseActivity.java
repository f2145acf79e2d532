// Stand-in for com.axl.android.frameworkbase.ui.AbsBaseActivity (private framework of the melneria module,
// served by no registry): the screen base class. onCreate hands the extras to getBundleExtras, sets the
// layout of getContentViewLayoutID and calls initViewsAndEvents; bindToLifecycle comes from RxLifecycle.
package com.axl.android.frameworkbase.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.axl.android.frameworkbase.BaseApplication;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public abstract class AbsBaseActivity extends RxAppCompatActivity {

    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        BaseApplication.getInstance().addActivity(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
        }
        initViewsAndEvents();
    }

    @Override
    protected void onDestroy() {
        BaseApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract int getContentViewLayoutID();

    /** The view a loading state would cover; null for none. */
    protected abstract View getLoadingTargetView();

    protected abstract void initViewsAndEvents();

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showKeyboard(View view) {
        AbsBaseFragment.ShowKeyboard(view);
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null, false);
    }

    protected void openActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle, false);
    }

    /** Starts the screen cls with the extras in bundle; with finish true this screen closes. */
    protected void openActivity(Class<?> cls, Bundle bundle, boolean finish) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finish) {
            finish();
        }
    }

    protected void hideKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
