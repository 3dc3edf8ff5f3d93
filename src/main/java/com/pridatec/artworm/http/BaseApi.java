/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method maps one POST path to a
 * call that takes a caller-built okhttp3 RequestBody and returns an RxJava Observable of the
 * parsed response. Retrofit generates the implementation and resolves each relative path against
 * the base URL of the Retrofit instance that creates it. No request is sent until the Observable
 * is subscribed, and each subscription sends a fresh request. Most results are wrapped in
 * BaseModel with a typed payload; methods returning raw BaseModel leave the payload untyped, and
 * getStatus parses VersionBean directly. Several methods share one path and differ only in the
 * declared result type, which decides how the same response is parsed.
 */
package com.pridatec.artworm.http;

import com.pridatec.artworm.bean.AboutUsInfo;
import com.pridatec.artworm.bean.AddressBean;
import com.pridatec.artworm.bean.AgreementInfo;
import com.pridatec.artworm.bean.AnswerErrorSortInfo;
import com.pridatec.artworm.bean.AnswerMatchInfo;
import com.pridatec.artworm.bean.AnswerMatchingInfo;
import com.pridatec.artworm.bean.AnswerRankingInfo;
import com.pridatec.artworm.bean.AnswerResultInfo;
import com.pridatec.artworm.bean.ArtUserInfo;
import com.pridatec.artworm.bean.ArtVideoCommentInfo;
import com.pridatec.artworm.bean.BadgeGradeDetailsInfo;
import com.pridatec.artworm.bean.BannerInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.BookInfo;
import com.pridatec.artworm.bean.BookQRInfo;
import com.pridatec.artworm.bean.CardBagInfo;
import com.pridatec.artworm.bean.CardDetails;
import com.pridatec.artworm.bean.CataInfo;
import com.pridatec.artworm.bean.ChannelInfo;
import com.pridatec.artworm.bean.CityInfo;
import com.pridatec.artworm.bean.ClassCourseInfo;
import com.pridatec.artworm.bean.CommentInfo;
import com.pridatec.artworm.bean.CommentMineInfo;
import com.pridatec.artworm.bean.CountryInfo;
import com.pridatec.artworm.bean.CourseDescInfo;
import com.pridatec.artworm.bean.CourseInfo;
import com.pridatec.artworm.bean.ExamInfo;
import com.pridatec.artworm.bean.ExamJoinInfo;
import com.pridatec.artworm.bean.ExamPassInfo;
import com.pridatec.artworm.bean.ExamPointInfo;
import com.pridatec.artworm.bean.ExamPriceInfo;
import com.pridatec.artworm.bean.ExamSubjectInfo;
import com.pridatec.artworm.bean.ExamWorkInfo;
import com.pridatec.artworm.bean.GoodDetails;
import com.pridatec.artworm.bean.GoodDetailsInfo;
import com.pridatec.artworm.bean.GoodInfo;
import com.pridatec.artworm.bean.HeadLineInfo;
import com.pridatec.artworm.bean.LinkageChooseInfo;
import com.pridatec.artworm.bean.LoginBean;
import com.pridatec.artworm.bean.MajorBean;
import com.pridatec.artworm.bean.MatchApplyInfo;
import com.pridatec.artworm.bean.MatchAreaInfo;
import com.pridatec.artworm.bean.MatchDetailsInfo;
import com.pridatec.artworm.bean.MatchListInfo;
import com.pridatec.artworm.bean.MessageInfo;
import com.pridatec.artworm.bean.MessageTypeInfo;
import com.pridatec.artworm.bean.OnlineBadgeInfo;
import com.pridatec.artworm.bean.OnlineCatalogueInfo;
import com.pridatec.artworm.bean.OnlineCommitInfo;
import com.pridatec.artworm.bean.OnlineCourseInfo;
import com.pridatec.artworm.bean.OnlineDetailsInfo;
import com.pridatec.artworm.bean.OnlineHomeworkInfo;
import com.pridatec.artworm.bean.OnlineHomeworkRequireInfo;
import com.pridatec.artworm.bean.OnlineRankingInfo;
import com.pridatec.artworm.bean.OpenVipInfo;
import com.pridatec.artworm.bean.OptionInfo;
import com.pridatec.artworm.bean.OptionTwoBean;
import com.pridatec.artworm.bean.OrderBasicInfo;
import com.pridatec.artworm.bean.OrderConfimInfo;
import com.pridatec.artworm.bean.OrderCreateInfo;
import com.pridatec.artworm.bean.OrderListInfo;
import com.pridatec.artworm.bean.PaperCulturalInfo;
import com.pridatec.artworm.bean.PaperInfo;
import com.pridatec.artworm.bean.PayStatusInfo;
import com.pridatec.artworm.bean.ProvinceBean;
import com.pridatec.artworm.bean.QRInfo;
import com.pridatec.artworm.bean.QuestionInfo;
import com.pridatec.artworm.bean.RechargeInfo;
import com.pridatec.artworm.bean.RewardDetailInfo;
import com.pridatec.artworm.bean.RewardDetailReplyInfo;
import com.pridatec.artworm.bean.RewardMainInfo;
import com.pridatec.artworm.bean.SchoolInfo;
import com.pridatec.artworm.bean.SchoolPapersInfo;
import com.pridatec.artworm.bean.ShareInfo;
import com.pridatec.artworm.bean.ShopCarInfo;
import com.pridatec.artworm.bean.TrainInfo;
import com.pridatec.artworm.bean.TripInfo;
import com.pridatec.artworm.bean.UserInfo;
import com.pridatec.artworm.bean.VersionBean;
import com.pridatec.artworm.bean.VersionInfo;
import com.pridatec.artworm.bean.VipInfo;
import com.pridatec.artworm.bean.WalletInfo;
import com.pridatec.artworm.bean.WeChatInfo;
import com.pridatec.artworm.bean.WorkAllInfo;
import com.pridatec.artworm.fragment.artvideo.ArtVideoInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 这是用来配置网络请求接口
 */
public interface BaseApi {

    /**
     * Posts to the agreement path and parses the payload as a list of AgreementInfo. Retrofit
     * sends a RequestBody parameter as-is, without running a converter, so the caller decides both
     * its content type and its fields. A null body makes Retrofit throw when the request is
     * created.
     */
    @POST("ycapp/user/agreement")
    Observable<BaseModel<List<AgreementInfo>>> getAgreement(@Body RequestBody body);

    /**
     * 登录
     */
    @POST("ycapp/user/login")
    Observable<BaseModel<LoginBean>> startLogin(@Body RequestBody body);

