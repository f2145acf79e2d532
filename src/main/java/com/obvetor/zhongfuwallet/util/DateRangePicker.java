/*
 * Wraps the com.bigkoo OptionsPickerView in bottom-anchored dialogs in two modes. showOptions
 * shows a one-level list, and its buttons hand the selected indices to optionListener.
 * showDateRange shows a two-level picker with start and end tabs: each wheel change writes a
 * "first.second" label into the active tab, and confirm validates the pair before passing both
 * labels to rangeListener. Both listeners are static, so they are shared by every instance, and
 * they must be set before a selection fires, or the call throws NullPointerException.
 */
package com.obvetor.zhongfuwallet.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.R;

import java.util.ArrayList;
import java.util.List;

public class DateRangePicker<T> {

    //单位
    private static String LABELS_YEAR = "年";
    private static String LABELS_MONTH = "月";
    private static String LABELS_DAY = "日";
    /**
     * Rebuilt on each show call; the button handlers dismiss whichever picker was built last.
     */
    private OptionsPickerView picker;
    /**
     * Static and shared by every instance; setListener and setRangeListener overwrite them, so the
     * last caller wins.
     */
    public static OptionSelectListener optionListener;
    public static DateRangeListener rangeListener;
    private ArrayList<T> pickerItems = new ArrayList<>();
    private ArrayList<ArrayList<String>> secondLevelItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> thirdLevelItems = new ArrayList<>();

    /**
     * Last label built from the wheels, or "" after the "全部" entry is chosen; updateTabs copies it
     * into a tab that is still empty.
     */
    String selectedLabel;
    TextView start;
    TextView end;
    /**
     * Decides which tab receives wheel changes; showDateRange resets it to the start tab.
     */
    boolean startMode = true;
    /**
     * Stays true until a non-"全部" entry is chosen, and makes onConfirm report "全部" for both ends
     * without checking the tabs.
     */
    boolean allSelected = true;

    /**
     * Swaps the highlight drawables between the tabs, then fills the newly active tab with
     * selectedLabel only if that tab is empty. For example, with start holding "5.3" and end
     * empty, switching to end writes "5.3" there; an end tab that already has text keeps it.
     */
    private void updateTabs(boolean showStart, TextView start, TextView end) {
        start.setBackgroundResource(showStart ? R.drawable.bolder_left_end_green : R.drawable.bolder_left_start_white);
        end.setBackgroundResource(showStart ? R.drawable.bolder_left_start_white : R.drawable.bolder_left_end_green);

        if (!TextUtils.isEmpty(selectedLabel)) {
            if (showStart ? TextUtils.isEmpty(start.getText().toString()) : TextUtils.isEmpty(end.getText().toString())) {
                if (showStart)
                    start.setText(selectedLabel);
                else
                    end.setText(selectedLabel);
            }
        }
    }

    /**
     * Layout callback for showOptions: both buttons dismiss and call returnData, which fires the
     * builder's select callback and so optionListener.
     */
    private void bindConfirmButtons(View view) {
        TextView confirm = view.findViewById(R.id.done_btn);
        TextView cancel = view.findViewById(R.id.submit_btn);
        confirm.setOnClickListener(this::onDoneClicked);
        cancel.setOnClickListener(this::onSubmitClicked);
    }

    /**
     * Layout callback for showDateRange; the layout must contain content, container, tv_start,
     * tv_end, done_btn and submit_btn. The start tab gets the active drawable here to match the
     * initial startMode.
     */
    private void bindTimeViews(View view) {
        RelativeLayout content = view.findViewById(R.id.content);
        LinearLayout container = view.findViewById(R.id.container);
        TextView confirm = view.findViewById(R.id.done_btn);
        TextView cancel = view.findViewById(R.id.submit_btn);
        start = view.findViewById(R.id.tv_start);
        end = view.findViewById(R.id.tv_end);
        start.setBackgroundResource(R.drawable.bolder_left_end_green);

        // Giving these panels click handlers makes them consume taps made inside them.
        content.setOnClickListener(v -> {
            //do nothing
        });
        container.setOnClickListener(v -> {
            //do nothing
        });
        start.setOnClickListener(this::onStartClicked);
        end.setOnClickListener(this::onEndClicked);
        confirm.setOnClickListener(this::onConfirm);
        cancel.setOnClickListener(this::onCancel);
    }

    /**
     * x indexes the first column and y the child list of entry x; z is not used. Choosing "全部"
     * clears both tabs, whichever is active. Otherwise the label joins the two values with a dot:
     * first value 5 with child 3 gives "5.3", written only into the active tab.
     */
    private void onOptionsChanged(List oValues, List tValues, int x, int y, int z) {
        if (startMode) {
            if (oValues.get(x).toString().equals("全部")) {
                start.setText("");
                end.setText("");
                selectedLabel = "";
                allSelected = true;
            } else {
                allSelected = false;
                selectedLabel = oValues.get(x) + "." + ((List) tValues.get(x)).get(y);
                start.setText(selectedLabel);
            }
        } else {
            if (oValues.get(x).toString().equals("全部")) {
                end.setText("");
                start.setText("");
                selectedLabel = "";
                allSelected = true;
            } else {
                allSelected = false;
                selectedLabel = oValues.get(x) + "." + ((List) tValues.get(x)).get(y);
                end.setText(selectedLabel);
            }
        }
    }

    private void onStartClicked(View v) {
        startMode = true;
        updateTabs(startMode, start, end);
    }

