/*
 * Shows one settlement-card replacement record passed in through the intent extra "item". A status
 * banner is coloured by review state, and the bank name, a masked card number in two places, the
 * holder, location, branch and bank code are filled in. All the work happens in initData, which
 * reads the record, finds the views and fills them in one pass.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;

import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.ReplaceDTO;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class ReplaceDetailsActivity extends BaseActivity {

    /**
     * Record deserialized from the "item" extra. Every value shown below is read from it, so the
     * caller must put a serializable RowsDTO under that key.
     */
    ReplaceDTO.DataDTO.RowsDTO replaceItem;

    TextView bankNameText;
    TextView cardNoText;
    TextView cardHolderText;
    TextView maskedCardNoText;
    TextView bankLocationText;
    TextView bankFilialText;
    TextView bankNameSubText;
    TextView bankCodeText;
    TextView statusText;
    LinearLayout statusLayout;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_replacedetails;
    }

    @Override
    protected void initData() {


        // Font loaded from assets and applied only to the large card-number text.
        Typeface mFacee = Typeface.createFromAsset(activity.getAssets(), "fonts/DIN Alternate Bold.ttf");


        replaceItem = (ReplaceDTO.DataDTO.RowsDTO) getIntent().getSerializableExtra("item");

        TitlebarView titlebarView = (TitlebarView) findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.titlebarview_gray_arrow);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setTitle("结算卡");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();


            }

            @Override
            public void onRightClick() {


            }
        });

        statusLayout = (LinearLayout)findViewById(R.id.ll_checkstatus);
        statusText = (TextView)findViewById(R.id.tv_checkstatus);


        bankNameText = (TextView) findViewById(R.id.tv_cardname);
        cardNoText = (TextView) findViewById(R.id.tv_cardnumber);
        cardNoText.setTypeface(mFacee);
        cardHolderText = (TextView) findViewById(R.id.tv_cardholder);
        maskedCardNoText = (TextView) findViewById(R.id.tv_bankcard);
        bankLocationText = (TextView) findViewById(R.id.tv_banklocation);
        bankFilialText = (TextView) findViewById(R.id.tv_bankfilial);
        bankNameSubText = (TextView) findViewById(R.id.tv_bankname);
        bankCodeText = (TextView) findViewById(R.id.tv_bankcode);


        // Status 0, 1 and 2 each choose a background colour, a text colour and a label. Any other
        // value leaves the status banner as the layout defines it.
        if(replaceItem.getStatus() == 0){
            //审核中
            statusLayout.setBackgroundColor(getResources().getColor(R.color.yellowly));
            statusText.setTextColor(getResources().getColor(R.color.yellow));
            statusText.setText("审核中");

        }else if(replaceItem.getStatus() == 1){
            //已通过
            statusLayout.setBackgroundColor(getResources().getColor(R.color.blueyle));
            statusText.setTextColor(getResources().getColor(R.color.bluetext));
            statusText.setText("已通过");
        }else if(replaceItem.getStatus() == 2){
            //审核失败
            statusLayout.setBackgroundColor(getResources().getColor(R.color.redly));
            statusText.setTextColor(getResources().getColor(R.color.white));
            statusText.setText("审核失败");

        }



        bankNameText.setText(replaceItem.getBankName());


        // Masking keeps the first and last four characters, so "6222021234567890" shows as "6222
        // ****  ****  7890". A null or empty number, or one shorter than four characters, leaves
        // both card texts untouched. For a number of four to seven characters the two halves
        // overlap, so "1234" shows as "1234 ****  ****  1234".
        String card = replaceItem.getBankCardNo();

        if (!TextUtils.isEmpty(card) && card.length() >= 4) {
            cardNoText.setText(card.substring(0, 4) + " ****  ****  " + card.substring(card.length() - 4, card.length()));
        }

        cardHolderText.setText(replaceItem.getCardHolderName());

        if (!TextUtils.isEmpty(card) && card.length() >= 4) {
            maskedCardNoText.setText(card.substring(0, 4) + " ****  ****  " + card.substring(card.length() - 4, card.length()));
        }

        // Province and city are joined with two spaces; because this is string concatenation, a
        // null part appears as the text "null".
        bankLocationText.setText(replaceItem.getBankProvince()+"  "+replaceItem.getBankCity());
        bankFilialText.setText(replaceItem.getBankFilial());
        // The bank name is shown a second time in the detail rows, besides the header at the top.
        bankNameSubText.setText(replaceItem.getBankName());
        bankCodeText.setText(replaceItem.getBankCode());





    }





}
