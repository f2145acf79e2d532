/*
 * Shows one business record, passed as a Serializable in the launching intent's data extra.
 * onCreate sets the status bar, lets the base class build the screen and wires the title bar's
 * back action to finish. It then fills the labels in showDetails. The remark rows appear only when
 * the record has business content.
 */
package com.obvetor.zhongfuwallet.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.obvetor.zhongfuwallet.R;

import com.obvetor.zhongfuwallet.activity.business.model.GBussinessModel;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.util.StatusBarHelper;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class UpcomingBusinessDetailsActivity extends MyActivity  {

    @Override
    public int getLayoutId() {
        return R.layout.activity_upcomingbusiness_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private GBussinessModel.DataDTO.RowsDTO businessDetail;

    @Override
    public Object getPresenter() {
        return null;
    }


    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.deadline)
    TextView deadline;
    @BindView(R.id.merchant_information)
    TextView merchantInformation;
    @BindView(R.id.sn)
    TextView sn;
    @BindView(R.id.service_provider)
    TextView serviceProvider;
    @BindView(R.id.creation_time)
    TextView creationTime;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.content_description)
    TextView contentDescription;
    @BindView(R.id.remake_lin)
    LinearLayout remakeLin;
    @BindView(R.id.remake_tv)
    TextView remakeTv;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.title)
    TitlebarView titlebarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarHelper.setDarkStatusBar(this, true);
        super.onCreate(savedInstanceState);

        titlebarView.setTitleSize(18);
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            // 标题栏点击监听接口实现

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

        });
        showDetails();
    }

    /**
     * Expects the data extra to hold a GBussinessModel.DataDTO.RowsDTO. Every string the labels
     * read is used directly, so the record must carry each of them.
     */
    private void showDetails() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        businessDetail = (GBussinessModel.DataDTO.RowsDTO) intent.getSerializableExtra("data");
        type.setText(businessDetail.getBusinessTypeName());
        // Wraps the deadline in a prefix and parentheses, with each dash turned into a dot.
        deadline.setText("(截止：" + businessDetail.getExpirationTime().replaceAll("-", ".") + ")");
        // A merchant name of 8 or more characters puts the id on its own line; a 10-character name
        // gives the name, a newline, then (id). Shorter names keep name(id) on one line.
        merchantInformation.setText(businessDetail.getMerName().length() >= 8 ? businessDetail.getMerName() + "\n(" + businessDetail.getMerId() +")" : businessDetail.getMerName() + "(" + businessDetail.getMerId() +")");
        // The SN codes are broken onto new lines after each full-width comma.
        sn.setText(businessDetail.getSnCode().replace("，", "，\n"));
        serviceProvider.setText(businessDetail.getCopartnerInfo());
        creationTime.setText(businessDetail.getCreateTime().replaceAll("-", "."));
        number.setText(businessDetail.getDetailId());
        contentDescription.setText(businessDetail.getTemplateContent());

        // Null or empty business content hides both the remark label and its row; otherwise both
        // are shown and the remark is filled.
        if (TextUtils.isEmpty(businessDetail.getBusinessContent())) {
            remakeTv.setVisibility(View.GONE);
            remakeLin.setVisibility(View.GONE);
        } else {
            remakeTv.setVisibility(View.VISIBLE);
            remakeLin.setVisibility(View.VISIBLE);

            remark.setText(businessDetail.getBusinessContent());

        }

    }

}