    /**
     * 验证码登录
     */
    @POST("ycapp/user/code_login")
    Observable<BaseModel<LoginBean>> startLoginCode(@Body RequestBody body);

    /**
     * 绑定手机号
     */
    @POST("ycapp/user/db_phone")
    Observable<BaseModel<LoginBean>> bindPhone(@Body RequestBody body);

    /**
     * 第三方登录
     */
    @POST("ycapp/user/logins")
    Observable<BaseModel<LoginBean>> startOtherLogin(@Body RequestBody body);

    /**
     * 国际学院注册
     */
    @POST("ycapp/user/inter_reg")
    Observable<BaseModel<LoginBean>> startCountryLogin(@Body RequestBody body);

    /**
     * Uses a separate path from getPhoneCode, although both return raw BaseModel. The caller can
     * read only the envelope, because the payload has no declared type here, so the two methods
     * cannot be swapped for one another.
     */
    @POST("ycapp/user/get_new_code")
    Observable<BaseModel> getPhoneCodeNew(@Body RequestBody body);

    /**
     * 获取验证码
     */
    @POST("ycapp/user/get_code")
    Observable<BaseModel> getPhoneCode(@Body RequestBody body);

    /**
     * 操作收藏
     */
    @POST("ycapp/user/cut_cang")
    Observable<BaseModel> operaCollection(@Body RequestBody body);

    /**
     * 操作点赞
     */
    @POST("ycapp/user/cut_zan")
    Observable<BaseModel> operaPraise(@Body RequestBody body);

    /**
     * 关注用户
     */
    @POST("ycapp/user/cut_guan")
    Observable<BaseModel<String>> concernUser(@Body RequestBody body);

    /**
     * 粉丝列表
     */
    @POST("ycapp/user/get_user_fans")
    Observable<BaseModel<List<UserInfo>>> getFansList(@Body RequestBody body);

    /**
     * 关注列表
     */
    @POST("ycapp/user/get_user_follower")
    Observable<BaseModel<List<UserInfo>>> getFollowerList(@Body RequestBody body);

    /**
     * 注册
     */
    @POST("ycapp/user/reg")
    Observable<BaseModel<LoginBean>> register(@Body RequestBody body);

    /**
     * 忘记密码
     */
    @POST("ycapp/user/retrieve_pwd")
    Observable<BaseModel> forgetPassword(@Body RequestBody body);

    /**
     * 修改密码
     */
    @POST("ycapp/user/set_pwd")
    Observable<BaseModel> changePassword(@Body RequestBody body);

    /**
     * 首页轮播图片  新闻  课程推荐
     */
    @POST("ycapp/home/get_banner")
    Observable<BaseModel<List<BannerInfo>>> getCourseBanner(@Body RequestBody body);

    /**
     * 签到
     */
    @POST("ycapp/user/sign_in")
    Observable<BaseModel<String>> signIn(@Body RequestBody body);

    /**
     * Parses the article list into HeadLineInfo items. getHomeHotNewsList, getHeadLineDetails and
     * getHeadCollection use the same bean, so one model class covers list, hot and detail
     * responses.
     */
    @POST("ycapp/article/lists")
    Observable<BaseModel<List<HeadLineInfo>>> getHeadList(@Body RequestBody body);

    /**
     * Posts to the home hottest-list path and parses the result as HeadLineInfo, like getHeadList.
     * Only the path differs between the two at this layer.
     */
    @POST("ycapp/home/get_hottest_lists")
    Observable<BaseModel<List<HeadLineInfo>>> getHomeHotNewsList(@Body RequestBody body);

    /**
     * Parses the home course list into ClassCourseInfo items. The course lists returned by
     * curriculum paths use CourseInfo instead, so these two course beans are not interchangeable.
     */
    @POST("ycapp/home/get_home_courselists")
    Observable<BaseModel<List<ClassCourseInfo>>> getHomeHotCourseList(@Body RequestBody body);

    /**
     * Shares the ClassCourseInfo item type with getHomeHotCourseList but posts to the general
     * course-list path. Which list the server returns is decided by the path and the fields in the
     * body.
     */
    @POST("ycapp/home/get_course_lists")
    Observable<BaseModel<List<ClassCourseInfo>>> getGeneralCourseInfoList(@Body RequestBody body);

    /**
     * 新闻分享的链接
     */
    @POST("ycapp/article/details")
    Observable<BaseModel<HeadLineInfo>> getHeadLineDetails(@Body RequestBody body);

    /**
     * 推荐商品
     */
    @POST("ycapp/home/get_goods_lists")
    Observable<BaseModel<List<GoodInfo>>> getRecommendShop(@Body RequestBody body);

    /**
     * 查询单个商品列表详情
     */
    @POST("ycapp/goods/get_goods_details")
    Observable<BaseModel<GoodDetails>> getDetailsInfo(@Body RequestBody body);

    /**
     * 加入购物车
     */
    @POST("ycapp/shopping_cart/join_shop")
    Observable<BaseModel> addToShopCar(@Body RequestBody body);

    /**
     * 购物车
     */
    @POST("ycapp/shopping_cart/get_lists")
    Observable<BaseModel<List<ShopCarInfo>>> getShopCarList(@Body RequestBody body);

    /**
     * 删除商品
     */
    @POST("ycapp/shopping_cart/del_shop")
    Observable<BaseModel> deleteGood(@Body RequestBody body);

    /**
     * 商品分类列表
     */
    @POST("ycapp/goods/get_classify_lists")
    Observable<BaseModel<List<GoodInfo>>> getGoodList(@Body RequestBody body);

    /**
     * 确认订单
     */
    @POST("ycapp/order/confirm_order")
    Observable<BaseModel<OrderConfimInfo>> orderConfim(@Body RequestBody body);

    /**
     * 获取优惠后价格
     */
    @POST("ycapp/order/getCouponPrice")
    Observable<BaseModel> getActualPrice(@Body RequestBody body);

    /**
     * 查询支付方式
     */
    @POST("ycapp/pay/get_pay_way")
    Observable<BaseModel<OrderBasicInfo>> getOrderInfo(@Body RequestBody body);

    /**
     * 微信支付参数
     */
    @POST("ycapp/pay/verify_pay_pwd")
    Observable<BaseModel<WeChatInfo>> startWeChatPay(@Body RequestBody body);

    /**
     * 判断是否设置支付密码
     */
    @POST("ycapp/user/get_paypwd_status")
    Observable<BaseModel<PayStatusInfo>> getPayStatus(@Body RequestBody body);

