/*
 * Shows a bottom-anchored date picker from the pickerview library with a custom layout and
 * forwards the chosen date to a listener. show builds the picker, hooks the layout's confirm and
 * cancel views through bindClickListeners, and styles the dialog. Confirm hands the date to the
 * static listener; cancel closes the picker without a callback.
 */
package com.obvetor.zhongfuwallet.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melneria.agentlibrary.R;

import java.util.Date;

/**
 * 时间选择对话框
 */
public class TimePickerDialog {

    public TimePickerView pickerView;

    /**
     * Static, so setListener on any instance sets the listener seen by every picker; it must be
     * set before the user confirms.
     */
    public static OnTimeSelectListener listener;

    public void setListener(OnTimeSelectListener listener) {
        TimePickerDialog.listener = listener;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private void bindClickListeners(View view) {
        TextView tvSubmit = (TextView) view.findViewById(com.bigkoo.pickerview.R.id.tv_finish);
        // The custom layout passed to show must contain both views, since a listener is set on
        // each.
        TextView tvCancel = (TextView) view.findViewById(2131231454);

        tvSubmit.setOnClickListener(v -> onConfirmClick(v));

        tvCancel.setOnClickListener(v -> onCancelClick(v));
    }

    private void onConfirmClick(View view) {
        // returnData triggers the builder's select callback, which calls the static listener;
        // pickerView is then cleared so a later show builds a fresh one.
        pickerView.dismiss();
        pickerView.returnData();
        pickerView = null;
    }


    private void onCancelClick(View view) {
        pickerView.dismiss();
        pickerView = null;
    }


    public void show(Activity act, int resId) {

        // A picker still showing from an earlier call is dismissed before it is replaced.
        if (null != pickerView) {
            pickerView.dismiss();
        }

        pickerView = new TimePickerBuilder(act, (date, v) -> {//选中事件回调
            listener.onTimeSelect(date, v);
        })
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(act.getResources().getColor(2131034564))
                .setCancelColor(act.getResources().getColor(2131034114))
                .setSubmitColor(act.getResources().getColor(R.color.colorAccent))
                .setTextColorCenter(act.getResources().getColor(2131034356))
                .setContentTextSize(18)
                .setLayoutRes(resId, v -> bindClickListeners(v))
                .build();
        Dialog dialog = pickerView.getDialog();
        // getDialog can be null; in that case the width, gravity, animation and dim settings are
        // skipped and the picker is shown as built.
        if (null != dialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (null != dialogWindow) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pickerView.show();
    }
}
