/*
 * Turns the add-merchant form's pick actions into pickers and sends each picked value back through
 * the AddMerListener given at construction. Location goes through PublicMethodUtils.chooseLocation
 * with "3" and the cityLinstener callback, which forwards only the combined location string. The
 * other choose methods turn TypeBean options into display strings with
 * PublicMethodUtils.getArrayList. They show a bottom wheel dialog with cancel, title and confirm
 * texts and pass the string at the picked position to the matching listener method. All of these
 * pickers share the listArray field, which their selection lambdas read when the user confirms.
 */
package com.melneria.agentlibrary.present.impl;

import android.content.Context;

import com.melneria.agentlibrary.R;
import com.melneria.agentlibrary.entity.TypeBean;
import com.melneria.agentlibrary.entity.response.CityJsonBean;
import com.melneria.agentlibrary.present.inter.AddMerChantInter;
import com.melneria.agentlibrary.present.listener.AddMerListener;
import com.melneria.agentlibrary.present.listener.CityLinstener;
import com.melneria.agentlibrary.utils.PublicMethodUtils;

import java.util.ArrayList;
import java.util.List;

public class AddMerChantImpl implements AddMerChantInter {
    private final AddMerListener addMerListener;
    /**
     * Each choose method overwrites this field, and the selection lambdas read it at confirm time
     * rather than capturing it at open time, so they index whichever list the most recent choose
     * call stored.
     */
    private List<String> listArray = null;

    public AddMerChantImpl(AddMerListener addMerListener) {

        this.addMerListener = addMerListener;
    }

    //选择地址
    private void initLocatJsonData(Context context) {
        ArrayList<CityJsonBean> lLocations = new ArrayList<>();
        PublicMethodUtils.chooseLocation(context, "3", cityLinstener, lLocations);

    }

    /**
     * Field initializer, so the callback exists before any chooseLocation call; province and city
     * names are received but dropped, and only the full location reaches addMerListener.
     */
    CityLinstener cityLinstener = new CityLinstener() {
        @Override
        public void provinceName(String provinceName) {
        }

        @Override
        public void cityName(String cityName) {
        }

        @Override
        public void cityLocation(String location) {
            addMerListener.merLocation(location);
        }
    };

    @Override
    public void chooseLocation(Context context) {
        initLocatJsonData(context);
    }

    @Override
    public void chooseMerStar(Context context, List<TypeBean> merStartList) {
        // A null list or an empty list returns without showing anything or calling the listener,
        // so the wheel never opens with zero rows.
        if (null != merStartList) {
            if (merStartList.size() == 0) {
                return;
            }
            listArray = new ArrayList<>();
            listArray = PublicMethodUtils.getArrayList(merStartList);
            PublicMethodUtils.alertBottomWheelOption(context, context.getString(R.string.text_cancel), context.getString(R.string.add_choose_grade),
                    context.getString(R.string.text_true), listArray, (v, position) -> {
                        // The listener gets the display string at the chosen row, not the TypeBean
                        // itself.
                        addMerListener.merStar(listArray.get(position));

                    });
        }
    }

    @Override
    public void chooseMerType(Context context, List<TypeBean> merTypeList) {
        if (null != merTypeList) {
            if (merTypeList.size() == 0) {
                return;
            }
            listArray = new ArrayList<>();
            listArray = PublicMethodUtils.getArrayList(merTypeList);

            PublicMethodUtils.alertBottomWheelOption(context, context.getString(R.string.text_cancel), context.getString(R.string.add_choose_mer),
                    context.getString(R.string.text_true), listArray, (v, position) -> {
                        addMerListener.merType(listArray.get(position));
                    });
        }
    }

    @Override
    public void chooseProjectType(Context context, List<TypeBean> projectTypeList) {
        if (null != projectTypeList) {
            if (projectTypeList.size() == 0) {//判断list集合的大小，如果为零直接return;
                return;
            }
            listArray = new ArrayList<>();
            listArray = PublicMethodUtils.getArrayList(projectTypeList);
            PublicMethodUtils.alertBottomWheelOption(context, context.getString(R.string.text_cancel), context.getString(R.string.add_choose_type),
                    context.getString(R.string.text_true), listArray, (v, position) -> {
                        addMerListener.merPjType(listArray.get(position));
                    });
        }
    }

    @Override
    public void choosewithdrawFee(Context context, List<TypeBean> withsrawFeeList) {
        listArray = new ArrayList<>();
        listArray = PublicMethodUtils.getArrayList(withsrawFeeList);
        PublicMethodUtils.alertBottomWheelOption(context, context.getString(R.string.text_cancel), context.getString(R.string.add_choose_withdraw_fee),
                context.getString(R.string.text_true), listArray, (v, position) -> {
                    // The row position is mapped to a fee code: row 0 sends code "0" and row 1
                    // sends code "2". For example, picking the second row calls
                    // merWithdrawFee(label, "2"), and any row past index 1 triggers no callback.
                    if (String.valueOf(position).equals("0")) {
                        addMerListener.merWithdrawFee(listArray.get(position), "0");
                    } else if (String.valueOf(position).equals("1")) {
                        addMerListener.merWithdrawFee(listArray.get(position), "2");
                    }
                });
    }
}
