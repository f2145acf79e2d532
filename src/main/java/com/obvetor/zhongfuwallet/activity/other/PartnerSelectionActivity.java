/*
 * A filter form for the partner list. It binds a picker row, two text inputs and start and end
 * date rows, and only the picker row gets a click listener here. Each tap rebuilds a bottom
 * options picker holding two labels. The confirm button of the picker's custom layout pushes the
 * choice through the select listener, which writes the chosen label into selectedText. Cancel only
 * closes the picker.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;

public class PartnerSelectionActivity extends BaseActivity {

    RelativeLayout pickerLayout;
    TextView selectedText;
    EditText searchInput;
    EditText nameInput;
    RelativeLayout startDateLayout;
    RelativeLayout endDateLayout;
    TextView startDateText;
    TextView endDateText;

    private ArrayList<String> options = new ArrayList<>();
    private OptionsPickerView pickerView;

    /**
     * Builds the picker from a custom layout. The finish button calls returnData, which hands the
     * current selection to the select listener, and then dismisses the picker. The cancel button
     * only dismisses it.
     */
    private void initPicker() {
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // options1 indexes into options; for example, 1 selects the second label added below.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectedText.setText(options.get(options1));
            }
        }).setTextColorCenter(getResources().getColor(2131034356)).setLayoutRes(2131427776, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView submitTV = v.findViewById(R.id.tv_finish);
                TextView cancelTV = v.findViewById(R.id.tv_cancel);
                submitTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
                cancelTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
            }
        }).build();
        // When the picker is shown as a dialog, its container is stretched to full width and
        // anchored at the bottom. The window gets a slide animation and a light dim of 0.1.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }

        // The labels are added after the builder runs; setPicker then gives them to the picker.
        options.add("全部");
        options.add("直属下级");

        pickerView.setPicker(options);
    }

    @Override
    protected int getLayoutId() {
        return 2131427444;
    }

    @Override
    protected void initAfterLayout() {

    }

    /**
     * The list is cleared before initPicker adds its two labels again. Without this, a second tap
     * would show four entries, each label twice.
     */
    private void showPicker(View mView) {
        options.clear();

        initPicker();
        pickerView.show();
    }


    @Override
    protected void initData() {
        //标题
        TitlebarView title = findViewById(com.obvetor.zhongfuwallet.R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(2131558414);
        title.setBackgroundResource(com.luck.picture.lib.R.color.white);
        title.setTitle("服务商列表筛选");
        title.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {

                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        pickerLayout = (RelativeLayout) findViewById(R.id.pickerLayout);
        selectedText = (TextView) findViewById(R.id.selectedText);

        searchInput = (EditText) findViewById(R.id.searchInput);
        nameInput = (EditText) findViewById(R.id.nameInput);

        startDateLayout = (RelativeLayout) findViewById(R.id.startDateLayout);
        endDateLayout = (RelativeLayout) findViewById(R.id.endDateLayout);
        startDateText = (TextView) findViewById(R.id.startDateText);
        endDateText = (TextView) findViewById(R.id.endDateText);

        // The clicked view is passed on to showPicker.
        pickerLayout.setOnClickListener(mView -> showPicker(mView));
    }
}
