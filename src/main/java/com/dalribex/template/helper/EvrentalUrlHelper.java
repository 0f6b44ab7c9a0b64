/*
 * Holds, as string constants, the request paths of a server API and the parameter key names each
 * request sends. Each nested class holds one endpoint's path and the keys used with it, and a few
 * loose values sit on the outer class. No methods are defined, so these values only matter where
 * other code reads them. Because every final field is a string literal, the compiler copies its
 * value into each class that reads it, so an edited value reaches those readers only after they
 * are recompiled.
 */
package com.dalribex.template.helper;

/**
 * Every member is reached statically, for example as EvrentalUrlHelper.LogoinPar.LOGIN_API, so no
 * instance of this class or of any nested class is needed.
 */
public class EvrentalUrlHelper {


    public static final String PROJECT_NAME = "";
    /**
     * This path sits on the outer class itself, next to PROJECT_NAME, rather than in one of the
     * per-endpoint groups below.
     */
    public static final String VERSION_URL = "/switchServer/list";

    /**
     * 登陆
     */
    public final class LogoinPar {
        /**
         * LogoinPar, like the other nested classes up to SubmitFlyOrderPar, is a non-static inner
         * class, so its static fields must stay compile-time constants such as these literals; a
         * static field with a computed value would not compile on Java releases that bar other
         * static members in inner classes.
         */
        public static final String LOGIN_API = "/customer/login";
        /**
         * Register also uses username, while FindPassWorldNubPar, FindPassWorld and
         * UpdatePassWorldPar use userName; these are different strings, so borrowing one class's
         * key for another endpoint changes what is sent.
         */
        public static final String USER_NAME = "username";
        public static final String PASSWORD = "password";
        /**
         * The field name and the key differ: DEVICE_ID sends deviceKey, so search by value as well
         * as by field name when tracing this key.
         */
        public static final String DEVICE_ID = "deviceKey";
    }

    /**
     * 站内信列表
     */
    public final class WebsitePar {
        public static final String WEBSITE_API = "/message/list";
        public static final String CUSTOMERID = "customerId";
        /**
         * The paging keys pageNumber and pageSize recur in CouponListPar, InvoiceListPar, OrderPar
         * and YiWeiMoneyPar under the field names PAGE_NUB, PAGE_SIZEE, PAGE_SIZE, PAGE_NUMBER or
         * PAGE_NUM, so the same key can sit under several names.
         */
        public static final String PAGE_NUB = "pageNumber";
        public static final String PAGE_SIZEE = "pageSize";
    }

    /**
     * 站内信详情和未读
     */
    public final class WebsiteDelReadPar {
        public static final String WEBSITE_DEL_API = "/message/detail";
        public static final String MESSAGE_ID = "messageId";
        public static final String TYPE = "type";
    }


    /**
     * 找回密码
     */

    public final class FindPassWorldNubPar {
        /**
         * This field has the same name as FindPassWorld.FIND_PASSWORD_API but holds a different
         * path, so only the enclosing class name tells the two apart at a use site.
         */
        public static final String FIND_PASSWORD_API = "/customer/findVerifyPassword";
        public static final String USERNAME = "userName";
        public static final String ZIPCODE = "zipCode";
        public static final String NEW_PWD = "newPassword";
    }


    /**
     * 注册
     */

    public final class Register {
        public static final String REGISTER_API = "/customer/doRegister";
        public static final String USERNAME = "username";
        public static final String PASSWORD = "password";
        /**
         * The field names and the keys differ here: INViTE_CODE sends recommendcode and NICKNAME
         * sends name, which is also the key UploaderPhotoPar.NAME sends.
         */
        public static final String INViTE_CODE = "recommendcode";
        public static final String NICKNAME = "name";
        public static final String ZIPCODE = "zipCode";
    }


    /**
     * 找回密码
     */
    public final class FindPassWorld {
        /**
         * This path has no leading slash, like the step-one order, payment-callback, park-category
         * and weekly-order paths, while others under interface/ do start with one; the exact
         * string must be kept for each endpoint.
         */
        public static final String FIND_PASSWORD_API = "interface/ucenter/findPassword";
        public static final String USERNAME = "userName";
    }

