/*
 * Shows a sheet pinned to the bottom of the screen with fixed explanatory text about revenue
 * templates, default markup rates and their permission settings, plus a close icon. onCreate sets
 * the layout, the full-width bottom window and the animation. Then initViews finds the views,
 * wires close to dismiss, and fills the title view with HTML made of highlighted headings and
 * plain paragraphs. The stored RuleClickListener declares no methods and is never called.
 */
package com.obvetor.zhongfuwallet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;

public class RuleDialog extends Dialog {



    private TextView titleText;
    private TextView subtitleText;
    private TextView contentText;
    private TextView footerText;
    private ImageView closeIcon;
    private RuleClickListener listener;

    public RuleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        closeIcon = findViewById(R.id.icon_close);
        titleText = findViewById(R.id.dialog_title);
        // The subtitle, content and footer views are looked up but keep whatever text the layout
        // gives them.
        subtitleText = findViewById(R.id.sub_title);
        contentText = findViewById(R.id.content_text);
        footerText = findViewById(R.id.footer_text);

        closeIcon.setOnClickListener(this::onCloseClick);
        // Headings are tinted by font color tags and followed by a br; the whole block, headings
        // and paragraphs, goes into titleText.
        titleText.setText(Html.fromHtml(
                "<font color='#FF6634'></b>收益模板：<br></font>" +
                        "<font>规则中所参与费率增值的收益模板。</font>" +
                        "</b><br><font color='#FF6634'></b>默认增值费率：<br></font>" +
                        "<font>当下级未设置或无法设置默认增值费率时，权限范围内的机具交易以本级默认增值费率进行增值。</font>" +
                        "</b><br><font color='#FF6634'></b>默认增值费率范围：<br></font>" +
                        "<font>介于上级默认增值费率到最高增值费率之间。</font>" +
                        "</b><br><font color='#FF6634'></b>权限设置：<br></font>" +
                        "<font>下级服务商：添加后直属下级可同步查看该规则并设置默认增值费率，但增值费率不允许低于本级；移出后直属下级无法查看规则且下级默认增值费率也会失效。</font>"

        ));
    }

    /**
     * 关闭按钮点击事件
     */
    private void onCloseClick(View v) {
        // Closing only dismisses; no listener is notified.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427556);
        // 点击屏幕外部退出
        setCanceledOnTouchOutside(true);

        // 设置窗口位置与尺寸
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = getWindow();
        params.copyFrom(window.getAttributes());

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);

        // 设置动画
        window.setWindowAnimations(2131820802);

        // 初始化控件
        initViews();
    }

    /**
     * 外部点击事件监听接口
     */
    public void onOnclickListener(RuleClickListener listener) {
        // The interface has no methods, so storing a listener triggers no callbacks.
        this.listener = listener;
    }

    // 点击事件接口
    public interface RuleClickListener {
    }
}
