package com.valrolio.wish.api;

import com.valrolio.wish.network.call.NetworkCall.Call;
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

import k.s.b;
import k.s.d_2;
import k.s.e_2;
import k.s.l;
import k.s.p;
import k.s.q;
import k.s.r;

/**
 * Every method returns a Call that is only a request description; nothing is sent until it is
 * enqueued. Some paths fix the page size in the query string (10 or 20), so the page parameter
 * alone selects the page and callers should not pass their own size. Paging names differ by
 * endpoint: page, now_page, pageSize and page_size are all used, and each must match its own path.
 * Methods under /api and /mini-api share this interface but return the same wrapper types, so
 * response handling is uniform across both groups. Methods marked with d_2 and l send their b or
 * c_2 arguments as form fields in the request body, while methods marked with e_2 put q and r
 * arguments in the query string and substitute p arguments into the braces of the path.
 */
public interface ContentApi {

    /**
     * 首页配置
     */
    @e_2("/mini-api/home/config")
    Call<BaseDataResponse<HomeHeaderModel>> getHomeConfig();

    /**
     * 幻灯片
     */
    @e_2("/mini-api/slide/list?page_size=10")
    Call<BaseDataResponse<DataListModel<TempVideoModel>>> listSlides(@r Map<String, String> params);

    /**
     * 更多部件模板
     */
    @e_2("/api/get_home_config")
    Call<BaseDataResponse<MadeHeaderModel>> getMadeHomeConfig();

    /**
     * 更多部件
     */
    @e_2("/api/get_more_video")
    Call<BaseDataResponse<DataListModel<CaseModel>>> listMoreCases(@r Map<String, String> params);

    /**
     * 个人中心视频分页列表
     */
    @e_2("/mini-api/user/video?pageSize=10")
    Call<BaseDataResponse<DataListModel<TempVideoModel>>> listUserVideos(@q("page") String page);

    /**
     * 明星列表
     */
    @e_2("/mini-api/star/list")
    Call<BaseDataResponse<DataListModel<StarModel>>> listStars(@r Map<String, String> params);

    /**
     * 删除用户视频
     */
    @e_2("/mini-api/delete/user/video")
    Call<BaseResponse> deleteUserVideo(@q("user_video_id") String userVideoId);

    /**
     * 明星视频列表
     */
    @e_2("/mini-api/star/video/{id}?page_size=10")
    Call<BaseDataResponse<DataListModel<TempVideoModel>>> listStarVideos(@p("id") String starId, @q("page") String page);

    /**
     * 专题列表
     */
    @e_2("/mini-api/subject/list?pageSize=10")
    Call<BaseDataResponse<DataListModel<TopicModel>>> listTopics(@q("page") String page);

    /**
     * 专题详情
     */
    @e_2("/mini-api/subject/detail/{id}")
    Call<BaseDataResponse<TopicModel>> getTopicDetail(@p("id") String topicId);

    /**
     * 查看视频模板
     */
    @e_2("/api/get_video_detail")
    Call<BaseDataResponse<CaseModel>> getCaseDetail(@q("video_id") String videoId);

    /**
     * 演员详情
     */
    @e_2("/api/get_actor_detail")
    Call<BaseDataResponse<ActorDetailResponse>> getActorDetail(@q("actor_id") String actorId);

    /**
     * 演员视频列表
     */
    @e_2("/api/get_video_list")
    Call<BaseDataResponse<DataListModel<ActorModel>>> listActorVideos(@r Map<String, String> params);

    /**
     * 用户视频详情
     */
    @e_2("/mini-api/user/video/detail")
    Call<BaseDataResponse<TempVideoModel>> getUserVideoDetail(@q("user_video_id") String videoId);

    /**
     * 我的收藏演员
     */
    @e_2("/api/like_actor_list?page_size=10")
    Call<BaseDataResponse<DataListModel<ActorModel>>> listLikedActors(@q("now_page") String page);

    /**
     * 我的购买记录
     */
    @e_2("/mini-api/user/purchase/list?pageSize=20")
    Call<BaseDataResponse<DataListModel<RecordModel>>> listPurchaseRecords(@q("page") String page);

    /**
     * 我的充值记录
     */
    @e_2("/mini-api/user/recharge/list?pageSize=20")
    Call<BaseDataResponse<DataListModel<RecordModel>>> listRechargeRecords(@q("page") String page);

    /**
     * 充值规则
     */
    @e_2("/mini-api/fudou/list")
    Call<BaseDataResponse<DataListModel<RechargeRuleModel>>> listRechargeRules();

    /**
     * 视频列表
     */
    @e_2("/mini-api/video/list")
    Call<BaseDataResponse<DataListModel<TempVideoModel>>> listVideos(@r Map<String, String> params);

    /**
     * Same path and map parameter as listVideos, so both return identical results for identical
     * maps; a path change must be made in both.
     */
    @e_2("/mini-api/video/list")
    Call<BaseDataResponse<DataListModel<TempVideoModel>>> listVideoPage(@r Map<String, String> params);

    /**
     * 我喜欢的列表
     */
    @e_2("/mini-api/user/like/video?pageSize=10")
    Call<BaseDataResponse<DataListModel<TempVideoModel>>> listLikedVideos(@q("page") String page);

    /**
     * 视频详情
     */
    @e_2("/mini-api/video/detail/{id}")
    Call<BaseDataResponse<TempVideoModel>> getVideoDetail(@p("id") String videoId);

    /**
     * 获取七牛token
     */
    @e_2("/mini-api/qiniu_token")
    Call<QiniuTokenResult> getQiniuToken();

    /**
     * 充值福豆
     */
    @d_2
    @l("/mini-api/user/recharge")
    Call<BaseDataResponse<PayInfoModel>> rechargeFudou(@b("fudou_id") String fudouId, @b("pay_method") String payType);

    /**
     * 点赞收藏
     */
    @d_2
    @l("/mini-api/user/zan")
    Call<BaseDataResponse<TempVideoModel>> likeVideo(@b("video_id") String videoId, @b("zan_status") String status);

    /**
     * 定制祝福
     */
    @d_2
    @l("/api/user/set_my_bless_video")
    Call<BaseResponse> setBlessVideo(@b("temp_id") String tempId,
                                     @b("video_addr") String videoUrl, @b("full_name") String fullName);

    /**
     * 收藏演员
     */
    @d_2
    @l("/api/save_like_actor")
    Call<BaseDataResponse<ActorModel>> saveLikeActor(@b("actor_id") String actorId, @b("status") String status);

    /**
     * 合成视频
     */
    @d_2
    @l("/mini-api/video/merge")
    Call<BaseResponse> mergeVideo(@b("video_id") String videoId, @b("nickname") String nickname);

    /**
     * 购买视频
     */
    @d_2
    @l("/mini-api/purchase/video")
    Call<BaseResponse> purchaseVideo(@b("video_id") String videoId, @b("plat") String plat);

    /**
     * 提交定制信息
     */
    @d_2
    @l("/api/submit_custom_message")
    Call<BaseResponse> submitCustomMessage(@b("actor_id") String actorId, @b("type") String type,
                                           @b("name") String name, @b("phone") String phone, @b("content") String content);

    /**
     * 版本更新
     */
    @e_2("/mini-api/version/upgrade")
    Call<BaseDataResponse<VersionModel>> checkUpgrade(@q("device_type") String deviceType, @q("version") String version);

}