    /**
     * 获取验证码发送到手机
     */
    public final class SendValidateCodePar {
        public static final String SEND_VALIDATE_API = "/customer/sendValidateCode";

        public static final String PHONE = "phone";
        public static final String TYPE = "type";
        public static final String IS_SEND = "isSend";
    }


    /**
     * 修改密码
     */
    public final class UpdatePassWorldPar {
        public static final String UPDATE_PASSWORLD_API = "/customer/modifyPassword";

        public static final String USER_NAME = "userName";
        public static final String PASSWORLD = "password";
        /**
         * UpdatePassWorldPar and FindPassWorldNubPar both send newPassword, but only this class
         * also sends the current password under the password key.
         */
        public static final String NEW_PAS = "newPassword";
    }

    /**
     * 图像上传
     */

    public final class UploadImagePar {
        public static final String UPLOAD_IMAGE_API = "/upload";

        /**
         * The multipart field name keeps its capital F as written; a lower-case spelling would be
         * a different string.
         */
        public static final String FILE_DATA = "Filedata";
    }


    /**
     * 实名认证传值
     */
    public final class UploaderPhotoPar {
        public static final String UPLOADER_PHOTO_API = "/customer/updateIdentityMessage";
        public static final String INFO_CARD_IMG = "identityCardUrl";//证件照
        public static final String ID_CARD_IMG = "idCardImg";       //身份证照片
        public static final String DRIVER_LICENSE_IMG = "driverLicenseImg";//驾驶证照片
        public static final String INFO_AUTH_ONE_URL = "certifiedMaterialOneUrl";//认证材料一
        public static final String INFO_AUTH_TWO_URL = "certifiedMaterialTwoUrl";//认证材料二
        public static final String ID = "id";//用户信息系Id
        public static final String ID_CARD_NO = "idCardNo";//身份证号码
        public static final String INFO_SEX = "gender";//添加性别
        public static final String NAME = "name";//真实姓名
        /**
         * These two ID keys pair with the two certified-material URL keys above by their One and
         * Two suffixes.
         */
        public static final String INFO_AUTH_ONE_ID = "certifiedMaterialOneId";
        public static final String INFO_AUTH_TWO_ID = "certifiedMaterialTwoId";
    }


    /**
     * 用户认证信息获取
     */
    public final class UserTokenInfoPhotoPar {
        public static final String USER_TOKEN_INFO_API = "/customer/identityMessage";
        public static final String ID = "id";
    }


    /**
     * 会员管理信息
     */

    public final class MemberManagementInfoPar {
        public static final String MEMBER_MANAGERMENT_API = "/customer/findUser";
        public static final String ID = "id";
    }


    /**
     * 退款信息
     */

    public final class ReturnPaymentInfoPar {
        public static final String RETURN_PAYMENT_API = "/customer/requestCancelMember";
        /**
         * The field is named ID, but the key sent is customerId, not the id that
         * UserTokenInfoPhotoPar and MemberManagementInfoPar send under the same field name.
         */
        public static final String ID = "customerId";
    }


    /**
     * 获取返回保证金信息
     */
    public final class GetPayValuePar {
        /**
         * Unlike every other path here, this value is a full absolute address with its own scheme
         * and host, not a path relative to a server.
         */
        public static final String GET_PAY_VALUE_API = "http://deposit-api.example/customer/getDeposit";
        public static final String VALUE_KEY = "pay_value";
    }


    /**
     * 优惠劵兑换
     */
    public final class ExchangeCouponPar {
        public static final String EXCHANGE_COUPON_API = "/coupon/exchange";
        public static final String CUSTOMER_ID = "customerId";
        public static final String CODE = "code";
    }

    /**
     * 优惠劵列表
     */
    public final class CouponListPar {
        public static final String COUPON_LIST_API = "/coupon/list";
        public static final String CUSTOMER_ID = "customerId";
        public static final String ORDER_ID = "orderId";
        public static final String IS_OVER_DUE = "isOverdue";
        public static final String PAGE_NUB = "pageNumber";
        public static final String PAGE_SIZEE = "pageSize";
    }


