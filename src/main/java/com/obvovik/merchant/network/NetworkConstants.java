/*
 * Static URL strings for the merchant backend, all on one host under the store path. They are
 * grouped by segment: register for account calls, Reg for store and wallet, Goodsc for goods,
 * Orderc for orders and Oneself for feedback. Callers read the constants directly; the class has
 * no state and no methods.
 */
package com.obvovik.merchant.network;

public class NetworkConstants {
    /**
     * Account endpoints: login, registration, SMS verification and password reset share the
     * lowercase register segment.
     */
    public static final String LOGIN_URL = "https://app.merchant.example/store/register/login";
    public static final String REGISTER_URL = "https://app.merchant.example/store/register/registered";
    public static final String SEND_VERIFY_URL = "https://app.merchant.example/store/register/sms";
    public static final String MODIFICATION_PWD_URL = "https://app.merchant.example/store/register/findPassword";
    /**
     * Differs from STORE_INFO below, which points at reg/goodsstoredetail instead of
     * Goodsc/goodsStoreDetail, so the two names are not interchangeable.
     */
    public static final String STORE_INFO_URL = "https://app.merchant.example/store/Goodsc/goodsStoreDetail";
    /**
     * Order endpoints under the Orderc segment cover the unshipped query, the list, the detail and
     * shipment confirmation.
     */
    public static final String ORDER_UNSHIP_URL = "https://app.merchant.example/store/Orderc/waitsum";
    public static final String GOODS_COMMENTS_URL = "https://app.merchant.example/store/Goodsc/goodsComments";
    public static final String ORDER_LIST = "https://app.merchant.example/store/Orderc/orderlist";
    public static final String ORDER_DETAILS = "https://app.merchant.example/store/Orderc/orderDetail";
    public static final String CONFIRM_SHIPMENTS = "https://app.merchant.example/store/Orderc/orderUpdate";
    public static final String APPLY_SHOP = "https://app.merchant.example/store/Reg/openstore";                 //申请开店
    /**
     * The path segment is lowercase orderc here while its neighbours use Orderc; each string is
     * sent exactly as written, so keep the case when editing.
     */
    public static final String AFTER_SALE = "https://app.merchant.example/store/orderc/orderRefund";         //售后处理
    public static final String REJECT_AGREE = "https://app.merchant.example/store/Orderc/refundConfirm";  //售后拒绝/同意
    public static final String SHOP_CATEGORY = "https://app.merchant.example/store/Goodsc/showGoodsTag";  //查询商品种类
    public static final String GOODS_DETAILS = "https://app.merchant.example/store/Goodsc/goodsDetail";  //商品详情
    public static final String GOODS_DELETE = "https://app.merchant.example/store/Goodsc/deletegoodsbyid";  //删除商品
    public static final String PUTAWAY_SOLDOUT = "https://app.merchant.example/store/Goodsc/changestate";  //商品上架下架
    public static final String UPLOAD_SHOP = "https://app.merchant.example/store/Goodsc/addgoods";  //上传商品
    public static final String MODIFY_UPLOAD_SHOP = "https://app.merchant.example/store/Goodsc/updategoodsAndroid";  //商品修改上传
    public static final String MODIF_STORE_INFO = "https://app.merchant.example/store/reg/goodsstoreupdate";    //商品店铺编辑
    public static final String WALLET_DETAIL = "https://app.merchant.example/store/Reg/getbalancedetail";  //钱包明细
    public static final String WITH_DRAWAL = "https://app.merchant.example/store/Reg/addmoney";  //提现申请
    /**
     * This constant and MY_WALLET_INFO end with "?", so a query string can be appended directly;
     * the other constants do not.
     */
    public static final String WALLET_LIST = "https://app.merchant.example/store/Reg/getbalancelist?";  //钱包列表
    public static final String MY_WALLET_INFO = "https://app.merchant.example/store/Reg/getbalance?";  //我的钱包
    /**
     * Register is capitalised here, unlike the lowercase register segment of the account endpoints
     * above.
     */
    public static final String STATE = "https://app.merchant.example/store/Register/stateios";  //获取状态
    public static final String MESSAGE_UID = "https://app.merchant.example/store/Register/getConversation";  //获取消息uid
    public static final String OPEN_SHOP_INFO = "https://app.merchant.example/store/Reg/openStoreDetail";  //获取开店详情
    public static final String COMMODITY_MANAGEMENT = "https://app.merchant.example/store/Goodsc/goodslist";  //商品管理
    public static final String STORE_INFO = "https://app.merchant.example/store/reg/goodsstoredetail";//店铺信息
    /**
     * Banner upload sits under the lowercase reg segment, like the store-info and store-edit URLs.
     */
    public static final String UPBANNER = "https://app.merchant.example/store/reg/upbanner";//上传轮播图
    public static final String FEED_BACK = "https://app.merchant.example/store/Oneself/yijian";//意见反馈
    public static final String COMMIT_APPLY = "https://app.merchant.example/store/Reg/alizhifu";  //提交申请
    public static final String BIND_CARD = "https://app.merchant.example/store/Reg/bindcard";  //绑定支付宝
    public static final String MODIFICATION_PAY_PWD = "https://app.merchant.example/store/reg/extractpasswordupdate";//修改支付密码
    public static final String GOODS_SPECIFICATIONS = "https://app.merchant.example/store/Goodsc/specifications";
}
