/*
 * Quantity picker with decrease and increase buttons around an editable amount. Layout attributes
 * set button and field widths, text size, hint, length limit, and upper and lower bounds. The
 * numeric type selects whole-number steps of 1 or decimal steps of 0.01. Each button click parses
 * the field, checks the bound on that side, writes the new value back and reports it to the
 * listener, or asks the listener for a toast when the bound blocks the change.
 */
package com.melneria.agentlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.axl.android.frameworkbase.utils.AppLogger;
import com.melneria.agentlibrary.R;
import com.melneria.agentlibrary.utils.Arith;

/**
 * 类名:自定义 商品加减控件
 */
public class SelectGoodsAmountView extends LinearLayout implements View.OnClickListener {
    private EditText etAmount;
    private ImageView ivDecrease, ivIncrease;
    /**
     * Reparsed from the field on every click, so its value between clicks matters only through
     * setText.
     */
    private double amount;
    /**
     * Upper bound for increments; stays Long.MAX_VALUE unless the goodsStorage attribute gives a
     * nonzero value.
     */
    private long goods_storage = Long.MAX_VALUE;

    private OnAmountChangeListener mListener;
    /**
     * Lower bound for decrements, read as an integer and scaled by 1/100 in decimal mode.
     */
    private double mGoodsMinStorage;

    /**
     * 0 means whole numbers and 1 means two-decimal amounts; any other value gets no input type
     * and no step on click.
     */
    private int mNumericType;


    public SelectGoodsAmountView(Context context) {
        this(context, null);
    }

    public SelectGoodsAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = findViewById(R.id.et_amount);
        ivDecrease = findViewById(R.id.iv_decrease);
        ivIncrease = findViewById(R.id.iv_increase);

        ivDecrease.setOnClickListener(this);
        ivIncrease.setOnClickListener(this);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SelectGoodsAmountView);
        int btnWidth = typedArray.getDimensionPixelSize(R.styleable.SelectGoodsAmountView_btnWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int tvWidth = typedArray.getDimensionPixelSize(R.styleable.SelectGoodsAmountView_tvWidth, 80);
        int textSize = typedArray.getDimensionPixelSize(R.styleable.SelectGoodsAmountView_tvTextSize, 0);
        // 0 doubles as "not set", so a limit of 0 can't be configured.
        int storage = typedArray.getInteger(R.styleable.SelectGoodsAmountView_goodsStorage, 0);
        if (storage != 0) {
            goods_storage = storage;
        }

        String hint = typedArray.getString(R.styleable.SelectGoodsAmountView_hint);
        etAmount.setHint(hint);

        mNumericType = typedArray.getInteger(R.styleable.SelectGoodsAmountView_numeric_types, 0);

        // Without the attribute the field length is effectively unlimited; the anonymous subclass
        // adds no behaviour to LengthFilter.
        int maxLength = typedArray.getInteger(R.styleable.SelectGoodsAmountView_maxLength, Integer.MAX_VALUE);
        etAmount.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength) {

                }
        });

        mGoodsMinStorage = typedArray.getInteger(R.styleable.SelectGoodsAmountView_goodsMinStorage, 1);

        typedArray.recycle();

        switch (mNumericType) {

            case 0:
                //如果是0，则输入只能是数字
                etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;

            case 1:
                //如果是1，则输入可以是小数
                etAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // Decimal mode treats the attribute as hundredths: the default 1 becomes 0.01, and
                // 250 becomes 2.5.
                mGoodsMinStorage = mGoodsMinStorage / 100;
                break;
        }

        // Both buttons share one LayoutParams object and fill the view's height.
        LayoutParams btnParams = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        ivDecrease.setLayoutParams(btnParams);
        ivIncrease.setLayoutParams(btnParams);
        LayoutParams tvParams = new LayoutParams(tvWidth, LayoutParams.MATCH_PARENT);
        etAmount.setLayoutParams(tvParams);
        if (textSize != 0) {
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, String amount, boolean isInc);

        void toastMessage(boolean isInc);
    }

    public String getText() {
        return etAmount.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        try {
            // Parsing happens before the emptiness check, so an empty or non-numeric field throws,
            // the exception is logged below, and the click does nothing.
            amount = Double.parseDouble(etAmount.getText().toString());
            if (!TextUtils.isEmpty(getText())) {
                int id = v.getId();
                if (id == R.id.iv_decrease) {
                    // Strictly greater, so an amount equal to the minimum can't go lower and the
                    // toast callback fires instead.
                    if (amount > mGoodsMinStorage) {

                        switch (mNumericType) {

                            case 0:
                                // Whole-number step: 5.0 becomes 4.0, "4.0" splits at the dot, and
                                // "4" is shown.
                                amount = amount - 1;
                                String result0 = amount + "";
                                String goodsNum0 = result0.split("\\.")[0];
                                etAmount.setText(goodsNum0);
                                break;

                            case 1:
                                // Decimal mode does the step on the text through Arith, with a
                                // step of 0.01, and then syncs amount from the result.
                                String result1 = Arith.reduce(getText(), "0.01");
                                etAmount.setText(result1);
                                amount = Double.parseDouble(result1);
                                break;
                        }

                        if (mListener != null) {
                            mListener.onAmountChange(this, getText(), false);
                        }
                    } else {
                        mListener.toastMessage(false);
                    }
                } else if (id == R.id.iv_increase) {
                    // Strictly less than the upper bound, so reaching goods_storage blocks any
                    // further increment.
                    if (amount < goods_storage) {

                        switch (mNumericType) {

                            case 0:
                                amount = amount + 1;
                                String result0 = amount + "";
                                String goodsNum0 = result0.split("\\.")[0];
                                etAmount.setText(goodsNum0);
                                break;

                            case 1:
                                String result1 = Arith.add(getText(), "0.01");
                                etAmount.setText(result1);
                                amount = Double.parseDouble(result1);
                                break;
                        }


                        if (mListener != null) {
                            mListener.onAmountChange(this, getText(), true);
                        }
                    } else {
                        mListener.toastMessage(true);
                    }
                }
                // Clears focus after each click, including clicks blocked by a bound.
                etAmount.clearFocus();
            }
        } catch (Exception e) {
            AppLogger.e("", e.getMessage());
        }

    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    public void setText(String text) {

        if (mNumericType == 1) {
            // Only decimal mode updates amount here; onClick reparses the field in both modes, so
            // the text is what counts there.
            amount = Double.parseDouble(text);
        }

        etAmount.setText(text);
    }


}