    /**
     * 我的优惠劵数量
     */
    public final class CouponCountPar {
        public static final String COOUPON_COUNT_API = "/coupon/count";
        /**
         * The field is named ID here as well, yet it sends customerId, as ReturnPaymentInfoPar.ID
         * does.
         */
        public static final String ID = "customerId";
    }


    /**
     * 发票申请列表
     */
    public final class InvoiceListPar {
        public static final String INVOICE_LIST_API = "/customerInvoice/invoiceList";
        public static final String CUSTOMER_ID = "customerId";
        public static final String ID = "id";
        public static final String PAGE_SIZE = "pageSize";
        public static final String PAGE_NUB = "pageNumber";
    }

    /**
     * 申请发票
     */
    public final class ApplyInvoicePar {
        public static final String APPLLY_INVOICE_API = "/customerInvoice/invoiceAdd";
        public static final String CUSTOMER_ID = "customerId";
        public static final String INNAME = "inname";
        public static final String MONEY = "money";
        public static final String ADRESS = "address";
        public static final String CONTACTS = "contacts";
        public static final String MOBILE = "mobile";
        public static final String POSTAL_CODE = "postalCode";
    }


    /**
     * 申请发票余额
     */
    public final class ApplayMoneyCountPar {
        public static final String APPLAY_MONEY_COUNT_API = "/customerInvoice/invoiceSurplus";
        public static final String CUSTOMER_ID = "customerId";
    }

    /**
     * 根据经纬度获取城市ID
     */

    public final class GetGpsCityInfoPar {
        public static final String GET_GPS_API = "/city/gpsCity";
        public static final String LAT = "lat";
        /**
         * The coordinate keys differ by endpoint: lat and lng here; lat and lon in
         * CreateOrderStepOneCarInfoPar, ControlOrderCarPar and ParkCategoryPar; latitude and
         * longitude in GetCarListCityInfoPar; and a single xy key in the two park and branch
         * lookups.
         */
        public static final String LNG = "lng";
    }


    /**
     * 获取可租车辆列表
     */
    public final class GetCarListCityInfoPar {
        public static final String GET_CAR_LIST_API = "/vehicle/canRentCarList2";
        public static final String PARK_ID = "parkId";
        public static final String BRANH_ID = "branchId";
        public static final String CAR_ID = "id";
        public static final String CITY_ID = "cityId";
        public static final String PRICE = "price";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
    }

    /**
     * 获取地图首页车辆列表
     */

    public final class GetMapCarList {
        /**
         * GetCarListCityInfoPar also has a GET_CAR_LIST_API field holding another path, so the
         * class qualifier decides which endpoint is addressed.
         */
        public static final String GET_CAR_LIST_API = "/vehicle/canRentCars2";
        public static final String BRANDS = "brands";
        public static final String ONLY_SHOW_PARK = "isOnlyShowPark";
        public static final String PARKS = "parks";
        public static final String CITY_ID = "cityId";
    }


    /**
     * 获取站点列表列表
     */

    public final class GetCityListInfoPar {
        public static final String GET_CITY_LIST_INFO_API = "/carRental/findParkinglot2";
        public static final String CITY_ID = "cityId";
        public static final String XY = "xy";
    }


    /**
     * 获取网点
     */

    public final class GetNetCarInfoPar {
        public static final String GET_NET_CAR_API = "/carRental/findBranch";
        /**
         * The field is named CITY_ID, but the key sent is province, unlike the cityId that every
         * other CITY_ID field here sends.
         */
        public static final String CITY_ID = "province";
        public static final String PARK_ID = "parkId";
        public static final String XY = "xy";
    }


    /**
     * 获取版本
     */
    public final class GetVersionPar {
        public static final String GET_VERSION_API = "/version/channelClient";
        public static final String CLIENTTYPE = "clientType";
    }

    /**
     * 创建订单
     */
    public final class CreateOrderStepOneCarInfoPar {
        public final static String CREATE_ORDER_STEP_ONE_API = "interface/orderNew/createNewOrder";
        public final static String GOODSID = "goodsId";
        public static final String LAT = "lat";
        public static final String LON = "lon";
        public static final String CUSTOMER_ID = "customerId";


    }


