/*
 * An equipment screen that shows three tabbed list fragments in a ViewPager under the titles MPOS,
 * EPOS and TPOS, and tracks the visible page index in selectedPosition. That index is sent as the
 * "type" extra to every screen launched from here. The title bar's right text opens a screening
 * activity for a result, and the filter values it returns go to the fragment of the current tab,
 * which then reloads. A bottom dialog opened by the more button lists operations that each launch
 * another activity. Its template-replacement row is shown only when the user's authority list
 * grants it; that check runs at start and again on a "callbackFinish" EventBus string.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvetor.zhongfuwallet.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfuwallet.activity.temp.ReplaceTemplateActivity;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.fragment.MposListFragment;
import com.obvetor.zhongfuwallet.fragment.ToolsMposFragment;
import com.obvetor.zhongfuwallet.fragment.MposMachineListFragment;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the page listener so that onPageSelected keeps selectedPosition equal to the visible
 * tab; the pager is attached to this listener in initData.
 */
public class EquipmentManagementActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    MposMachineListFragment mposMachineFragment;
    ToolsMposFragment toolsMposFragment;
    MposListFragment mposListFragment;
    RelativeLayout contentLayout;
    ImageView moreButton;
    AlertDialog dialog;
    /**
     * Ranges over 0 to 2 and matches both the tabTitles order and the fragment order built in
     * initData; 0 is the first page, which the pager shows first.
     */
    private int selectedPosition = 0;//当前页选项
    private final String[] tabTitles = {"MPOS", "EPOS", "TPOS"};
    private List<Fragment> fragments = new ArrayList<>();
    private boolean initialized = true;
    /**
     * Shared by the dialog handlers and rewritten from selectedPosition before each launch; an
     * index outside 0 to 2 leaves the previous label in place.
     */
    String title = "";

    /**
     * Read only when the dialog is built, so a change takes effect the next time the dialog opens.
     */
    private boolean hasReplaceTemplateAuth = false;

    /**
     * Scans the user's authority list and sets the flag when any entry has the id
     * "Replacement_of_template" with switch status 0. The loop only ever assigns true, so once the
     * flag is set it stays set for the life of this activity.
     */
    private void checkReplaceTemplateAuth() {
        for (int i = 0; i < UserInfo.getInstance().getAuthList().size(); i++) {
            String authorityId = UserInfo.getInstance().getAuthList().get(i).getAuthorityId();
            int switchStatus = UserInfo.getInstance().getAuthList().get(i).getSwitchStatus();//0启用
            if (authorityId.equals("Replacement_of_template")&&switchStatus==0) {
                hasReplaceTemplateAuth = true;

            }
        }

    }

    //打开弹窗
    private void showOperationDialog() {
        // The dialog is shown before its window is configured. AlertDialog installs its own layout
        // when first shown, and that would replace a content view set earlier.
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        if (win != null) {
            win.setContentView(2131427563);
            // Anchors the sheet to the bottom of the screen; the transparent background lets the
            // custom layout's own shape show instead of the default dialog frame.
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(2131821094);
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = win.getAttributes();
            // The sheet is as wide as the screen and only as tall as its rows.
            lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            // This is a plain assignment rather than an OR. It replaces any flags the window
            // already had, leaving only the dimming flag, which the 0.5 dim amount below then
            // applies to.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.5F;
            win.setAttributes(lp);

            //关闭按钮
            ImageView clodeBtu = win.findViewById(R.id.clodeBtu);
            clodeBtu.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    dialog.dismiss();
                }
            });

            LinearLayout distributionTxts = win.findViewById(R.id.distribution_txts);//分配机具
            LinearLayout implementrecallTxts = win.findViewById(R.id.implementrecall_txts);//执行召回
            LinearLayout unbundlingTxts = win.findViewById(R.id.unbundling_txts);//设备解绑功能
            LinearLayout currentrecordTxT = win.findViewById(R.id.currentrecord_txts);//扣款记录
            LinearLayout replaceTemplateTxts = win.findViewById(R.id.replace_Template);//模版替换
            LinearLayout ownmachineTxTs = win.findViewById(R.id.ownmachine_txts);
            // INVISIBLE still keeps the row's space in the layout, so a user without the authority
            // sees a blank gap rather than a collapsed list.
            replaceTemplateTxts.setVisibility(hasReplaceTemplateAuth ? View.VISIBLE : View.INVISIBLE);
            //分配机具
            distributionTxts.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Each handler dismisses first so the sheet is gone before the next activity
                    // starts. It then maps the tab index to its label; for example,
                    // selectedPosition 1 gives title "EPOS" and type 1.
                    dialog.dismiss();
                    if (selectedPosition == 0) {
                        title = "MPOS";
                    } else if (selectedPosition == 1) {
                        title = "EPOS";
                    } else if (selectedPosition == 2) {
                        title = "TPOS";
                    }
                    // The target screen receives both the tab index and its display label.
                    Intent intent = new Intent(EquipmentManagementActivity.this, MachineDistributionActivity.class);
                    intent.putExtra("type", selectedPosition);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
            });

            //执行召回
            implementrecallTxts.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    dialog.dismiss();
                    if (selectedPosition == 0) {
                        title = "MPOS";
                    } else if (selectedPosition == 1) {
                        title = "EPOS";
                    } else if (selectedPosition == 2) {
                        title = "TPOS";
                    }
                    Intent intent = new Intent(EquipmentManagementActivity.this, ImplementrecallActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("type", selectedPosition);
                    startActivity(intent);
                }
            });

            //设备解绑功能
            unbundlingTxts.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    dialog.dismiss();
                    // Unbinding sends only the tab index, with no title extra.
                    Intent intent = new Intent(EquipmentManagementActivity.this, UnbundlingActivity.class);
                    intent.putExtra("type", selectedPosition);
                    startActivity(intent);
                }
            });

            //扣款记录
            currentrecordTxT.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    dialog.dismiss();
                    if (selectedPosition == 0) {
                        title = "MPOS";
                    } else if (selectedPosition == 1) {
                        title = "EPOS";
                    } else if (selectedPosition == 2) {
                        title = "TPOS";
                    }

                    // The deduction-record screen gets the same index and label pair as
                    // distribution and recall.
                    Intent intent = new Intent(EquipmentManagementActivity.this, CurrentrecordActivity.class);
                    intent.putExtra("type", selectedPosition);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
            });

            //模版替换
            replaceTemplateTxts.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    dialog.dismiss();
                    if (selectedPosition == 0) {
                        title = "MPOS";
                    } else if (selectedPosition == 1) {
                        title = "EPOS";
                    } else if (selectedPosition == 2) {
                        title = "TPOS";
                    }
                    // Reachable only when the row is visible, which requires
                    // hasReplaceTemplateAuth.
                    Intent intent = new Intent(EquipmentManagementActivity.this, ReplaceTemplateActivity.class);
                    intent.putExtra("type", selectedPosition);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
            });

            //我的机具
            ownmachineTxTs.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    dialog.dismiss();

                    // Like unbinding, this passes only the tab index.
                    Intent intent = new Intent(EquipmentManagementActivity.this, OwnmachineActivity.class);
                    intent.putExtra("type", selectedPosition);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Receives every String posted on the default EventBus, on the main thread. Only
     * "callbackFinish" triggers the authority recheck; the "callbackFrontDesk" string this
     * activity posts itself is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String event) {
        if (event.equals("callbackFinish")) {
            checkReplaceTemplateAuth();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 is handled; the request code is not checked. Integer filters
        // default to 0 when absent.
        if (resultCode == 101) {
            String snCodestar = data.getStringExtra("snCodestar");
            String snCodeend = data.getStringExtra("snCodeend");
            String storagestartime = data.getStringExtra("storagestartime");
            String storageendtime = data.getStringExtra("storageendtime");

            String expirestartime = data.getStringExtra("expirestartime");
            String expireendtime = data.getStringExtra("expireendtime");

            String owner = data.getStringExtra("owner");
            String subordinate = data.getStringExtra("subordinate");
            String proceedsTemplateId = data.getStringExtra("proceedsTemplateId");
            int stockStatus = data.getIntExtra("stockStatus", 0);
            int activationStatus = data.getIntExtra("activationStatus", 0);
            int dueStatus = data.getIntExtra("dueStatus", 0);

            // Date-only strings are widened to cover whole days. A start day D becomes "D
            // 00:00:00" and an end day D becomes "D 23:59:59", so the range includes both end
            // days. Null or empty values are passed on unchanged.
            if (!TextUtils.isEmpty(storagestartime)) {
                storagestartime = storagestartime + " 00:00:00";
            }
            if (!TextUtils.isEmpty(storageendtime)) {
                storageendtime = storageendtime + " 23:59:59";
            }
            if (!TextUtils.isEmpty(expirestartime)) {
                expirestartime = expirestartime + " 00:00:00";
            }
            if (!TextUtils.isEmpty(expireendtime)) {
                expireendtime = expireendtime + " 23:59:59";
            }

            // All three branches fill the same keys. They differ only in which fragment receives
            // the bundle and whether refresh or reload is called; any index outside 0 to 2
            // discards the bundle.
            Bundle bundle = new Bundle();
            if (0 == selectedPosition) {
                bundle.putString("snCodestar", snCodestar);
                bundle.putString("snCodeend", snCodeend);
                bundle.putString("storagestartime", storagestartime);
                bundle.putString("storageendtime", storageendtime);
                bundle.putString("expirestartime", expirestartime);
                bundle.putString("expireendtime", expireendtime);
                bundle.putString("owner", owner);
                bundle.putString("subordinate", subordinate);
                bundle.putString("proceedsTemplateId", proceedsTemplateId);
                bundle.putInt("stockStatus", stockStatus);
                bundle.putInt("activationStatus", activationStatus);
                bundle.putInt("dueStatus", dueStatus);
                // The arguments are replaced before refresh is called, so the fragment reloads
                // with the new filter values.
                mposMachineFragment.setArguments(bundle);
                mposMachineFragment.refresh();
            } else

                if (1 == selectedPosition) {
                bundle.putString("snCodestar", snCodestar);
                bundle.putString("snCodeend", snCodeend);
                bundle.putString("storagestartime", storagestartime);
                bundle.putString("storageendtime", storageendtime);
                bundle.putString("expirestartime", expirestartime);
                bundle.putString("expireendtime", expireendtime);
                bundle.putString("owner", owner);
                bundle.putString("subordinate", subordinate);
                bundle.putString("proceedsTemplateId", proceedsTemplateId);
                bundle.putInt("stockStatus", stockStatus);
                bundle.putInt("activationStatus", activationStatus);
                bundle.putInt("dueStatus", dueStatus);
                toolsMposFragment.setArguments(bundle);
                toolsMposFragment.refresh();
            } else if (2 == selectedPosition) {
                bundle.putString("snCodestar", snCodestar);
                bundle.putString("snCodeend", snCodeend);
                bundle.putString("storagestartime", storagestartime);
                bundle.putString("storageendtime", storageendtime);
                bundle.putString("expirestartime", expirestartime);
                bundle.putString("expireendtime", expireendtime);
                bundle.putString("owner", owner);
                bundle.putString("subordinate", subordinate);
                bundle.putString("proceedsTemplateId", proceedsTemplateId);
                bundle.putInt("stockStatus", stockStatus);
                bundle.putInt("activationStatus", activationStatus);
                bundle.putInt("dueStatus", dueStatus);
                mposListFragment.setArguments(bundle);
                // The third tab's fragment is reloaded through reload rather than refresh.
                mposListFragment.reload();
            }

        }

    }


    @Override
    protected int getLayoutId() {
        return 2131427479;
    }

    @Override
    protected void initAfterLayout() {

    }

    /**
     * Unregisters from the EventBus registration made in initData, so posts stop reaching a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Both swipes and tab taps change the pager page, so this single assignment keeps every
        // later launch and filter result aligned with what is on screen.
        selectedPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void initData() {
        // Registration comes before the "callbackFrontDesk" post at the end of this method, so any
        // "callbackFinish" string posted afterwards is delivered to EventMessage.
        EventBus.getDefault().register(this);
        TitlebarView titlebar = findViewById(R.id.title);
        titlebar.setTitleSize(18);
        titlebar.setRightTextSize(16);
        titlebar.setLeftDrawable(2131558414);
        titlebar.setRightText("筛选");
        titlebar.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebar.setTitle("机具管理");
        titlebar.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The screening screen is told which tab is active; its returned data is applied
                // in onActivityResult to that same tab's fragment.
                Intent intent = new Intent(EquipmentManagementActivity.this, ScreeningmachineActivity.class);
                intent.putExtra("type", selectedPosition);
                //跳转Activity返回结果
                startActivityForResult(intent, 101);

            }
        });

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        viewPager.setOnPageChangeListener(this);
        // A limit of 3 covers both non-visible pages, so all three fragments stay created while
        // the user switches tabs and the filter code can reach them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setTextsize(17);
        //Fragment
        ArrayList<Fragment> fragments = new ArrayList<>();
        mposMachineFragment = new MposMachineListFragment();
        toolsMposFragment = new ToolsMposFragment();
        mposListFragment = new MposListFragment();
        fragments.add(mposMachineFragment);
        fragments.add(toolsMposFragment);
        fragments.add(mposListFragment);

        // Titles and fragments are paired by position, so the three titles must stay in the same
        // order as the list.
        tabLayout.setViewPager(viewPager, tabTitles, this, fragments);
        contentLayout = findViewById(R.id.content_layout);
        moreButton = findViewById(R.id.more_button);

        // The authority is computed before the more button is wired, so the first dialog already
        // reflects it.
        checkReplaceTemplateAuth();
        EventBus.getDefault().post("callbackFrontDesk");
        // The dialog is rebuilt on every click, so row visibility always follows the current flag.
        moreButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showOperationDialog();
            }
        });
    }


}
