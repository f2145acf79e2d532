/*
 * Shows the details of one wallet balance change using only the serialized list row and the title
 * from the Intent. The sign and colour of the amount come from the change type: type 1 gets "+" in
 * the accent colour, type 2 gets "-" in red. For any other type, the large amount and its unit
 * keep their layout text and colours. The remaining views are filled directly from the row.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.graphics.Typeface;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;

import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.WalletlistDTO;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class DetailsWalletActivity extends BaseActivity {
    TextView amountView;//钱
    TextView capitalSnView;//sn
    TextView typeView;//变动类型
    TextView amountUnitView;//金额
    TextView timeView;//交易时间
    TextView remarkView;//备注
    TextView unitView;

    WalletlistDTO.DataDTO.RowsDTO rowItem;
    String titleName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_details;
    }

    @Override
    protected void initData() {
        // The "item" extra is required, since every view below reads from rowItem.
        rowItem = (WalletlistDTO.DataDTO.RowsDTO) getIntent().getSerializableExtra("item");
        titleName = getIntent().getStringExtra("title_name");
        TitlebarView titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setRightTextSize(16);
        titleBar.setLeftDrawable(R.drawable.backblack);
        titleBar.setBackgroundResource(com.luck.picture.lib.R.color.white);
        // The same Intent title is reused below as the change-type label.
        titleBar.setTitle(titleName);


        titleBar.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        amountView = findViewById(R.id.money);
        Typeface mFace = Typeface.createFromAsset(getAssets(), "fonts/DIN Alternate Bold.ttf");
        amountView.setTypeface(mFace);

        capitalSnView = findViewById(R.id.jiaoyi_number);
        typeView = findViewById(R.id.biandon_type);
        amountUnitView = findViewById(R.id.money_num);
        timeView = findViewById(R.id.biandon_time);
        remarkView = findViewById(R.id.remake);
        unitView = findViewById(R.id.money_unit);


        // Both the amount and its unit view are recoloured so that they match; the amount is
        // always formatted, and only its prefix depends on the type.
        if (rowItem.getChangeType() == 1) {
            amountView.setTextColor(getResources().getColor(com.melneria.agentlibrary.R.color.colorAccent));
            amountView.setText("+" + MoneyUtils.formatMoney(rowItem.getChangeAmount()));
            unitView.setTextColor(getResources().getColor(com.melneria.agentlibrary.R.color.colorAccent));
        } else if (rowItem.getChangeType() == 2) {
            amountView.setTextColor(getResources().getColor(R.color.color_red));
            amountView.setText("-" + MoneyUtils.formatMoney(rowItem.getChangeAmount()));
            unitView.setTextColor(getResources().getColor(R.color.color_red));
        }
        capitalSnView.setText(rowItem.getCapitalSn());
        typeView.setText(titleName);
        // This row shows the amount without a sign but with "元" appended, whatever the change
        // type.
        amountUnitView.setText(MoneyUtils.formatMoney(rowItem.getChangeAmount()) + "元");
        timeView.setText(rowItem.getChangeTime());
            // The remark is shown as given, with no "-" placeholder when it is empty.
            remarkView.setText(rowItem.getRemarks());

    }

    @Override
    protected void initAfterLayout() {

    }

}