    /**
     * 验证支付密码
     */
    @POST("ycapp/pay/verify_pay_pwd")
    Observable<BaseModel> verifyPayPwd(@Body RequestBody body);

    /**
     * 创建订单
     */
    @POST("ycapp/order/create_order")
    Observable<BaseModel<OrderCreateInfo>> orderCreate(@Body RequestBody body);

    /**
     * 校区
     */
    @POST("ycapp/college/get_lists")
    Observable<BaseModel<List<SchoolInfo>>> getSchoolList(@Body RequestBody body);

    /**
     * 专业
     */
    @POST("ycapp/conf/get_profession")
    Observable<BaseModel<List<MajorBean>>> getMajorList(@Body RequestBody body);

    /**
     * 左侧分类
     */
    @POST("ycapp/conf/get_left_classify")
    Observable<BaseModel<List<OptionInfo>>> getClassify(@Body RequestBody body);

    /**
     * 年级
     */
    @POST("ycapp/conf/get_grade")
    Observable<BaseModel<List<OptionInfo>>> getGradeList(@Body RequestBody body);

    /**
     * 目标
     */
    @POST("ycapp/conf/get_target")
    Observable<BaseModel<List<OptionInfo>>> getSchool(@Body RequestBody body);

    /**
     * 省
     */
    @POST("ycapp/city/provinces")
    Observable<BaseModel<List<ProvinceBean>>> getProvince(@Body RequestBody body);


    /**
     * 欲报考国家
     */
    @POST("ycapp/city/countrys")
    Observable<BaseModel<List<CountryInfo>>> getCountrys(@Body RequestBody body);

    /**
     * 关于我们
     */
    @POST("ycapp/setting/get_about_us")
    Observable<BaseModel<AboutUsInfo>> getAboutUs(@Body RequestBody body);

    /**
     * 反馈
     */
    @POST("ycapp/setting/set_feedback")
    Observable<BaseModel> feedBack(@Body RequestBody body);

    /**
     * 版本更新
     */
    @POST("ycapp/conf/get_app_update_information")
    Observable<BaseModel<VersionInfo>> getVersion(@Body RequestBody body);

    /**
     * 应用上线状态
     */
    @POST("ycapp/conf/get_app_online")
    Observable<VersionBean> getStatus(@Body RequestBody body);

    /**
     * 获取客户电话
     */
    @POST("ycapp/setting/get_kf_phone")
    Observable<BaseModel<String>> getCustomer(@Body RequestBody body);

    /**
     * 设置支付密码
     */
    @POST("ycapp/user/set_pay_pwd")
    Observable<BaseModel> setPayPwd(@Body RequestBody body);

    /**
     * 重置支付密码
     */
    @POST("ycapp/user/reset_pay_pwd")
    Observable<BaseModel> payPasswordForget(@Body RequestBody body);

    /**
     * 收货地址
     */
    @POST("ycapp/address/get_lists")
    Observable<BaseModel<List<AddressBean>>> getAdressList(@Body RequestBody body);

    /**
     * 添加地址
     */
    @POST("ycapp/address/add_ads")
    Observable<BaseModel<Integer>> addAddress(@Body RequestBody body);

    /**
     * 修改地址
     */
    @POST("ycapp/address/set_ads")
    Observable<BaseModel> editAddress(@Body RequestBody body);

    /**
     * 获取个人
     */
    @POST("ycapp/user/get_user_info")
    Observable<BaseModel<UserInfo>> getUserInfo(@Body RequestBody body);

    /**
     * 设置个人信息
     */
    @POST("ycapp/user/set_user_info")
    Observable<BaseModel> saveUserInfo(@Body RequestBody body);

    /**
     * 设置为默认地址
     */
    @POST("ycapp/address/set_default")
    Observable<BaseModel> setDefault(@Body RequestBody body);

    /**
     * 删除地址
     */
    @POST("ycapp/address/del_ads")
    Observable<BaseModel> deleteAddress(@Body RequestBody body);

    /**
     * 获取订单详情
     */
    @POST("ycapp/order/order_details")
    Observable<BaseModel<GoodDetailsInfo>> getOrderDesc(@Body RequestBody body);

    /**
     * 订单列表
     */
    @POST("ycapp/user/get_user_order")
    Observable<BaseModel<List<OrderListInfo>>> getOrderListInfo(@Body RequestBody body);

    /**
     * 公益课程
     */
    @POST("ycapp/curriculum/get_lists")
    Observable<BaseModel<List<CourseInfo>>> getCourseList(@Body RequestBody body);

    /**
     * Posts to the same City/distpicker path as getExamProvincesInfo. Here the response is parsed
     * into CityInfo items, while that method parses it into LinkageChooseInfo, so the declared
     * type alone picks the model.
     */
    @POST("ycapp/City/distpicker")
    Observable<BaseModel<List<CityInfo>>> getCitys(@Body RequestBody body);

    /**
     * Returns OptionInfo items, the same option bean used by getClassify, getGradeList and
     * getSchool, so every one of these pickers reads the same field layout.
     */
    @POST("ycapp/conf/get_fraction")
    Observable<BaseModel<List<OptionInfo>>> getScores(@Body RequestBody body);

    /**
     * Parses the college relevance list into OptionTwoBean rather than OptionInfo, so this result
     * cannot be fed to code that expects the single-level option list.
     */
    @POST("ycapp/college/get_relevance_lists")
    Observable<BaseModel<List<OptionTwoBean>>> getPoints(@Body RequestBody body);

    /**
     * 获取更多课程
     */
    @POST("ycapp/curriculum/get_childs_course_lists")
    Observable<BaseModel<List<CourseInfo>>> getCourseMoreList(@Body RequestBody body);

    /**
     * 获取课程目录
     */
    @POST("ycapp/curriculum/get_ml_lists")
    Observable<BaseModel<List<CataInfo>>> getCourseCata(@Body RequestBody body);

    /**
     * 获取课程详情
     */
    @POST("ycapp/curriculum/get_course_details")
    Observable<BaseModel<CourseDescInfo>> getCourseDesc(@Body RequestBody body);

    /**
     * 删除订单
     */
    @POST("ycapp/order/del_order")
    Observable<BaseModel> deleteOrder(@Body RequestBody body);

    /**
     * 钱包
     */
    @POST("ycapp/user/get_user_cb")
    Observable<BaseModel<String>> getMyGold(@Body RequestBody body);

    /**
     * 钱包明细
     */
    @POST("ycapp/user/get_user_cb_mx")
    Observable<BaseModel<List<WalletInfo>>> getWalletList(@Body RequestBody body);

