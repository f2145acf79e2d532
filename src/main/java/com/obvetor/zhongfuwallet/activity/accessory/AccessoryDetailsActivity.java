/*
 * Shows one account's details from values passed in the launching Intent, and lets the user copy
 * its contact number or open its revenue templates. initData first fills the labels from the
 * extras, then builds the title bar from the same name and number, then asks the presenter to load
 * details for the account id. For direct subordinates it also asks the presenter for extra info
 * and shows the revenue-template entry. For other accounts it hides both that entry and the copy
 * button. showRecommendCount and setMobile are public hooks: one replaces the lower-level count
 * label and the other replaces the number used by the copy button.
 */
package com.obvetor.zhongfuwallet.activity.accessory;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAccessoryDetails;
import com.obvetor.zhongfuwallet.activity.accessory.presenter.AccessoryDetailsPresenter;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class AccessoryDetailsActivity extends MyActivity<AccessoryDetailsPresenter> implements TitlebarView.OnViewClickListener {

    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.name_number)
    TextView nameNumberTV;
    @BindView(R.id.name)
    TextView nameTV;
    @BindView(R.id.id_card)
    TextView idCardTV;
    @BindView(R.id.nickname)
    TextView nickNameTV;
    @BindView(R.id.contact_number)
    TextView contactNumberTV;
    @BindView(R.id.account_status)
    TextView accountStatusTV;
    @BindView(R.id.certification_status)
    TextView certificationStatusTV;
    @BindView(R.id.number_of_lower_levels)
    TextView numberOfLowerLevelsTV;
    @BindView(R.id.revenue_template)
    TextView revenueTemplate;
    @BindView(R.id.copy)
    TextView copy;

    private String accountName, accountNumber, accountId;
    private String nickName, mobile, lowerLevelCount;
    private boolean isSelf, isDirectSubordinate;
    private int accountStatus, certificationStatus;

    /**
     * Reads the extras into fields and fills the labels. With no Intent it returns early, so the
     * fields keep their defaults (null, false, 0) and the views stay unfilled.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        accountId = intent.getStringExtra("id");
        accountName = intent.getStringExtra("name");
        accountNumber = intent.getStringExtra("number");
        nickName = intent.getStringExtra("nickName");
        isSelf = intent.getBooleanExtra("isSelf", false);
        isDirectSubordinate = intent.getBooleanExtra("directSubordinate", false);
        mobile = intent.getStringExtra("mobile");
        accountStatus = intent.getIntExtra("accountStatus", 0);
        certificationStatus = intent.getIntExtra("certificationStatus", 0);
        lowerLevelCount = intent.getStringExtra("numberOfLowerLevels");
        // String concatenation turns a missing extra into the text "null", so a name of "A" with
        // no number shows "Anull".
        nameNumberTV.setText(accountName + accountNumber);
        nameTV.setText(accountName);
        // The nickname label is overwritten only when the nickname is non-empty; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(nickName)) {
            nickNameTV.setText(nickName);
        }
        contactNumberTV.setText(mobile);
        // Only 0 maps to the first label; any other value, such as 1 or 2, shows the second.
        accountStatusTV.setText(accountStatus == 0 ? "停用" : "启用");
        certificationStatusTV.setText(certificationStatus == 0 ? "未认证" : "已认证");
        numberOfLowerLevelsTV.setText(lowerLevelCount);
        revenueTemplate.setVisibility(isDirectSubordinate ? View.VISIBLE : View.GONE);
        // The stored value is inverted: 0 means the account is the viewer's own, and 1 means it
        // belongs to someone else.
        SpUtils.putInt("isSelf", isSelf ? 0 : 1);
        if (isDirectSubordinate) {
            // The viewer's own account is requested with an empty id rather than accountId.
            getPresenter().loadAccessoryInfo(isSelf ? "" : accountId);
        } else {
            copy.setVisibility(View.GONE);
        }
    }

    private void initTitlebar() {
        titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(R.color.white);
        // This relies on initIntentData having run first, because these fields are null before it.
        titlebarView.setTitle(accountName + accountNumber);
        titlebarView.setOnViewClick(this);
    }

    public void showRecommendCount(GAccessoryDetails.DataBean data) {
       // Prefixing an empty string makes the count a String, so setText shows it as text.
       numberOfLowerLevelsTV.setText("" + data.getRecommendCount());
    }

    @Override
    public AccessoryDetailsPresenter createPresenter() {
        return new AccessoryDetailsPresenter();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return 2131427358;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order matters: both the title and the details request use fields that initIntentData
        // sets.
        initIntentData();
        initTitlebar();
        getPresenter().loadAccessoryDetails(accountId);
    }

    @Override
    public void initListeners() {

    }

    @OnClick({R.id.copy, R.id.revenue_template})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.copy:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(mobile);
                ToastUtils2.showLong(this, "复制成功");
                break;
            case R.id.revenue_template:
                ActivityNavigator.with(context)
                        .to(AccessoryTemplateListActivity.class)
                        .putString("name", accountName)
                        .putString("number", accountNumber)
                        .putString("id", accountId)
                        .start();
                break;
        }

    }

    public void setMobile(Object mobileString) {
        // Decodes the Base64 value into the text the copy button puts on the clipboard; for
        // example, "MTM4" becomes "138". The bytes become characters in the platform default
        // charset, and a null argument throws on toString.
        byte[] bytes = Base64.decode(mobileString.toString().getBytes(), Base64.DEFAULT);
        mobile = new String(bytes);
    }
}
