/*
 * Renders a list of MachineInfoBean rows for entering machine details, with label texts, editable
 * fields for machine number, SIM number and repayment amount, a machine-type chooser and two
 * switches. The adapter keeps no typed input itself: text edits, icon and text clicks, switch
 * toggles and focus changes go to the one listener set through
 * setmOnRecyclerViewItemChildViewClickListener, along with the row's item and adapter position.
 * The only row state held here is an identity set of items whose first switch is on. bindData
 * reads that set so a recycled holder shows the right switch position and type-chooser visibility.
 * onCreateViewHolder stores the parent's context, which bindData later uses for a toast.
 */
package com.melneria.agentlibrary.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.axl.android.frameworkbase.view.BaseRecyclerAdapter;
import com.melneria.agentlibrary.R;
import com.melneria.agentlibrary.entity.response.MachineInfoBean;
import com.melneria.agentlibrary.present.listener.OnRecyclerViewItemChildViewClickListener;
import com.melneria.agentlibrary.utils.ToastUtils;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * @description: 加机设置adapter
 */
public class MachineAdapter extends BaseRecyclerAdapter<MachineInfoBean, MachineAdapter.ViewHolder> {

    /**
     * Assigned in onCreateViewHolder, so it stays null until the first holder is created;
     * bindData's toast depends on it being set.
     */
    private Context mContext;
    private OnRecyclerViewItemChildViewClickListener<MachineInfoBean> mOnRecyclerViewItemChildViewClickListener;
    /**
     * Items whose switch1 is currently checked, kept per item so recycled holders restore it.
     */
    private final Set<MachineInfoBean> mCheckedItems = Collections.newSetFromMap(new IdentityHashMap<MachineInfoBean, Boolean>());
    /**
     * Starts false and is set to true at the end of every bindData, so the "not a ... machine"
     * toast can show from the second bind onward but never during the adapter's first bind.
     */
    private boolean isZFPOS = false;