    /**
     * 充值推荐
     */
    @POST("ycapp/conf/get_package")
    Observable<BaseModel<List<RechargeInfo>>> getRechargePack(@Body RequestBody body);

    /**
     * 充值之微信
     */
    @POST("ycapp/pay/recharge_unifiedorder")
    Observable<BaseModel<WeChatInfo>> startWeChatRechart(@Body RequestBody body);

    /**
     * 充值之支付宝
     */
    @POST("ycapp/pay/recharge_unifiedorder")
    Observable<BaseModel<String>> startAliPayRecharge(@Body RequestBody body);

    /**
     * 金币充值
     */
    @POST("ycapp/pay/gold_recharge")
    Observable<BaseModel<String>> startEventRecharge(@Body RequestBody body);

    /**
     * 提现支付宝
     */
    @POST("ycapp/Plugin/getUserWithdrawalRecord")
    Observable<BaseModel<String>> startWithdrawAliPay(@Body RequestBody body);

    /**
     * 获取用户收藏 商品
     */
    @POST("ycapp/user/get_user_collect")
    Observable<BaseModel<List<GoodInfo>>> getGoodCollection(@Body RequestBody body);

    /**
     * 获取用户收藏 课程
     */
    @POST("ycapp/user/get_user_collect")
    Observable<BaseModel<List<CourseInfo>>> getCorseCollection(@Body RequestBody body);

    /**
     * 获取用户收藏 校区
     */
    @POST("ycapp/user/get_user_collect")
    Observable<BaseModel<List<SchoolInfo>>> getSchoolCollection(@Body RequestBody body);

    /**
     * 获取用户收藏 新闻
     */
    @POST("ycapp/user/get_user_collect")
    Observable<BaseModel<List<HeadLineInfo>>> getHeadCollection(@Body RequestBody body);

    /**
     * 获取试题详情
     */
    @POST("ycapp/college/get_examination_paper_zhenti")
    Observable<BaseModel<List<QuestionInfo>>> getQuestion(@Body RequestBody body);

    /**
     * 获取我的课程
     */
    @POST("ycapp/user/get_user_kc")
    Observable<BaseModel<List<CourseInfo>>> getCourseMine(@Body RequestBody body);

    /**
     * 获取其他人的课程
     */
    @POST("ycapp/user/get_user_is_kc")
    Observable<BaseModel<List<CourseInfo>>> getOtherCourse(@Body RequestBody body);

    /**
     * 启动支付宝
     */
    @POST("ycapp/pay/verify_pay_pwd")
    Observable<BaseModel<String>> startAliPay(@Body RequestBody body);

    /**
     * 获取试题列表
     */
    @POST("ycapp/college/filter_college_lists")
    Observable<BaseModel<List<PaperInfo>>> getQuestionList(@Body RequestBody body);

    /**
     * 获取活动规则
     */
    @POST("ycapp/activity_event/getDfRule")
    Observable<BaseModel<String>> getDfRule(@Body RequestBody body);

    /**
     * 获取视频评论列表
     */
    @POST("ycapp/video_comment/get_commlist")
    Observable<BaseModel<List<ArtVideoCommentInfo>>> getArtVideoCommList(@Body RequestBody body);

    /**
     * 添加视频评论
     */
    @POST("ycapp/video_comment/addComment")
    Observable<BaseModel> addArtVideoComm(@Body RequestBody body);

    /**
     * 视频评论点赞
     */
    @POST("ycapp/comment/cut_zan")
    Observable<BaseModel> commentPraise(@Body RequestBody body);

    /**
     * 获取艺术圈视频列表
     */
    @POST("ycapp/video_short/getVideoList")
    Observable<BaseModel<List<ArtVideoInfo>>> getArtVideoList(@Body RequestBody body);

    /**
     * 查看个人信息
     */
    @POST("ycapp/user/get_user_info_uid")
    Observable<BaseModel<ArtUserInfo>> getArtVideoUserInfo(@Body RequestBody body);

    /**
     * Lists the current user's own short videos as ArtVideoInfo, the same bean used by
     * getArtVideoList. This lets feed and profile lists share one model.
     */
    @POST("ycapp/video_short/getUserVideoList")
    Observable<BaseModel<List<ArtVideoInfo>>> getMineArtVideoList(@Body RequestBody body);

    /**
     * Returns the videos the current user has praised, parsed as ArtVideoInfo. It is the
     * counterpart of getOtherPraiseVideoList, which posts to get_user_is_zan.
     */
    @POST("ycapp/user/get_user_zan")
    Observable<BaseModel<List<ArtVideoInfo>>> getMinePraiseVideoList(@Body RequestBody body);

    /**
     * Posts to getUserIsVideoList, the is-variant of getMineArtVideoList's path, and parses the
     * same ArtVideoInfo list type. The user it covers is set by fields in the body.
     */
    @POST("ycapp/video_short/getUserIsVideoList")
    Observable<BaseModel<List<ArtVideoInfo>>> getUserIsVideoList(@Body RequestBody body);

    /**
     * 获取其他人点赞视频列表
     */
    @POST("ycapp/user/get_user_is_zan")
    Observable<BaseModel<List<ArtVideoInfo>>> getOtherPraiseVideoList(@Body RequestBody body);

    /**
     * 发布视频
     */
    @POST("ycapp/video_short/payVideo")
    Observable<BaseModel<String>> artVideoPublish(@Body RequestBody body);

    /**
     * 视频标签
     */
    @POST("ycapp/video_short/getLabel")
    Observable<BaseModel<List<ChannelInfo>>> getChannelList(@Body RequestBody body);

    /**
     * 关于 课程的评论
     */
    @POST("ycapp/comment/lists")
    Observable<BaseModel<List<CommentInfo>>> getCommentList(@Body RequestBody body);

    /**
     * 添加评论
     */
    @POST("ycapp/comment/adds")
    Observable<BaseModel> sendComment(@Body RequestBody body);

    /**
     * 我的评论
     */
    @POST("ycapp/user/get_user_comment")
    Observable<BaseModel<List<CommentMineInfo>>> getCommentMine(@Body RequestBody body);

    /**
     * Posts to the collect-cancel path and returns raw BaseModel. The caller therefore sees only
     * the envelope, not any updated collection list, and must refetch through the get_user_collect
     * methods to refresh.
     */
    @POST("ycapp/user/cancel_user_collect")
    Observable<BaseModel> delCollection(@Body RequestBody body);

