/*
 * Wraps each merchant-side server call in a static method that copies its arguments into a
 * String-to-String map under fixed server field names. The map, a request type and the endpoint
 * address go to the shared BaseNetworkManager instance, along with the caller's responser. The
 * class has no fields, so calls share no state here. Many methods take the session token as an
 * argument, while getUnShipOrderNum reads it from PreferencesUtil instead. The two wallet reads
 * use GET and the form calls otherwise use POST. shopCateGory sends a null map, and
 * modifyUploadShop builds a nested JSON body and uses the JSON-string overload of sendRequest.
 */
package com.obvovik.merchant.network;

import android.util.Log;

import com.obvovik.commonlib.network.BaseNetworkManager;
import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.merchant.model.SpecificationParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 接口
 */
public class NetworkManager {

    /**
     * 注册
     * @param phoneNumber 手机号
     * @param code 验证码
     * @param password 密码
     * @param responser 网络回调
     */
    public static void registerUser(String phoneNumber, String code, String password,
                                CommonHttpResponser responser) {
        // The server field names are fixed keys: the phone number goes under storeactel, the code
        // under verify and the password under pas, and the reset and login calls reuse these keys.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("storeactel", phoneNumber);
        parameters.put("verify", code);
        parameters.put("pas", password);
        // The method returns nothing and hands the responser on unchanged, so anything the caller
        // learns about the request has to come back through that responser.
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/register/registered", parameters, responser);
    }
    /**
     * @param phoneNumber 手机号
     * @param responser 网络回调
     */
    public static void sendVerify(String phoneNumber,
                                       CommonHttpResponser responser) {
        // Only the phone number is sent, under the same storeactel key that registration, password
        // reset and login use.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("storeactel", phoneNumber);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/register/sms", parameters, responser);

    }
    /**
     * @param phoneNumber 手机号
     * @param password 密码
     * @param code 验证码
     * @param responser 网络回调
     */
    public static void modificationPwd(String phoneNumber, String code, String password,CommonHttpResponser responser) {
        // The arguments come in the same order as registerUser (phone, code, password) and fill
        // the same three keys; only the endpoint differs. Swapping two String arguments at a call
        // site would compile without complaint.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("storeactel", phoneNumber);
        parameters.put("verify", code);
        parameters.put("pas", password);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/register/findPassword", parameters, responser);
    }
    /**
     * @param phoneNumber 手机号
     * @param password 密码
     * @param responser 网络回调
     */
    public static void login(String phoneNumber, String password,
                                          CommonHttpResponser responser) {
        // There is no verification code here, just storeactel and pas.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("storeactel", phoneNumber);
        parameters.put("pas", password);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/register/login", parameters, responser);
    }

    /**
     * 判断状态
     * @param token 用户token
     * @param responser 网络回调
     */
    public static void state(String token,
                         CommonHttpResponser responser) {
        // The token is the only field sent.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Register/stateios", parameters, responser);
    }

    /**
     * 获取会话信息
     * @param userId 用户id
     * @param responser 网络回调
     */
    public static void messageUid(String userId,CommonHttpResponser responser) {
        // This call is keyed by a user id under userid rather than by the token.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("userid", userId);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Register/getConversation", parameters, responser);
    }
    /**
     * 开店申请
     * @param token 用户token
     * @param responser 网络回调
     * @param storename  店铺名称
     * @param storeintroduce 店铺介绍
     * @param idcardfront 身份证正面
     * @param idcardback 身份证反面
     * @param imagefront 营业执照正面
     * @param imageback 营业执照反面
     * @param storeaddresss 店铺地址
     */
    public static void applyOpenShop(String token,
                                     String storename,
                                     String storeintroduce,
                                     String idcardfront,
                                     String idcardback,
                                     String imagefront,
                                     String imageback,
                                     String storeaddresss,
                                     CommonHttpResponser responser) {
        // The identity and licence image values travel as plain Strings in the form map, so this
        // call sends no file bytes of its own. The address goes under the key storeaddresss, the
        // same key modifStoreInfo uses, so keep the two in step.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        parameters.put("storename", storename);
        parameters.put("storeintroduce", storeintroduce);
        parameters.put("idcardfront", idcardfront);
        parameters.put("idcardback", idcardback);
        parameters.put("imagefront", imagefront);
        parameters.put("imageback", imageback);
        parameters.put("storeaddresss", storeaddresss);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Reg/openstore", parameters, responser);

    }
    /**
     * 提交申请
     * @param token 用户token
     * @param responser 网络回调
     * @param paytype 支付类型
     */
    public static void commitApply(String token,String paytype,
                                     CommonHttpResponser responser) {
        // paytype is passed through exactly as the caller gives it, with no checking here.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        parameters.put("paytype", paytype);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Reg/alizhifu", parameters, responser);
    }

