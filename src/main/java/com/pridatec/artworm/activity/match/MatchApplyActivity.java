/*
 * Shows the contest registration form for the match whose id arrives in the "cid" extra, checks
 * what the user entered and submits it. On start it requests the match areas and the match
 * details: the details supply the banner, the work type and the group list, and the areas feed the
 * area picker. Picking a photo uploads it right away, and submission needs the url that upload
 * returns. Every network reply comes into httpResponse, keyed by request code: 1 cities, 2 apply,
 * 3 order, 4 details, 5 areas. After a successful apply, matchType decides between opening the
 * receipt screen and creating an order for payment, and a successful payment leads on to adding
 * works.
 */
package com.pridatec.artworm.activity.match;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.PayActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CityInfo;
import com.pridatec.artworm.bean.MatchApplyInfo;
import com.pridatec.artworm.bean.MatchAreaInfo;
import com.pridatec.artworm.bean.MatchDetailsInfo;
import com.pridatec.artworm.bean.MatchGroupInfo;
import com.pridatec.artworm.bean.OrderCreateInfo;
import com.pridatec.artworm.dialog.CityPickerDialog;
import com.pridatec.artworm.dialog.DialogMatchAreaView;
import com.pridatec.artworm.dialog.DialogMatchGroupView;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.dialog.SelectorDialog;
import com.pridatec.mclibrary.port.InternetCallBack;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.IDCardValidate;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.mclibrary.utils.function.PicSelectUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.utils.okHttp.ProgressUploadFile;
import com.pridatec.mclibrary.views.RoundImageView;

import io.reactivex.Observable;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/*
报名参赛页面
 */

public class MatchApplyActivity extends BaseActivity {
    @BindView(R.id.iv_match_apply_banner)
    ImageView ivMatchApplyBanner;//顶部图片
    @BindView(R.id.iv_apple_photo)
    RoundImageView iv_apple_photo;//本人照片
    @BindView(R.id.tv_match_choose_group)
    TextView tvMatchChooseGroup;//选择组别
    @BindView(R.id.tv_match_choose_area)
    TextView tvMatchChooseArea;//选择区域
    @BindView(R.id.et_apple_name)
    EditText et_apple_name;//报名选手姓名
    @BindView(R.id.rg_match_apply)
    RadioGroup rgMatchApply;//报名选手信息
    @BindView(R.id.apply_guardian_rb)
    RadioButton apply_guardian_rb;//监护人
    @BindView(R.id.apply_mi_rb)
    RadioButton apply_mi_rb;//本人
    @BindView(R.id.tv_match_my_phone)
    TextView tv_match_my_phone;//本人电话
    @BindView(R.id.rb_woman)
    RadioButton rb_woman;//女
    @BindView(R.id.rb_man)
    RadioButton rb_man;//男
    @BindView(R.id.et_apple_ages)
    EditText et_apple_ages;//年龄
    @BindView(R.id.et_apple_guardian_name)
    EditText etAppleGuardianName;//监护人姓名
    @BindView(R.id.et_match_guardian_phone)
    EditText etAppleGuardianPhone;//监护人电话
    @BindView(R.id.et_apple_school)
    EditText et_apple_school;//学校
    @BindView(R.id.et_apple_idcard)
    EditText et_apple_idcard;//身份证号
    @BindView(R.id.et_apple_mobile)
    EditText et_apple_mobile;//选手电话
    @BindView(R.id.tv_apple_address_click)
    TextView tv_apple_address_click;//选择地址
    @BindView(R.id.tv_apple_address_show)
    TextView tv_apple_address_show;//地址展示
    @BindView(R.id.et_apple_address)
    EditText et_apple_address;//地址
    @BindView(R.id.tv_match_teacher_name)
    EditText tvMatchTeacherName;//指导老师姓名
    @BindView(R.id.tv_match_teacher_phone)
    EditText tvMatchTeacherPhone;//指导老师电话
    @BindView(R.id.but_apple_subment)
    StateButton but_apple_subment;//报名按钮