    /**
     * Every forwarding site checks this listener for null, so until it is set all row events are
     * dropped silently.
     */
    public void setmOnRecyclerViewItemChildViewClickListener(OnRecyclerViewItemChildViewClickListener<MachineInfoBean> mOnRecyclerViewItemChildViewClickListener) {
        this.mOnRecyclerViewItemChildViewClickListener = mOnRecyclerViewItemChildViewClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MachineInfoBean item = getItem(position);
        holder.bindData(item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.machine_item_layout, parent, false));
    }

    /**
     * One holder per row view; listeners are attached once in the constructor and look up
     * getAdapterPosition() when an event fires, so they act on whatever item is currently bound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {
        private final TextView give_machine_net, tv_machine_number, tv_open, tv_machine_type, tv_return_money;
        private final Switch switch1, switch2;
        private final EditText et_importMachineNo;
        private final EditText tv_chooseSimNo;
        private final EditText et_return_money;
        private final TextView tv_chooseMachineType;
        private final RelativeLayout rv_chooseMachineType;
        private final RelativeLayout rv_switch;
        private final RelativeLayout rv_return_money;
        private final ImageView img_scan;
        private final ImageView img_down;
        private final View view;
        /**
         * Mirrors switch1's checked state; bindData restores it from the bound item.
         */
        private boolean isClicked = false;
        /**
         * The item from the latest bindData; switch1 clicks add this exact object to mCheckedItems
         * or remove it, matched by identity rather than equals.
         */
        private MachineInfoBean mBoundBean;
        /**
         * Only updated by switch2 clicks; bindData sets switch2 from getIsReturn98 without
         * touching this field.
         */
        private boolean isClicked2 = false;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            switch1 = itemView.findViewById(R.id.switch1);//“是否需要开通达芬奇联刷”开关
            switch2 = itemView.findViewById(R.id.switch2);//“是否需要开通代还业务”开关
            img_scan = itemView.findViewById(R.id.img_scan);/*扫描设备编号*/
            et_importMachineNo = itemView.findViewById(R.id.et_importMachineNo);//输入设备编号
            tv_chooseSimNo = itemView.findViewById(R.id.tv_chooseSimNo);//输入SIM卡号
            rv_return_money = itemView.findViewById(R.id.rv_return_money);//代还金额布局
            et_return_money = itemView.findViewById(R.id.et_return_money);//输入代还金额
            view = itemView.findViewById(R.id.view);//代还业务界面的分割线
            rv_chooseMachineType = itemView.findViewById(R.id.rv_chooseMachineType);
            tv_chooseMachineType = itemView.findViewById(R.id.tv_chooseMachineType);//选择终端类型
            give_machine_net = itemView.findViewById(R.id.give_machine_net);//机具赠送来源
            tv_machine_number = itemView.findViewById(R.id.tv_machine_number);//设备编号
            tv_open = itemView.findViewById(R.id.tv_open);//SIM卡号
            tv_return_money = itemView.findViewById(R.id.tv_return_money);//代还金额
            tv_machine_type = itemView.findViewById(R.id.tv_machine_type);//终端类型
            rv_switch = itemView.findViewById(R.id.rv_switch);//是否开通达芬奇布局
            img_down = itemView.findViewById(R.id.img_down);
            img_scan.setOnClickListener(mOnClickListener);//扫描点击
            img_down.setOnClickListener(mOnClickListener);//终端类型向下箭头
            tv_chooseMachineType.setOnClickListener(mOnClickListener);//选择终端
            switch1.setOnClickListener(mOnClickListener);//是否需要开通达芬奇联刷开关
            switch2.setOnClickListener(mOnClickListener);//是否需要开通代还业务开关
            // afterTextChanged also fires when bindData calls setText, so the listener receives
            // the bound value on every bind, not only when the user types.
            et_importMachineNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (mOnRecyclerViewItemChildViewClickListener != null) {
                        // This onItemClick overload carries the field's text and the EditText; the
                        // scan-icon click uses a shorter overload without them.
                        mOnRecyclerViewItemChildViewClickListener.onItemClick(itemView, getItem(getAdapterPosition()), getAdapterPosition(),
                                et_importMachineNo.getText().toString(), et_importMachineNo);
                    }
                }
            });
            // Focus gained or lost on the machine-number field is reported through onFocusChange
            // below.
            et_importMachineNo.setOnFocusChangeListener(this);//获得焦点
            et_return_money.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (mOnRecyclerViewItemChildViewClickListener != null) {
                        // The amount is passed as raw text and can be empty, for example after
                        // bindData clears the field for non-"0" machines.
                        mOnRecyclerViewItemChildViewClickListener.onAmountClick(itemView, getItem(getAdapterPosition()), getAdapterPosition(),
                                et_return_money.getText().toString());
                    }
                }
            });

            tv_chooseSimNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (mOnRecyclerViewItemChildViewClickListener != null) {
                        // SIM text is forwarded on every change through onSimClick, including the
                        // setText done in bindData.
                        mOnRecyclerViewItemChildViewClickListener.onSimClick(itemView, getItem(getAdapterPosition()), getAdapterPosition(),
                                tv_chooseSimNo.getText().toString());
                    }
                }
            });

        }

        /**
         * Shared by the scan icon, the arrow, the type text and both switches; dispatches on the
         * clicked view's id.
         */
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.img_scan) {
                    if (mOnRecyclerViewItemChildViewClickListener != null) {
                        mOnRecyclerViewItemChildViewClickListener.onItemClick(itemView, getItem(getAdapterPosition()), getAdapterPosition());
                    }
                } else if (id == R.id.img_down) {
                    if (mOnRecyclerViewItemChildViewClickListener != null) {
                        mOnRecyclerViewItemChildViewClickListener.onItemimClick(itemView, getItem(getAdapterPosition()), getAdapterPosition());
                    }
                } else if (id == R.id.tv_chooseMachineType) {
                    if (mOnRecyclerViewItemChildViewClickListener != null) {
                        mOnRecyclerViewItemChildViewClickListener.onItemTypeClick(itemView, getItem(getAdapterPosition()), getAdapterPosition());
                    }
                } else if (id == R.id.switch1) {
                    // By the time a CompoundButton's click listener runs the toggle has already
                    // happened, so isChecked() is the new state. Both branches hide rv_switch.
                    // Checking shows the type chooser and records the item, and unchecking hides
                    // it and forgets the item, so a later bindData restores the same layout.
                    if (switch1.isChecked()) {
                        rv_switch.setVisibility(View.GONE);
                        isClicked = true;
                        mCheckedItems.add(mBoundBean);
                        rv_chooseMachineType.setVisibility(View.VISIBLE);
                    } else {
                        rv_switch.setVisibility(View.GONE);
                        isClicked = false;
                        mCheckedItems.remove(mBoundBean);
                        rv_chooseMachineType.setVisibility(View.GONE);
                    }
                    if (mOnRecyclerViewItemChildViewClickListener != null) {
                        // The callback runs inside a try whose catch discards any exception, so
                        // the local state change above stands even if the listener throws.
                        try {
                            mOnRecyclerViewItemChildViewClickListener.onItemSwitchClick(itemView, getItem(getAdapterPosition()), getAdapterPosition(), isClicked);
                        } catch (Exception e) {
                        }
                    }
                } else if (id == R.id.switch2) {
                    // switch2 changes no layout; it only updates isClicked2 and forwards the new
                    // state.
                    if (switch2.isChecked()) {
                        isClicked2 = true;
                    } else {
                        isClicked2 = false;
                    }
                    if (mOnRecyclerViewItemChildViewClickListener != null) {
                        mOnRecyclerViewItemChildViewClickListener.onItemSwitch2Click(itemView, getItem(getAdapterPosition()), getAdapterPosition(), isClicked2);
                    }
                }
            }
        };

        /**
         * Resets text fields and some visibilities from the bean. switch1's checked state is
         * restored from the state recorded for this item.
         */
        public void bindData(MachineInfoBean bean) {
            // Bound item and isClicked are set before setChecked so the switch shows this item's
            // recorded state; setChecked does not fire the click listener, so no switch callback
            // is sent during binding.
            mBoundBean = bean;
            isClicked = mCheckedItems.contains(bean);
            switch1.setChecked(isClicked);
            //设置终端信息
            give_machine_net.setText(bean.getCarryNetText());//机具赠送来源
            tv_machine_number.setText(bean.getMachineNoText());//设备编号
            tv_open.setText(bean.getSimNoText());//SIM卡号
            tv_machine_type.setText(bean.getMachineTypeText());//终端类型
            //设置输入内容
            et_importMachineNo.setText(bean.getMachineValue());
            tv_chooseSimNo.setText(bean.getSimValue());
            tv_chooseMachineType.setText(bean.getMachineTypeValue());
            // equals is called on the getter results, so getCarryValue, getIsZCMachine and
            // getIsReturn98 must not return null. For carry value "1" the type chooser follows
            // switch1; rv_switch is hidden in every case.
            if (bean.getCarryValue().equals("1")) {
                rv_switch.setVisibility(View.GONE);
                rv_chooseMachineType.setVisibility(isClicked ? View.VISIBLE : View.GONE);
            } else {
                // The non-"1" branch always hides the type chooser; for "1" it follows switch1.
                rv_chooseMachineType.setVisibility(View.GONE);
                rv_switch.setVisibility(View.GONE);
            }
            // For "0" the toast shows only when switch1 is off and this is not the adapter's first
            // bind. The amount is cleared and its row hidden; for any other value the amount text
            // is restored but the row is still hidden.
            if (bean.getIsZCMachine().equals("0")) {//非正刷机（1=正刷机 0 =非正刷机）
                if (!switch1.isChecked()) {
                    if (isZFPOS) {
                        ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.no_zhengceji));
                    }
                }
                // Clearing the text fires onAmountClick with an empty string.
                et_return_money.setText("");
                rv_return_money.setVisibility(View.GONE);
            } else {
                et_return_money.setText(bean.getReturnMoneyValue());//输入代还金额框
                rv_return_money.setVisibility(View.GONE);
            }
            isZFPOS = true;
            // switch2 is driven only by whether getIsReturn98 equals "1"; setChecked sends no
            // onItemSwitch2Click here.
            if (bean.getIsReturn98().equals("1")) {
                switch2.setChecked(true);
            } else {
                switch2.setChecked(false);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Called for both gaining and losing focus, and hasFocus tells the listener which one.
            if (mOnRecyclerViewItemChildViewClickListener != null) {
                mOnRecyclerViewItemChildViewClickListener.onItemIsFoucsClick(itemView, getItem(getAdapterPosition()), getAdapterPosition(), hasFocus);
            }
        }
    }
}
