package com.valrolio.wish.api;

import com.valrolio.wish.net.callback.NetworkCall.Call;
import com.valrolio.wish.model.ActorModel;
import com.valrolio.wish.model.CaseModel;
import com.valrolio.wish.model.HomeHeaderModel;
import com.valrolio.wish.model.MadeHeaderModel;
import com.valrolio.wish.model.RechargeRuleModel;
import com.valrolio.wish.model.RecordModel;
import com.valrolio.wish.model.StarModel;
import com.valrolio.wish.model.TempVideoModel;
import com.valrolio.wish.model.TopicModel;
import com.valrolio.wish.model.VersionModel;
import com.valrolio.wish.model.pay.PayInfoModel;
import com.valrolio.wish.model.response.ActorDetailResponse;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.net.model.BaseResponse;
import com.valrolio.wish.net.model.DataListModel;
import com.valrolio.wish.net.response.QiniuTokenResult;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every method returns a Call that is only a request description; nothing is sent until it is
 * enqueued. Some paths fix the page size in the query string (10 or 20), so the page parameter
 * alone selects the page and callers should not pass their own size. Paging names differ by
 * endpoint: page, now_page, pageSize and page_size are all used, and each must match its own path.
 * Methods under /api and /mini-api share this interface but return the same wrapper types, so
 * response handling is uniform across both groups. Methods marked with FormUrlEncoded and POST
 * send their Field or FieldMap arguments as form fields in the request body, while methods marked
 * with GET put Query and QueryMap arguments in the query string and substitute Path arguments into
 * the braces of the path.
 */
public interface ContentApi {

    /**
     * 首页配置
     */
    @GET("/mini-api/home/config")
    Call<BaseDataResponse<HomeHeaderModel>> getHomeConfig();

    /**
     * 幻灯片
     */
    @GET("/mini-api/slide/list?page_size=10")
    Call<BaseDataResponse<DataListModel<TempVideoModel>>> listSlides(@QueryMap Map<String, String> params);

    /**
     * 更多部件模板
     */
    @GET("/api/get_home_config")
    Call<BaseDataResponse<MadeHeaderModel>> getMadeHomeConfig();

    /**
     * 更多部件
     */
    @GET("/api/get_more_video")
    Call<BaseDataResponse<DataListModel<CaseModel>>> listMoreCases(@QueryMap Map<String, String> params);

    /**
     * 个人中心视频分页列表
     */
    @GET("/mini-api/user/video?pageSize=10")
    Call<BaseDataResponse<DataListModel<TempVideoModel>>> listUserVideos(@Query("page") String page);

    /**
     * 明星列表
     */
    @GET("/mini-api/star/list")
    Call<BaseDataResponse<DataListModel<StarModel>>> listStars(@QueryMap Map<String, String> params);

    /**
     * 删除用户视频
     */
    @GET("/mini-api/delete/user/video")
    Call<BaseResponse> deleteUserVideo(@Query("user_video_id") String userVideoId);

    /**
     * 明星视频列表
     */
    @GET("/mini-api/star/video/{id}?page_size=10")
    Call<BaseDataResponse<DataListModel<TempVideoModel>>> listStarVideos(@Path("id") String starId, @Query("page") String page);

    /**
     * 专题列表
     */
    @GET("/mini-api/subject/list?pageSize=10")
    Call<BaseDataResponse<DataListModel<TopicModel>>> listTopics(@Query("page") String page);

    /**
     * 专题详情
     */
    @GET("/mini-api/subject/detail/{id}")
    Call<BaseDataResponse<TopicModel>> getTopicDetail(@Path("id") String topicId);

    /**
     * 查看视频模板
     */
    @GET("/api/get_video_detail")
    Call<BaseDataResponse<CaseModel>> getCaseDetail(@Query("video_id") String videoId);

    /**
     * 演员详情
     */
    @GET("/api/get_actor_detail")
    Call<BaseDataResponse<ActorDetailResponse>> getActorDetail(@Query("actor_id") String actorId);

    /**
     * 演员视频列表
     */
    @GET("/api/get_video_list")
    Call<BaseDataResponse<DataListModel<ActorModel>>> listActorVideos(@QueryMap Map<String, String> params);

