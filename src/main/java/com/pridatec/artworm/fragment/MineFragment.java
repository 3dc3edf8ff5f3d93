/*
 * Shows the user's profile, membership state and a grid of shortcuts on the mine screen, and opens
 * the matching screen when one is tapped. solveLogin picks what to display from the app-wide token
 * and the cached UserInfo. With no token it shows placeholder text, with a token but no cached
 * data it starts a profile request, and with cached data it draws the header through showUserData.
 * Requests go through RtRxOkHttp with ids 1, 2 and 3, and httpResponse switches on the same ids to
 * store the profile, toggle the unread-message dot or open the VIP dialog. The @BindView fields
 * must be bound to the inflated layout before setListener and solveLogin touch them.
 */
package com.pridatec.artworm.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.exam.ExamMineActivity;
import com.pridatec.artworm.activity.exam.ExamTeacherActivity;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.mine.BadgeGradeActivity;
import com.pridatec.artworm.activity.mine.CollectionMineActivity;
import com.pridatec.artworm.activity.mine.CommentMineActivity;
import com.pridatec.artworm.activity.mine.MemberActivity;
import com.pridatec.artworm.activity.mine.MineMatchListActivity;
import com.pridatec.artworm.activity.mine.StudyCentreActivity;
import com.pridatec.artworm.activity.mine.UserGrowthDetailsActivity;
import com.pridatec.artworm.activity.mine.VideoListActivity;
import com.pridatec.artworm.activity.mine.address.AddressManageActivity;
import com.pridatec.artworm.activity.mine.card.CardBagActivity;
import com.pridatec.artworm.activity.mine.info.MyInfoActivity;
import com.pridatec.artworm.activity.mine.message.MessageTypeActivity;
import com.pridatec.artworm.activity.mine.order.OrderMineActivity;
import com.pridatec.artworm.activity.mine.setting.SettingActivity;
import com.pridatec.artworm.activity.mine.trip.TripManageActivity;
import com.pridatec.artworm.activity.mine.wallet.MyWealthActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.OpenVipInfo;
import com.pridatec.artworm.bean.UserInfo;
import com.pridatec.artworm.dialog.DialogOpenVipView;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.ImgDownloads;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_mine_setting)
    ImageView ivMineSetting;
    @BindView(R.id.iv_mine_message)
    ImageView ivMineMessage;
    @BindView(R.id.iv_message_dot)
    ImageView ivMessageDot;
    @BindView(R.id.civ_photo)
    CircleImageView civPhoto;
    @BindView(R.id.tv_mine_name)
    TextView tvName;
    @BindView(R.id.iv_mine_grade_name)
    ImageView ivMineGradeName;
    @BindView(R.id.tv_mine_video_id)
    TextView tvMineVideoId;
    @BindView(R.id.iv_mine_grade)
    ImageView ivMineGrade;
    @BindView(R.id.rel_mine_info_edit)
    RelativeLayout relMineInfoEdit;
    @BindView(R.id.tv_mine_signature)
    TextView tvMineSignature;
    @BindView(R.id.lin_mine_sex)
    LinearLayout linMineSex;
    @BindView(R.id.iv_mine_sex)
    ImageView ivMineSex;
    @BindView(R.id.tv_mine_sex)
    TextView tvMineSex;
    @BindView(R.id.tv_mine_location)
    TextView tvMineLocation;
    @BindView(R.id.lin_mine_target)
    LinearLayout linMineTarget;
    @BindView(R.id.iv_mine_target)
    ImageView ivMineTarget;
    @BindView(R.id.tv_mine_target)
    TextView tvMineTarget;
    @BindView(R.id.tv_mine_open_vip)
    TextView tvMineOpenVip;
    @BindView(R.id.tv_mine_vip_state)
    TextView tvMineVipState;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.ll_mine_exam)
    LinearLayout llMineExam;
    @BindView(R.id.ll_mine_teacher)
    LinearLayout llMineTeacher;
    /**
     * The lin_mine_* rows form the shortcut grid, and each one is registered in setListener and
     * routed by id in onClick.
     */
    @BindView(R.id.lin_mine_balance)
    LinearLayout lin_mine_balance; //钱包
    @BindView(R.id.lin_mine_study)
    LinearLayout lin_mine_study;//学习中心
    @BindView(R.id.lin_mine_order)
    LinearLayout lin_mine_order; //订单
    @BindView(R.id.lin_mine_video)
    LinearLayout lin_mine_video;//视频
    @BindView(R.id.lin_mine_collection)
    LinearLayout lin_mine_collection; //收藏
    @BindView(R.id.lin_mine_trip)
    LinearLayout lin_mine_trip; //旅游
    @BindView(R.id.lin_mine_works)
    LinearLayout lin_mine_works; //我的作品

    /**
     * Holds the profile last read from the app-wide cache or returned by task 1, and solveLogin
     * overwrites it from the cache on every call.
     */
    private UserInfo userInfo;

    @Override
    public void initView() {
        // Only inflates into layoutView, which setListener later searches for the four clickable
        // views that have no @BindView field.
        layoutView = View.inflate(getActivity(), R.layout.fragment_mine_new1, null);
    }

    @Override
    public void setListener() {
        // The fragment is the single listener for all of these views and onClick tells them apart
        // by id, so any view added here also needs a case there.
        ivMineGradeName.setOnClickListener(this);
        ivMineSetting.setOnClickListener(this);
        ivMineMessage.setOnClickListener(this);
        tvMineVideoId.setOnClickListener(this);
        tvName.setOnClickListener(this);
        tvMineOpenVip.setOnClickListener(this);
        relMineInfoEdit.setOnClickListener(this);
        ivMineGrade.setOnClickListener(this);
        llMineTeacher.setOnClickListener(this);
        llMineExam.setOnClickListener(this);
        lin_mine_balance.setOnClickListener(this);
        lin_mine_study.setOnClickListener(this);
        lin_mine_order.setOnClickListener(this);
        lin_mine_video.setOnClickListener(this);
        lin_mine_collection.setOnClickListener(this);
        lin_mine_trip.setOnClickListener(this);
        lin_mine_works.setOnClickListener(this);
        tvMineSignature.setOnClickListener(this);
        // These four views are found by id in the inflated layout rather than bound. If the layout
        // lacks one, findViewById returns null and this call throws a NullPointerException.
        layoutView.findViewById(R.id.tv_address).setOnClickListener(this);
        layoutView.findViewById(R.id.tv_mine_comment).setOnClickListener(this);
        layoutView.findViewById(R.id.tv_information).setOnClickListener(this);
        layoutView.findViewById(R.id.tv_mine_card_bag).setOnClickListener(this);

    }

    @Override
    public void setOthers() {
        // Draws the header for the first time once the views are ready, and may start the profile
        // request when a token is set but nothing is cached.
        solveLogin();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the dot and the header on every resume, for example after the login screen
        // returns with a new token.
        getMessageStatus();
        solveLogin();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with hide and show do not get onResume, so the same refresh runs here
        // when the fragment becomes visible. The order of the two calls does not matter, because
        // getMessageStatus only writes ivMessageDot, which solveLogin never touches.
        if (!hidden) {
            solveLogin();
            getMessageStatus();
        }
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        //未登录请跳转到登录
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // The token goes into the request body under access_token, which is the same shape the
        // other two requests below use.
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<UserInfo>> observable = RtRxOkHttp.getApiService().getUserInfo(CreateParamsUtil.createRequestBody(params));
        // The 1 matches case 1 in httpResponse, which stores and shows the profile, so the three
        // ids used in this class must stay distinct.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }


    /**
     * 获取消息状态
     */
    private void getMessageStatus() {
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            // A logged-out user gets the dot hidden directly, and no request is made.
            ivMessageDot.setVisibility(View.GONE);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("access_token", App.getInstance().getToken());
            Observable<BaseModel<Integer>> messageStatus = RtRxOkHttp.getApiService().getMessageStatus(CreateParamsUtil.createRequestBody(params));
            // This is task 2, and httpResponse shows or hides ivMessageDot from the integer it
            // returns.
            RtRxOkHttp.getInstance().createRtRx(messageStatus, this, 2);
        }
    }

    /**
     * 获取开通VIP信息
     */
    private void getOpenVipInfo() {
        // There is no token check here. This private method is only called from onActivityResult,
        // and an empty token is sent as it is.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<OpenVipInfo>> openVipInfo = RtRxOkHttp.getApiService().getOpenVipInfo(CreateParamsUtil.createRequestBody(map));
        // This is task 3, and its response opens the VIP dialog in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(openVipInfo, this, 3);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every click, then the id picks the screen to open; ids
        // without a case reach default and do nothing here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_mine_grade_name:   //成长值
                openActivity(getActivity(), UserGrowthDetailsActivity.class);
                break;
            case R.id.iv_mine_setting:
                openActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.iv_mine_message:
                openActivity(getActivity(), MessageTypeActivity.class);
                break;
            case R.id.tv_mine_open_vip: //点击开通VIP界面
                // Started for a result so that onActivityResult can react when the membership
                // screen closes. The request code 5000 is not checked there; only the result code
                // is.
                startActivityForResult(new Intent(getActivity(), MemberActivity.class), 5000);
                break;
            case R.id.tv_address: //地址
                openActivity(getActivity(), AddressManageActivity.class);
                break;
            case R.id.tv_mine_comment:
                openActivity(getActivity(), CommentMineActivity.class);
                break;
            // Four different views all open the profile editor.
            case R.id.tv_mine_video_id:
            case R.id.rel_mine_info_edit:
            case R.id.tv_mine_signature:
            case R.id.tv_information:
                openActivity(getActivity(), MyInfoActivity.class);
                break;
            case R.id.tv_mine_card_bag:
                openActivity(getActivity(), CardBagActivity.class);
                break;
            case R.id.tv_mine_name: //登陆
                // The name also acts as the login button: with no token it opens login, otherwise
                // it opens the same profile editor as the other info views.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    openActivity(getActivity(), MyInfoActivity.class);
                }
                break;
            case R.id.iv_mine_grade: //会员
                openActivity(getActivity(), BadgeGradeActivity.class);
                break;
            case R.id.ll_mine_teacher:  //教师中心
                // The teacher and student centres use their own actionStart helpers. showUserData
                // shows the teacher row only when isTeacher is 1, and solveLogin hides it when the
                // user is logged out.
                ExamTeacherActivity.actionStart(getContext());
                break;
            case R.id.ll_mine_exam: //学生中心
                ExamMineActivity.actionStart(getActivity());
                break;
            case R.id.lin_mine_balance: //钱包
                openActivity(getActivity(), MyWealthActivity.class);
                break;
            case R.id.lin_mine_study: //学习中心
                openActivity(getActivity(), StudyCentreActivity.class);
                break;
            case R.id.lin_mine_order: //我的订单
                // These screens receive fixed extras, currom 1 here and whereCode 4070 below, and
                // the opened activities decide what those values mean.
                startActivity(new Intent(getActivity(), OrderMineActivity.class).putExtra("currom", 1));
                break;
            case R.id.lin_mine_video: //视频
                startActivity(new Intent(getActivity(), VideoListActivity.class));
                break;
            case R.id.lin_mine_collection:  //收藏
                openActivity(getActivity(), CollectionMineActivity.class);
                break;
            case R.id.lin_mine_trip: //旅游
                openActivity(getActivity(), TripManageActivity.class);
                break;
            case R.id.lin_mine_works: //我的作品
                startActivity(new Intent(getActivity(), MineMatchListActivity.class).putExtra("whereCode", 4070));
                break;
            default:
                break;
        }
    }


    @Override
    public void httpResponse(Object o, boolean isSuccse, int whichTask) {
        // Failed requests are ignored, so the header and the dot keep whatever they were already
        // showing.
        if (isSuccse) {
            switch (whichTask) {
                case 1:
                    BaseModel<UserInfo> baseModel = (BaseModel<UserInfo>) o;
                    // Only a code of 1 counts as success. The profile is written to the app-wide
                    // cache first, so later solveLogin calls can draw it without another request.
                    if (baseModel.code == 1) {
                        App.getInstance().dataBasic.setUserInfo(baseModel.data);
                        userInfo = baseModel.data;
                        //显示个人信息
                        showUserData();
                    }
                    break;
                case 2:
                    BaseModel<Integer> messageModel = (BaseModel<Integer>) o;
                    // The dot is visible only when the code is 1 and the data is 1; a null model,
                    // any other code, or data such as 0 or 2 hides it.
                    if (messageModel != null && messageModel.code == 1) {
                        int status = messageModel.data;
                        if (status == 1) { //1有新消息
                            ivMessageDot.setVisibility(View.VISIBLE);
                        } else {
                            ivMessageDot.setVisibility(View.GONE);
                        }
                    } else {
                        ivMessageDot.setVisibility(View.GONE);
                    }
                    break;
                case 3: //VIP信息返回
                    // The data is handed to the dialog without checking the response code.
                    OpenVipInfo openVipInfo = ((BaseModel<OpenVipInfo>) o).data;
                    DialogOpenVipView dialogOpenVipView = new DialogOpenVipView(getContext(), openVipInfo);
                    dialogOpenVipView.setOpenVipResultListener(new DialogOpenVipView.OpenVipResultListener() {
                        @Override
                        public void saveWxQ(String qCode) {
                            toastMsg("群微信保存中...");
                            // The image download reports back through messageHandler, where a what
                            // value of 0 or 1 picks the failure or success toast.
                            ImgDownloads.downloadImg(getActivity(), qCode, "示例学堂微信群", messageHandler);
                        }

                        @Override
                        public void copeWx(String wxnumber) {
                            // Copies the number to the clipboard under the label teacher_wx and
                            // confirms with a toast.
                            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText("teacher_wx", wxnumber));
                            toastMsg("微信号复制成功！");
                        }
                    });
                    dialogOpenVipView.show();
                    break;
            }

        }
    }


    private void solveLogin() {
        // The profile is reread from the cache on every call, so one stored by task 1 or by
        // another screen is picked up.
        userInfo = App.getInstance().getDataBasic().getUserInfo();
        //未登录
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            // The logged-out branch resets the fields that showUserData writes. Sex and target
            // are hidden, location is cleared and the teacher entry is hidden.
            civPhoto.setImageResource(R.drawable.bg_26); //登出设置头像
            tvName.setText("点击登录");
            ivMineGradeName.setVisibility(View.GONE);
            tvMineVipState.setText("开通正式会员");
            tvVipTime.setText("专享权益助力艺考");
            tvMineOpenVip.setText("立即开通");
            tvMineVideoId.setText("艺视号： 抢注唯一ID");
            tvMineSignature.setText("填写个性签名更容易获得别人关注哦");
            ivMineGrade.setImageResource(R.drawable.icon_mine_gride_gray);  //会员等级
            linMineSex.setVisibility(View.GONE);
            tvMineLocation.setText("");
            linMineTarget.setVisibility(View.GONE);
            llMineTeacher.setVisibility(View.GONE);
        } else if (userInfo == null) { //已经登录未获取用户数据
            // The user is logged in but nothing is cached, so this fetches the profile, and the
            // header is drawn later when task 1 succeeds.
            getUserInfo();
        } else {
            //已经登录获取用户数据
            showUserData();
        }
    }

    /**
     * 显示个人信息
     */
    private void showUserData() {
        //加载头像
        App.setImage(getActivity(), userInfo.avatar, civPhoto);
        // solveLogin calls this only when userInfo is non-null, and case 1 calls it right after
        // assigning the response data.
        tvName.setText(userInfo.username);
        // Any sex value other than 1, such as 0 or 2, shows the female icon and label.
        ivMineSex.setImageResource(userInfo.sex == 1 ? R.drawable.icon_mine_sex_man : R.drawable.icon_mine_sex_girl);
        tvMineSex.setText(userInfo.sex == 1 ? "男" : "女");
        linMineSex.setVisibility(View.VISIBLE);
        linMineTarget.setVisibility(View.VISIBLE);
        // This is overwritten below by the version that handles an empty signature, so only the
        // later assignment stays visible.
        tvMineSignature.setText(userInfo.signature);
        tvMineLocation.setText(userInfo.getProvince_txt());
        tvMineTarget.setText(userInfo.getDirection_txt());
        // An is_vip value of 1 picks the coloured grade icon, and every other value falls back to
        // the gray icon also used when logged out.
        ivMineGrade.setImageResource(userInfo.getIs_vip() == 1 ? R.drawable.icon_mine_gride : R.drawable.icon_mine_gride_gray);  //会员等级

        // The non-VIP texts below repeat the logged-out branch of solveLogin, so both states of
        // the membership card look the same.
        if (userInfo.getIs_vip() == 1) { //是VIP
            ivMineGradeName.setVisibility(View.VISIBLE);
            // The expiry is appended exactly as returned, with no formatting.
            tvVipTime.setText("有效日期至" + userInfo.getVip_time());
            tvMineVipState.setText("正式会员");
            tvMineOpenVip.setText("立即续费");
        } else {  //不是VIP
            ivMineGradeName.setVisibility(View.GONE);
            tvMineVipState.setText("开通正式会员");
            tvVipTime.setText("专享权益助力艺考");
            tvMineOpenVip.setText("立即开通");
        }
        // An empty yspid shows the same placeholder as the logged-out branch, while a value such
        // as abc123 shows the prefix followed by abc123.
        tvMineVideoId.setText(userInfo.yspid.equals("") ? "艺视号： 抢注唯一ID" : "艺视号： " + userInfo.yspid);
        tvMineSignature.setText(userInfo.signature.equals("") ? "填写个性签名更容易获得别人关注哦" : userInfo.signature);

        // The teacher entry's visibility is reset on every draw, so a profile that loses the flag
        // hides the entry again.
        if (userInfo.getIsTeacher() == 1) { //是否是教师
            llMineTeacher.setVisibility(View.VISIBLE);
        } else {
            llMineTeacher.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared, so any screen that returns 6010 to this fragment
        // triggers the VIP info request and its dialog.
        if (resultCode == 6010) { //开通VIP返回
            getOpenVipInfo();
        }
    }

    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * constructs the fragment, and ImgDownloads reports its result here.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Values other than 0 and 1 are ignored.
            switch (msg.what) {
                case 0: //二维码保存失败
                    toastMsg("保存失败，请重试！");
                    break;
                case 1: //二维码保存成功
                    toastMsg("保存成功！");
                    break;
            }
        }
    };


}
