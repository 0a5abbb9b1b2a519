/*
 * Builds request signatures and holds the API's base URL and endpoint paths. Each signing method
 * flattens its parameters into a key=value string joined by &, with keys first ordered by
 * sortMapByKey, then hashes that string with Hmacmd5.encryptHMAC and returns the result as hex
 * from byteArrayToHexString. mapToSign and mapToSignSession take a prepared map, while reflect and
 * reflectLogin first read every declared field of a request object into a map. The four differ
 * mainly in the HMAC key: the stored user token, the stored session, or RetrofitService's
 * SessionToken, so the server must check a signature with the same key the caller picked.
 */
package com.mirelor.chaoqijiaoyu.http;

import android.util.Log;

import com.mirelor.chaoqijiaoyu.MyApplication;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.util.Hmacmd5;
import com.mirelor.chaoqijiaoyu.util.MapKeyComparator;
import com.mirelor.chaoqijiaoyu.util.SPUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public abstract class HttpUtils {
    /**
     * Read once when the class loads, from the system property chaoqijiaoyu.host or else the
     * built-in default; EasyHttpHead passes it to setBaseUrl, so the relative endpoint paths below
     * resolve against it. Changing the property after class load has no effect.
     */
    public static final String HOST = System.getProperty("chaoqijiaoyu.host", "https://api.school.example/api/");
    public static String SIGN = "";
    public static String TOKEN = "";
    /*判断是否需要设置密码*/
    public static final String IS_PASS = "is_password";
    /*判断是否需要设置支付密码*/
    public static final String IS_PAY = "is_set_paypass";
    /*判断是否需要绑定支付宝*/
    public static final String IS_ALI = "IS_ALI";

    /*判断是否需要绑定微信*/
    public static final String IS_WECHAT = "IS_WECHAT";


    /** 保存用户性别*/
    public static final String USER_SEX = "usersex";
    /** 保存用户年龄*/
    public static final String USER_AGE = "userage";

    /* 兑换码兑换*/
    public static final String Api_Allo = "user/conversion";
    public static final String Api_Session = "user/session";
    /* 短信验证码*/
    public static final String Api_SMS = "sms/send";
    /* 登录*/
    public static final String Api_Login = "user/login";
    /* 信息提交*/
    public static final String Api_ChangeMyMsg = "user/update_profile";

    public static final String Api_AlipayKey = "user/get_login_url";
    /*获取二维码*/
    public static final String Api_CODE = "user/user_qr_code";
    /*用户列表*/
    public static final String Api_UserList = "user.member_link/member_list";
    /*我的钱包*/
    public static final String Api_MyWallet = "user.wallet/wallet_info";
    /*账户记录*/
    public static final String Api_MyWalletRecord = "user.wallet/apply_record";
    /*用户信息*/
    public static final String Api_Personal_Information = "user/profile";
    /*退出登录*/
    public static final String Api_Log_Out = "user/logout";
    /*收益记录*/
    public static final String Api_ReturnsLis = "user.wallet/earnings_record";
    /*修改我的信息*/
    public static final String Api_SetUoMe = "user/update_profile";
    /*更新版本更新*/
    public static final String Api_Update_version = "user/update_version";
    /*二级用户*/
    public static final String Api_Member_Obg = "user.member_link/lower_record";
    /*订单消息*/
    public static final String Api_OrderNum = "order.order/unread";
    /*提现*/
    public static final String Api_MyWqallrt_WithDraw = "user.wallet/apply";
    /*环信*/
    public static final String Api_AkHX = "easemob/add_easemob";
    /*星币支付*/
    public static final String Api_ShopWalletPay = "order.pay/get_pay_param";
    public static final String Api_ChangeVIP = "user/set_user_status";
    /*我的课程*/
    public static final String Api_MyClassicalT = "user.school/index";
    /*上传文件*/
    public static final String Api_OSSFileUpload = "file/sts";
    /*互动课堂评论和赞*/
    public static final String Api_InterfaceComment = "interact/interact/re_act";
    /*我的分享信息*/
    public static final String Api_MyMembers = "user.member_link/index";
    /*课堂目录菜单列表*/
    public static final String Api_Menu = "school.catalog/index";
    /*学院课堂*/
    public static final String Api_CourseHomePage = "school.index/index";
    /*评论列表*/
    public static final String Api_Interactive_list = "interact/interact/index";
    /*评论和赞*/
    public static final String Api_Interactive_Details = "interact/interact/act_detail";
    /*课堂学习记录接口*/
    public static final String Api_PostHTTPS = "school.index/get_record";
    /*课堂点赞和评论接口*/
    public static final String Api_PostHD = "interact/interact/send_interact";
    public static final String Api_Ampos = "user.member_link/user_record";
    public static final String Api_AkList = "school.comment/index";
    public static final String Api_QuestionCreate = "";
    /*课堂列表*/
    public static final String Api_IndexClass = "school.index/list";
    /*课堂详情*/
    public static final String Api_ClassDetail = "school.index/detail";
    /*课堂评论列表*/
    public static final String Api_ClassComments = "school.comment/comment";
    /*课堂评论点赞*/
    public static final String Api_LikeItAsk = "school.comment/comment_praise";
    /*课堂的支付参数*/
    public static final String Api_PayParameter = "school.order/get_pay_param";
    /*课堂点赞*/
    public static final String Api_GiveLike = "school.index/praise";
    /**
     * Api_CommLike, Api_AkList and Api_CommToAns all hold the same path, so changing one of them
     * does not move the others.
     */
    public static final String Api_CommLike = "school.comment/index";
    /*社区评论*/
    public static final String Api_CommunityComment = "school.comment/comment";
    /*课堂点赞评论的封装接口*/
    public static final String ApiInterfaceLike = "interact/interact/support";
    /*老师介绍*/
    public static final String Api_Master = "school.index/introduce";
    /*点赞*/
    public static final String Api_CommentLike = "interact/interact/support";
    /*社区问答*/
    public static final String Api_CommToAns = "school.comment/index";
    /*社区问答消息列表*/
    public static final String Api_MsgLists = "user.message/get_list";
    /*获取消息总数*/
    public static final String Api_MsgReadNum = "user.message/unread";
    /*阅读消息*/
    public static final String Api_MsgRead = "user.message/set_read";
    /*删除消息*/
    public static final String Api_MsgDel = "user.message/message_del";
    /*绑定电话*/
    public static final String Api_Binding = "user/binding";
    /*第三方登录绑定接口*/
    public static final String BdZFWX = "user/bind_3rd";
    /*分享*/
    public static final String Api_Share = "school.index/share";
    /*支付*/
    public static final String Api_PTye = "goods.collage/get_pay_param";
    /*立即下单*/
    public static final String Api_ToGenerateOrders = "school.order/buy";

    /**
     * Copies the map into a new TreeMap ordered by MapKeyComparator, leaving the input untouched;
     * this order fixes the order of pairs in every signing string. Null and empty input both give
     * null rather than an empty map, and callers pass the result straight to entrySet, so signing
     * a null or empty map ends in an exception, not in a signature of an empty string. Keys the
     * comparator treats as equal collapse into one entry, and the value put last wins.
     */
    public static Map<String, Object> sortMapByKey(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }

        Map<String, Object> sortMap = new TreeMap<>(new MapKeyComparator());

        sortMap.putAll(map);

        return sortMap;
    }

    /**
     * Signs a parameter map with the stored session as HMAC key. Example: with keys ordered a, b,
     * ids and values "x", 2.5 and the list [5, 7], the string is a=x&b=2.5&ids[0]=5&ids[1]=7, and
     * the method returns the hex of its HMAC. Exceptions thrown while building or hashing are
     * caught and logged, after which the method returns null, so callers need a null check.
     */
    public static String mapToSignSession(Map<String, Object> objectMap) {
        String sign = "";
        try {
            objectMap = sortMapByKey(objectMap);
            for (Map.Entry<String, Object> entry : objectMap.entrySet()) {
                System.out.println("key==" + entry.getKey() + " " + entry.getValue());
                Log.d("Map属性名:", entry.getKey() + " 属性值:" + entry.getValue());
                // Scalars are written in their toString form, so Integer 2 gives 2, Double 2.5
                // gives 2.5 and a File gives its path. A null value matches none of the branches,
                // and its key is left out of the string altogether.
                if (entry.getValue() instanceof String || entry.getValue() instanceof Integer || entry.getValue() instanceof Long || entry.getValue() instanceof Double || entry.getValue() instanceof File) {

                    // The test is on the value, not the key: an entry whose value is the exact
                    // string isSign is dropped from the signed string.
                    if (!entry.getValue().equals("isSign")) {
                        if (entry.getValue() + "" == null) {

                        } else {
                            // sign starts as the literal "" and every append adds a non-empty
                            // piece containing =, so this reference test is true only before the
                            // first pair is written and decides whether a leading & is needed.
                            if (sign == "") {
                                sign += entry.getKey() + "=" + entry.getValue();
                            } else {
                                sign += "&" + entry.getKey() + "=" + entry.getValue();
                            }

                        }
                    }
                } else if (entry.getValue() instanceof List) {
                    // Each list element becomes its own indexed pair, key[i]=element, so ids = [5,
                    // 7] adds ids[0]=5&ids[1]=7; an empty list adds nothing.
                    List list = (List) entry.getValue();
                    for (int i = 0; i < list.size(); i++) {
                        if (entry.getValue() + "" == null) {

                        } else {
                            if (sign == "") {
                                sign += entry.getKey() + "[" + i + "]=" + list.get(i);
                            } else {
                                sign += "&" + entry.getKey() + "[" + i + "]=" + list.get(i);
                            }
                        }
                    }
                } else if (entry.getValue() instanceof int[]) {
                    // int[] values get the same indexed form as lists; only this signing method
                    // has this branch, and the others send an int[] to their field-reading branch.
                    int[] items = (int[]) entry.getValue();
                    for (int i = 0; i < items.length; i++) {
                        if (entry.getValue() + "" == null) {

                        } else {
                            if (sign == "") {
                                sign += entry.getKey() + "[" + i + "]=" + items[i];
                            } else {
                                sign += "&" + entry.getKey() + "[" + i + "]=" + items[i];
                            }
                        }
                    }
                } else if (entry.getValue() != null) {
                    // Any other non-null value is expanded through the fields its own class
                    // declares, private and static ones included but not inherited ones, each
                    // written as key[fieldName]=fieldValue. A value whose class declares no fields
                    // adds nothing.
                    Field[] fields = entry.getValue().getClass().getDeclaredFields();
                    for (int i = 0; i < fields.length; i++) {
                        Field field = fields[i];
                        // Needed before field.get so private fields can be read; without it get
                        // throws and the catch below ends the call.
                        field.setAccessible(true);

                        if (!entry.getValue().equals("isSign")) {
                            if (entry.getValue() + "" == null) {
                            } else {
                                if (sign == "") {
                                    // Field values are written with their toString, so an object
                                    // held in a field is not expanded further, and a null field
                                    // value appears as the text null.
                                    sign += entry.getKey() + "[" + field.getName() + "]=" + field.get(entry.getValue());
                                } else {
                                    sign += "&" + entry.getKey() + "[" + field.getName() + "]=" + field.get(entry.getValue());
                                }
                            }
                        }
                    }
                }
            }
            Log.e("sign==", sign);
            // The HMAC key is the stored session, the same value EasyHttpHead.initWithSession
            // sends as the X-Ticket header.
            String session = SPUtil.getSession();
            Log.e("sign==", Hmacmd5.byteArrayToHexString(Hmacmd5.encryptHMAC(sign, session)));
            return Hmacmd5.byteArrayToHexString(Hmacmd5.encryptHMAC(sign, session));
        } catch (Exception e) {
            // Reflection or HMAC failures land here; after logging, the method falls through to
            // return null instead of throwing.
            Log.e("ERROR", e.getMessage());
        }
        return null;
    }

    /**
     * Same flattening as mapToSignSession, but keyed with the stored user token and with no int[]
     * branch. An int[] value reaches the field-reading branch, and because array classes declare
     * no fields it contributes nothing to the string. Failures are caught and give null.
     */
    public static String mapToSign(Map<String, Object> objectMap) {
        String sign = "";
        try {
            // Reassigning the parameter to the sorted copy means the caller's map keeps its own
            // order and contents.
            objectMap = sortMapByKey(objectMap);
            for (Map.Entry<String, Object> entry : objectMap.entrySet()) {
                System.out.println("key==" + entry.getKey() + " " + entry.getValue());
                Log.d("Map属性名:", entry.getKey() + " 属性值:" + entry.getValue());
                if (entry.getValue() instanceof String || entry.getValue() instanceof Integer || entry.getValue() instanceof Long || entry.getValue() instanceof Double || entry.getValue() instanceof File) {

                    if (!entry.getValue().equals("isSign")) {
                        if (entry.getValue() + "" == null) {

                        } else {
                            if (sign == "") {
                                sign += entry.getKey() + "=" + entry.getValue();
                            } else {
                                sign += "&" + entry.getKey() + "=" + entry.getValue();
                            }

                        }
                    }
                } else if (entry.getValue() instanceof List) {
                    // List elements are written with their toString, so a list of objects
                    // contributes each object's toString, not its fields.
                    List list = (List) entry.getValue();
                    for (int i = 0; i < list.size(); i++) {
                        if (!entry.getValue().equals("isSign")) {
                            if (entry.getValue() + "" == null) {

                            } else {
                                if (sign == "") {
                                    sign += entry.getKey() + "[" + i + "]=" + list.get(i);
                                } else {
                                    sign += "&" + entry.getKey() + "[" + i + "]=" + list.get(i);
                                }
                            }
                        }
                    }
                } else if (entry.getValue() != null) {
                    Field[] fields = entry.getValue().getClass()
                            .getDeclaredFields();
                    for (int i = 0; i < fields.length; i++) {
                        Field field = fields[i];
                        field.setAccessible(true);

                        if (!entry.getValue().equals("isSign")) {
                            if (entry.getValue() + "" == null) {
                            } else {
                                if (sign == "") {
                                    sign += entry.getKey() + "[" + field.getName() + "]=" + field.get(entry.getValue());
                                } else {
                                    sign += "&" + entry.getKey() + "[" + field.getName() + "]=" + field.get(entry.getValue());
                                }
                            }
                        }
                    }
                }
            }
            Log.e("sign==", sign);
            // The HMAC key is the user token from SPUtil, the value EasyHttpHead.init sends as
            // X-Ticket.
            String token = SPUtil.getUserToken(MyApplication.myApp);
            Log.e("sign==", Hmacmd5.byteArrayToHexString(Hmacmd5.encryptHMAC(sign, token)));
            return Hmacmd5.byteArrayToHexString(Hmacmd5.encryptHMAC(sign, token));
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage());
        }
        return null;
    }

    /*用对象字段生成签名，密钥为RetrofitService的SessionToken*/
    public static String reflectLogin(Object object) throws Exception {
        // Reads every field declared on the object's exact class, private and static ones included
        // but not those of superclasses, into a map keyed by field name, with null values kept.
        // The map then goes through the same sorting and flattening as mapToSign, where null
        // values drop out. Unlike the map-based methods nothing is caught: a null object, a class
        // with no fields, or a reflection failure reaches the caller as an exception.
        Class clazz = object.getClass();
        List list = new ArrayList<>();
        Map<String, Object> objectMap = new HashMap<>();
        Field[] objectFields = clazz.getDeclaredFields();
        for (int i = 0; i < objectFields.length; i++) {
            Field field = objectFields[i];
            field.setAccessible(true);
            list.add(field.getName());
            Log.d("属性名:", field.getName() + " 属性值:" + field.get(object));
            objectMap.put(field.getName(), field.get(object));
        }
        objectMap = sortMapByKey(objectMap);
        String sign = "";
        for (Map.Entry<String, Object> entry : objectMap.entrySet()) {
            System.out.println("key==" + entry.getKey() + " " + entry.getValue());
            Log.d("Map属性名:", entry.getKey() + " 属性值:" + entry.getValue());
            if (entry.getValue() instanceof String || entry.getValue() instanceof Integer || entry.getValue() instanceof Long || entry.getValue() instanceof Double || entry.getValue() instanceof File) {

                if (!entry.getValue().equals("isSign")) {
                    if (entry.getValue() + "" == null) {

                    } else {
                        if (sign == "") {
                            sign += entry.getKey() + "=" + entry.getValue();
                        } else {
                            sign += "&" + entry.getKey() + "=" + entry.getValue();
                        }

                    }
                }
            } else if (entry.getValue() instanceof List) {
                List values = (List) entry.getValue();
                for (int i = 0; i < values.size(); i++) {
                    if (!entry.getValue().equals("isSign")) {
                        if (entry.getValue() + "" == null) {

                        } else {
                            if (sign == "") {
                                sign += entry.getKey() + "[" + i + "]=" + values.get(i);
                            } else {
                                sign += "&" + entry.getKey() + "[" + i + "]=" + values.get(i);
                            }
                        }
                    }
                }
            } else if (entry.getValue() != null) {
                Field[] fields = entry.getValue().getClass()
                        .getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    Field field = fields[i];
                    field.setAccessible(true);

                    if (!entry.getValue().equals("isSign")) {
                        if (entry.getValue() + "" == null) {
                        } else {
                            if (sign == "") {
                                sign += entry.getKey() + "[" + field.getName() + "]=" + field.get(entry.getValue());
                            } else {
                                sign += "&" + entry.getKey() + "[" + field.getName() + "]=" + field.get(entry.getValue());
                            }
                        }
                    }
                }
            }
        }
        Log.d("sign==", sign);
        Log.d("sign==", Hmacmd5.byteArrayToHexString(Hmacmd5.encryptHMAC(sign, RetrofitService.getInstance().SessionToken)));
        // SessionToken is read from the RetrofitService singleton at call time, so the signature
        // uses whatever value that field holds at that moment.
        return Hmacmd5.byteArrayToHexString(Hmacmd5.encryptHMAC(sign, RetrofitService.getInstance().SessionToken));
    }

    /*用对象字段生成签名，密钥为用户token*/
    public static String reflect(Object object) throws Exception {
        // Same field collection and flattening as reflectLogin, differing only in the HMAC key,
        // which here is the stored user token; exceptions also reach the caller.
        Class clazz = object.getClass();
        List list = new ArrayList<>();
        Map<String, Object> objectMap = new HashMap<>();
        Field[] objectFields = clazz.getDeclaredFields();
        for (int i = 0; i < objectFields.length; i++) {
            Field field = objectFields[i];
            field.setAccessible(true);
            list.add(field.getName());
            Log.d("属性名:", field.getName() + " 属性值:" + field.get(object));
            // field.get boxes primitives, so an int field arrives as Integer and takes the scalar
            // branch, while a boolean arrives as Boolean and takes the field-reading branch
            // instead of the plain key=value form.
            objectMap.put(field.getName(), field.get(object));
        }
        objectMap = sortMapByKey(objectMap);
        String sign = "";
        for (Map.Entry<String, Object> entry : objectMap.entrySet()) {
            System.out.println("key==" + entry.getKey() + " " + entry.getValue());
            Log.d("Map属性名:", entry.getKey() + " 属性值:" + entry.getValue());
            if (entry.getValue() instanceof String || entry.getValue() instanceof Integer || entry.getValue() instanceof Long || entry.getValue() instanceof Double || entry.getValue() instanceof File) {

                if (!entry.getValue().equals("isSign")) {
                    if (entry.getValue() + "" == null) {

                    } else {
                        if (sign == "") {
                            sign += entry.getKey() + "=" + entry.getValue();
                        } else {
                            sign += "&" + entry.getKey() + "=" + entry.getValue();
                        }

                    }
                }
            } else if (entry.getValue() instanceof List) {
                List values = (List) entry.getValue();
                for (int i = 0; i < values.size(); i++) {
                    if (!entry.getValue().equals("isSign")) {
                        if (entry.getValue() + "" == null) {

                        } else {
                            if (sign == "") {
                                sign += entry.getKey() + "[" + i + "]=" + values.get(i);
                            } else {
                                sign += "&" + entry.getKey() + "[" + i + "]=" + values.get(i);
                            }
                        }
                    }
                }
            } else if (entry.getValue() != null) {
                Field[] fields = entry.getValue().getClass()
                        .getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    Field field = fields[i];
                    field.setAccessible(true);

                    if (!entry.getValue().equals("isSign")) {
                        if (entry.getValue() + "" == null) {
                        } else {
                            if (sign == "") {
                                sign += entry.getKey() + "[" + field.getName() + "]=" + field.get(entry.getValue());
                            } else {
                                sign += "&" + entry.getKey() + "[" + field.getName() + "]=" + field.get(entry.getValue());
                            }
                        }
                    }
                }
            }
        }
        Log.d("sign==", sign);
        Log.d("sign==", Hmacmd5.byteArrayToHexString(Hmacmd5.encryptHMAC(sign, SPUtil.getUserToken(MyApplication.myApp))));
        // Example: for a class declaring String phone = "123" and int type = 1, with keys ordered
        // phone then type, the signed string is phone=123&type=1, and the return value is its hex
        // HMAC under the user token.
        return Hmacmd5.byteArrayToHexString(Hmacmd5.encryptHMAC(sign, SPUtil.getUserToken(MyApplication.myApp)));
    }

    /*点赞接口*/
    @POST(Api_CommentLike)
    abstract Call<Object> CommentLike(@Header("X-Ticket") String token, @Body RequestBody body);
}