    /**
     * 开店信息
     * @param token 用户token
     * @param responser 网络回调
     */
    public static void openShopInfo(String token,
                                   CommonHttpResponser responser) {
        // The token is the only field sent.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Reg/openStoreDetail", parameters, responser);

    }

    /**
     * 商品管理   在售 or 已售
     * @param token 用户token
     * @param goodsStatus 商品状态
     * @param responser 网络回调
     */
    public static void putawaySold(String token, String goodsStatus,int page,CommonHttpResponser responser) {
        // page is turned into text by string concatenation, so page 2 becomes "2".
        // getGoodsListByTag posts to the same list endpoint.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        parameters.put("goodsstate", goodsStatus);
        parameters.put("page", page+"");
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Goodsc/goodslist", parameters, responser);
    }

    /**
     * 商品管理   在售中 通过分类查询
     * @param token 用户token
     * @param goodstagid 商品分类
     * @param responser 网络回调
     */
    public static void getGoodsListByTag(String token, String goodstagid,int page,CommonHttpResponser responser) {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        // The goods state is fixed to "1" here, whereas putawaySold lets the caller choose it. The
        // tag id is the only extra filter.
        parameters.put("goodsstate", "1");
        parameters.put("goodstagid", goodstagid);
        parameters.put("page", page+"");
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Goodsc/goodslist", parameters, responser);
    }

    /**
     * 上下架商品    在售 or 已售
     * @param token 用户token
     * @param goodsid 商品id
     * @param goodsstate 商品状态
     * @param responser 网络回调
     */
    public static void upDownFrame(String token, String goodsid,String goodsstate,
                                     CommonHttpResponser responser) {
        // goodsstate is sent as the caller gives it, under the same key that the list calls use.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        parameters.put("goodsid", goodsid);
        parameters.put("goodsstate", goodsstate);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Goodsc/changestate", parameters, responser);
    }
    /**
     * 删除商品
     * @param token 用户token
     * @param goodsid 商品id
     * @param responser 网络回调
     */
    public static void deleteGoods(String token, String goodsid,
                                     CommonHttpResponser responser) {
        // Deletion is requested by token and goods id only.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        parameters.put("goodsid", goodsid);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Goodsc/deletegoodsbyid", parameters, responser);
    }
    /**
     * 商品详情
     * @param token 用户token
     * @param goodsid 商品id
     * @param responser 网络回调
     */
    public static void goodsDetails(String token, String goodsid,
                                CommonHttpResponser responser) {
        // Both the token and the goods id are sent.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        parameters.put("goodsid", goodsid);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Goodsc/goodsDetail", parameters, responser);
    }