    /**
     * 第二步下单操作
     */

    public final class CreateOrderStepTwoCarInfoPar {
        public final static String CREATE_ORDER_STEP_TWO_API = "/order/submitNewOrder";
        public static final String CUSTOMER_ID = "customerId";
        /**
         * Step one sends the goods key as goodsId, but this step sends the GOODSID field as
         * vehicleId, so the two same-named fields are not interchangeable.
         */
        public static final String GOODSID = "vehicleId";
        public static final String IS_ENTERPRISE = "isEnterprise";
        public static final String DRIVER_INSURANCE = "driverInsurance";
        public static final String SEND_CAR_ADRESS = "rentCarLocation";
        public static final String SEND_CAR_SERVICE = "sendCarService";
        public static final String INSURE = "compulsoryInsuranceIds";
        public static final String SERVICE = "serviceInsuranceIds";
        public static final String IS_OPEN_EVENT="isOpenEvent";
    }

    /**
     * 订单列表
     */

    public final class OrderPar {
        public static final String ORDER_API = "/order/getOrderList";
        public static final String CUSTOM_ID = "customerId";
        public static final String PAGE_SIZE = "pageSize";
        public static final String PAGE_NUMBER = "pageNumber";
        public static final String ORDER_STATUS = "orderStatus";
        public static final String CREATE_DATE = "createDate";
    }


    /**
     * 订单详情接口
     */

    public final class OrderDetail {
        public static final String ORDER_DETAIL_API = "/order/getOrderDetail";
        public static final String ORDER_ID = "orderId";
    }


    /**
     * 详情价格接口
     */

    public final class PriceDetail {
        public static final String PRICE_DETAIL_API = "/order/getPriceDetail";
        public static final String ORDER_ID = "orderId";
    }

    /**
     * 取消订单接口
     */
    public final class CancelOrder {
        public static final String CANCEL_ORDER_API = "/order/orderCancel";
        public static final String CUSTOM_ID = "customerId";
        public static final String ORDER_ID = "orderId";
    }

    /**
     * 控车接口
     */
    public final class ControlOrderCarPar {
        public static final String CONTROL_ORDER_CAR_API = "/operation/lock";
        public static final String CUSTOM_ID = "customerId";
        public static final String ORDER_ID = "orderId";
        public static final String TYPE = "type";
        public static final String LAT = "lat";
        public static final String LON = "lon";
    }


    /**
     * 头像传值
     */

    public final class SaveHeadImagePar {
        public static final String PHOTO_IMAGE_API = "/customer/saveHeadImg";
        /**
         * CUSTOM_ID sends id here, while CancelOrder, OrderPar and ControlOrderCarPar send
         * customerId under the same field name; the image key Imgpath also keeps its capital I.
         */
        public static final String CUSTOM_ID = "id";
        public static final String HEAD_IMAGE_PATH = "Imgpath";
    }

    /**
     * 账单记录获取
     */

    public final class YiWeiMoneyPar {

        public static final String YIWEI_MONEY_API = "/customer/morePayRecords";

        //member id ;
        public static final String CUSTOMID = "id";
        public static final String PAGE_SIZE = "pageSize";
        public static final String PAGE_NUM = "pageNumber";
        public static final String TYPE = "type";
    }


    /**
     * 订单支付接口
     */

    public final class OrderPayMentPar {

        public static final String ORDER_PAY_MENT_API = "/consumption/doPayment";
        public static final String PAYMENT_TYPE = "paymentType";
        public static final String ORDERID = "orderId";
        /**
         * OrderPayMentPar sends no customer key, while EventalsetMoneyPar and ActiveAccountApi do,
         * alongside the shared paymentType key.
         */
        public static final String COUPONID = "couponId";
    }


    /**
     * 订单支付成功回调接口
     */

    public final class OrderPayMenSuccessCallBacktPar {

