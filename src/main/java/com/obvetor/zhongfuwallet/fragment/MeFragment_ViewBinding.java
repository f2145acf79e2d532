/*
 * Connects MeFragment to its inflated layout. The constructor looks up each required view and
 * stores the typed ones in the fragment's fields. It also sets a listener on each clickable view
 * that forwards the click to the fragment's onClick. Every clickable view is kept in a field here
 * so that unbind can remove its listener. unbind must follow the constructor and run only once: it
 * clears the fragment's fields and the listeners, and throws if called again.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfuwallet.R;

/**
 * Binds the Me tab sView and routes the clicks of its entries to MeFragment.onClick.
 */
public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first in unbind; a null value marks the bindings as
     * cleared.
     */
    private MeFragment target;
    /**
     * One field per clickable view, kept only so unbind can detach its listener; none of them is
     * read anywhere else in this class.
     */
    private View withdrawalAmountEyesView;
    private View frozenAmountEyesView;
    private View aboutus_meView;
    private View agreement_meView;
    private View feedback_meView;
    private View settings_meView;
    private View myTemplate_meView;
    private View Phone_meView;
    /**
     * Named after the numeric id that the constructor uses for this lookup in place of an R.id
     * name.
     */
    private View view2131231099;
    private View updateSystemView;
    private View top_llyView;
    private View tPosTvView;
    private View ePosTvView;
    private View bPosTvView;
    private View FreezeDetails_meView;
    private View WalletDetails_meView;
    private View withdrawal_meView;
    private View myDebitCard_meView;
    private View myWarning_meView;
    private View myPermission_meView;

    /**
     * source must contain every id listed below. A missing one makes findRequiredViewAsType or
     * findRequiredView throw, and the quoted field or method name appears in the message.
     */
    public MeFragment_ViewBinding(MeFragment target, View source) {
        this.target = target;

        View view;
        // Typed lookups cast the found view to the given class, so a layout whose view type does
        // not match fails here rather than later in the fragment.
        target.top_lly = Utils.findRequiredViewAsType(source, R.id.top_lly, "field 'top_lly'", LinearLayout.class);
        target.t_f_certification = Utils.findRequiredViewAsType(source, R.id.t_f_certification, "field 't_f_certification'", ImageView.class);
        target.iv_mine_header = Utils.findRequiredViewAsType(source, R.id.iv_mine_header, "field 'iv_mine_header'", CircleImageView.class);
        target.me_nickname = Utils.findRequiredViewAsType(source, R.id.me_nickname, "field 'me_nickname'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.referralCode = Utils.findRequiredViewAsType(source, R.id.referralCode, "field 'referralCode'", TextView.class);
        target.versonName = Utils.findRequiredViewAsType(source, R.id.versonName, "field 'versonName'", TextView.class);
        target.canItBeUpdated = Utils.findRequiredViewAsType(source, R.id.canItBeUpdated, "field 'canItBeUpdated'", TextView.class);
        target.headbg = Utils.findRequiredViewAsType(source, R.id.headbg, "field 'headbg'", ImageView.class);
        target.copy_btn = Utils.findRequiredViewAsType(source, R.id.copy_btn, "field 'copy_btn'", ImageView.class);
        target.withdrawalAmount = Utils.findRequiredViewAsType(source, R.id.withdrawalAmount, "field 'withdrawalAmount'", TextView.class);
        target.frozenAmount = Utils.findRequiredViewAsType(source, R.id.frozenAmount, "field 'frozenAmount'", TextView.class);
        target.withdrawalAmountEyes = Utils.findRequiredViewAsType(source, R.id.withdrawalAmountEyes, "field 'withdrawalAmountEyes'", ImageView.class);
        target.frozenAmountEyes = Utils.findRequiredViewAsType(source, R.id.frozenAmountEyes, "field 'frozenAmountEyes'", ImageView.class);
        target.tPosTv = Utils.findRequiredViewAsType(source, R.id.tPosTv, "field 'tPosTv'", TextView.class);
        target.ePosTv = Utils.findRequiredViewAsType(source, R.id.ePosTv, "field 'ePosTv'", TextView.class);
        target.bPosTv = Utils.findRequiredViewAsType(source, R.id.bPosTv, "field 'bPosTv'", TextView.class);
        // The same view already stored in target.withdrawalAmountEyes is looked up again as a
        // plain View to attach the listener.
        view = Utils.findRequiredView(source, R.id.withdrawalAmountEyes, "method 'onClick'");
        withdrawalAmountEyesView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled. Its enabled flag is shared by all its instances, so a tap on one entry also
        // blocks a quick tap on another. The click is then passed to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.frozenAmountEyes, "method 'onClick'");
        frozenAmountEyesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.aboutus_me, "method 'onClick'");
        aboutus_meView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreement_me, "method 'onClick'");
        agreement_meView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback_me, "method 'onClick'");
        feedback_meView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_me, "method 'onClick'");
        settings_meView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.myTemplate_me, "method 'onClick'");
        myTemplate_meView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.Phone_me, "method 'onClick'");
        Phone_meView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This entry is found by a numeric id rather than an R.id constant, but it forwards to the
        // same onClick as the others.
        view = Utils.findRequiredView(source, 2131231099, "method 'onClick'");
        view2131231099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.updateSystem, "method 'onClick'");
        updateSystemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // top_lly, tPosTv, ePosTv and bPosTv are both typed fields above and click sources here,
        // each found twice by the same id.
        view = Utils.findRequiredView(source, R.id.top_lly, "method 'onClick'");
        top_llyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tPosTv, "method 'onClick'");
        tPosTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ePosTv, "method 'onClick'");
        ePosTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bPosTv, "method 'onClick'");
        bPosTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.FreezeDetails_me, "method 'onClick'");
        FreezeDetails_meView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.WalletDetails_me, "method 'onClick'");
        WalletDetails_meView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.withdrawal_me, "method 'onClick'");
        withdrawal_meView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.myDebitCard_me, "method 'onClick'");
        myDebitCard_meView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.myWarning_me, "method 'onClick'");
        myWarning_meView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All listeners forward the same way, so adding an entry means a new field, a lookup like
        // this one and a matching reset in unbind.
        view = Utils.findRequiredView(source, R.id.myPermission_me, "method 'onClick'");
        myPermission_meView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MeFragment target = this.target;
        // A second call finds target null and throws, so unbind must run exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so the binding counts as cleared even if a later
        // line fails.
        this.target = null;

        // Nulling the fragment's fields lets the old views be collected while the fragment object
        // lives on; after this, MeFragment must not touch them until it is bound again.
        target.top_lly = null;
        target.t_f_certification = null;
        target.iv_mine_header = null;
        target.me_nickname = null;
        target.refreshLayout = null;
        target.scrollView = null;
        target.referralCode = null;
        target.versonName = null;
        target.canItBeUpdated = null;
        target.headbg = null;
        target.copy_btn = null;
        target.withdrawalAmount = null;
        target.frozenAmount = null;
        target.withdrawalAmountEyes = null;
        target.frozenAmountEyes = null;
        target.tPosTv = null;
        target.ePosTv = null;
        target.bPosTv = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the fragment; each field is then nulled.
        withdrawalAmountEyesView.setOnClickListener(null);
        withdrawalAmountEyesView = null;
        frozenAmountEyesView.setOnClickListener(null);
        frozenAmountEyesView = null;
        aboutus_meView.setOnClickListener(null);
        aboutus_meView = null;
        agreement_meView.setOnClickListener(null);
        agreement_meView = null;
        feedback_meView.setOnClickListener(null);
        feedback_meView = null;
        settings_meView.setOnClickListener(null);
        settings_meView = null;
        myTemplate_meView.setOnClickListener(null);
        myTemplate_meView = null;
        Phone_meView.setOnClickListener(null);
        Phone_meView = null;
        // The same reset for the view found by its numeric id.
        view2131231099.setOnClickListener(null);
        view2131231099 = null;
        updateSystemView.setOnClickListener(null);
        updateSystemView = null;
        top_llyView.setOnClickListener(null);
        top_llyView = null;
        tPosTvView.setOnClickListener(null);
        tPosTvView = null;
        ePosTvView.setOnClickListener(null);
        ePosTvView = null;
        bPosTvView.setOnClickListener(null);
        bPosTvView = null;
        FreezeDetails_meView.setOnClickListener(null);
        FreezeDetails_meView = null;
        WalletDetails_meView.setOnClickListener(null);
        WalletDetails_meView = null;
        withdrawal_meView.setOnClickListener(null);
        withdrawal_meView = null;
        myDebitCard_meView.setOnClickListener(null);
        myDebitCard_meView = null;
        myWarning_meView.setOnClickListener(null);
        myWarning_meView = null;
        // Every clickable field set in the constructor needs a matching reset like this one.
        myPermission_meView.setOnClickListener(null);
        myPermission_meView = null;
    }
}