    /**
     * 规格 Specifications
     * @param goodsid 商品id
     * @param responser 网络回调
     */
    public static void goodsSpecifications(String goodsid,
                                    CommonHttpResponser responser) {
        // Unlike goodsDetails, no token is sent, only the goods id.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("goodsid", goodsid);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Goodsc/specifications", parameters, responser);
    }
    /**
     * 上传商品     首次上传
     * @param token 用户token
     * @param goodsname 商品名称
     * @param goodsxqimg 详情大图
     * @param goodslbimg 列表小图
     * @param goodstagid 分类ID
     * @param goodsfreight 运费
     * @param goodsimg  商品图片
     * @param goodscontent 商品详情
     * @param detail 商品详情
     * @param responser 网络回调
     */
    public static void uploadShop(String token, String goodsname,String goodsxqimg
            ,String goodslbimg,String goodstagid,String goodsfreight,String goodsimg
            ,String goodscontent,String detail,
                                      String goodsdetailsname,String goodsprice1
            ,String goodsinventory,String goodsdeimg,
                                      CommonHttpResponser responser) {
        // Thirteen values go into one flat map, and each key can hold only one value. This call
        // can therefore carry a single specification, whereas modifyUploadShop sends a list of
        // them.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        parameters.put("goodsname", goodsname);
        parameters.put("goodsxqimg", goodsxqimg);
        parameters.put("goodslbimg", goodslbimg);
        parameters.put("goodstagid", goodstagid);
        parameters.put("goodsfreight", goodsfreight);
        parameters.put("goodsimg", goodsimg);
        parameters.put("goodscontent", goodscontent);
        parameters.put("detail", detail);


        // These four specification keys match the per-entry keys that modifyUploadShop writes,
        // except that there is no goodsdetailsid.
        parameters.put("goodsdetailsname", goodsdetailsname);
        parameters.put("goodsprice1", goodsprice1);
        parameters.put("goodsinventory", goodsinventory);
        parameters.put("goodsdeimg", goodsdeimg);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Goodsc/addgoods", parameters, responser);
    }

    /**
     * 商品分类
     * @param responser 网络回调
     */
    public static void shopCateGory(CommonHttpResponser responser) {
        // A null map is passed because no fields are sent. How a null map is handled is decided
        // inside BaseNetworkManager.
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Goodsc/showGoodsTag", null, responser);
    }

