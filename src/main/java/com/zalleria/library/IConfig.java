/*
 * Shared app constants: base addresses for the rental API and the share portal, sign and client
 * identifiers, and string codes for rental card types, rental timing and delivery direction.
 * Interface fields are implicitly public static final, so Task and other classes read them as
 * fixed constants.
 */
package com.zalleria.library;

/**
 * 用来定义app里面公共的地方配置
 */
public interface IConfig {

    String URL = "https://rental-api.example";
    String STATISTICS_URL = "http://share-portal.example/";

    String UP_LOAD_LOG_URL = "http://203.0.113.10:8805/ErrorReport.ashx";
    String URL_SHARE = "https://share-portal.example/wap/phone/login/do.jsp?method=registerRC&recommendCode=";
    String PARENT_ID = "1284515501";

    String SING_KEY = "YOUR_SIGN_KEY";
    /**
     * clientId and CLIENT_ID differ only in case and hold different values, so they are two
     * separate constants.
     */
    String clientId = "YOUR_CLIENT_ID";
    String CLIENT_ID = "1217";
    String APP_ID = "217";


    //--------------------------------------------- 租车相关配置 start-------------------------------------------------------
    String REATAL_SUPTER_WEEK_TYPE = "0";     //超低折扣周租卡
    String REATAL_BUINESS_WEEK_TYPE = "1";    //商务折扣周超卡
    String REATAL_FLY_CAR_TYPE = "1";         //用车时间 1 ：即刻用车 2 ：预约用车 3：长租用车
    String REATAL_WEEK_CAR_TYPE = "2";        //用车时间 1 ：即刻用车 2 ：预约用车 3：长租用车

    String FLY_OUT = "0";                     //专享送车 0：送车去(送车取车)
    String FLY_ARRIVE = "1";                  //专享接车 1：接车(接车还车)
    //--------------------------------------------- 租车相关配置 end--------------------------------------------------------

    String AGREEMENT = "http://rental-api.example/jsp/common/userAgreement.jsp";                  //协议



    /**
     * WXData is implicitly public and static, but WX_APP_ID is a mutable static. It stays empty
     * until something assigns it.
     */
    public static class WXData {
        public static String WX_APP_ID = "";

    }
}
