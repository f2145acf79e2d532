/*
 * Supplies fixed option lists of id and name pairs for merchant forms, and maps stored codes back
 * to a single option. Every lookup falls back to a default option instead of returning null. Each
 * list and lookup builds new TypeBean objects on every call, so callers may change them freely.
 * The last method copies uploaded image URLs into static fields of SharedInfo, keyed by image
 * type, so later code reads them from there.
 */
package com.melneria.agentlibrary.entity;

import android.text.TextUtils;

import com.melneria.agentlibrary.config.SharedInfo;
import com.melneria.agentlibrary.entity.response.ImageInfoModel;

import java.util.ArrayList;
import java.util.List;

public class DataSourceHelper {

    /**
     * Two options: debit and credit not separated with id "0", and separated with id "1".
     * getMerTypeInfo returns the same pairs for these codes.
     */
    public static ArrayList<TypeBean> getMerTypeList() {
        ArrayList<TypeBean> mMerTypeList = new ArrayList<>();
        TypeBean mTypeBean = new TypeBean();
        mTypeBean.setId("0");
        mTypeBean.setName("借贷不分");
        mMerTypeList.add(mTypeBean);

        mTypeBean = new TypeBean();
        mTypeBean.setId("1");
        mTypeBean.setName("借贷分离");
        mMerTypeList.add(mTypeBean);

        return mMerTypeList;
    }

    /**
     * Private account is id "0" and corporate is id "1", in that order, and getSettleTypeInfo maps
     * codes back to these two pairs.
     */
    public static ArrayList<TypeBean> getSettleAccountList() {
        ArrayList<TypeBean> mSettleAccountList = new ArrayList<>();
        TypeBean mTypeBean = new TypeBean();
        mTypeBean.setId("0");
        mTypeBean.setName("对私");
        mSettleAccountList.add(mTypeBean);

        mTypeBean = new TypeBean();
        mTypeBean.setId("1");
        mTypeBean.setName("对公");
        mSettleAccountList.add(mTypeBean);

        return mSettleAccountList;
    }

    /**
     * The ids are "0" for small and micro merchants and "2" for ordinary merchants, with no "1",
     * so a list index cannot stand in for the id.
     */
    public static ArrayList<TypeBean> getMerGradeList() {
        ArrayList<TypeBean> mMerGradeList = new ArrayList<>();
        TypeBean mTypeBean = new TypeBean();
        mTypeBean.setId("0");
        mTypeBean.setName("小微商户");
        mMerGradeList.add(mTypeBean);

        mTypeBean = new TypeBean();
        mTypeBean.setId("2");
        mTypeBean.setName("普通商户");
        mMerGradeList.add(mTypeBean);

        return mMerGradeList;
    }

    /**
     * Eleven jobs with ids "1" to "11" in ascending order, so here the id equals the list position
     * plus one, and getMerJobTypeInfo matches on the same names.
     */
    public static ArrayList<TypeBean> getMerJobArrayList() {
        ArrayList<TypeBean> mMerJobArrayList = new ArrayList<>();
        TypeBean mTypeBean = new TypeBean();
        mTypeBean.setId("1");
        mTypeBean.setName("企业负责人");
        mMerJobArrayList.add(mTypeBean);

        mTypeBean = new TypeBean();
        mTypeBean.setId("2");
        mTypeBean.setName("商业、服务业人员");
        mMerJobArrayList.add(mTypeBean);

        mTypeBean = new TypeBean();
        mTypeBean.setId("3");
        mTypeBean.setName("农、林、牧、渔、水利业生产人员");
        mMerJobArrayList.add(mTypeBean);

        mTypeBean = new TypeBean();
        mTypeBean.setId("4");
        mTypeBean.setName("生产、运输设备操作人员及有关人员");
        mMerJobArrayList.add(mTypeBean);

        mTypeBean = new TypeBean();
        mTypeBean.setId("5");
        mTypeBean.setName("其他从业人员");
        mMerJobArrayList.add(mTypeBean);

        mTypeBean = new TypeBean();
        mTypeBean.setId("6");
        mTypeBean.setName("军人");
        mMerJobArrayList.add(mTypeBean);

        mTypeBean = new TypeBean();
        mTypeBean.setId("7");
        mTypeBean.setName("国家机关人员");
        mMerJobArrayList.add(mTypeBean);

        mTypeBean = new TypeBean();
        mTypeBean.setId("8");
        mTypeBean.setName("党群组织人员");
        mMerJobArrayList.add(mTypeBean);

        mTypeBean = new TypeBean();
        mTypeBean.setId("9");
        mTypeBean.setName("事业单位人员");
        mMerJobArrayList.add(mTypeBean);

        mTypeBean = new TypeBean();
        mTypeBean.setId("10");
        mTypeBean.setName("专业技术人员");
        mMerJobArrayList.add(mTypeBean);

        mTypeBean = new TypeBean();
        mTypeBean.setId("11");
        mTypeBean.setName("办事人员和有关人员");
        mMerJobArrayList.add(mTypeBean);

        return mMerJobArrayList;
    }