    /**
     * 修改商品
     * @param token 用户token
     * @param goodsid 商品id
     * @param goodsname 商品名称
     * @param goodsxqimg 详情大图
     * @param goodslbimg 列表小图
     * @param goodstagid 分类ID
     * @param goodsfreight 运费
     * @param goodscontent 商品详情
     * @param responser 网络回调
     */
    public static void modifyUploadShop(String token, String goodsid,String goodsname
            ,String goodsxqimg,String goodslbimg,String goodstagid,String goodsfreight
            ,String goodscontent,List<SpecificationParam> detailArray,
                                      CommonHttpResponser responser) {
        // JSONObject.put can throw the checked JSONException, so the whole build sits in this try.
        // If it is thrown, the stack trace is printed, sendRequest is never reached and the
        // responser is not called.
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // detailArray must not be null, because this for-each would throw
            // NullPointerException, which the JSONException handler does not catch. An empty list
            // produces an empty detail array.
            for (SpecificationParam param : detailArray) {
                // Each SpecificationParam becomes one object with five keys; goodsdetailsid is the
                // only one that uploadShop does not send.
                JSONObject detailObject = new JSONObject();
                detailObject.put("goodsdeimg",param.getGoodsdeimg());
                detailObject.put("goodsdetailsid",param.getGoodsdetailsid());
                detailObject.put("goodsdetailsname",param.getGoodsdetailsname());
                detailObject.put("goodsinventory",param.getGoodsinventory());
                detailObject.put("goodsprice1",param.getGoodsprice1());
                jsonArray.put(detailObject);
            }
            // The specification array sits under detail, next to the goods-level fields, in one
            // top-level object.
            jsonObject.put("detail", jsonArray);
                jsonObject.put("token", token);
                jsonObject.put("goodsid", goodsid);
                jsonObject.put("goodsname", goodsname);
                jsonObject.put("goodsxqimg", goodsxqimg);
                jsonObject.put("goodslbimg", goodslbimg);
                jsonObject.put("goodstagid", goodstagid);
                jsonObject.put("goodsfreight", goodsfreight);
                jsonObject.put("goodscontent", goodscontent);
            // Logs the target endpoint at info level under the devtag tag before the send.
            Log.i("devtag","修改商品信息  url = https://api.shop.example/store/Goodsc/updategoodsAndroid");
                // This is the other sendRequest overload, which takes the URL and a JSON string
                // instead of a request type and a form map. No request type is given here.
                BaseNetworkManager.getInstance().sendRequest("https://api.shop.example/store/Goodsc/updategoodsAndroid", jsonObject.toString(), responser);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    /**
     * 订单列表
     * @param token 用户token
     * @param orderstate 订单状态
     * @param responser 网络回调
     */
    public static void orderList(String token, String orderstate,int page,
                                        CommonHttpResponser responser) {
        // page is sent as text by concatenation, the same way as in the goods list calls.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        parameters.put("orderstate", orderstate);
        parameters.put("page", page+"");
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Orderc/orderlist", parameters, responser);
    }
    /**
     * 订单详情
     * @param orderid 订单id
     * @param responser 网络回调
     */
    public static void orderDetails(String orderid,
                                 CommonHttpResponser responser) {
        // Only the order id is sent; no token is included.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("orderid", orderid);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Orderc/orderDetail", parameters, responser);
    }

    /**
     * 订单确认发货
     * @param token 用户token
     * @param orderid 订单id
     * @param logisticsnumber 物流单号
     * @param logisticstype 物流类型
     * @param responser 网络回调
     */
    public static void confirmShipments(String token,String orderid,String logisticsnumber,String logisticstype,
                                 CommonHttpResponser responser) {
        // The logistics number and type are passed through as given, together with the token and
        // the order id.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        parameters.put("orderid", orderid);
        parameters.put("logisticsnumber", logisticsnumber);
        parameters.put("logisticstype", logisticstype);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Orderc/orderUpdate", parameters, responser);
    }

    /**
     * 售后
     * @param orderid 订单id
     * @param token 用户token
     * @param responser 网络回调
     */
    public static void afterSale(String orderid,String token,
                                        CommonHttpResponser responser) {
        // This method takes orderid before token, the reverse of most methods here. The map keys
        // make the order irrelevant to the request, but not to callers.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("orderid", orderid);
        parameters.put("token", token);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/orderc/orderRefund", parameters, responser);
    }

    /**
     * 拒绝 or 同意退款
     * @param token 用户token
     * @param refundid 退款id
     * @param confirm 同意或拒绝
     * @param message 拒绝理由
     * @param responser 网络回调
     */
    public static void rejectAgree(String token,String refundid, String confirm, String message,
                                 CommonHttpResponser responser) {
        // confirm and message are sent exactly as the caller gives them. The message key is always
        // present, even when the caller passes null.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        parameters.put("refundid", refundid);
        parameters.put("confirm", confirm);
        parameters.put("message", message);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Orderc/refundConfirm", parameters, responser);
    }
    /**
     * This is the only method that does not take the token from its caller. It reads the token
     * from PreferencesUtil under the key token, so it relies on that key having been saved
     * beforehand.
     */
    public static void getUnShipOrderNum(CommonHttpResponser responset) {
        String token = PreferencesUtil.getString("token","");
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token",token);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Orderc/waitsum", parameters, responset);
    }

    /**
     * The goods id and page select one page of comments for a single item.
     */
    public static void getGoodsCommentList(String token, String goodsid, int page, CommonHttpResponser responset) {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token",token);
        parameters.put("goodsid", goodsid);
        parameters.put("page", page+"");
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Goodsc/goodsComments", parameters, responset);
    }

    /**
     * Uses the same endpoint as getGoodsCommentList. The request differs from it only by leaving
     * out goodsid.
     */
    public static void getStoreCommentList(String token ,int page, CommonHttpResponser responset) {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token",token);
        parameters.put("page", page+"");
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Goodsc/goodsComments", parameters, responset);
    }
    // 获取店铺信息
    public static void getStoreInfo(String token ,CommonHttpResponser responset) {
        // Sends the token alone. storeInfo further down sends the same single field to a different
        // path.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token",token);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Goodsc/goodsStoreDetail", parameters, responset);
    }

    //获取商家钱包信息
    public static void getMyWalletInfo(String token, CommonHttpResponser response) {
        // This is one of only two GET calls. The token still goes in the map, and how that map is
        // attached to a GET request is left to BaseNetworkManager.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.GET, "https://api.shop.example/store/Reg/getbalance?", parameters, response);
    }