    /**
     * 获取试卷
     */
    @POST("ycapp/college/get_examination_paper_lists")
    Observable<BaseModel<SchoolPapersInfo>> getPapers(@Body RequestBody body);

    /**
     * 获取校区下的试卷
     */
    @POST("ycapp/college/get_zhenti_college_lists")
    Observable<BaseModel<List<SchoolPapersInfo>>> getSchoolPapers(@Body RequestBody body);

    /**
     * 艺术类试题分类
     */
    @POST("ycapp/user/topic_list")
    Observable<BaseModel<List<PaperCulturalInfo>>> getPaperCulturalList(@Body RequestBody body);

    /**
     * 艺术类试题
     */
    @POST("ycapp/user/getdata")
    Observable<BaseModel<List<QuestionInfo>>> getPaperQuestionList(@Body RequestBody body);

    /**
     * 艺术类做题后的id
     */
    @POST("ycapp/user/errordata")
    Observable<BaseModel<String>> uploadErrorIds(@Body RequestBody body);

    /**
     * 艺术类错题本列表
     */
    @POST("ycapp/user/errorlist")
    Observable<BaseModel<List<QuestionInfo>>> getCulturalErrorList(@Body RequestBody body);

    /**
     * 艺术类错题详情
     */
    @POST("ycapp/user/errordetail")
    Observable<BaseModel<QuestionInfo>> getErrorDetailsInfo(@Body RequestBody body);

    /**
     * 删除艺术类错题
     */
    @POST("ycapp/user/deleteerror")
    Observable<BaseModel<String>> removeErrorList(@Body RequestBody body);

    /******************************行程**************************/
    /**
     * 添加行程
     */
    @POST("ycapp/exam_itinerary/add_eiey")
    Observable<BaseModel> addTrip(@Body RequestBody body);

    /**
     * 行程列表
     */
    @POST("ycapp/exam_itinerary/get_lists")
    Observable<BaseModel<List<TripInfo>>> getTripList(@Body RequestBody body);

    /**
     * 修改行程
     */
    @POST("ycapp/exam_itinerary/set_eiey")
    Observable<BaseModel> editTrip(@Body RequestBody body);

    /**
     * 删除行程
     */
    @POST("ycapp/exam_itinerary/del_eiey")
    Observable<BaseModel> deleTrip(@Body RequestBody body);


    /*********************训练经验******************************/
    /**
     * 添加训练
     */
    @POST("ycapp/training_experience/adds_info")
    Observable<BaseModel> addTrain(@Body RequestBody body);

    /**
     * 删除训练
     */
    @POST("ycapp/training_experience/dels")
    Observable<BaseModel> delTrain(@Body RequestBody body);

    /**
     * 修改训练
     */
    @POST("ycapp/training_experience/set_info")
    Observable<BaseModel> editTrain(@Body RequestBody body);

    /**
     * 训练列表
     */
    @POST("ycapp/training_experience/get_lists")
    Observable<BaseModel<List<TrainInfo>>> getTrainList(@Body RequestBody body);

    /*******************************消息***************************/
    /**
     * 获取消息类型数量
     */
    @POST("ycapp/transaction_msg/get_unread_quantity")
    Observable<BaseModel<MessageTypeInfo>> getMessageNum(@Body RequestBody body);

    /**
     * 点击消息类型查看列表
     */
    @POST("ycapp/transaction_msg/get_tmsg_lists")
    Observable<BaseModel<List<MessageInfo>>> getTransMessage(@Body RequestBody body);

    /**
     * 系统通知
     */
    @POST("ycapp/transaction_msg/get_system_msg")
    Observable<BaseModel<List<MessageInfo>>> getSystemMessage(@Body RequestBody body);

    /**
     * 获取是否有新消息
     */
    @POST("ycapp/transaction_msg/get_unread_status")
    Observable<BaseModel<Integer>> getMessageStatus(@Body RequestBody body);

    /**
     * 获取活动（比赛）列表
     */
    @POST("ycapp/activity_event/getList")
    Observable<BaseModel<List<MatchListInfo>>> getMatchList(@Body RequestBody body);

    /**
     * Fetches one activity's details as a single MatchDetailsInfo object. getMatchList, by
     * contrast, returns MatchListInfo items, so a list entry has to be turned into a detail
     * request through the body.
     */
    @POST("ycapp/activity_event/getDetails")
    Observable<BaseModel<MatchDetailsInfo>> getMatchDetails(@Body RequestBody body);

    /**
     * 获取用户比赛信息
     */
    @POST("ycapp/activity_event/getUserEventDetails")
    Observable<BaseModel<MatchApplyInfo>> getMatchEntryPermit(@Body RequestBody body);

    /**
     * 获取专业/赛区列表
     */
    @POST("ycapp/activity_event/getUserDivisionNew")
    Observable<BaseModel<List<MatchAreaInfo>>> getMatchAreaList(@Body RequestBody body);

    /**
     * 报名比赛
     */
    @POST("ycapp/activity_event/getUserSigning")
    Observable<BaseModel<MatchApplyInfo>> matchApply(@Body RequestBody body);

    /**
     * 获取用户参赛信息
     */
    @POST("ycapp/activity_event/getUserEventList")
    Observable<BaseModel<List<MatchListInfo>>> getMyMatchList(@Body RequestBody body);

    /**
     * 上传作品
     */
    @POST("ycapp/activity_event/getUserUp")
    Observable<BaseModel<MatchAreaInfo>> upLoadMatchWorks(@Body RequestBody body);


    /********************************艺术考试*********************************************/
    @POST("ycapp/activity_event/getExamList")
    Observable<BaseModel<List<ExamInfo>>> getExamListInfo(@Body RequestBody body);

    /**
     * Parses the result into the same ExamInfo list type as getExamListInfo. The two differ only
     * in path, so list code can render either response.
     */
    @POST("ycapp/activity_event/getMineExamInfo")
    Observable<BaseModel<List<ExamInfo>>> getMineExamInfo(@Body RequestBody body);

    //获取专业说明
    @POST("ycapp/activity_event/getExamClassifyInfo")
    Observable<BaseModel<List<MajorBean>>> getExamGuideInfo(@Body RequestBody body);

    //根据考级扫码
    @POST("ycapp/activity_event/getPayQrContent")
    Observable<BaseModel<String>> verifyQrCode(@Body RequestBody body);

    //获取考级省市
    @POST("ycapp/City/distpicker")
    Observable<BaseModel<List<LinkageChooseInfo>>> getExamProvincesInfo(@Body RequestBody body);