        public static final String ORDER_SUCCESS_CALLBACK_API = "interface/clientPaymentSuccess";
        public static final String TRADENO = "tradeNo";
        public static final String ORDERSN = "orderSn";

        public static final String PAYMENTTIME = "paymentTime";

        public static final String CUSTOMID = "customerId";


    }

    /**
     * 余额支付接口
     */

    public final class EventalsetMoneyPar {
        public static final String EVENTAL_SET_MONEY_API = "/consumption/payBalance";
        public static final String CUSTOMID = "customerId";
        public static final String ORDERPRICE = "orderPrice";
        public static final String PAYMENT_TYPE = "paymentType";
    }

    /**
     * 城市接口
     */

    public final class CityPar {
        /**
         * CityPar defines only a path and no parameter keys.
         */
        public static final String GET_CITY_API = "/city/getAllCity";
    }

    /**
     * 所有站点接口
     */

    public final class OpenParkPar {
        public static final String OPENPAR_API = "/carRental/openPark";
        public static final String CITY_ID = "cityId";
        public static final String ORDER_TYPE = "orderType";
    }

    /**
     * 附近站点接口
     */
    public final class ParkCategoryPar {
        public static final String PARK_CATEGORY_API = "interface/parkCategory";
        public static final String CITY_ID = "cityId";
        public static final String USER_ID = "customerId";
        public static final String LAT = "lat";
        public static final String LON = "lon";
        public static final String ORDER_TYPE = "orderType";
        public static final String PARK_ID = "parkId";
    }

    /**
     * 周租下单接口
     */

    public final class SubmitWeekOrderPar {
        public static final String SUBMIT_WEEK_ORDER_API = "interface/weekorder/submitWeekOrder";
        public static final String CITY_ID = "cityId";
        public static final String RESERVEDATE = "reserveDate";
        public static final String PARK_ID = "parkId";
        public static final String RENTCAR_LOCATION = "rentCarLocation";
        public static final String SENDCAR_SERVICE = "sendCarService";
        public static final String DRIVERINSURANCE = "driverInsurance";
        public static final String GOODID = "goodsId";
        public static final String IS_ENTERPRICE = "isEnterprise";
        public static final String USER_ID = "customerId";
        /**
         * WEEK_TYPE is the one key this class has that SubmitFlyOrderPar lacks.
         */
        public static final String WEEK_TYPE = "weekType";

    }

    /**
     * 接送机下单接口
     */

    public final class SubmitFlyOrderPar {
        /**
         * This class shares most keys with SubmitWeekOrderPar; the differences are the date
         * field's name (RESERVE_DATE here, RESERVEDATE there), the three flight keys
         * leaveOrArrive, flightNo and planDate, the lack of weekType, and this path's leading
         * slash.
         */
        public static final String SUBMIT_FLY_ORDER_API = "/interface/flyOrder/submitFlyOrder";
        public static final String CITY_ID = "cityId";
        public static final String RESERVE_DATE = "reserveDate";
        public static final String PARK_ID = "parkId";
        public static final String DRIVERINSURANCE = "driverInsurance";
        public static final String GOODID = "goodsId";
        public static final String IS_ENTERPRICE = "isEnterprise";
        public static final String RENTCAR_LOCATION = "rentCarLocation";
        public static final String LEAVE_OR_ARRIVE = "leaveOrArrive";
        public static final String FLIGHT_NO = "flightNo";
        public static final String PLAN_DATE = "planDate";
        public static final String SENDCAR_SERVICE = "sendCarService";
        public static final String USER_ID = "customerId";
    }


    /**
     * 车辆跟车调度接口
     */
    public static final class OrderCar {
        /**
         * From OrderCar on, the nested classes are declared static, so unlike the inner classes
         * above they may also hold static fields that are not compile-time constants.
         */
        public static final String ORDER_CAR_API = "/interface/orderCar";
        public static final String ORDER_ID = "orderId";
        public static final String USER_ID = "customerId";

    }


    /**
     * 删除全部消息
     */

    public static final class DelWebsite {
        public static final String DEL_ALL_MSG = "/message/deleteAll";
        public static final String USER_ID = "customerId";
    }


