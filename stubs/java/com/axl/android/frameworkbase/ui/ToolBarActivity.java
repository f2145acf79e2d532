// Stand-in for com.axl.android.frameworkbase.ui.ToolBarActivity (private framework, served by no registry):
// an AbsBaseActivity whose layout is shown under a toolbar with a centred title (mToolbar); the back
// button finishes the screen. initToolBar runs once the layout is set.
package com.axl.android.frameworkbase.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.axl.android.frameworkbase.view.CenterTitleToolbar;

public abstract class ToolBarActivity extends AbsBaseActivity {

    public CenterTitleToolbar mToolbar;

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mToolbar = new CenterTitleToolbar(this);
        int back = getResources().getIdentifier("abc_ic_ab_back_material", "drawable", getPackageName());
        if (back != 0) {
            mToolbar.setNavigationIcon(back);
        }
        mToolbar.setNavigationOnClickListener(v -> finish());
        root.addView(mToolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        View content = getLayoutInflater().inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
        initToolBar();
    }

    protected abstract void initToolBar();
}
