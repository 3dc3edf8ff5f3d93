/*
 * Collects a candidate's registration details for one exam subject and submits them. Using the
 * ExamInfo passed in the intent, setup issues three requests: earlier registration data that
 * prefills the form, the region tree for the address picker, and the exam point details. Every
 * reply comes back through httpResponse and is told apart by the request codes 1 to 5. The exam
 * point reply decides whether results go to the point's address or to a home address the user
 * types. On confirm the form is validated, then a home address is created if needed, a newly
 * picked photo is uploaded, and finally the registration is posted, each step started from the
 * previous one's success handler.
 */
package com.pridatec.artworm.activity.exam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.ExamInfo;
import com.pridatec.artworm.bean.ExamJoinInfo;
import com.pridatec.artworm.bean.ExamPointInfo;
import com.pridatec.artworm.bean.LinkageChooseInfo;
import com.pridatec.artworm.dialog.LinkageChooseDialog;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.StringUtils;
import com.pridatec.mclibrary.dialog.SelectorDialog;
import com.pridatec.mclibrary.port.InternetCallBack;
import com.pridatec.mclibrary.utils.currency.EmptyUtil;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.IDCardValidate;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.mclibrary.utils.function.PicSelectUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.utils.okHttp.ProgressUploadFile;

import io.reactivex.Observable;

import java.io.File;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 填写考级报名信息
 */
public class ExamJoinActivity extends BaseActivity {
    @BindView(R.id.et_join_name)
    EditText etJoinName;
    @BindView(R.id.et_join_name_py)
    EditText etJoinNamePy;
    @BindView(R.id.et_join_card_num)
    EditText etJoinCardNum;
    @BindView(R.id.tv_join_exam_code)
    TextView tvJoinExamCode;
    @BindView(R.id.et_join_sex)
    EditText etJoinSex;
    @BindView(R.id.et_join_country)
    EditText etJoinCountry;
    @BindView(R.id.et_join_nation)
    EditText etJoinNation;
    @BindView(R.id.tv_join_photo_title)
    TextView tvJoinPhotoTitle;
    @BindView(R.id.iv_join_photo)
    ImageView ivJoinPhoto;
    @BindView(R.id.cl_join_point_address)
    ConstraintLayout clJoinPointAddress;
    @BindView(R.id.tv_join_home_address_province)
    TextView tvJoinHomeAddressProvince;
    @BindView(R.id.et_join_home_address_area)
    EditText etJoinHomeAddressArea;
    @BindView(R.id.et_join_home_address_name)
    EditText etJoinHomeAddressName;
    @BindView(R.id.et_join_home_address_tel)
    EditText etJoinHomeAddressTel;
    @BindView(R.id.cl_join_home_address)
    ConstraintLayout clJoinHomeAddress;
    @BindView(R.id.tv_join_point_name)
    TextView tvJoinPointName;
    @BindView(R.id.tv_join_point_address)
    TextView tvJoinPointAddress;
    @BindView(R.id.tv_join_point_tel)
    TextView tvJoinPointTel;
    @BindView(R.id.tv_join_confirm)
    TextView tvJoinConfirm;

    private SelectorDialog selectorDialog;          //图片选择
    /**
     * Picks a photo by camera or gallery; the result reaches it through onActivityResult, which
     * forwards successful results.
     */
    private PicSelectUtils picUtils;
    /**
     * Sends the multipart photo upload in updateImg.
     */
    private ProgressUploadFile uploadUtils;
    /**
     * Region tree from request 2. It is null until that reply arrives, and while null a tap on the
     * region field refetches instead of opening the dialog.
     */
    private List<LinkageChooseInfo> cityInfoList;
    /**
     * Dash-joined ids of the chosen regions, set by the region dialog. It is sent as area_code and
     * passed back to the dialog on the next opening as the earlier choice.
     */
    private String areaInfo = null;
    /**
     * Server URL of the photo, taken from an earlier registration in setJoinInfo or from the
     * upload reply; this, not the local path, is submitted as card_pic.
     */
    private String urlPath;
    /**
     * Local file path of a newly picked photo. When set, updateImg uploads the file before
     * submitting.
     */
    private String imgPath;
    /**
     * Set by the exam point reply. True means mail goes to the point, so home-address fields are
     * neither checked nor saved.
     */
    private boolean isPointAddress = false;
    private ExamInfo examInfo;                 //报考的科目信息
    /**
     * Trimmed ID number stored by checkJoinInfo and read by submitExamJoinInfo, so validation must
     * run before every submit.
     */
    private String cardId;
    /**
     * Stays -1 until the point reply (code 1) or the new-address reply (code 3) sets it.
     */
    private int addressId = -1;               //收件人地址的id