    private void onEndClicked(View v) {
        startMode = false;
        updateTabs(startMode, start, end);
    }

    /**
     * Checks run in a fixed order: "全部" first, then an empty start, then an empty end; each
     * failure shows a toast and leaves the dialog open.
     */
    private void onConfirm(View v) {
        String startTime = start.getText().toString();
        String endTime = end.getText().toString();

        if (allSelected) {
            picker.dismiss();
            rangeListener.onRangeSelected("全部","全部");
            return;
        }

        if (TextUtils.isEmpty(startTime)) {
            ToastUtils2.showShort(MyApplication.getAppContext(), "请选择开始时间！");
            return;
        }

        if (TextUtils.isEmpty(endTime)) {
            ToastUtils2.showShort(MyApplication.getAppContext(), "请选择结束时间！");
            return;
        }

        // Labels are split on the dot and parsed as integers, so first- and second-level items
        // must print as whole numbers, or parseInt throws.
        int startYear = Integer.parseInt(startTime.split("\\.")[0]);
        int startMonth = Integer.parseInt(startTime.split("\\.")[1]);
        int endYear = Integer.parseInt(endTime.split("\\.")[0]);
        int endMonth = Integer.parseInt(endTime.split("\\.")[1]);

        // Compares the first parts, then the second parts only when the first parts are equal:
        // start "5.11" with end "5.2" is rejected, while "4.11" with "5.2" passes.
        if (startYear > endYear) {
            ToastUtils2.showShort(MyApplication.getAppContext(), "开始时间不能大于结束时间！");
        } else if (startYear == endYear) {
            if (startMonth > endMonth) {
                ToastUtils2.showShort(MyApplication.getAppContext(), "开始时间不能大于结束时间！");
            } else {
                picker.dismiss();
                rangeListener.onRangeSelected(start.getText().toString(),end.getText().toString());
            }
        } else {
            picker.dismiss();
            rangeListener.onRangeSelected(start.getText().toString(),end.getText().toString());
        }
    }

    /**
     * Closes the picker without calling any listener.
     */
    private void onCancel(View v) {
        picker.dismiss();
    }

    /**
     * done_btn and submit_btn both run this same dismiss-then-returnData sequence.
     */
    private void onDoneClicked(View v) {
        picker.dismiss();
        picker.returnData();
    }

    private void onSubmitClicked(View v) {
        picker.dismiss();
        picker.returnData();
    }

    /**
     * Builds a one-level picker with selectNum preselected and reports picks through
     * optionListener. Unlike showDateRange, it does not dismiss a picker that is already showing.
     */
    public void showOptions(Activity activity, int selectNum, int layout, List<T> items) {
        picker = new OptionsPickerBuilder(activity, (v1, v2, v3, view1) -> optionListener.onOptionSelected(v1, v2, v3))
                .setSelectOptions(selectNum)
                .setTextColorCenter(activity.getResources().getColor(R.color.color_blue_596AFF))
                .setLayoutRes(layout, this::bindConfirmButtons)
                .build();
        // When getDialog returns null, the bottom-sheet styling is skipped and only setPicker and
        // show run.
        Dialog mDialog = picker.getDialog();
        if (mDialog != null) {
            // Full width, wrapped height, bottom gravity and no side margins make the picker span
            // the screen's bottom edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            picker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        picker.setPicker(items);
        picker.show();
    }

    /**
     * x and y preselect the two columns. children.get(i) must hold the second-column entries for
     * pickerItems.get(i), because onOptionsChanged looks them up by the same index.
     */
    public void showDateRange(Activity activity, int layout, int x, int y, List<T> pickerItems, List<List<T>> children) {
        startMode = true;
        if (picker != null) picker.dismiss();
        // The builder's own select callback reports two empty strings; the validated range comes
        // from onConfirm instead.
        picker = new OptionsPickerBuilder(activity, (v1, v2, v3, view) -> {
            rangeListener.onRangeSelected("","");
        })
                .setSelectItemBgColor(activity.getResources().getColor(R.color.transparent))
                .setDividerColor(activity.getResources().getColor(R.color.picker_line_and_click_bg))
                .setTextColorCenter(activity.getResources().getColor(R.color.picker_text_color))
                .setTextColorOut(activity.getResources().getColor(R.color.bgColor))
                .setContentTextSize(20)
                .setLineSpacingMultiplier(1.8f)
                .setLabels(LABELS_YEAR, LABELS_MONTH, LABELS_DAY)
                .setItemVisibleCount(4)
                .setSelectOptions(x, y)
                .setLayoutRes(layout, this::bindTimeViews)
                .setOptionsSelectChangeListener((options1, options2, options3) -> onOptionsChanged(pickerItems, children, options1, options2, options3))
                .build();
        Dialog mDialog = picker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            picker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        picker.setPicker(pickerItems, children);
        picker.show();
    }


    /**
     * Writes the static field, so the listener applies to every instance.
     */
    public void setListener(OptionSelectListener listener) {
        this.optionListener = listener;
    }

    public void setRangeListener(DateRangeListener rangeListener){
        this.rangeListener = rangeListener;
    }

    /**
     * Receives the selected index of each wheel column when returnData fires.
     */
    public interface OptionSelectListener {
        void onOptionSelected(int o, int t, int th);
    }

    /**
     * Receives the start and end tab labels, or "全部" for both when no specific range was chosen.
     */
    public interface DateRangeListener {
        void onRangeSelected(String start,String end);
    }
}