    //报名考级
    @POST("ycapp/activity_event/getExamJoinInfo")
    Observable<BaseModel<ExamJoinInfo>> getExamJoinInfo(@Body RequestBody body);

    //领取礼物
    @POST("ycapp/activity_event/userUserCode")
    Observable<BaseModel<String>> setExamPayStatusInfo(@Body RequestBody body);

    /**
     * Posts to stopExamJoin and parses the payload as a String, so any result detail reaches the
     * caller as text inside the BaseModel envelope.
     */
    @POST("ycapp/activity_event/stopExamJoin")
    Observable<BaseModel<String>> stopExamJoin(@Body RequestBody body);

    /**
     * Returns a single ExamPriceInfo object rather than a list, so one request yields one price
     * record.
     */
    @POST("ycapp/activity_event/getExamPriceInfo")
    Observable<BaseModel<ExamPriceInfo>> getExamPriceInfo(@Body RequestBody body);

    /**
     * Parses the exam subject list into ExamSubjectInfo items, and the caller supplies the
     * filtering fields in the body.
     */
    @POST("ycapp/activity_event/getExamSubjectInfo")
    Observable<BaseModel<List<ExamSubjectInfo>>> getExamSubjectInfo(@Body RequestBody body);

    /**
     * Posts to the same getExamSubjectInfo path as the previous method and declares the same
     * List<ExamSubjectInfo> result. At this layer the two calls differ only in the RequestBody the
     * caller passes.
     */
    @POST("ycapp/activity_event/getExamSubjectInfo")
    Observable<BaseModel<List<ExamSubjectInfo>>> submitExamSubjectInfo(@Body RequestBody body);

    /**
     * Reads the exam work list as ExamWorkInfo items. submitExamWorkInfo posts to its own path and
     * returns only a String.
     */
    @POST("ycapp/activity_event/getExamWorkInfo")
    Observable<BaseModel<List<ExamWorkInfo>>> getExamWorkInfo(@Body RequestBody body);

    /**
     * Submits exam work and parses the payload as a String, so the caller gets no ExamWorkInfo
     * back and must refetch to see updated entries.
     */
    @POST("ycapp/activity_event/submitExamWorkInfo")
    Observable<BaseModel<String>> submitExamWorkInfo(@Body RequestBody body);

    /**
     * Posts to subjectExamRemarkInfo and returns a String payload. getExamRemarkInfo reads the
     * related records as ExamPassInfo.
     */
    @POST("ycapp/activity_event/subjectExamRemarkInfo")
    Observable<BaseModel<String>> subjectExamRemarkInfo(@Body RequestBody body);

    /**
     * Parses the remark records as ExamPassInfo items, a bean that no other method in this
     * interface returns.
     */
    @POST("ycapp/activity_event/getExamRemarkInfo")
    Observable<BaseModel<List<ExamPassInfo>>> getExamRemarkInfo(@Body RequestBody body);

    /**
     * Parses the remark income entries into WalletInfo, the same bean as getWalletList, so wallet
     * and income records share one field layout.
     */
    @POST("ycapp/activity_event/getExamRemarkIncomeInfo")
    Observable<BaseModel<List<WalletInfo>>> getExamRemarkIncomeInfo(@Body RequestBody body);

    /**
     * Returns LinkageChooseInfo items, the type shared with getExamProvincesInfo and
     * getExamPointInfo. All three results therefore fit the same selection model.
     */
    @POST("ycapp/activity_event/getExamLevelInfo")
    Observable<BaseModel<List<LinkageChooseInfo>>> getExamLevelInfo(@Body RequestBody body);

    /**
     * Posts to getExamPointInfo and parses LinkageChooseInfo items. getExamPointDetailsInfo
     * returns a separate ExamPointInfo bean for a single point.
     */
    @POST("ycapp/activity_event/getExamPointInfo")
    Observable<BaseModel<List<LinkageChooseInfo>>> getExamPointInfo(@Body RequestBody body);

    /**
     * Submits level data and gets back one ExamInfo object, the same bean used by the exam list
     * methods, rather than a status string.
     */
    @POST("ycapp/activity_event/submitLevelInfo")
    Observable<BaseModel<ExamInfo>> submitLevelInfo(@Body RequestBody body);

    /**
     * Like submitLevelInfo, this returns a single ExamInfo after submission, so the caller
     * receives an exam record in the BaseModel payload.
     */
    @POST("ycapp/activity_event/submitExamJoinInfo")
    Observable<BaseModel<ExamInfo>> submitExamJoinInfo(@Body RequestBody body);

    /**
     * 获取考级点详细
     */
    @POST("ycapp/activity_event/getExamPointDetailsInfo")
    Observable<BaseModel<ExamPointInfo>> getExamPointDetailsInfo(@Body RequestBody body);

    /**
     * 获取考试分享图片
     */
    @POST("ycapp/activity_event/getExamShareUrl")
    Observable<BaseModel<String>> getExamShareUrl(@Body RequestBody body);

    /*****************************************奖励******************************************************/
    //获取奖励列表----新增emrgency标签：1急2中3慢
    @POST("ycapp/Reward_bounty/getReleaseListNew")
    Observable<BaseModel<List<RewardMainInfo>>> getRewardMainListNew(@Body RequestBody body);

    //获取奖励列表
    @POST("ycapp/Reward_bounty/getReleaseList")
    Observable<BaseModel<List<RewardMainInfo>>> getRewardMainList(@Body RequestBody body);

    //发布悬赏----新版接口，增加emergency标签：1急2中3慢
    @POST("ycapp/Reward_bounty/ReleaseNew")
    Observable<BaseModel<String>> RewardAddNew(@Body RequestBody body);
    //发布悬赏
    @POST("ycapp/Reward_bounty/ReleaseNew")
    Observable<BaseModel<String>> RewardAdd(@Body RequestBody body);

    //回复悬赏
    @POST("ycapp/Reward_bounty/sendReward")
    Observable<BaseModel<String>> RewardReply(@Body RequestBody body);

    //获取奖励详细内容
    @POST("ycapp/Reward_bounty/getReleaseDetailsNew")
    Observable<BaseModel<RewardDetailInfo>> getRewardDetail(@Body RequestBody body);

    //获取奖励详细列表
    @POST("ycapp/Reward_bounty/getReleaseDetailsListNew")
    Observable<BaseModel<List<RewardDetailReplyInfo>>> getRewardDetailReplyList(@Body RequestBody body);

    //回复评论
    @POST("ycapp/Reward_bounty/setReward")
    Observable<BaseModel<String>> setRewardDetailReplyComment(@Body RequestBody body);