    /**
     * 通过MerGrade得到商户分类
     */
    public static TypeBean getMerGradeInfo(String merGrade) {
        // The input code and the returned id differ: merGrade "1" gives id "0" small and micro,
        // "2" gives id "2" ordinary, and any other code gives id "0". For example, merGrade "3"
        // returns the small and micro pair.
        TypeBean mMerGradeTypeBean = new TypeBean();
        // TextUtils.isEmpty is true for both null and "", so neither reaches the switch, whose
        // String form would throw on null.
        if (!TextUtils.isEmpty(merGrade)) {
            switch (merGrade) {
                case "1":
                    mMerGradeTypeBean.setId("0");
                    mMerGradeTypeBean.setName("小微商户");
                    break;
                case "2":
                    mMerGradeTypeBean.setId("2");
                    mMerGradeTypeBean.setName("普通商户");
                    break;

                default:
                    mMerGradeTypeBean.setId("0");
                    mMerGradeTypeBean.setName("小微商户");
                    break;
            }
        } else {
            // Empty or null input falls back to the same small and micro pair as the default
            // branch.
            mMerGradeTypeBean.setId("0");
            mMerGradeTypeBean.setName("小微商户");
        }
        return mMerGradeTypeBean;
    }

    /**
     * 通过isSeparation得到借贷分离信息
     */
    public static TypeBean getMerTypeInfo(String isSeparation) {
        // Returns an id equal to the input for "0" and "1", and any other non-empty code, such as
        // "2", becomes id "0", not separated.
        TypeBean mTypeBean = new TypeBean();
        if (!TextUtils.isEmpty(isSeparation)) {
            switch (isSeparation) {
                case "0":
                    mTypeBean.setId("0");
                    mTypeBean.setName("借贷不分");
                    break;
                case "1":
                    mTypeBean.setId("1");
                    mTypeBean.setName("借贷分离");
                    break;

                default:
                    mTypeBean.setId("0");
                    mTypeBean.setName("借贷不分");
                    break;
            }
        } else {
            mTypeBean.setId("0");
            mTypeBean.setName("借贷不分");
        }
        return mTypeBean;
    }

