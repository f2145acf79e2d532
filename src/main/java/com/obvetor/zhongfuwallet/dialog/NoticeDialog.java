/*
 * Shows a list of notices as swipeable pages with an indicator, a title above the pager that
 * follows the selected page, and detail and close controls. The constructor stores the list.
 * onCreate sizes the window from the activity's screen width, builds the pager in initViews, then
 * sets the title and the close click. currentPage tracks the page chosen by swiping and is what
 * the detail button reports to NoticeClickListener, together with the clicked view. The list must
 * be non-empty, since initViews reads the first notice's title directly.
 */
package com.obvetor.zhongfuwallet.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.pager.NoticePagerAdapter;
import com.obvetor.zhongfuwallet.dto.NoticeDTO;
import com.obvetor.zhongfuwallet.util.DensityUtils;
import com.obvetor.zhongfuwallet.widget.viewpage.BannerIndicator;

import java.util.List;

public class NoticeDialog extends Dialog {


    /**
     * Index of the page last selected by swiping; it starts at 0 for the first notice.
     */
    private int currentPage = 0;
    private Context context;
    private List<NoticeDTO> notices;
    private String currentTitle;

    ViewPager viewPager;
    BannerIndicator indicator;
    NoticePagerAdapter<NoticeDTO> adapter;

    private NoticeClickListener listener;

    private TextView titleText;
    private TextView detailButton;
    private ImageView closeIcon;

    public NoticeDialog(Context context, List<NoticeDTO> notices, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.notices = notices;
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Only page selection updates state; the scroll callbacks are left empty.
            currentPage = i;
            titleText.setText(notices.get(i).getTitle());


        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    /**
     * 更新默认标题
     */
    private void updateTitle() {
        // Sets the first notice's title, which initViews has already shown; with no notices
        // currentTitle stays null and the text is not touched.
        if (notices.size() != 0) {
            currentTitle = notices.get(0).getTitle();
        }
        if (currentTitle != null) {
            titleText.setText(currentTitle);
        }
    }

    /**
     * 设置关闭按钮点击事件
     */
    private void setupCloseClick() {
        // The close handler only notifies the listener and does not call dismiss.
        closeIcon.setOnClickListener(this::onCloseClick);
    }

    /**
     * 初始化控件
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        detailButton = findViewById(R.id.text_action);
        closeIcon = findViewById(R.id.icon_close);

        titleText = findViewById(R.id.text_title);
        titleText.setText(notices.get(0).getTitle());

        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);

        // Each page is built from the given layout id and shows one notice's message; the title is
        // shown outside the pager.
        adapter = new NoticePagerAdapter<NoticeDTO>(context, 2131427662, notices) {
            @Override
            public void bindView(View view, NoticeDTO noticeDTO) {
                TextView noticeText = view.findViewById(R.id.noticeText);
                noticeText.setText(noticeDTO.getMsg());
            }
        };
        // Keeps two pages on each side of the current one alive, with an 8 dp gap between pages.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageMargin(DensityUtils.dp2px(context, 8F));
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        indicator.setUpWidthViewPager(viewPager);

        detailButton.setOnClickListener(this::onDetailClick);
    }

    /**
     * 公告点击
     */
    private void onNoticeClick(View v) {
        // Reports the page last selected by swiping, which is the page in view when the detail
        // button is pressed.
        if (listener != null) {
            listener.onNoticeSelected(v, currentPage);
        }
    }

    /**
     * 关闭按钮点击事件
     */
    private void onCloseClick(View v) {
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * 详情按钮点击事件
     */
    private void onDetailClick(View v) {
        // The detail button is the only control wired to onNoticeClick.
        onNoticeClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427551);
        setCanceledOnTouchOutside(true);

        // 设置窗口大小
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = getWindow();
        params.copyFrom(window.getAttributes());
        // The context is cast to Activity, so the dialog needs an Activity context; the width is
        // the screen width minus 105 dp converted to pixels.
        params.width = DensityUtils.getScreenWidth((Activity) context) - DensityUtils.dp2px(context, 105F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // initViews must come before updateTitle and setupCloseClick, which use the views it looks
        // up.
        initViews();
        updateTitle();
        setupCloseClick();
    }

    /**
     * 设置公告点击监听器
     *
     * @param listener 监听接口
     */
    public void setNoOnclickListener(NoticeClickListener listener) {
        // With no listener set, the close and detail controls do nothing.
        this.listener = listener;
    }

    /**
     * 公告点击回调接口
     */
    public interface NoticeClickListener {
        void onClose();

        /**
         * position is currentPage, a zero-based index into the notice list.
         */
        void onNoticeSelected(View view, int position);
    }
}
