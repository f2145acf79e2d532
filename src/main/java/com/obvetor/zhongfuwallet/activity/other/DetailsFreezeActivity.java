/*
 * Shows the details of one pre-freeze record. The list row, the title text and the machine type
 * come from the launching Intent. initData sets the title bar and then calls loadDetail, which
 * requests the detail from the server by the row's id and the machine type. A successful reply
 * goes to showDetail, which fills the views. The view fields are assigned by the generated binding
 * class before initData uses them, and a loading dialog is shown from the request's start until
 * its finish.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.obvetor.zhongfuwallet.R;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.dto.FreezeListDTO;
import com.obvetor.zhongfuwallet.dto.FreezwDetailsModel;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

public class DetailsFreezeActivity extends MyActivity {

    @BindView(R.id.jiaoyi_number)
    TextView jiaoyi_number;

    @BindView(R.id.biandon_type)
    TextView biandon_type;
    @BindView(R.id.money_num)
    TextView money_num;
    @BindView(R.id.biandon_time)
    TextView biandon_time;
    @BindView(R.id.donjie_type)
    TextView donjie_type;
    @BindView(R.id.remake)
    TextView remake;
    @BindView(R.id.money_unit)
    TextView money_unit;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.jiaoyi_number_rel)
    LinearLayout jiaoyi_numberRel;

    @BindView(R.id.transaction_serial_number)
    TextView transactionSerialNumber;

    @BindView(R.id.transaction_serial_number_rel)
    LinearLayout transactionSerialNumberRel;
    @BindView(R.id.money_num_rel)
    RelativeLayout money_numRel;


    /**
     * The row passed from the list; only its id is read, and everything else shown comes from the
     * server reply.
     */
    FreezeListDTO.DataDTO.RowsDTO rowItem;
    String titleName;
    String itemId;
    /**
     * Sent to the server as "machineType" and also used to choose the title; only "1", "4" and "2"
     * set a title text.
     */
    String machineType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_freeze;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The "item" and "machinetype" extras must both be present: the row's id is read at once,
        // and machineType.equals is called, so either one missing throws a NullPointerException.
        rowItem = (FreezeListDTO.DataDTO.RowsDTO) getIntent().getSerializableExtra("item");
        titleName = getIntent().getStringExtra("title_name");
        machineType = getIntent().getStringExtra("machinetype");
        itemId = rowItem.getId();
        TitlebarView titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setRightTextSize(16);
        titleBar.setLeftDrawable(R.drawable.backblack);
        titleBar.setBackgroundResource(com.luck.picture.lib.R.color.white);
        // For any machine type other than "1", "4" or "2", no title text is set here, so the title
        // bar keeps whatever it had before.
        if (machineType.equals("1")){
            titleBar.setTitle("MPOS预冻结详情");
        }else if (machineType.equals("4")){
            titleBar.setTitle("EPOS预冻结详情");
        }else if (machineType.equals("2")){
            titleBar.setTitle("TPOS预冻结详情");
        }

        titleBar.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Looks up the same id that is already bound to this field, then applies the bundled DIN
        // font from assets to the large amount text.
        money = findViewById(R.id.money);
        Typeface mFace = Typeface.createFromAsset(getAssets(), "fonts/DIN Alternate Bold.ttf");
        money.setTypeface(mFace);
        loadDetail();

    }

    /**
     * 获取每个详情
     */
    private void loadDetail() {
        // The request carries the row id and the machine type as query parameters and is tagged
        // with this activity's local class name.
        GetRequest request = OkGo
                .get(ApiUrls.FREEZE_DETAIL).tag(getLocalClassName()).params("id", itemId)
                .params("machineType", machineType);
        request.execute(new ResponseCallback<FreezwDetailsModel>() {
            // Runs when the request finishes, on success or failure, so the loading dialog shown
            // in onStart() is always dismissed.
            @Override
            public void onFinish() {
                super.onFinish();
                DetailsFreezeActivity.this.dismissLoading();
            }

            @Override
            public void onError(Response<FreezwDetailsModel> response) {
                super.onError(response);
                // Only an ApiException produces a toast, using the server's error message; other
                // failures show nothing here beyond what the base callback does.
                if (response.getException() instanceof ApiException) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<FreezwDetailsModel> response) {
                // A code of 1 means success. If the data is null, the method returns and the views
                // keep their layout defaults; any other code toasts the server's message.
                if (response.body().getCode() == 1) {
                    FreezwDetailsModel.DataBean data = response.body().getData();
                    if (data == null) {
                        return;
                    }
                    //有数据
                    showDetail(response.body().getData());
                } else {
                    ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                }
            }

            @Override
            public void onStart(Request<FreezwDetailsModel, ? extends Request> request) {
                super.onStart(request);
                DetailsFreezeActivity.this.showLoading();
            }
        });
    }

    /**
     * 显示详情
     */
    private void showDetail(FreezwDetailsModel.DataBean data) {
        //冻结来源不是28时隐藏交易流水号和金额
        if (data.getFreezingSources() != 28) {
            // The texts of both hidden rows are still filled in below, so only their visibility
            // depends on the source.
            transactionSerialNumberRel.setVisibility(View.GONE);
            money_numRel.setVisibility(View.GONE);
        }
        money.setText(MoneyUtils.formatMoney(data.getPreFrozenAmount()));
        jiaoyi_number.setText(data.getSerialNo());
        // The change-type label is the title passed in the Intent, not a field of the reply.
        biandon_type.setText(titleName);
        transactionSerialNumber.setText(data.getFreezingSourcesId());
        // This row has no separate unit view, so "元" is appended to the formatted transaction
        // amount.
        money_num.setText(MoneyUtils.formatMoney(data.getTransAmount()) + "元");
        biandon_time.setText(data.getCreateTime());
         /*待出帐0
        已出帐1
        已解冻2*/
        if (data.getFrozenState() == 0) {
            donjie_type.setText("待出账");

        } else if (data.getFrozenState() == 1) {
            donjie_type.setText("已出账");
        } else if (data.getFrozenState() == 2) {
            donjie_type.setText("已解冻");
        } else {
            // Any state other than 0, 1 or 2 shows the state text supplied by the server.
            donjie_type.setText(data.getFrozenStateTxt());
        }
        // A null or empty remark is shown as "-".
        remake.setText(TextUtils.isEmpty(data.getRemarks()) ? "-" : data.getRemarks());
    }


    @Override
    public Object createPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
