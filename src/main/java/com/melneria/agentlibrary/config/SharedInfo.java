/*
 * Keeps merchant-entry data in static fields that any screen can read and overwrite. Values
 * persist across screens for the life of the process until they are reassigned, and nothing here
 * resets them.
 */
package com.melneria.agentlibrary.config;

/**
 * 商户录入信息公共区域
 */
public class SharedInfo {
     /**
      * Every flag starts false and every text field starts empty, so a reader sees those starting
      * values until some step stores data.
      */
     public static boolean authHandCard = false;//手持身份证照
     public static boolean authIdCardFront =false;//身份证正面照
     public static boolean authIdCardBack =false;//身份证反面照
     public static boolean repeatRegistered  = false;//是否已注册过的用户
     public static boolean isAuthBankCard = false;//借记卡照片
     public static boolean isAuthCreditBankCard = false;//贷记卡照片
     public static String idcardEffectiveDate = "";//身份证生效日期
     public static String idcardExpiryDate = "";//身份证过期时间
     public static String settleIdNumber = "";//结算人身份证号
     public static String settleBankPhoneNumber = "";//结算人银行预留号码
     public static String settleName = "";//结算人名字
     public static String merchantName ="";//商家名字
     public static String merchantCode = "";//商家号
     public static String machineJsonList = "";//机具信息
     public static String settleBankName = "";//银行名字
     public static String settleCreditBankCardPic = "";;//贷记卡照片
     public static String settleHandCardPic = "";//手持身份证照地址
     public static String settleElecSignPic = "";//电子签名图片地址
     public static String settleIdCardFrontPic = "";//身份证正面照地址
     public static String settleIdCardBackPic = "";//身份证背面照地址
     public static String settleBankCardPic  = "";//借记卡照片
     public static String settleBankAccount = "";//银行卡号
     public static String settleCreditBankAccount = "";//贷记卡号
     /**
      * The only numeric field, starting at zero.
      */
     public static int merchanStep = 0;
     public static String receivedFlag = "";
     public static boolean haveRegisterAddObserver= false;//是否在响应的activity注册过观察者？
     public static boolean haveRegisterModifyObserver = false;
}
