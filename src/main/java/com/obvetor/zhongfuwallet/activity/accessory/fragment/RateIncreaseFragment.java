/*
 * Shows a list of product rate rows, each with an upper-level card cost and scan ratio beside the
 * rate chosen for this level, and lets the user pick a new rate from a list loaded through the
 * presenter. Tapping a rate field stores the row, product, rate project and a type (1 for card
 * cost, 2 for scan ratio) in fields, then requests candidate rates. setRateList receives the
 * candidates and opens a picker, and a pick writes the value into the shared static row list and
 * submits it with saveRate. handleResult then flags the row as upside down or not from the
 * response code. A "useThisLevel" EventBus message copies every upper-level rate into the chosen
 * rates, and editRatesNotSubmit records that edits were made.
 */
package com.obvetor.zhongfuwallet.activity.accessory.fragment;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfuwallet.MyApplication;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.activity.accessory.AccessoryTemplateActivity;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryTemplateDetails;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.accessory.model.GRateListModel;
import com.obvetor.zhongfuwallet.activity.accessory.postmodel.PostRate;
import com.obvetor.zhongfuwallet.activity.accessory.presenter.RateIncreasePresenter;
import com.obvetor.zhongfuwallet.common.mvp.BaseMvpFragment;
import com.obvetor.zhongfuwallet.util.MaskedPasswordTransformationMethod;
import com.obvetor.zhongfuwallet.util.NumberUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RateIncreaseFragment extends BaseMvpFragment<RateIncreasePresenter>  {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.no_data_lin)
    LinearLayout noDataLin;


    private CommonAdapter adapter = null;

    private TextView showTextView = null;

    /**
     * Static, so one row list is shared by every instance and readable from other classes;
     * initBundle replaces it, and picks and applyLoginRates change its items in place.
     */
    public static List<GAcessoryTemplateDetails.DataBean.RateSettingLogQueryVOSDTO> rateSettingLogQueryVOS;


    /**
     * Set to true by a picker selection and by applyLoginRates; nothing in this class sets it back
     * to false.
     */
    public static boolean editRatesNotSubmit =false;

    private String copartnerId;
    private String proceedsTemplateDetailId;
    private List<GRateListModel.DataDTO> rateList = null;


    private OptionsPickerView pvOptions;

    /**
     * Formatted labels built in the same order as rateList, so picker index options1 maps straight
     * back to rateList.get(options1).
     */
    private List<String> rateListStr = null;

    private PostRate postRate;
    private String productId;
    private String rateProjectId;
    /**
     * currentPosition and type describe the last tapped rate field; the picker callback and
     * handleResult read them later, so only one pending pick is tracked at a time.
     */
    private int currentPosition;
    private int type;


    /**
     * Uses currentPosition, the last tapped row, not a row taken from the response; for i of 1 or
     * 2 it sets the flag, any other value only refreshes the rows.
     */
    private void updateUpsideDown(int i, boolean upsideDown) {
        switch (i) {
            case 2:
                rateSettingLogQueryVOS.get(currentPosition).getRateProfitVO().setUpsideDown(upsideDown);
                break;
            case 1:
                rateSettingLogQueryVOS.get(currentPosition).getRateProfitVO().setUpsideDown(upsideDown);

                break;
        }
        // The refresh starts at currentPosition so convert recolours the rate text, red when the
        // flag is set.
        if (adapter != null) {
            adapter.notifyItemRangeChanged(currentPosition, rateSettingLogQueryVOS.size() - 1);
        }


    }


    /**
     * Builds a new PostRate from the context stored by the last tap plus the picked cost, and
     * passes type on to the presenter with it.
     */
    private void saveRate(double rateCost, int type) {
        postRate = new PostRate();
        postRate.setCopartnerId(copartnerId);
        postRate.setRateProjectId(rateProjectId);
        postRate.setProceedsTemplateDetailId(proceedsTemplateDetailId);
        postRate.setProductId(productId);
        postRate.setRateCost(rateCost);
        getPresenter().submitRate(postRate, type);
    }


    //加载费率adapter
    private void initAdapter() {
        // The adapter is bound over the static list itself, so item changes show on the next
        // notify without copying.
        adapter = new CommonAdapter<GAcessoryTemplateDetails.DataBean.RateSettingLogQueryVOSDTO>(context, R.layout.item_trade_rate_settings, rateSettingLogQueryVOS) {
            @Override
            protected void convert(ViewHolder holder, GAcessoryTemplateDetails.DataBean.RateSettingLogQueryVOSDTO item, int position) {
                ImageView ivSelect = holder.getView(R.id.ivSelect);
                // The tag is reset to "open" on every bind and read by the click listener below to
                // decide which way to toggle.
                ivSelect.setTag("open");
                TextView tvTitleRate = holder.getView(R.id.tvTitleRate);
                LinearLayout llCardRate = holder.getView(R.id.llCardRate);
                TextView etCardFee = holder.getView(R.id.etCardFee);
                TextView tvCardRate = holder.getView(R.id.tvCardRate);
                tvCardRate.setTag(holder.getAdapterPosition());
                LinearLayout llScanRate = holder.getView(R.id.llScanRate);
                TextView etScanFee = holder.getView(R.id.etScanFee);
                TextView tvScanRate = holder.getView(R.id.tvScanRate);


                tvTitleRate.setText(item.getProductName());

                GAcessoryTemplateDetails.DataBean.RateSettingLogQueryVOSDTO.RateProfitVODTO cardRate = item.getRateProfitVO();
                llCardRate.setVisibility(cardRate == null ? View.GONE : View.VISIBLE);
                if (cardRate != null) {
                    //上级成本
                    etCardFee.setText(cardRate.getLoginRateCost() == null ? "0" : NumberUtils.formatAmount(cardRate.getLoginRateCost()));
                    // Red for an upside-down rate takes precedence; otherwise a set rate is black
                    // and an unset one shows the "请选择" placeholder in the hint colour.
                    tvCardRate.setText(cardRate.getRateCost() == null ? "请选择" : NumberUtils.formatAmount(cardRate.getRateCost()));
                    tvCardRate.setTextColor(cardRate.isUpsideDown() ?
                            getResources().getColor(com.melneria.agentlibrary.R.color.red) :
                            (cardRate.getRateCost()!=null?getResources().getColor(R.color.black): getResources().getColor(R.color.hint))
                    );

                }

                //扫码费率
                GAcessoryTemplateDetails.DataBean.RateSettingLogQueryVOSDTO.RateProfitVODTO scanRate = item.getRateProfitVO();
                llScanRate.setVisibility(scanRate == null ? View.GONE : View.VISIBLE);
                if (scanRate != null) {
                    etScanFee.setText(cardRate.getLoginRateRatio() != null ? NumberUtils.formatAmount(scanRate.getLoginRateRatio()) : "0");
                    tvScanRate.setText(scanRate.getRateRatio() != null ? NumberUtils.formatAmount(scanRate.getRateRatio()) : "请选择");
                    tvScanRate.setTextColor(scanRate.isUpsideDown() ?
                            getResources().getColor(com.melneria.agentlibrary.R.color.red) :
                            (cardRate.getRateRatio() != null ?
                                    getResources().getColor(R.color.black)
                                    : getResources().getColor(R.color.hint)));

                }


                // isRule true shows the checked icon with plain amounts; false shows the unchecked
                // icon and masks both upper-level amounts.
                ivSelect.setImageResource(item.isRule() ? R.drawable.ic_rate_check : R.drawable.ic_rate_uncheck);
                //对应金额控件加上掩码
                setMaskStyle(etCardFee, !item.isRule());
                setMaskStyle(etScanFee, !item.isRule());


                // When the tag is "open", a tap switches to the unchecked icon, masks the amounts,
                // sets the tag to "close" and stores rule false; the next tap reverses all four.
                ivSelect.setOnClickListener(v -> {
                    boolean isSelected = ivSelect.getTag().equals("open");
                    ivSelect.setImageResource(isSelected ? R.drawable.ic_rate_uncheck : R.drawable.ic_rate_check);
                    setMaskStyle(etCardFee, isSelected);
                    setMaskStyle(etScanFee, isSelected);
                    ivSelect.setTag(isSelected ? "close" : "open");

                    currentPosition = holder.getAdapterPosition();
                    //true 是代表取消了，展示掩码，false 反之
                    rateSettingLogQueryVOS.get(currentPosition).setRule(!isSelected);


                });

                tvCardRate.setOnClickListener(v -> {
                    // While the activity's editMode is on, rate taps are ignored and no picker
                    // opens.
                    if (AccessoryTemplateActivity.editMode) {
                        return;
                    }
                    // The view and row context are stored before the request because the picker
                    // callback works from these fields, not from the bound item.
                    showTextView = (TextView) v;
                    currentPosition = holder.getAdapterPosition();
                    productId = item.getProductId();
                    rateProjectId = item.getRateProfitVO().getRateCostProjectId();
                    type = 1;
                    getRates(item.getRateProfitVO().getRateCostProjectId());
                });

                tvScanRate.setOnClickListener(v -> {
                    if (AccessoryTemplateActivity.editMode) {
                        return;
                    }
                    showTextView = (TextView) v;
                    currentPosition = holder.getAdapterPosition();
                    productId = item.getProductId();
                    rateProjectId = item.getRateProfitVO().getRateRatioProjectId();
                    type = 2;
                    getRates(item.getRateProfitVO().getRateRatioProjectId());
                });

            }
        };
        recycler.setAdapter(adapter);
    }


    /**
     * A new picker is built for each load since its options come from the latest rate list; any
     * earlier one is dismissed and dropped first.
     */
    private void showPickView() {

        //选择器
        if (pvOptions != null) {
            pvOptions.dismiss();
            pvOptions = null;
        }

        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                editRatesNotSubmit = true;
                //返回的分别是三个级别的选中位置

                GRateListModel.DataDTO rate = rateList.get(options1);
                // Type 2 stores the pick as the scan ratio, type 1 as the card cost, and both
                // submit with the same type; picking 0.55 on a card field sets rateCost to 0.55
                // and calls saveRate(0.55, 1).
                switch (type) {
                    case 2:
                        rateSettingLogQueryVOS.get(currentPosition).getRateProfitVO().setRateRatio(rate.getRateCost());
                        saveRate(rate.getRateCost(), 2);

                        break;
                    case 1:
                        rateSettingLogQueryVOS.get(currentPosition).getRateProfitVO().setRateCost(rate.getRateCost());
                        saveRate(rate.getRateCost(), 1);

                        break;
                }

                // The tapped field shows the value by plain string concatenation, so 0.55 appears
                // as "0.55" rather than through formatAmount.
                setShowRate(rate.getRateCost());

            }
        })
                .setTextColorCenter(getResources().getColor(R.color.hint))
                .setLayoutRes(R.layout.pickerlinkage, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView submit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        // With a custom layout, the finish button must call returnData to fire
                        // onOptionsSelect; cancel only dismisses, leaving every value unchanged.
                        submit.setOnClickListener(v1 -> {
                            pvOptions.returnData();
                            pvOptions.dismiss();
                        });

                        cancel.setOnClickListener(v1 -> {
                            pvOptions.dismiss();
                        });

                    }
                })
                .build();


        //选择器
        Dialog dialog = pvOptions.getDialog();
        // Stretches the picker to full width at the bottom of the screen with a slide animation
        // and a light dim.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);

            }
        }

        pvOptions.setPicker(rateListStr);
        // Dismissal, whether after a pick or a cancel, turns the tapped field black again after
        // getRates greyed it.
        pvOptions.setOnDismissListener(o -> {
            if (showTextView != null) {
                showTextView.setTextColor(getResources().getColor(R.color.black));
            }

        });
        pvOptions.show();
    }


    //加载费率数据
    private void initRecycler() {
        // Both bound views are needed; an empty list shows the no-data layout and no adapter is
        // created.
        if (recycler != null && noDataLin != null) {
            noDataLin.setVisibility(rateSettingLogQueryVOS.size() == 0 ? View.VISIBLE : View.GONE);
            if (rateSettingLogQueryVOS.size() == 0) {
                return;
            }
            recycler.setLayoutManager(new LinearLayoutManager(context));
            initAdapter();
        }

    }



    /**
     * 一键继承上级成本，修改的时候可能暂不提交，所以需要给一个标志，表示是否编辑过
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String msg) {
        // Only the exact string "useThisLevel" acts; other String events are ignored, and delivery
        // on the main thread lets it touch the adapter.
        if (msg.equals("useThisLevel")) {
            applyLoginRates();
        }
    }


    /**
     * For each row with a profit object, the upper-level cost and ratio become the chosen cost and
     * ratio, with null upper values turned into 0; nothing is submitted, only the edit flag is set
     * and the list redrawn.
     */
    private void applyLoginRates() {
        if (rateSettingLogQueryVOS == null || rateSettingLogQueryVOS.size() == 0) {
            return;
        }

        editRatesNotSubmit=true;

        for (int i = 0; i < rateSettingLogQueryVOS.size(); i++) {
            GAcessoryTemplateDetails.DataBean.RateSettingLogQueryVOSDTO.RateProfitVODTO rateProfit = rateSettingLogQueryVOS.get(i).getRateProfitVO();
            if (rateProfit != null) {
                rateProfit.setRateCost(rateProfit.getLoginRateCost() == null ? 0 : rateProfit.getLoginRateCost());
                rateProfit.setRateRatio(rateProfit.getLoginRateRatio() == null ? 0 : rateProfit.getLoginRateRatio());
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * The tapped field is greyed while candidates load, and the presenter request uses the product
     * and template ids already stored.
     */
    private void getRates(String rateProjectId) {
        if (showTextView != null) {
            showTextView.setTextColor(getResources().getColor(R.color.hint));
        }
        getPresenter().loadRateList(productId, rateProjectId, proceedsTemplateDetailId);
    }


    private void setShowRate(double value) {
        if (showTextView != null) {
               showTextView.setText(value + "");
        }
    }


    //金额设置掩码表现形式
    private void setMaskStyle(TextView textView, boolean maskedPassword) {
        textView.setTypeface(Typeface.SANS_SERIF);
        // The masked method hides the amount text, while HideReturnsTransformationMethod shows it
        // as plain text.
        if (maskedPassword) {
            textView.setTransformationMethod(new MaskedPasswordTransformationMethod());
        } else {
            textView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rate_setting;
    }

    @Override
    protected void initData() {


    }

    @Override
    public RateIncreasePresenter createPresenter() {
        return new RateIncreasePresenter();
    }

    /**
     * A null or empty list is stored but opens no picker; otherwise labels are built in list order
     * and the picker is shown.
     */
    public void setRateList(List<GRateListModel.DataDTO> list) {
        this.rateList = list;
        if (rateList != null && rateList.size() != 0) {
            rateListStr = new ArrayList<>();
            for (GRateListModel.DataDTO rateItem : rateList) {
                rateListStr.add(NumberUtils.formatAmount(rateItem.getRateCost()));
            }
            showPickView();
        }
    }

    /**
     * Code 9099 shows the message and flags the last tapped row upside down, code 1 clears the
     * flag, and any other code only shows the message.
     */
    public void handleResult(GModel model, int type) {
        if (model.getCode() == 9099) {
            ToastUtils2.showLong(MyApplication.getAppContext(), model.getMessage());
            updateUpsideDown(type, true);
        } else if (model.getCode() == 1) {
            updateUpsideDown(type, false);
        } else {
            ToastUtils2.showLong(MyApplication.getAppContext(), model.getMessage());
        }
    }




    @Override
    public void initBundle(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so events arrive for the whole fragment
        // lifetime.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            copartnerId = bundle.getString("id");
            proceedsTemplateDetailId = bundle.getString("proceedsTemplateDetailId");
            // Without arguments the static list keeps whatever value it already held.
            rateSettingLogQueryVOS = (List<GAcessoryTemplateDetails.DataBean.RateSettingLogQueryVOSDTO>) bundle.getSerializable("rateSettingLogVOS");

        }

        initRecycler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