    public static final class OrderReviewApi {
        public static final String ORDER_REVIEW_API = "/order/orderReview";

        /**
         * customerid and orderid are all lower case here, unlike the customerId and orderId used
         * elsewhere, and they are distinct strings.
         */
        public static final String USER_ID = "customerid";

        public static final String ORDER_ID = "orderid";

        public static final String EVALUATION = "evaluation";

        public static final String SCORE = "score";

        public static final String VEHICLE_POSITION_IMAGE_URL = "vehiclePositionImgUrl";
    }

    /**
     * 广告接口
     */

    public static final class Advertisement {
        public static final String ADVERTISEMENT_API = "/advertisement/advertisementList";

        public static final String IMAGE_TYPE = "imagesType";
    }


    /**
     * 优惠券扣除支付金额接口
     */
    public static final class CouponSpendSendApi {
        public static final String COUPON_SPEND_SEND_API = "/integral/couponSpend";

        public static final String USER_ID = "customerId";
        /**
         * The key ends in a capital ID, ruleDetailID, and must be sent with that exact casing.
         */
        public static final String RULE_DETAIL_ID = "ruleDetailID";
        public static final String COUNT = "count";
    }

    /**
     * 优惠券详情接口
     */
    public static final class CouponSpendListApi {
        public static final String COUPON_SPEND_LIST_API = "/integral/couponSpendList";

        public static final String USER_ID = "customerId";

    }

    /**
     * 预估价接口
     */

    public static final class EsTimePriceApi {
        public static final String ES_PRICE_API = "/interface/order/estimatePrice";

        public static final String GOODS_ID = "goodsId";
        public static final String START_DATE = "startDate";
        public static final String END_DATE = "endDate";
        public static final String KMS = "kms";
        /**
         * orderType is shared with OpenParkPar and ParkCategoryPar, but only this endpoint also
         * sends orderTypeSubclass.
         */
        public static final String ORDER_TYPE = "orderType";
        public static final String ORDER_TYPE_SUBCLASS = "orderTypeSubclass";

    }


    /**
     * 创建会员用户接口
     */

    public static final class ActiveAccountApi {
        /**
         * This class sends the same three keys as EventalsetMoneyPar (customerId, orderPrice and
         * paymentType), but to a different path.
         */
        public static final String ACTIVE_ACCOUNT_API = "/consumption/activeAccount";

        public static final String CUSTOMER_ID = "customerId";
        public static final String ORDER_PRICE = "orderPrice";
        public static final String PAYMENT_TYPE = "paymentType";
    }


    /**
     * 判断是否为企业用户
     */

    public static final class IsCompanyApi {
        public static final String IS_COMPANY_API = "/customer/isCompanyCustomer";

        public static final String USER_ID = "id";
    }


    /**
     * 周租续租接口
     */

    public static final class ReletWeekOrderApi {
        public static final String RELET_WEEK_ORDER_API = "/interface/weekorder/reletWeekOrder";
        public static final String ORDER_ID = "orderId";
        public static final String USER_ID = "customerId";
    }

    /**
     * 会员用户行为接口
     */

    public static final class MemberActionApi {
        public static final String MEMBER_ACTION_API = "/vehicleUnLockInterface/memberUserAction";
        /**
         * This is yet another user key spelling, userid in lower case; IsCompanyApi sends id,
         * OrderReviewApi sends customerid, and most other USER_ID fields send customerId.
         */
        public static final String USER_ID = "userid";
    }


    /**
     * It is held as the String "10", not as an int, so it can go wherever the other String values
     * go, but it must be parsed before any arithmetic.
     */
    public static final String DEFAUTL_SIZE = "10";


    /**
     * This field is not final, so any code can reassign it at run time, and readers see its
     * current value rather than an inlined copy. It is neither volatile nor guarded by a lock, so
     * a change made on one thread has no guaranteed visibility on another.
     */
    public static String DEFAULT_PAY = "0";


    /**
     * This field is also non-final, so the reassignment and visibility rules noted for DEFAULT_PAY
     * apply to it as well.
     */
    public static String ABOUT_US_URL = "/jsp/common/aboutUs.jsp";


}