    /**
     * 用户视频详情
     */
    @GET("/mini-api/user/video/detail")
    Call<BaseDataResponse<TempVideoModel>> getUserVideoDetail(@Query("user_video_id") String videoId);

    /**
     * 我的收藏演员
     */
    @GET("/api/like_actor_list?page_size=10")
    Call<BaseDataResponse<DataListModel<ActorModel>>> listLikedActors(@Query("now_page") String page);

    /**
     * 我的购买记录
     */
    @GET("/mini-api/user/purchase/list?pageSize=20")
    Call<BaseDataResponse<DataListModel<RecordModel>>> listPurchaseRecords(@Query("page") String page);

    /**
     * 我的充值记录
     */
    @GET("/mini-api/user/recharge/list?pageSize=20")
    Call<BaseDataResponse<DataListModel<RecordModel>>> listRechargeRecords(@Query("page") String page);

    /**
     * 充值规则
     */
    @GET("/mini-api/fudou/list")
    Call<BaseDataResponse<DataListModel<RechargeRuleModel>>> listRechargeRules();

    /**
     * 视频列表
     */
    @GET("/mini-api/video/list")
    Call<BaseDataResponse<DataListModel<TempVideoModel>>> listVideos(@QueryMap Map<String, String> params);

    /**
     * Same path and map parameter as listVideos, so both return identical results for identical
     * maps; a path change must be made in both.
     */
    @GET("/mini-api/video/list")
    Call<BaseDataResponse<DataListModel<TempVideoModel>>> listVideoPage(@QueryMap Map<String, String> params);

    /**
     * 我喜欢的列表
     */
    @GET("/mini-api/user/like/video?pageSize=10")
    Call<BaseDataResponse<DataListModel<TempVideoModel>>> listLikedVideos(@Query("page") String page);

    /**
     * 视频详情
     */
    @GET("/mini-api/video/detail/{id}")
    Call<BaseDataResponse<TempVideoModel>> getVideoDetail(@Path("id") String videoId);

    /**
     * 获取七牛token
     */
    @GET("/mini-api/qiniu_token")
    Call<QiniuTokenResult> getQiniuToken();

    /**
     * 充值福豆
     */
    @FormUrlEncoded
    @POST("/mini-api/user/recharge")
    Call<BaseDataResponse<PayInfoModel>> rechargeFudou(@Field("fudou_id") String fudouId, @Field("pay_method") String payType);

    /**
     * 点赞收藏
     */
    @FormUrlEncoded
    @POST("/mini-api/user/zan")
    Call<BaseDataResponse<TempVideoModel>> likeVideo(@Field("video_id") String videoId, @Field("zan_status") String status);

    /**
     * 定制祝福
     */
    @FormUrlEncoded
    @POST("/api/user/set_my_bless_video")
    Call<BaseResponse> setBlessVideo(@Field("temp_id") String tempId,
                                     @Field("video_addr") String videoUrl, @Field("full_name") String fullName);

    /**
     * 收藏演员
     */
    @FormUrlEncoded
    @POST("/api/save_like_actor")
    Call<BaseDataResponse<ActorModel>> saveLikeActor(@Field("actor_id") String actorId, @Field("status") String status);

    /**
     * 合成视频
     */
    @FormUrlEncoded
    @POST("/mini-api/video/merge")
    Call<BaseResponse> mergeVideo(@Field("video_id") String videoId, @Field("nickname") String nickname);

    /**
     * 购买视频
     */
    @FormUrlEncoded
    @POST("/mini-api/purchase/video")
    Call<BaseResponse> purchaseVideo(@Field("video_id") String videoId, @Field("plat") String plat);

    /**
     * 提交定制信息
     */
    @FormUrlEncoded
    @POST("/api/submit_custom_message")
    Call<BaseResponse> submitCustomMessage(@Field("actor_id") String actorId, @Field("type") String type,
                                           @Field("name") String name, @Field("phone") String phone, @Field("content") String content);

    /**
     * 版本更新
     */
    @GET("/mini-api/version/upgrade")
    Call<BaseDataResponse<VersionModel>> checkUpgrade(@Query("device_type") String deviceType, @Query("version") String version);

}
