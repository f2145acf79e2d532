/*
 * Connects a MainFragment to its view tree. The constructor fills the fragment's view fields from
 * source by id and gives each clickable view a debounced listener that calls target.onClick;
 * unbind reverses both steps. Clickable views are also held in this object's own fields, so unbind
 * can reach them even when the fragment has no field for them. unbind may run only once: it clears
 * target and throws on a second call.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kproduce.roundcorners.RoundRelativeLayout;
import com.obvetor.zhongfuwallet.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binds the MainFragment views and routes clicks from fifteen views to MainFragment.onClick.
 */
public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value is how unbind detects a repeated
     * call.
     */
    private MainFragment target;

    /**
     * One field per clickable view, held so unbind can remove each listener, including on views
     * the fragment keeps no field for.
     */
    private View shareInvitationLinView;
    private View focusOnView;
    private View callPhoneView;
    private View consultView;
    private View feedBackView;
    private View rlAllmerchantView;
    private View collectionsView;
    private View dealView;
    private View protocolView;
    private View merchantMnumberView;
    private View accountView;
    private View faultreportView;
    private View platformProportionView;
    private View equipmentManagementView;
    private View accessoryListView;

    /**
     * source must contain every listed id. A missing one throws during construction, after the
     * fields bound before it have already been assigned.
     */
    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        View view;
        // Plain view fields with no click handler; each lookup throws if its id is absent or the
        // view has another type.
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        // The field name differs from its id here, as it does for nestScroview, headerImg and
        // headericon, so search by id when changing the layout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.nestScroview = Utils.findRequiredViewAsType(source, R.id.nest_scroview, "field 'nestScroview'", NestedScrollView.class);
        target.mTvMonthtrans = Utils.findRequiredViewAsType(source, R.id.mTvMonthtrans, "field 'mTvMonthtrans'", TextView.class);
        target.mTvNewmonth = Utils.findRequiredViewAsType(source, R.id.mTvNewmonth, "field 'mTvNewmonth'", TextView.class);
        target.mTvAllmerchant = Utils.findRequiredViewAsType(source, R.id.mTvAllmerchant, "field 'mTvAllmerchant'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerViewPager.class);
        // A view that is both a fragment field and a click source is looked up once, cast to
        // ImageView, and the same view then gets the listener.
        view = Utils.findRequiredView(source, R.id.shareInvitationLin, "field 'shareInvitationLin' and method 'onClick'");
        target.shareInvitationLin = Utils.castView(view, R.id.shareInvitationLin, "field 'shareInvitationLin'", ImageView.class);
        shareInvitationLinView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.focus_on, "field 'focus_on' and method 'onClick'");
        target.focus_on = Utils.castView(view, R.id.focus_on, "field 'focus_on'", ImageView.class);
        focusOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // incomeLin is bound as a RoundRelativeLayout and gets no click listener.
        target.incomeLin = Utils.findRequiredViewAsType(source, R.id.incomeLin, "field 'incomeLin'", RoundRelativeLayout.class);
        target.themImg1 = Utils.findRequiredViewAsType(source, R.id.themImg1, "field 'themImg1'", ImageView.class);
        target.themImg2 = Utils.findRequiredViewAsType(source, R.id.themImg2, "field 'themImg2'", ImageView.class);
        target.themImg3 = Utils.findRequiredViewAsType(source, R.id.themImg3, "field 'themImg3'", ImageView.class);
        target.themImg4 = Utils.findRequiredViewAsType(source, R.id.themImg4, "field 'themImg4'", ImageView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        target.messageTime = Utils.findRequiredViewAsType(source, R.id.messageTime, "field 'messageTime'", TextView.class);
        target.message2 = Utils.findRequiredViewAsType(source, R.id.message2, "field 'message2'", TextView.class);
        target.message2Time = Utils.findRequiredViewAsType(source, R.id.message2Time, "field 'message2Time'", TextView.class);
        target.messageNum = Utils.findRequiredViewAsType(source, R.id.messageNum, "field 'messageNum'", TextView.class);
        // Fields bound to ids with other names: headerImg to mImgHeader and headericon to
        // mIvheadicon.
        target.headerImg = Utils.findRequiredViewAsType(source, R.id.mImgHeader, "field 'headerImg'", ImageView.class);
        target.headericon = Utils.findRequiredViewAsType(source, R.id.mIvheadicon, "field 'headericon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.businessNum = Utils.findRequiredViewAsType(source, R.id.businessNum, "field 'businessNum'", TextView.class);
        // From here on, the clickable views have no fragment field; the stored field is the only
        // handle unbind has on each of them.
        view = Utils.findRequiredView(source, R.id.call_phone, "method 'onClick'");
        callPhoneView = view;
        // Every listener passes on the clicked view itself, so MainFragment.onClick must tell the
        // fifteen sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAllmerchant, "method 'onClick'");
        rlAllmerchantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.consult, "method 'onClick'");
        consultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feed_back, "method 'onClick'");
        feedBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.protocol, "method 'onClick'");
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.merchantMnumber, "method 'onClick'");
        merchantMnumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.collections, "method 'onClick'");
        collectionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.deal, "method 'onClick'");
        dealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.faultreport, "method 'onClick'");
        faultreportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // account is bound after faultreport here but comes before it in unbind; the order within
        // either block has no effect.
        view = Utils.findRequiredView(source, R.id.account, "method 'onClick'");
        accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.platform_proportion, "method 'onClick'");
        platformProportionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.equipment_management, "method 'onClick'");
        equipmentManagementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.accessory_list, "method 'onClick'");
        accessoryListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears every fragment view field, then detaches and drops each stored clickable view; after
     * this, taps on those views reach no listener.
     */
    @Override
    public void unbind() {
        MainFragment target = this.target;
        // Throws on a second call because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are nulled so it stops holding the views of the unbound tree.
        target.text = null;
        target.refreshLayout = null;
        target.nestScroview = null;
        target.mTvMonthtrans = null;
        target.mTvNewmonth = null;
        target.mTvAllmerchant = null;
        target.banner = null;
        target.shareInvitationLin = null;
        target.focus_on = null;
        target.incomeLin = null;
        target.themImg1 = null;
        target.themImg2 = null;
        target.themImg3 = null;
        target.themImg4 = null;
        target.message = null;
        target.messageTime = null;
        target.message2 = null;
        target.message2Time = null;
        target.messageNum = null;
        target.headerImg = null;
        target.headericon = null;
        target.title = null;
        target.businessNum = null;

        // Each listener is an anonymous class that captures target, so removing them drops the
        // views' references to the fragment.
        shareInvitationLinView.setOnClickListener(null);
        shareInvitationLinView = null;
        focusOnView.setOnClickListener(null);
        focusOnView = null;
        callPhoneView.setOnClickListener(null);
        callPhoneView = null;
        rlAllmerchantView.setOnClickListener(null);
        rlAllmerchantView = null;
        consultView.setOnClickListener(null);
        consultView = null;
        feedBackView.setOnClickListener(null);
        feedBackView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
        merchantMnumberView.setOnClickListener(null);
        merchantMnumberView = null;
        collectionsView.setOnClickListener(null);
        collectionsView = null;
        dealView.setOnClickListener(null);
        dealView = null;
        faultreportView.setOnClickListener(null);
        faultreportView = null;
        accountView.setOnClickListener(null);
        accountView = null;
        platformProportionView.setOnClickListener(null);
        platformProportionView = null;
        equipmentManagementView.setOnClickListener(null);
        equipmentManagementView = null;
        // accessoryListView is the last stored view. A new clickable view needs its own field, a
        // block in the constructor and a matching pair of lines here.
        accessoryListView.setOnClickListener(null);
        accessoryListView = null;
    }
}