    /**
     * Read from the "cid" extra in initView, with -1 when the extra is missing. It is sent as cid
     * or event_id in each match request and passed on to the next screens.
     */
    private int matchID;
    private PicSelectUtils picUtils;
    private ProgressUploadFile uplodeUtils;
    /**
     * Local path of the most recently picked photo; updateImg builds its upload from it.
     */
    private String imgPath;
    /**
     * Url the photo upload returned. It is reset to null on each new pick, so checkDate blocks
     * submission until the upload of the new photo succeeds.
     */
    private String urlPath;

    /**
     * Created on the first photo tap in showSelectDialog and reused afterwards.
     */
    private SelectorDialog selectorDialog;
    /**
     * Stays null until request 1 returns data. While it is null, showCity fetches the list instead
     * of opening the picker.
     */
    private List<CityInfo> citys;
    private String city;
    /**
     * Set from the area chosen in showMatchArea and sent as cityid. It starts as an empty string,
     * not null.
     */
    private String cityID = "";
    /**
     * Starts as an empty list, not null. It becomes null only if an area response carries null
     * data. showMatchArea refetches while it is null or empty.
     */
    private List<MatchAreaInfo> MatchAreaInfoList = new ArrayList<>();

    /**
     * The group chosen in the group dialog. checkDate requires it, and submentInfo sends its id.
     */
    private MatchGroupInfo matchGroupInfo;
    /**
     * Set by the code-4 reply. While it is null, showCenterDialog fetches it instead of opening
     * the dialog.
     */
    private MatchDetailsInfo matchDetailsInfo;
    String[] groupStr = {"幼儿组", "少年组", "青年组"};//组别选择数组
    /**
     * Replaced by the details' match_group list each time the group dialog opens.
     */
    private List<MatchGroupInfo> matchGroupInfoList = new ArrayList<>();

    /**
     * Set to 1 only when the chosen area id equals "110100", otherwise 0. It is read after the
     * apply reply and after the payment result.
     */
    private int matchType = 0;//赛事类型：1时报名后需创建订单支付
    /**
     * Copied from the details' typed value and forwarded to AddWorksActivity after payment.
     */
    private int worksType = 0;//作品类型