    //点赞
    @POST("ycapp/Reward_bounty/setLike")
    Observable<BaseModel<String>> setRewardDetailReplyPraise(@Body RequestBody body);

    //获取悬赏广告
    @POST("ycapp/Reward_bounty/getBanner")
    Observable<BaseModel<List<BannerInfo>>> getRewardAddBg(@Body RequestBody body);

    //获取支付宝签名
    @POST("ycapp/plugin/aliuserauthorize")
    Observable<BaseModel<String>> getAliPaySign(@Body RequestBody body);

    /****************************************真题答题赛******************************************************/
    @POST("ycapp/game/getModel")
    Observable<BaseModel<List<AnswerErrorSortInfo>>> getAnswerErrorSort(@Body RequestBody body);

    /**
     * Parses the game wrong-answer list into QuestionInfo, the same bean used by
     * getCulturalErrorList and getQuestion.
     */
    @POST("ycapp/game/getWrongList")
    Observable<BaseModel<List<QuestionInfo>>> getAnswerErrorList(@Body RequestBody body);

    /**
     * Posts to delTopic with a String payload. Which topics are affected is set entirely by the
     * body fields the caller builds.
     */
    @POST("ycapp/game/delTopic")
    Observable<BaseModel<String>> removeAnswerErrorList(@Body RequestBody body);

    /**
     * Returns one AnswerMatchInfo for a single topic, the same bean that getAnswerMatchList
     * returns as a list.
     */
    @POST("ycapp/game/getSingleTopic")
    Observable<BaseModel<AnswerMatchInfo>> getAnswerErrorDetails(@Body RequestBody body);

    /**
     * Posts to getDatiTopic and parses a list of AnswerMatchInfo. Single topics come back through
     * getAnswerErrorDetails in the same type.
     */
    @POST("ycapp/game/getDatiTopic")
    Observable<BaseModel<List<AnswerMatchInfo>>> getAnswerMatchList(@Body RequestBody body);

    /**
     * Posts to getDatiUsers and parses a list of AnswerMatchingInfo, a bean separate from
     * AnswerMatchInfo.
     */
    @POST("ycapp/game/getDatiUsers")
    Observable<BaseModel<List<AnswerMatchingInfo>>> getAnswerMatching(@Body RequestBody body);

    /**
     * Returns one AnswerResultInfo object for the request's body fields, rather than a list.
     */
    @POST("ycapp/game/getAnswerData")
    Observable<BaseModel<AnswerResultInfo>> getAnswerResultInfo(@Body RequestBody body);

    /**
     * Parses the leaderboard as one AnswerRankingInfo object rather than a list, so any list of
     * entries sits inside that bean.
     */
    @POST("ycapp/game/datiLeaderboard")
    Observable<BaseModel<AnswerRankingInfo>> getAnswerRankingList(@Body RequestBody body);

    /**
     * Returns the game rule as a String payload, as getDfRule does for the activity rule, but from
     * the game path group.
     */
    @POST("ycapp/game/getRule")
    Observable<BaseModel<String>> getAnswerRule(@Body RequestBody body);

    //用户操作统计
    @POST("ycapp/plugin/userOperation")
    Observable<BaseModel> userOperation(@Body RequestBody body);

    /**
     * Posts to the same getShare path as getShareInfo but parses the payload as LoginBean, so the
     * declared type decides which fields are read from the shared response.
     */
    @POST("ycapp/plugin/getShare")
    Observable<BaseModel<LoginBean>> getShare(@Body RequestBody body);

    /**
     * Uses the getShare path a second time with ShareInfo as the payload type. The request is the
     * same as getShare, and only the parsing differs.
     */
    @POST("ycapp/plugin/getShare")
    Observable<BaseModel<ShareInfo>> getShareInfo(@Body RequestBody body);

    /**
     * Starts the wxapp path group: these relative paths sit beside the ycapp ones under the same
     * Retrofit base URL. This method returns a String payload.
     */
    @POST("wxapp/user/online_user_reg")
    Observable<BaseModel<String>> openOnlineSchoolIntention(@Body RequestBody body);

    /**
     * Posts to yc_login under wxapp/app_school and returns raw BaseModel, so only the envelope is
     * readable by the caller.
     */
    @POST("wxapp/app_school/yc_login")
    Observable<BaseModel> getOnlineLogin(@Body RequestBody body);

    /**
     * Returns OnlineCourseInfo items, the same bean used by the course list and the homework
     * overview lists in this group.
     */
    @POST("wxapp/app_school/get_user_course")
    Observable<BaseModel<List<OnlineCourseInfo>>> getCenterOnlineList(@Body RequestBody body);

    /**
     * Parses the online course list as OnlineCourseInfo, matching getCenterOnlineList, so both
     * feed the same item model.
     */
    @POST("wxapp/app_school/get_courselist")
    Observable<BaseModel<List<OnlineCourseInfo>>> getOnlineCourseInfoList(@Body RequestBody body);

    /**
     * Fetches one online curriculum detail as OnlineDetailsInfo.
     */
    @POST("wxapp/app_school/curriculum_detail")
    Observable<BaseModel<OnlineDetailsInfo>> getOnlineDetails(@Body RequestBody body);

    /**
     * Parses the homework picture requirements into a single OnlineHomeworkRequireInfo object.
     */
    @POST("wxapp/app_school/homework_pic")
    Observable<BaseModel<OnlineHomeworkRequireInfo>> getOnlineHomeWorkRequire(@Body RequestBody body);

    /**
     * Returns one OnlineCommitInfo object for the homework combo path.
     */
    @POST("wxapp/app_school/homework_combo")
    Observable<BaseModel<OnlineCommitInfo>> getOnlineCommitDetails(@Body RequestBody body);

    /**
     * Parses the course detail path as a list of OnlineCatalogueInfo rather than a single detail
     * object.
     */
    @POST("wxapp/app_school/get_course_detail")
    Observable<BaseModel<List<OnlineCatalogueInfo>>> getOnlineCatalogueList(@Body RequestBody body);

    /**
     * Returns OnlineHomeworkInfo items, the same bean as getOnlineHomeworkDetails and
     * getCenterHomeworkList.
     */
    @POST("wxapp/app_school/course_work_list")
    Observable<BaseModel<List<OnlineHomeworkInfo>>> getOnlineHomeworkList(@Body RequestBody body);

