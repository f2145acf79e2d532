/*
 * Shows the freeze details for the machine type passed in the intent, as two tabs sharing one
 * container: the left tab holds FreezeRiskFragemnt and the right holds FreezeDetailsAllFragemnt.
 * Each fragment is created on first use with the machine type as an argument. Later switches hide
 * both fragments and show the chosen one instead of replacing it. Fragments already held by the
 * fragment manager after recreation are picked up again rather than added twice.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.fragment.FreezeDetailsAllFragemnt;
import com.obvetor.zhongfuwallet.fragment.FreezeRiskFragemnt;
import com.obvetor.zhongfuwallet.util.StatusBarColorUtils;
import com.obvetor.zhongfuwallet.util.StatusTexts;
import com.obvetor.zhongfuwallet.view.TitlebarView;
import com.obvetor.zhongfuwallet.R;

public class FreezeDetailsActivity extends MyActivity {


    @BindView(com.obvetor.zhongfuwallet.R.id.title)
    TitlebarView titlebarView;


    @BindView(R.id.left)
    TextView left;

    @BindView(R.id.right)
    TextView right;

    /**
     * Kept as a string from the "machinetype" extra; it is parsed to an int for the title and
     * passed unchanged to both fragments.
     */
    String machineType;

    /**
     * A null field means that tab's fragment has not been added yet; switchTab creates it on first
     * selection.
     */
    FreezeRiskFragemnt frag1;
    FreezeDetailsAllFragemnt frag2;

    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 2131427408;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        StatusBarColorUtils.setStatusBarColor2(this, 2131034356);
        StatusBarColorUtils.setStatusBarDarkMode(this, false, false);
        machineType = getIntent().getStringExtra("machinetype");
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setTitleColor(getResources().getColor(com.luck.picture.lib.R.color.white));
        titlebarView.setLeftDrawable(2131558415);
        // Integer.parseInt throws NumberFormatException if the extra is missing or not a number.
        titlebarView.setTitle("冻结明细(" + StatusTexts.getTerminalModel(Integer.parseInt(machineType)) + ")");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

        });

        // After recreation the fragment manager already holds the earlier fragments, and adding
        // new ones would put a second copy in the container.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof FreezeRiskFragemnt) {
                frag1 = (FreezeRiskFragemnt) f;
            } else if (f instanceof FreezeDetailsAllFragemnt) {
                frag2 = (FreezeDetailsAllFragemnt) f;
            }
        }
        // When fragments were restored, this selects the left tab, even if the right one was
        // showing before.
        if (frag1 != null) {
            switchTab(R.id.left);
            return;
        }
        // On a fresh start the left fragment is added directly, so updateTabStyle is not called
        // and the tabs keep their layout styling.
        frag1 = new FreezeRiskFragemnt();
        Bundle bundle = new Bundle();
        bundle.putString("machinetype", machineType);
        frag1.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, frag1)
                .commit();
    }

    @OnClick({R.id.left, R.id.right})
    public void onClick(View view) {
        switchTab(view.getId());

    }

    /**
     * Hides every created fragment, then adds or shows the chosen one, all in a single commit.
     */
    private void switchTab(int viewId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        hideFragments(transaction);

        if (viewId == R.id.left) {
            if (frag1 == null) {
                frag1 = new FreezeRiskFragemnt();
                Bundle bundle = new Bundle();
                bundle.putString("machinetype", machineType);
                frag1.setArguments(bundle);
                transaction.add(R.id.main_container, frag1);
            } else {
                transaction.show(frag1);
            }
            updateTabStyle(true);
        } else if (viewId == R.id.right) {
            if (frag2 == null) {
                frag2 = new FreezeDetailsAllFragemnt();
                Bundle bundle = new Bundle();
                bundle.putString("machinetype", machineType);
                frag2.setArguments(bundle);
                transaction.add(R.id.main_container, frag2);
            } else {
                transaction.show(frag2);
            }
            updateTabStyle(false);
        }

        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (frag1 != null) {
            transaction.hide(frag1);
        }
        if (frag2 != null) {
            transaction.hide(frag2);
        }
    }

    /**
     * Swaps the backgrounds and text colors so the selected tab is white text on its selected
     * background and the other uses the unselected resources.
     */
    private void updateTabStyle(boolean isOneSelected) {
        left.setBackgroundResource(isOneSelected ? 2131165460 : 2131165461);
        right.setBackgroundResource(isOneSelected ? 2131165459 : 2131165458);

        left.setTextColor(isOneSelected ? getResources().getColor(com.luck.picture.lib.R.color.white) : getResources().getColor(2131034558));
        right.setTextColor(isOneSelected ? getResources().getColor(2131034558) : getResources().getColor(com.luck.picture.lib.R.color.white));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the screen's pending requests when it is destroyed.
        cancelRequests();
    }
}
