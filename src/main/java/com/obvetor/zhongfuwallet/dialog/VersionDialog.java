/*
 * Update dialog showing the version name and message lines of the first VersonDTO in the list,
 * with a confirm button and, when type is 1, a cancel button. onCreate sets the layout, blocks
 * closing by back press or outside touch, and sizes the window. It then runs initView, initEvent
 * and initData in that order, since the later two use the views the first one finds. Either button
 * calls its listener, if set, and then dismisses the dialog.
 */
package com.obvetor.zhongfuwallet.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.dto.VersonDTO;
import com.obvetor.zhongfuwallet.util.DensityUtils;
import com.obvetor.zhongfuwallet.R;

import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class VersionDialog extends Dialog {

    private TextView tv_cancel;
    private TextView tv_yes;
    private TextView tv_newCount;
    private RecyclerView lv_listView;
    // 提示内容
    private String content;
    // 声明按钮点击事件
    private NoListener noListener;
    private YesListener yesListener;
    // 声明上下文对象
    private Context mContext;
    // 消息列表
    private List<VersonDTO> messages;
    // 为1时显示取消按钮
    private int type;


    /**
     * The context must be an Activity, because onCreate casts it to read the screen width; only
     * the first list element is shown.
     */
    public VersionDialog(Context context, List<VersonDTO> mMessages, int type, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        this.messages = mMessages;
        this.type = type;
    }

    private void initEvent() {
        // 为取消按钮监听事件
        tv_cancel.setOnClickListener(v -> onCancelClick(v));
        // 为确定按钮监听事件
        tv_yes.setOnClickListener(v -> onConfirmClick(v));
    }

    private void initData() {
        // 如果列表为空 直接返回
        if (messages.size() == 0) {
            return;
        }

        if (messages.get(0).getMsg() == null) {
            return;
        }

        lv_listView.setLayoutManager(new LinearLayoutManager(mContext));
        // One row per string of the first entry, each placed in the content TextView of
        // dialog_update_item.
        lv_listView.setAdapter(new CommonAdapter<String>(mContext, R.layout.dialog_update_item, messages.get(0).getMsg()) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder viewHolder, String item, int position) {
                TextView textView = (TextView) viewHolder.getView(R.id.content);
                textView.setText(item);
            }
        });

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // 版本更新列表
        lv_listView = (RecyclerView) findViewById(R.id.lv_listView);
        // 取消按钮
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        // 确定按钮
        tv_yes = findViewById(R.id.tv_yes);
        // 新版本号
        tv_newCount = findViewById(R.id.tv_newCount);


        // Type 1 shows cancel. Any other value hides it and gives the confirm button a 13 dp
        // bottom margin instead of 0.
        tv_cancel.setVisibility(type == 1 ? View.VISIBLE : View.GONE);

        // The confirm button gets 20 dp side margins and a 30 dp top margin.
        int margin = DensityUtils.dpToPx(mContext, 20.0F);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_yes.getLayoutParams();
        layoutParams.setMargins(margin, DensityUtils.dpToPx(mContext, 30), margin, type == 1 ? 0 : DensityUtils.dpToPx(mContext, 13));
        tv_yes.setLayoutParams(layoutParams);


        if (messages.size() != 0) {
            // A version name N is shown as (N); a null name shows nothing.
            tv_newCount.setText(messages.get(0).getVersonName() == null ? "" : "(" + messages.get(0).getVersonName() + ")");
        }


    }

    /**
     * 点击取消按钮的响应方法
     *
     * @param v 控件View
     */
    private void onCancelClick(final View v) {

        // Listener first, then dismiss; with no listener set the button only closes the dialog.
        if (noListener != null) {
            noListener.onNoClick();
        }
        dismiss();
    }

    /**
     * 点击确定按钮的响应方法
     *
     * @param v 控件View
     */
    private void onConfirmClick(final View v) {
        if (yesListener != null) {
            yesListener.onYesClick();
        }
        dismiss();
    }


    public void setContent(String content) {
        this.content = content;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_update);

        // Neither back press nor an outside touch closes it, so only the buttons do.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        // Width is the screen width less 105 dp; for example, 1080 px less 315 px at 3x density
        // gives 765 px. Height follows the content.
        params.width = DensityUtils.getScreenWidth((Activity) mContext) - DensityUtils.dpToPx(mContext, 105);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        initView(); // 初始化控件
        initEvent(); // 初始化监听器
        initData(); // 初始化数据链
    }


    /**
     * Listeners may be set before or after showing, since they are read only when a button is
     * clicked.
     */
    public void setNoOnclickListener(NoListener noControlActionListener) {
        this.noListener = noControlActionListener;
    }

    public void setYesOnclickListener(YesListener yesControlActionListener) {
        this.yesListener = yesControlActionListener;
    }

    /**
     * 响应确定按钮的点击执行操作
     */
    public interface YesListener {
        void onYesClick();
    }

    /**
     * 响应取消按钮的点击执行操作
     */
    public interface NoListener {
        void onNoClick();
    }
}