    /**
     * 通过settleAccountId得到结算账户信息
     */
    public static TypeBean getSettleTypeInfo(String settleAccountId) {
        // Only "1" selects corporate, and every other value, including "0", empty and null, yields
        // private with id "0".
        TypeBean mTypeBean = new TypeBean();
        if (!TextUtils.isEmpty(settleAccountId)) {
            switch (settleAccountId) {
                case "1":
                    mTypeBean.setId("1");
                    mTypeBean.setName("对公");
                    break;

                default:
                    mTypeBean.setId("0");
                    mTypeBean.setName("对私");
                    break;
            }
        } else {
            mTypeBean.setId("0");
            mTypeBean.setName("对私");

        }
        return mTypeBean;
    }
    /**
     * 企业负责人(1) 商业、服务业人员(2) 农、林、牧、渔、水利业生产人员(3)
     * 生产、运输设备操作人员及有关人员(4) 其他从业人员(5) 军人(6) 国家机关人员(7) 党群组织人员(8) 事业单位人员(9) 专业技术人员(10) 办事人员和有关人员(11)
     */
    public static TypeBean getMerJobTypeInfo(String JobId) {
        // The lookup matches the job name text, not its number: passing "军人" returns id "6", while
        // passing "6" hits the default and returns id "1". Empty, null and unknown names all give
        // id "1" with its name.
        TypeBean mTypeBean = new TypeBean();
        if (!TextUtils.isEmpty(JobId)) {
            switch (JobId) {
                case "国家机关人员":
                    mTypeBean.setId("7");
                    mTypeBean.setName("国家机关人员");
                    break;
                case "专业技术人员":
                    mTypeBean.setId("10");
                    mTypeBean.setName("专业技术人员");
                    break;
                case "办事人员和有关人员":
                    mTypeBean.setId("11");
                    mTypeBean.setName("办事人员和有关人员");
                    break;
                case "军人":
                    mTypeBean.setId("6");
                    mTypeBean.setName("军人");
                    break;
                case "生产、运输设备操作人员及有关人员":
                    mTypeBean.setId("4");
                    mTypeBean.setName("生产、运输设备操作人员及有关人员");
                    break;
                case "农、林、牧、渔、水利业生产人员":
                    mTypeBean.setId("3");
                    mTypeBean.setName("农、林、牧、渔、水利业生产人员");
                    break;
                case "党群组织人员":
                    mTypeBean.setId("8");
                    mTypeBean.setName("党群组织人员");
                    break;
                case "商业、服务业人员":
                    mTypeBean.setId("2");
                    mTypeBean.setName("商业、服务业人员");
                    break;
                case "事业单位人员":
                    mTypeBean.setId("9");
                    mTypeBean.setName("事业单位人员");
                    break;
                case "其他从业人员":
                    mTypeBean.setId("5");
                    mTypeBean.setName("其他从业人员");
                    break;
                case "企业负责人":
                    mTypeBean.setId("1");
                    mTypeBean.setName("企业负责人");
                    break;
                default:
                    mTypeBean.setId("1");
                    mTypeBean.setName("企业负责人");
                    break;
            }
        } else {
            mTypeBean.setId("1");
            mTypeBean.setName("企业负责人");
        }
        return mTypeBean;
    }

    /**
     * 按影像类型保存要上传的影像地址
     */
    public static void getUploadImages(List<ImageInfoModel.DataBean> mStringStringHashMap) {
        // A null or empty list changes nothing, so URLs already stored in SharedInfo stay as they
        // were.
        if (mStringStringHashMap == null || mStringStringHashMap.isEmpty()) return;

        try {
            // Entries are applied in list order, so if two entries share a type the later URL
            // overwrites the earlier one. Types other than the five listed are ignored.
            for (ImageInfoModel.DataBean mDataBean : mStringStringHashMap) {
                // A null image type makes the String switch throw. The catch below then prints the
                // trace and the remaining entries are not processed, while fields already written
                // keep their new values.
                switch (mDataBean.getImageType()) {
                    case "5":
                        SharedInfo.settleIdCardFrontPic = mDataBean.getUrl();
                        break;
                    case "51":
                        SharedInfo.settleIdCardBackPic = mDataBean.getUrl();
                        break;
                    case "52":
                        SharedInfo.settleHandCardPic = mDataBean.getUrl();
                        break;
                    case "54":
                        SharedInfo.settleBankCardPic = mDataBean.getUrl();
                        break;
                    case "56":
                        SharedInfo.settleCreditBankCardPic = mDataBean.getUrl();
                        break;

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