    //获取商家钱包列表
    public static void walletList(String token, int page, CommonHttpResponser response) {
        // This is also a GET, with page turned into text by concatenation.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        parameters.put("page", page + "");
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.GET, "https://api.shop.example/store/Reg/getbalancelist?", parameters, response);
    }

    //获取钱包明细
    public static void walletDetails(String token, String balanceid, CommonHttpResponser response) {
        // The wallet detail lookup uses POST, although the two wallet reads above use GET.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        parameters.put("balanceid", balanceid);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Reg/getbalancedetail", parameters, response);
    }


    /*
    *提交绑定银行卡
    */
    public static void submitBindCard(String token,String cardnumber,String bankname,String cardname, String extractpassword,
                                      CommonHttpResponser responser) {
        // The card number, bank, holder name and extraction password are sent as given, with no
        // checking here.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        parameters.put("cardnumber", cardnumber);
        parameters.put("bankname", bankname);
        parameters.put("cardname", cardname);
        parameters.put("extractpassword", extractpassword);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Reg/bindcard", parameters, responser);
    }

    /**
     * 商家上传首页轮播图
     * @param token 商家token
     * @param img  图片
     * @param imgytpe  图片类型
     * @param responser  网络回调
     */
    public static void upBanner(String token,String img,String imgytpe,
                                CommonHttpResponser responser) {
        // The image type goes under the key imgytpe, spelled exactly like the parameter name. This
        // method uses the diamond form of HashMap, which builds the same map.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("token", token);
        parameters.put("img", img);
        parameters.put("imgytpe", imgytpe);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/reg/upbanner", parameters, responser);
    }

    /*
   *提现
   */
    public static void withDrawal(String token, String amount,String extractpassword,
                                      CommonHttpResponser responser) {
        // The amount stays a String and is sent unparsed, so any number format rules are up to the
        // caller and the server.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        parameters.put("amount", amount);
        parameters.put("extractpassword", extractpassword);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Reg/addmoney", parameters, responser);
    }

    /**
     * 店铺信息
     * @param token 商家token
     * @param responser 网络回调
     */
    public static void storeInfo(String token, CommonHttpResponser responser) {
        // Only the token is sent, to the store detail path under reg.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("token", token);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/reg/goodsstoredetail", parameters, responser);
    }

    /**
     *店铺信息修改
     * @param token 商家token
     * @param storeName 店铺名
     * @param storeAddress 店铺地址
     * @param storeImg 店铺缩略图
     * @param storeIntroduce  店铺简介
     * @param responser 网络回调
     */
    public static void modifStoreInfo(String token, String storeName,String storeAddress,
                                      String storeImg,String storeIntroduce,
                                      CommonHttpResponser responser) {
        // The camel-case arguments map to lower-case server keys, for example storeName becomes
        // storename. The address uses storeaddresss, matching applyOpenShop.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("token", token);
        parameters.put("storename", storeName);
        parameters.put("storeaddresss", storeAddress);
        parameters.put("storeimg", storeImg);
        parameters.put("storeintroduce", storeIntroduce);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/reg/goodsstoreupdate", parameters, responser);
    }
    /*
    * 意见反馈
    * */
    public static void feedBack(String yijian,
                               CommonHttpResponser responser) {
        // Feedback is sent with no token, only the text under yijian.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("yijian", yijian);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/Oneself/yijian", parameters, responser);
    }

    /*
    *修改提现密码
    */
    public static void modificationPayPwd( String token, String yuan,String extractpassword,String reextractpassword,
                                  CommonHttpResponser responser) {
        // The old password (yuan) and the new password with its repeat are sent as given. No check
        // here that extractpassword and reextractpassword are equal.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        parameters.put("yuan", yuan);
        parameters.put("extractpassword", extractpassword);
        parameters.put("reextractpassword", reextractpassword);
        BaseNetworkManager.getInstance().sendRequest(BaseNetworkManager.HTTP_REQUEST_TYPE.POST, "https://api.shop.example/store/reg/extractpasswordupdate", parameters, responser);
    }

}