    @Override
    public void initView() {
        //设置状态栏颜色
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_apply);
        // When the extra is missing, -1 is kept and sent as is in every request.
        matchID = getIntent().getIntExtra("cid", -1);
        picUtils = new PicSelectUtils(this, 5, 7);
        picUtils.setAvatar(true);
        uplodeUtils = new ProgressUploadFile();

    }

    @Override
    public void setListener() {
        iv_apple_photo.setOnClickListener(this);
        tvMatchChooseArea.setOnClickListener(this);
        tvMatchChooseGroup.setOnClickListener(this);
        tv_apple_address_click.setOnClickListener(this);
        tv_apple_address_show.setOnClickListener(this);
        but_apple_subment.setOnClickListener(this);
        // Shows tv_match_my_phone when the guardian option is checked and hides it for the self
        // option. INVISIBLE keeps its layout space, so the form does not shift. checkDate asks for
        // the player phone only in the guardian case.
        rgMatchApply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.apply_guardian_rb://监护人 选中
                        tv_match_my_phone.setVisibility(View.VISIBLE);
                        break;
                    case R.id.apply_mi_rb://本人 选中
                        tv_match_my_phone.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        });
    }

    @Override
    public void setOthers() {
        setTopBar("报名参赛");
        // Both requests start here and may finish in either order. httpResponse handles each by
        // its request code, 5 for areas and 4 for details.
        getMatchAreaData();
        getMatchDetails();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_apple_photo:
                showSelectDialog();
                break;
            // The prompt and the chosen-address text both reopen the city picker, so a picked
            // address can be changed later.
            case R.id.tv_apple_address_click:
                showCity();
                break;
            case R.id.tv_apple_address_show:
                showCity();
                break;
            case R.id.tv_match_choose_group:
                showCenterDialog();
                break;
            case R.id.but_apple_subment:
                checkDate();
                break;
            case R.id.tv_match_choose_area:
                showMatchArea();
                break;
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast. Only when every
     * check passes is submentInfo called. Order: photo, applicant type, applicant name, applicant
     * phone (guardian case only), age, sex, guardian name and phone, ID number, then group.
     */
    public void checkDate() {
        // An empty urlPath means no upload has succeeded since the last pick. urlPathCheck
        // separates a failed or offline upload, which asks for a new photo, from no pick at all.
        // While an upload is still running, urlPath is also empty and the plain prompt appears.
        if (TextUtils.isEmpty(urlPath)) {
            //判断上传照片结果
            if (urlPathCheck) {
                toastMsg("请重新选择头像");
            }else {
                toastMsg("请选择头像");
            }
            return;
        }
        // One of the two applicant-type buttons must be checked, otherwise the final else stops
        // with a prompt.
        if (apply_guardian_rb.isChecked() || apply_mi_rb.isChecked()) {
            if (TextUtils.isEmpty(Utils.getText(et_apple_name))) {
                toastMsg("请填写选手姓名！");
                return;
            } else {
                // The player phone is required, and checked with Utils.isMobileNO, only when a
                // guardian fills in the form. School, teacher and address fields are never
                // checked.
                if (apply_guardian_rb.isChecked()) {//监护人
                    if (TextUtils.isEmpty(Utils.getText(et_apple_mobile))) {
                        toastMsg("请填写选手电话！");
                        return;
                    }else {
                        if (!Utils.isMobileNO(Utils.getText(et_apple_mobile))) {
                            toastMsg("选手电话格式错误！");
                            return;
                        }
                    }

                }
            }
            if (TextUtils.isEmpty(Utils.getText(et_apple_ages))) {
                toastMsg("请填写年龄！");
                return;
            } else {
                // Sex is checked only once the age is present. The age text itself is not checked
                // as a number.
                if (rb_man.isChecked() || rb_woman.isChecked()) {
                } else {
                    toastMsg("请选择性别！");
                    return;
                }
            }
            // Guardian name and phone are required for both applicant types, and the phone must
            // pass Utils.isMobileNO.
            if (TextUtils.isEmpty(Utils.getText(etAppleGuardianName))) {
                toastMsg("请填写监护人姓名！");
                return;
            } else {
                if (TextUtils.isEmpty(Utils.getText(etAppleGuardianPhone))) {
                    toastMsg("请填写监护人电话！");
                    return;
                }else {
                    if (!Utils.isMobileNO(Utils.getText(etAppleGuardianPhone))) {
                        toastMsg("监护人电话格式错误！");
                        return;
                    }
                }

            }
        } else {
            toastMsg("请选择填写类型！");
            return;

        }
        // A non-empty IDCardValidate result is treated as the error text and shown. A
        // ParseException also counts as an invalid number and stops submission.
        try {
            // When the number fails, IDCardValidate runs twice on the same text: once to test it
            // and once to get the message to show.
            if (!IDCardValidate.IDCardValidate(et_apple_idcard.getText().toString()).equals("")) {
                toastMsg(IDCardValidate.IDCardValidate(et_apple_idcard.getText().toString()));
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            toastMsg("请填写正确的身份证号");
            return;
        }
        // The group is checked last, after the ID number, so an empty group is reported only when
        // all other fields pass.
        if (matchGroupInfo == null) {
            toastMsg("请选择组别！");
            return;
        }
        submentInfo();

    }

    /*
    选择组别
     */
    private void showCenterDialog() {
        // Without the details there is no group list, so this only starts the fetch. The user must
        // tap again once it arrives.
        if (matchDetailsInfo == null) {
            getMatchDetails();
            return;
        }
        matchGroupInfoList = matchDetailsInfo.match_group;
        DialogMatchGroupView dialogProperty = new DialogMatchGroupView(this, matchGroupInfoList);
        //设置回调
        dialogProperty.setSelectGroupListener(new DialogMatchGroupView.SelectGroupListener() {
            @Override
            public void onSure(MatchGroupInfo property) {
                // The whole chosen group is kept: its name is shown and submentInfo sends its id.
                matchGroupInfo = property;
                tvMatchChooseGroup.setText(property.name);
            }
        });
        dialogProperty.show();
    }

    /*
    选择地址
     */
    private String[] cityIds = new String[3];

    /**
     * With no cached city list, this shows loading and requests the list as code 1. The code-1
     * reply stores the list and calls showCity again, which then opens the picker. A pick fills
     * the region text and reveals the detail-address field.
     */
    private void showCity() {
        if (this.citys == null) {
            showLoading();
            // Sends an empty parameter map, with neither the token nor the match id.
            Observable<BaseModel<List<CityInfo>>> citys = RtRxOkHttp.getApiService().getCitys(CreateParamsUtil.createRequestBody(new HashMap()));
            RtRxOkHttp.getInstance().createRtRx(citys, this, 1);
        } else {
            new CityPickerDialog.Builder(this).setData(this.citys).setOnDateSelectedListener(new CityPickerDialog.OnDateSelectedListener() {
                @Override
                public void onDateSelected(int province, int city, int area) {
                    // The picker returns three indexes into the nested tree. For example, (0, 2,
                    // 1) reads citys[0], then its children[2], then that entry's children[1].
                    CityInfo provinceInfo = citys.get(province);
                    CityInfo cityInfo = provinceInfo.children.get(city);
                    CityInfo areaInfo = cityInfo.children.get(area);
                    // The three names are joined with no separator. submentInfo later adds the
                    // typed detail address to the end of this text.
                    tv_apple_address_show.setText(provinceInfo.name + cityInfo.name + areaInfo.name);
                    tv_apple_address_show.setVisibility(View.VISIBLE);
                    // Swaps the prompt for the chosen text, shows the detail field, focuses it and
                    // forces the soft keyboard open so typing can start at once.
                    tv_apple_address_click.setVisibility(View.GONE);
                    et_apple_address.setVisibility(View.VISIBLE);
                    et_apple_address.setFocusable(true);
                    et_apple_address.setFocusableInTouchMode(true);
                    et_apple_address.requestFocus();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                    // These ids go only into cityIds. The cityid that gets submitted comes from
                    // the area picker.
                    cityIds[0] = provinceInfo.id;
                    cityIds[1] = cityInfo.id;
                    cityIds[2] = areaInfo.id;
                }
            }).create().show();
        }
    }

    /**
     * Expects checkDate to have passed, since reading matchGroupInfo.id throws if no group was
     * chosen. Builds the form as a map, turns it into a request body with CreateParamsUtil, and
     * the reply is handled as code 2.
     */
    public void submentInfo() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("cid", matchID);// 赛事ID
        params.put("name", Utils.getText(et_apple_name));// 选手姓名
        // Any state other than rb_man checked sends "2". checkDate makes sure one of the two sex
        // buttons is checked.
        params.put("sex", rb_man.isChecked() ? "1" : "2");// 选手性别：1男，2女
        params.put("age", Utils.getText(et_apple_ages));// 年龄
        params.put("school", Utils.getText(et_apple_school));// 学校
        params.put("guardian", Utils.getText(etAppleGuardianName));// 监护人或本人姓名
        // Same pattern: "1" when the guardian button is checked, otherwise "2".
        params.put("guardian_status", apply_guardian_rb.isChecked() ? "1" : "2");     //报名者是否是本人，1：监护人；2：本人
        params.put("mobile", Utils.getText(et_apple_mobile));// 选手电话
        params.put("card", Utils.getText(et_apple_idcard));// 选手身份证号码
        // Region text plus typed detail. Either part can be empty, because checkDate checks
        // neither.
        params.put("address", Utils.getText(tv_apple_address_show) + Utils.getText(et_apple_address));// 联系地址
        params.put("avatar", urlPath);// 选手照片
        // Empty when no area was picked, since checkDate does not require an area.
        params.put("cityid", cityID);// 市区ID
        params.put("teach_name", Utils.getText(tvMatchTeacherName));// 指导老师姓名
        params.put("teach_mobile", Utils.getText(tvMatchTeacherPhone));// 指导老师电话
        params.put("guardian_mobile", Utils.getText(etAppleGuardianPhone));//监护人手机号
        params.put("group", matchGroupInfo.id);//组别id

        Observable<BaseModel<MatchApplyInfo>> apply = RtRxOkHttp.getApiService().matchApply(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(apply, this, 2);

    }


    //创建赛事订单
    private void createOrder() {
        // Runs after a successful apply when matchType is 1. Its reply is handled as code 3, which
        // opens payment.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("type", 4);// 订单分类
        params.put("event_id", matchID);//赛事ID
        Observable<BaseModel<OrderCreateInfo>> orderCreate = RtRxOkHttp.getApiService().orderCreate(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(orderCreate, this, 3);
    }

    /*
    获取赛事详情
     */
    private void getMatchDetails() {
        // The code-4 reply stores the details and loads the banner. A reply whose code is not 1 is
        // dropped without any message.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("cid", matchID);
        params.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<MatchDetailsInfo>> matchDetails = RtRxOkHttp.getApiService().getMatchDetails(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(matchDetails, this, 4);
    }

    /*
    获取赛事地址列表
     */
    private void getMatchAreaData() {
        // The code-5 reply replaces MatchAreaInfoList. This is also called again from
        // showMatchArea when the list is empty.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("cid", matchID);
        params.put("access_token", App.getInstance().getToken());

        Observable<BaseModel<List<MatchAreaInfo>>> matchAreaList = RtRxOkHttp.getApiService().getMatchAreaList(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(matchAreaList, this, 5);
    }

    @Override
    public void httpResponse(Object obj, boolean success, int what) {
        // Loading is dismissed for every reply. When success is false, nothing else happens.
        dismissLoading();
        if (success) {
            switch (what) {
                case 1:
                    //城市列表
                    BaseModel<List<CityInfo>> model1 = (BaseModel) obj;
                    // In every branch, code 1 means success and any other code shows the server's
                    // msg.
                    if (model1.code == 1) {
                        this.citys = model1.data;
                        // Calling showCity again now that citys is set opens the picker straight
                        // away.
                        showCity();
                    } else {
                        toastMsg(model1.msg);
                    }
                    break;
                case 2:
                    //报名参赛
                    BaseModel<MatchApplyInfo> model2 = (BaseModel) obj;
                    if (model2.code == 1) {
                        // matchType comes from the area picked before submission, so the route
                        // depends on that pick.
                        if (matchType == 1) {
                            //创建订单并跳转支付
                            createOrder();
                        } else {
                            //跳转报名回执
                            startActivity(new Intent(this, EntryPermitActivity.class).putExtra("cid", matchID).putExtra("whereCode", 5014));
                            // Closing the form means pressing back on the receipt screen does not
                            // return to it.
                            finish();
                        }

                    } else {
                        toastMsg(model2.msg);
                    }
                    break;
                case 3:
                    //创建订单
                    BaseModel<OrderCreateInfo> model3 = (BaseModel) obj;
                    if (model3.code == 1) {
                        // Both values of attr open PayActivity the same way, with the order number
                        // and request code 5014, which onActivityResult watches for.
                        if (model3.data.attr == 1) {
                            //跳转支付
                            startActivityForResult(new Intent(this, PayActivity.class).putExtra("order_no", model3.data.order_no), 5014);// 订单号
                        } else {
                            //跳转支付
                            startActivityForResult(new Intent(this, PayActivity.class).putExtra("order_no", model3.data.order_no), 5014);// 订单号
                        }
                    } else {
                        toastMsg(model3.msg);
                    }
                    break;
                case 4:
                    //赛事详情
                    BaseModel<MatchDetailsInfo> model4 = (BaseModel) obj;
                    if (model4.code == 1) {
                        matchDetailsInfo = model4.data;
                        worksType = matchDetailsInfo.typed;
                        // Glide loads the banner into the top image.
                        Glide.with(this).load(matchDetailsInfo.banner).into(ivMatchApplyBanner);
                    }
                    break;
                case 5:
                    //赛事区域地址
                    BaseModel<List<MatchAreaInfo>> model5 = (BaseModel) obj;
                    if (model5.code == 1) {
                        MatchAreaInfoList = model5.data;
                    } else {
                        toastMsg(model5.msg);
                    }
                    break;
            }
        }
    }


    /*
    选择 地区
     */
    private void showMatchArea() {
        // Opens the area picker. A null or empty list triggers a refetch instead, and the user
        // must tap again once it arrives.
        if (MatchAreaInfoList == null || MatchAreaInfoList.isEmpty()) {
            //地址为空，从新请求获取
            getMatchAreaData();
        } else {
            // The picker gives an index into MatchAreaInfoList and an index into that entry's
            // children. The callback reads only those two values.
            new DialogMatchAreaView.Builder(this).setData(MatchAreaInfoList).setOnDateSelectedListener(new DialogMatchAreaView.OnDateSelectedListener() {
                @Override
                public void onDateSelected(int area, int city, int id) {
                    MatchAreaInfo.MatchCityInfo cityInfo = MatchAreaInfoList.get(area).children.get(city);
                    // children on a MatchCityInfo is a single object, not a list. Its name is
                    // shown and its id becomes cityID.
                    MatchAreaInfo.MatchCityInfo areaInfo = cityInfo.children;

                    tvMatchChooseArea.setText(cityInfo.name + "-" + areaInfo.name);
                    cityID = areaInfo.id;
                    // Only this one area id sets matchType to 1, which sends a successful apply on
                    // to order creation and payment. Any other area sets it back to 0.
                    if (cityID.equals("110100")) {
                        matchType = 1;
                    } else {
                        matchType = 0;
                    }

                }
            }).create().show();
        }

    }

    /*
    选择头像
     */
    private void showSelectDialog() {
        // Created once and reused, so repeated taps do not build a new dialog.
        if (selectorDialog == null) {
            selectorDialog = new SelectorDialog(this);
        }
        // Two options: the first opens the camera and the second the gallery. Each one dismisses
        // the dialog after starting.
        selectorDialog.showSelectDialog(2, new String[]{"拍摄", "从手机相册选择"},
                new View.OnClickListener[]{new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCamera(true);
                        selectorDialog.dismiss();

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCamera(false);
                        selectorDialog.dismiss();
                    }
                }});
    }

    //启动相机或从相册选择图片
    private void startCamera(Boolean b) {
        // Asks for both a Bitmap and a file path, which arrive in objs in that order: objs[0] is
        // shown and objs[1] is uploaded.
        picUtils.startSelect(b, 0, new PicSelectUtils.OnSelectListener() {
            @Override
            public void select(int what, Object... objs) {
                //Bitmap-0,FilePath-1
                iv_apple_photo.setImageBitmap((Bitmap) objs[0]);
                imgPath = objs[1].toString();
                // Clearing urlPath first means the url of an earlier photo can never be submitted
                // with the new picture.
                urlPath = null;
                    // When offline, no upload starts and urlPathCheck is set, so checkDate asks
                    // the user to pick again rather than to pick for the first time.
                    if (Utils.isNetworkAvailable(MatchApplyActivity.this)) {
                        updateImg();
                    } else {
                        urlPathCheck = true;
                        toastMsg("请检查您的网络！");
                    }
            }
        }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.FilePath);
    }

    /**
     * Set to true when an upload fails or is skipped because there is no network, and to false
     * when an upload succeeds.
     */
    private boolean urlPathCheck=false;//用于检查上传照片结果

    //上传图片
    private void updateImg() {
        // Sends the token and the file as a multipart form. The reply handler runs asynchronously
        // and updates urlPath and urlPathCheck.
        File file = new File(imgPath);
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        requestBody.addFormDataPart("access_token", App.getInstance().getToken());
        requestBody.addFormDataPart("file", file.getName(), uplodeUtils.createProgressRequestBody(null, file, null));
        uplodeUtils.update("https://upload.example/ycapp/conf/upimage", requestBody, new InternetCallBack() {
            @Override
            public void onGetting(Boolean result, String msg, int code) {
                if (result) {
                    // Reads the url from the data field of the JSON reply. If that throws, the
                    // exception is only printed, and urlPath stays null while urlPathCheck keeps
                    // its value.
                    try {
                        urlPath = JsonPraise.optCode(msg, "data");
                        urlPathCheck = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dismissLoading();
                    // A failed upload sets urlPathCheck, so checkDate asks for a new photo instead
                    // of the first one.
                    urlPathCheck = true;
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to picUtils first, so camera and gallery results reach its select
        // callback before the payment check.
        picUtils.onActivityResult(requestCode, resultCode, data);
        // 5014 is the request code used when opening PayActivity. Only RESULT_OK with matchType 1
        // moves on to AddWorksActivity and closes the form; any other result leaves the form open.
        if (requestCode == 5014 && resultCode == RESULT_OK) {
            //支付后回调结果
            if (matchType == 1) {
                Intent intent = new Intent(this, AddWorksActivity.class);
                intent.putExtra("worksType", worksType);
                intent.putExtra("whereCode", 5000);
                intent.putExtra("cid", matchID);
                startActivity(intent);
                finish();
            }
        }

    }
}
