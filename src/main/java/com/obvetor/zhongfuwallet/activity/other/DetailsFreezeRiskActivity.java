/*
 * Shows the details of one risk-freeze record using only the serialized list row from the Intent,
 * with no network request. The title is fixed. The views are looked up by id in initData and
 * filled straight from the row. The frozen state code is mapped to a label, and the thawing-time
 * row is shown only for state 3.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;

import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.FreezeRiskListDTO;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class DetailsFreezeRiskActivity extends BaseActivity {
    /**
     * These fields are assigned with findViewById in initData, not by a binding class.
     */
    TextView moneyView;//钱
    TextView snView;//sn
    TextView serialNoView;//交易号
    TextView thawingTimeView;//解冻时间
    TextView createTimeView;//交易时间
    TextView statusView;//状态
    TextView remarkView;//备注
    TextView unitView;

    RelativeLayout thawingLayout;

    FreezeRiskListDTO.DataDTO.RowsDTO rowItem;
    String  titleName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_freeze_risk_details;
    }

    @Override
    protected void initData() {
        // The "item" extra is required; every view below reads from rowItem, so a missing row
        // throws a NullPointerException.
        rowItem = (FreezeRiskListDTO.DataDTO.RowsDTO) getIntent().getSerializableExtra("item");
        titleName = getIntent().getStringExtra("title_name");
        TitlebarView titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setRightTextSize(16);
        titleBar.setLeftDrawable(R.drawable.backblack);
        titleBar.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titleBar.setTitle("风险冻结详情");


        titleBar.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        moneyView = findViewById(R.id.money);
        Typeface mFace = Typeface.createFromAsset(getAssets(), "fonts/DIN Alternate Bold.ttf");
        moneyView.setTypeface(mFace);

        snView = findViewById(R.id.biandon_jiluhao);
        serialNoView = findViewById(R.id.jiaoyi_number);
        thawingTimeView = findViewById(R.id.jiedon_time);
        createTimeView = findViewById(R.id.biandon_time);
        statusView = findViewById(R.id.donjie_type);
        remarkView = findViewById(R.id.remake);
        unitView = findViewById(R.id.money_unit);
        thawingLayout = findViewById(R.id.jiedon_rl);



        // The formatted amount goes in the large text, and the unit has its own view.
        moneyView.setText(MoneyUtils.formatMoney(rowItem.getFreezeAmount()));

        serialNoView.setText(rowItem.getSerialNo());
        snView.setText(rowItem.getSn());
       remarkView.setText(rowItem.getRemarks());
       createTimeView.setText(rowItem.getCreateTime());

        // States 0, 1 and 2 map to fixed labels; state 3 also reveals the thawing row and fills in
        // the thawing time.
        if (rowItem.getFrozenState() == 0) {
            statusView.setText("冻结中");
        } else if (rowItem.getFrozenState() == 1) {
            statusView.setText("待扣款");
        } else if (rowItem.getFrozenState() == 2) {
            statusView.setText("已扣款");
        }else if (rowItem.getFrozenState() == 3){
            thawingLayout.setVisibility(View.VISIBLE);
            statusView.setText("商户活跃取消");
            thawingTimeView.setText(rowItem.getThawingTime());
        }else if (rowItem.getFrozenState() == 3 ){
            statusView.setText("扣款取消");
        } else {
            // Any other state shows the name supplied with the row.
            statusView.setText(rowItem.getFrozenStateName());
        }
            // This call runs after the plain remark text is set above, so a null or empty remark
            // is finally shown as "-".
            remarkView.setText(TextUtils.isEmpty(rowItem.getRemarks())?"-" : rowItem.getRemarks());

    }

    @Override
    protected void initAfterLayout() {

    }

}