    /**
     * The extra key must match the one read in initView. Without the extra, examInfo is null and
     * the first request in setOthers throws a NullPointerException.
     */
    public static void actionStart(Context context, ExamInfo examInfo){
        Intent intent = new Intent(context, ExamJoinActivity.class);
        intent.putExtra("examInfo", examInfo);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.exam_activity_join);
        examInfo = getIntent().getParcelableExtra("examInfo");
        // picUtils and uploadUtils are built here because startCamera, onActivityResult and
        // updateImg use them without null checks.
        picUtils = new PicSelectUtils(this, 5, 7);
        picUtils.setAvatar(true);
        uploadUtils = new ProgressUploadFile();
    }

    @Override
    public void setListener() {

        setTopBar("个人信息");

        // Only these three views get listeners; onClick tells them apart by id.
        tvJoinPhotoTitle.setOnClickListener(this);
        tvJoinHomeAddressProvince.setOnClickListener(this);

        tvJoinConfirm.setOnClickListener(this);
    }

    @Override
    public void setOthers() {

        // Three independent requests, each tagged with its own code so httpResponse can tell the
        // replies apart.
        getExamJoinInfo();
        getExamProvincesInfo();
        getExamPointDetailsInfo();


    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_join_home_address_province:  //选择所在地区
                showProvinceDialog(cityInfoList);
                break;
            case R.id.tv_join_photo_title:  //添加证件照
                showCameraDialog();
                break;
            case R.id.tv_join_confirm:   //提交报名信息
                // Besides checking the form, checkJoinInfo stores cardId, which the final submit
                // reads.
                if(!checkJoinInfo()) return;
                // In point mode addressId already holds the point's id, so no address is created.
                // Otherwise the address reply (code 3) sets addressId and then calls updateImg
                // itself.
                if(isPointAddress){
                    //上传证件照并提交
                    updateImg();
                }else {
                    //新增收件人地址信息
                    addAddress();
                }
                break;
        }
    }

    /**
     * 获取考级报名点的详细信息
     */

    public void getExamPointDetailsInfo(){

        showLoading();

        Map<String, Object> map = new HashMap<>();
        // Needs examInfo from the intent. The reply (code 1) chooses between point mode and
        // home-address mode.
        map.put("point_id", examInfo.getPointId());

        Observable<BaseModel<ExamPointInfo>> observable = RtRxOkHttp.getApiService()
                .getExamPointDetailsInfo(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);

    }

    /**
     * 获取考级报名所在的省市县
     */

    private void getExamProvincesInfo(){

        showLoading();

        // Empty body: the region list takes no parameters.
        Map<String, Object> map = new HashMap<>();

        Observable<BaseModel<List<LinkageChooseInfo>>> observable = RtRxOkHttp.getApiService()
                .getExamProvincesInfo(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);

    }


    /**
     * 添加收件人地址信息
     */

    private void addAddress(){

        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("name", Utils.getText(etJoinHomeAddressName));
        map.put("phone", Utils.getText(etJoinHomeAddressTel));
        map.put("area_hz", Utils.getText(tvJoinHomeAddressProvince));
        // areaInfo is the id string from the region dialog; checkJoinInfo only checks that the
        // region label is non-empty.
        map.put("area_code", areaInfo);
        map.put("address", Utils.getText(etJoinHomeAddressArea));
        // Saved as the default address. The id in the reply becomes addressId before the photo
        // step.
        map.put("is_default", 1);

        Observable<BaseModel<Integer>> observable = RtRxOkHttp.getApiService()
                .addAddress(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);

    }

    /**
     * 获取当前选定科目的报考信息
     */

    public void getExamJoinInfo(){

        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("exam_id", examInfo.getId());

        Observable<BaseModel<ExamJoinInfo>> observable = RtRxOkHttp.getApiService()
                .getExamJoinInfo(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 4);

    }

    /**
     * 提交报考当前科目的信息
     */

    public void submitExamJoinInfo(){
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("exam_id", examInfo.getId());
        map.put("level_id", examInfo.getLevelId());
        map.put("user_name", etJoinName.getText().toString());
        map.put("user_name_py", etJoinNamePy.getText().toString());
        // card_pic is the uploaded or previously stored URL, never the local imgPath.
        map.put("card_pic", urlPath);
        map.put("card_id", cardId);
        // Sex is sent as a number: 1 when the trimmed text is exactly "男" (male), otherwise 0, so
        // any other wording is sent as 0.
        map.put("sex", etJoinSex.getText().toString().trim().equals("男") ? 1 : 0);
        map.put("country", etJoinCountry.getText().toString());
        map.put("nation", etJoinNation.getText().toString());
        // address_id is the point's id or the newly created address id; it is -1 only if neither
        // reply set it.
        map.put("address_id", addressId);

        Observable<BaseModel<ExamInfo>> observable = RtRxOkHttp.getApiService()
                .submitExamJoinInfo(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 5);

    }

    @Override
    public void httpResponse(Object object, boolean isSuccess, int requestCode) {
        // Loading is dismissed for every reply, successful or not. Failed requests (isSuccess
        // false) get no other handling.
        dismissLoading();
        if(isSuccess){
            switch (requestCode){
                case 1:

                    BaseModel<ExamPointInfo> model1 = (BaseModel<ExamPointInfo>) object;
                    // In every case here, code 1 marks a successful reply.
                    if(model1.code == 1){

                        ExamPointInfo info = model1.data;
                        // An id of 1 selects home-address mode, which shows the address inputs and
                        // leaves addressId unchanged. Any other id is used as the delivery
                        // address: for example, id 7 sets addressId to 7 and shows the point's
                        // name, address and phone.
                        if(info.getId() == 1){
                            isPointAddress = false;
                            clJoinHomeAddress.setVisibility(View.VISIBLE);
                            clJoinPointAddress.setVisibility(View.GONE);
                        }else {
                            addressId = info.getId();
                            isPointAddress = true;

                            tvJoinPointName.setText(getString(R.string.exam_join_point, info.getName()));
                            tvJoinPointAddress.setText(info.getArea_hz() + info.getAddress());
                            tvJoinPointTel.setText(info.getPhone());
                            clJoinHomeAddress.setVisibility(View.GONE);
                            clJoinPointAddress.setVisibility(View.VISIBLE);
                        }

                    }

                    break;
                case 2:
                    BaseModel<List<LinkageChooseInfo>> model2 = (BaseModel<List<LinkageChooseInfo>>) object;
                    if(model2.code == 1){

                        // Only stored here; the dialog opens when the user taps the region field.
                        cityInfoList = model2.data;

                    }else{
                        toastMsg(model2.msg);
                    }

                    break;
                case 3:
                    BaseModel<Integer> model3 = (BaseModel<Integer>) object;
                    if(model3.code == 1){

                        // The new address id replaces -1 before the photo step, so the submit
                        // carries it.
                        addressId = model3.data;
                        //上传证件照并提交
                        updateImg();

                    } else {
                        toastMsg(model3.msg);
                    }
                    break;
                case 4:
                    BaseModel<ExamJoinInfo> model4 = (BaseModel<ExamJoinInfo>) object;
                    if(model4.code == 1){
                        // Fills the form when an earlier registration exists; a failed code leaves
                        // the form blank without a message.
                        setJoinInfo(model4.data);
                    }
                    break;
                case 5:
                    BaseModel<ExamInfo> model5 = (BaseModel<ExamInfo>) object;
                    if(model5.code == 1){
                        // On success the subject chooser opens with the same ExamInfo. The reply
                        // message is shown whether or not the submit succeeded.
                        ChooseSubjectActivity.actionStart(this, examInfo);
                    }
                    toastMsg(model5.msg);
                    break;
            }
        }
    }

    /**
     * 验证填写的信息
     */

    public boolean checkJoinInfo(){

        // Stored before any check, so cardId follows the field even when a later check fails.
        cardId = etJoinCardNum.getText().toString().trim();

        if(EmptyUtil.isEmpty(etJoinName)) {
            toastMsg("请填写考生姓名");
            return false;
        }
        if(EmptyUtil.isEmpty(etJoinNamePy)){
            toastMsg("请填写拼音");
            return false;
        }

        if(EmptyUtil.isEmpty(etJoinCardNum)){
            toastMsg("请填写身份证号");
            return false;
        }

        try {
            // An empty result means the number is valid; otherwise the result is the message
            // shown. A ParseException also counts as an invalid number and stops validation.
            if(!IDCardValidate.IDCardValidate(cardId).equals("")){
                toastMsg(IDCardValidate.IDCardValidate(cardId));
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            toastMsg("请填写正确的身份证号");
            return false;
        }

        if(EmptyUtil.isEmpty(etJoinSex)){
            toastMsg("请填写性别");
            return false;
        }

        if(EmptyUtil.isEmpty(etJoinCountry)){
            toastMsg("请填写国籍");
            return false;
        }

        if(EmptyUtil.isEmpty(etJoinNation)){
            toastMsg("请填写民族");
            return false;
        }

        // A photo counts as present if either a new local file or an earlier uploaded URL exists.
        if(TextUtils.isEmpty(imgPath) && TextUtils.isEmpty(urlPath)){
            toastMsg("请上传证件照");
            return false;
        }

        // The address fields are only required in home-address mode, matching the branch in
        // onClick that skips addAddress in point mode.
        if(!isPointAddress){

            if(EmptyUtil.isEmpty(tvJoinHomeAddressProvince)){
                toastMsg("请选择邮寄地区");
                return false;
            }

            if(EmptyUtil.isEmpty(etJoinHomeAddressArea)){
                toastMsg("请填写收件地址");
                return false;
            }

            if(EmptyUtil.isEmpty(etJoinHomeAddressName)){
                toastMsg("请填写收件人姓名");
                return false;
            }
            if(EmptyUtil.isEmpty(etJoinHomeAddressTel)){
                toastMsg("请填写收件人电话");
                return false;
            }
        }

        return true;
    }

    /**
     * 设置考生报考的已填写的信息
     */

    public void setJoinInfo(ExamJoinInfo info){
        // The exam code is shown even for a first-time applicant. An empty user name means no
        // earlier registration, so the rest of the form stays blank.
        tvJoinExamCode.setText("考生编号：" + info.getUserCode());

        if(TextUtils.isEmpty(info.getUserName())) return;
        etJoinName.setText(info.getUserName());
        etJoinNamePy.setText(info.getUserNamePy());
        etJoinCardNum.setText(info.getCardId());
        etJoinSex.setText(info.getSex());
        etJoinCountry.setText(info.getCountry());
        etJoinNation.setText(info.getNation());
        // Keeping the earlier URL lets updateImg skip the upload when no new photo is picked.
        urlPath = info.getUserPhoto();
        App.setImage(this, urlPath, ivJoinPhoto);
        ivJoinPhoto.setVisibility(View.VISIBLE);
        tvJoinPhotoTitle.setText("已上传证件照");

    }

    /**
     * 弹出地区选择对话框
     */
    private void showProvinceDialog(final List<LinkageChooseInfo> provinceData){
        // Without the region list a new fetch starts and the dialog does not open; the user has to
        // tap again once it arrives.
        if(provinceData == null){
            getExamProvincesInfo();
            return;
        }
        final LinkageChooseDialog linkageChooseDialog = new LinkageChooseDialog(this);
        linkageChooseDialog.setDialogTitle("请选择所在地区");
        linkageChooseDialog.showDialog(provinceData, new LinkageChooseDialog.OnAreaItemClickListener() {
            @Override
            public void areaInfo(LinkageChooseInfo info) {
                // Picking an entry loads its children into the dialog as the next level.
                linkageChooseDialog.setShowChildrenInfo(info.getChildren());
            }

            @Override
            public void complete(List<LinkageChooseInfo> areaSelected) {
                // For two chosen levels named A and B with ids 3 and 31, the loop builds "-A-B"
                // and "-3-31". Both then go through StringUtils.substringStr with "-" before being
                // shown and stored.
                String area = "";
                String areaId = "";
                for(LinkageChooseInfo info : areaSelected){
                    area += "-" + info.getName();
                    areaId += "-" + info.getId();
                }
                ExamJoinActivity.this.tvJoinHomeAddressProvince.setText(StringUtils.substringStr(area, true, "-"));
                ExamJoinActivity.this.areaInfo = StringUtils.substringStr(areaId, true, "-");
            }
        });

        // The earlier choice is passed back so the dialog can show it again.
        if(!TextUtils.isEmpty(areaInfo)){
            linkageChooseDialog.setHistoryItemInfo(areaInfo);
        }

    }

    /**
     * 上传证件照，成功后提交报名信息
     */

    private void updateImg() {
        //没有新选的图片时沿用已上传的证件照
        if (TextUtils.isEmpty(imgPath)) {
            submitExamJoinInfo();
            return;
        }
        // Loading is shown again because the upload is separate from the earlier requests.
        showLoading();
        File file = new File(imgPath);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //设置类型
        builder.setType(MultipartBody.FORM);
        //追加参数
        builder.addFormDataPart("access_token", App.getInstance().getToken());
        // The photo goes in a part named "file" under the local file's name, with the token as a
        // plain form field.
        builder.addFormDataPart("file", file.getName(), uploadUtils.createProgressRequestBody(null, file, null));
        // On failure loading is dismissed and nothing is submitted. A reply without a "data" URL
        // is treated the same way.
        uploadUtils.update("https://app.upload-host.example/ycapp/conf/upimage", builder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean success, String response, int code) {
                if (success) {
                    try {
                        // The reply's "data" field becomes the new card_pic URL; if parsing
                        // throws, urlPath keeps its earlier value.
                        urlPath = JsonPraise.optCode(response, "data");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(urlPath)) {
                        dismissLoading();
                        return;
                    }
                    // Loading stays shown into submitExamJoinInfo, whose reply dismisses it.
                    submitExamJoinInfo();
                }else{
                    dismissLoading();
                }
            }
        });
    }

    /**
     * 显示上传图片选择对话框
     */
    private void showCameraDialog() {
        // Created on first use and reused on later taps.
        if(selectorDialog == null)
            selectorDialog = new SelectorDialog(this);
        // Two options: the first takes a photo and the second picks from the gallery. Each starts
        // the pick and then closes the dialog.
        selectorDialog.showSelectDialog(2, new String[]{"拍摄", "从手机相册选择"}, new View.OnClickListener[]{
                new View.OnClickListener() {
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
                }
        });
    }

    private void startCamera(Boolean isTakePhoto) {
        // Results come back in the order of the PicType arguments: obj[0] is the Bitmap for the
        // preview and obj[1] the file path.
        picUtils.startSelect(isTakePhoto, 0, new PicSelectUtils.OnSelectListener() {
            @Override
            public void select(int mode, Object... obj) {
                ivJoinPhoto.setImageBitmap((Bitmap) obj[0]);
                ivJoinPhoto.setVisibility(View.VISIBLE);
                tvJoinPhotoTitle.setText("已上传证件照");
                // Setting imgPath makes the next confirm upload this file instead of reusing
                // urlPath.
                imgPath = obj[1].toString();
            }
        }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.FilePath);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded, so a cancelled pick leaves imgPath and the
        // preview unchanged.
        if (resultCode == RESULT_OK) {
            picUtils.onActivityResult(requestCode, resultCode, data);
        }
    }
}
