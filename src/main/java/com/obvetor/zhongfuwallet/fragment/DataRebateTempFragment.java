/*
 * Fragment with no presenter that shows one rebate amount taken from its arguments: a negative
 * amount reveals the no-data layout, and any other amount is written into the value text followed
 * by 元.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.common.mvp.BaseMvpFragment;
import com.obvetor.zhongfuwallet.util.MoneyUtils;

public class DataRebateTempFragment extends BaseMvpFragment {

    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;
    @BindView(R.id.valueLin)
    LinearLayout valueLin;
    @BindView(R.id.bottom_view)
    View bottomView;
    @BindView(R.id.lin3)
    View lin3;
    @BindView(R.id.value)
    TextView value;

    /**
     * Static, so the last amount read is shared by every instance of this fragment.
     */
    public static Double backAmount;


    @Override
    protected void initData() {

    }

    @Override
    public void initBundle(Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key reads as 0.0 and so shows as a formatted zero; the bound views must
            // already exist when this runs.
            backAmount = arguments.getDouble("backAmount");
            if (backAmount < 0) {
                noDataLin.setVisibility(View.VISIBLE);
            } else {
                value.setText(MoneyUtils.format(backAmount) + "元");
            }
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_data_rebate_temp;
    }

    @Override
    public Object createPresenter() {
        return null;
    }
}
