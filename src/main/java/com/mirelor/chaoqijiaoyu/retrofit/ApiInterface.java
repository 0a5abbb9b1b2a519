/*
 * Retrofit service declaring the backend endpoints the app calls; every method is a POST of a
 * caller-built RequestBody whose reply comes back as an untyped Object. Paths carry no leading
 * slash, so Retrofit resolves them relative to the base URL given when the service is created.
 * Only getUserSession omits the X-Ticket header, and every other method takes the session ticket
 * as its first argument. Several methods share one path and differ only in the body they are sent
 * with.
 */
package com.mirelor.chaoqijiaoyu.retrofit;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at run time; each returned Call sends nothing until execute()
 * or enqueue() and can run only once unless cloned.
 */
public interface ApiInterface {
	//获取 session
	@POST("user/session")
	Call<Object> getUserSession(@Body RequestBody body);

	/**
	 * userSession is sent as the X-Ticket header exactly as passed; Retrofit leaves the header out
	 * when the value is null.
	 */
	@POST("sms/send")
	Call<Object> AkSMSS(@Header("X-Ticket") String userSession, @Body RequestBody body);

	/**
	 * Login also carries the X-Ticket header, unlike getUserSession.
	 */
	@POST("user/login")
	Call<Object> AkLogin(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("user/update_profile")
	Call<Object> ChangeUserMsg(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("user/get_login_url")
	Call<Object> AlipayType(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("user/set_user_status")
	Call<Object> ChangeVIP(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("user/conversion")
	Call<Object> Charges(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("user/update_version")
	Call<Object> Updateversion(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("user/logout")
	Call<Object> UserLoginOut(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("user/profile")
	Call<Object> getMineMsg(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("user.school/index")
	Call<Object> GetMyClassicalT(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("school.index/index")
	Call<Object> CHomePage(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("school.index/share")
	Call<Object> ShareTo(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("school.index/praise")
	Call<Object> CommentLike(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("user.wallet/wallet_info")
	Call<Object> getMineWallet(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("school.category/index")
	Call<Object> MoreClassesTab(@Header("X-Ticket") String userSession, @Body RequestBody body);

	/**
	 * One of three distinct get_pay_param paths, alongside goods.collage for PTyue and order.pay
	 * for SHOPWALLETPAY, so the pay calls are not interchangeable.
	 */
	@POST("school.order/get_pay_param")
	Call<Object> CLASSWALLETPAY(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("school.index/introduce")
	Call<Object> AkMyUrl(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("user.wallet/apply_record")
	Call<Object> getMineWalletRecord(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("user.wallet/apply")
	Call<Object> getMineWalletW(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("user.message/get_list")
	Call<Object> MsgList(@Header("X-Ticket") String userSession, @Body RequestBody body);

	/**
	 * school.index/list also backs BabyZS, SuperSX and DoubleMore; the four requests are identical
	 * apart from the body, so only the fields the caller builds tell them apart.
	 */
	@POST("school.index/list")
	Call<Object> MoreClasses(@Header("X-Ticket") String userSession, @Body RequestBody body);

	/**
	 * Same request as MoreClasses except for the body.
	 */
	@POST("school.index/list")
	Call<Object> BabyZS(@Header("X-Ticket") String userSession, @Body RequestBody body);

	/**
	 * Shares school.index/detail with VideoClassGet.
	 */
	@POST("school.index/detail")
	Call<Object> Article(@Header("X-Ticket") String userSession, @Body RequestBody body);

	/**
	 * school.comment/comment is also the path of PostAskingHttp and PostTextCommentQ, so these
	 * three differ only in the body.
	 */
	@POST("school.comment/comment")
	Call<Object> ArticleComments(@Header("X-Ticket") String userSession, @Body RequestBody body);

	/**
	 * Same path as Article.
	 */
	@POST("school.index/detail")
	Call<Object> VideoClassGet(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("school.catalog/index")
	Call<Object> VideoMenu(@Header("X-Ticket") String userSession, @Body RequestBody body);

	/**
	 * Another school.index/list call, like MoreClasses.
	 */
	@POST("school.index/list")
	Call<Object> SuperSX(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("user.wallet/earnings_record")
	Call<Object> AReturns(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("user.member_link/member_list")
	Call<Object> ApiUsers(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("user.member_link/user_record")
	Call<Object> ApUeDet(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("user/user_qr_code")
	Call<Object> AkCODE(@Header("X-Ticket") String userSession, @Body RequestBody body);

	/**
	 * Fourth method on school.index/list.
	 */
	@POST("school.index/list")
	Call<Object> DoubleMore(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("interact/interact/index")
	Call<Object> InterList(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("interact/interact/send_interact")
	Call<Object> PostHD(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("interact/interact/support")
	Call<Object> InteractiveLike(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("interact/interact/re_act")
	Call<Object> PostCommentQ(@Header("X-Ticket") String userSession, @Body RequestBody body);

	/**
	 * Separate from CommentLike, which posts to school.index/praise.
	 */
	@POST("school.comment/comment_praise")
	Call<Object> PostAskingLikeHttp(@Header("X-Ticket") String userSession, @Body RequestBody body);

	/**
	 * Same path as ArticleComments.
	 */
	@POST("school.comment/comment")
	Call<Object> PostAskingHttp(@Header("X-Ticket") String userSession, @Body RequestBody body);

	/**
	 * Pay parameters from goods.collage, separate from the school.order and order.pay paths.
	 */
	@POST("goods.collage/get_pay_param")
	Call<Object> PTyue(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("school.comment/index")
	Call<Object> AkList(@Header("X-Ticket") String userSession, @Body RequestBody body);

	/**
	 * Third method posting to school.comment/comment.
	 */
	@POST("school.comment/comment")
	Call<Object> PostTextCommentQ(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("file/sts")
	Call<Object> OssFile(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("user.message/unread")
	Call<Object> MsgReadNum(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("user/bind_3rd")
	Call<Object> BdZFBWX(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("school.index/get_record")
	Call<Object> PostVHttp(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("user.message/message_del")
	Call<Object> MsgDel(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("user.message/set_read")
	Call<Object> MsgRead(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("order.order/unread")
	Call<Object> OrderNum(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("interact/interact/act_detail")
	Call<Object> DetailMsg(@Header("X-Ticket") String userSession, @Body RequestBody body);

	/**
	 * Pay parameters from order.pay; see CLASSWALLETPAY for the school.order variant.
	 */
	@POST("order.pay/get_pay_param")
	Call<Object> SHOPWALLETPAY(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("easemob/add_easemob")
	Call<Object> AkHX(@Header("X-Ticket") String userSession, @Body RequestBody body);

	@POST("")
	Call<Object> QuestionCreate(@Header("X-Ticket") String userSession, @Body RequestBody body);
}