    /**
     * Posts to get_repair_homework and parses a list of OnlineHomeworkInfo, the same type as
     * getOnlineHomeworkList.
     */
    @POST("wxapp/app_school/get_repair_homework")
    Observable<BaseModel<List<OnlineHomeworkInfo>>> getOnlineHomeworkDetails(@Body RequestBody body);

    /**
     * Uploads homework through the RequestBody the caller builds and returns a String payload, not
     * an updated homework record.
     */
    @POST("wxapp/app_school/up_homework")
    Observable<BaseModel<String>> uploadOnlineHomework(@Body RequestBody body);

    /**
     * Returns a String payload for the unlock request, so the caller must refetch course data to
     * see any changed state.
     */
    @POST(" wxapp/app_school/unlock_course")
    Observable<BaseModel<String>> unlockOnlineCourse(@Body RequestBody body);

    /**
     * Posts under wxapp/curriculum rather than wxapp/app_school and returns a String payload.
     */
    @POST("wxapp/curriculum/finish_course")
    Observable<BaseModel<String>> resultCourseId(@Body RequestBody body);

    /**
     * Returns OnlineCourseInfo items, so the homework overview reuses the course bean instead of
     * OnlineHomeworkInfo.
     */
    @POST(" wxapp/app_school/all_homework")
    Observable<BaseModel<List<OnlineCourseInfo>>> getCenterHomeworkAll(@Body RequestBody body);

    /**
     * Parses the latest homework list as OnlineCourseInfo, like getCenterHomeworkAll and
     * getCenterHomeworkRepair.
     */
    @POST("wxapp/app_school/latest_homework")
    Observable<BaseModel<List<OnlineCourseInfo>>> getCenterHomeworkNew(@Body RequestBody body);

    /**
     * Posts to latest_repair and parses the result as OnlineCourseInfo items, the same type as the
     * two preceding methods.
     */
    @POST("wxapp/app_school/latest_repair")
    Observable<BaseModel<List<OnlineCourseInfo>>> getCenterHomeworkRepair(@Body RequestBody body);

    /**
     * Unlike the three preceding center lists, this one parses OnlineHomeworkInfo items.
     */
    @POST(" wxapp/app_school/all_homework_list")
    Observable<BaseModel<List<OnlineHomeworkInfo>>> getCenterHomeworkList(@Body RequestBody body);

    /**
     * Returns one BadgeGradeDetailsInfo object from the study detail path.
     */
    @POST("wxapp/app_school/study_detail")
    Observable<BaseModel<BadgeGradeDetailsInfo>> getBadgeGradeDetails(@Body RequestBody body);

    /**
     * Posts to verify_syscode under ycapp/reading and returns raw BaseModel, so success can be
     * read only from the envelope.
     */
    @POST("ycapp/reading/verify_syscode")
    Observable<BaseModel> activaBook(@Body RequestBody body);

    /**
     * Parses the user's works as WorkAllInfo items, a bean that no other method here returns.
     */
    @POST("wxapp/app_school/my_works")
    Observable<BaseModel<List<WorkAllInfo>>> getMyOnlineHomeworkList(@Body RequestBody body);

    /**
     * Returns BookInfo items. getBookDetails parses a single BookInfo, so the list and the detail
     * share one model.
     */
    @POST("ycapp/reading/get_lists")
    Observable<BaseModel<List<BookInfo>>> getBookList(@Body RequestBody body);

    /**
     * Fetches one book as BookInfo, the same bean as the items of getBookList.
     */
    @POST("ycapp/reading/reading_details")
    Observable<BaseModel<BookInfo>> getBookDetails(@Body RequestBody body);

    /**
     * Posts to verify_qrcode and returns a String. getQRCodeInfo posts to verify_qrcode_new and
     * parses a BookQRInfo object instead.
     */
    @POST("ycapp/reading/verify_qrcode")
    Observable<BaseModel<String>> distingCode(@Body RequestBody body);

    /**
     * Parses the scan result as QRInfo from the User/scan_vip_verify path. The path keeps the
     * capitalised segment exactly as written.
     */
    @POST("ycapp/User/scan_vip_verify")
    Observable<BaseModel<QRInfo>> activateVip(@Body RequestBody body);

    /**
     * Returns the VIP status as a String payload. getVIPInfo returns the VIP configuration as a
     * VipInfo object.
     */
    @POST("ycapp/user/get_user_vip")
    Observable<BaseModel<String>> getVipStatus(@Body RequestBody body);

    /**
     * Posts to order_remind and returns raw BaseModel, so only the envelope is readable.
     */
    @POST("ycapp/order/order_remind")
    Observable<BaseModel> noticeOrder(@Body RequestBody body);

    /**
     * Posts to receipt_order with a raw BaseModel result, so the caller must refetch orders to see
     * a changed status.
     */
    @POST("ycapp/order/receipt_order")
    Observable<BaseModel> receptOrder(@Body RequestBody body);

    @POST("")
    Observable<BaseModel<OnlineBadgeInfo>> getOnlineBadgeInfo(@Body RequestBody body);

    /**
     * Parses the VIP configuration as one VipInfo object.
     */
    @POST("ycapp/user/get_vip_conf")
    Observable<BaseModel<VipInfo>> getVIPInfo(@Body RequestBody body);

    @POST("")
    Observable<BaseModel<OnlineRankingInfo>> getOnlineRankingList(@Body RequestBody body);

    /**
     * 是否开通旗下学校vip
     */
    @POST("ycapp/setting/class_teacher")
    Observable<BaseModel<OpenVipInfo>> getOpenVipInfo(@Body RequestBody body);

    /**
     * 扫码获取二维码信息（新接口）
     */
    @POST("ycapp/reading/verify_qrcode_new")
    Observable<BaseModel<BookQRInfo>> getQRCodeInfo(@Body RequestBody body);

    /**
     * Returns a single CardDetails object for one coupon, while the list methods below return
     * CardBagInfo items.
     */
    @POST("ycapp/coupon/getOneCoupon")
    Observable<BaseModel<CardDetails>> getCardBagDetails(@Body RequestBody body);

    /**
     * Lists the user's coupons as CardBagInfo items.
     */
    @POST("ycapp/coupon/getUserCoupon")
    Observable<BaseModel<List<CardBagInfo>>> getCardBagList(@Body RequestBody body);

    /**
     * Posts to getUserCouponList and parses the same CardBagInfo item type as getCardBagList. The
     * two differ only in path and in the body fields the caller supplies.
     */
    @POST("ycapp/coupon/getUserCouponList")
    Observable<BaseModel<List<CardBagInfo>>> geyPayCouponList(@Body RequestBody body);

}
