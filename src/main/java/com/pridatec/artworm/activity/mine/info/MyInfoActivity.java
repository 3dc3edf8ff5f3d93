/*
 * Shows and edits the signed-in user's profile (avatar, name, sex, exam direction, province,
 * score, grade, target school, signature and an id field) and saves it to the server. Data comes
 * from the app's cached UserInfo or, if absent, from a fetch whose reply lands in httpResponse
 * under tag 2. Picker screens return choices through onActivityResult, and each picker-backed
 * TextView keeps the readable name as text and the server id as its tag. save validates the form,
 * uploads a newly picked avatar first when imgPath is set, then re-enters itself to post all
 * fields under tag 1; a successful save posts UserInfoChangeEvent and closes the screen.
 */
package com.pridatec.artworm.activity.mine.info;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.MajorBean;
import com.pridatec.artworm.bean.OptionInfo;
import com.pridatec.artworm.bean.ProvinceBean;
import com.pridatec.artworm.bean.UserInfo;
import com.pridatec.artworm.event.UserInfoChangeEvent;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.dialog.SelectorDialog;
import com.pridatec.mclibrary.port.InternetCallBack;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.mclibrary.utils.function.PicSelectUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.utils.okHttp.ProgressUploadFile;
import com.pridatec.mclibrary.views.RoundImageView;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class MyInfoActivity extends BaseActivity {


    @BindView(R.id.iv_user_tx)
    RoundImageView ivUserTx;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.tv_exam_direction)
    TextView tvExamDirection;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.et_score)
    EditText etScore;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_train)
    TextView tvTrain;
    @BindView(R.id.tv_school_target)
    TextView tvSchoolTarget;
    @BindView(R.id.tv_info_signature)
    TextView tvInfoSignature;
    @BindView(R.id.et_info_ysid)
    EditText etInfoYsid;

    PicSelectUtils picUtils;
    private SelectorDialog selectorDialog;
    /**
     * imgPath is the local file of an avatar picked but not yet uploaded; urlPath is the server
     * address returned by the upload and sent as avatar in submit.
     */
    public String imgPath,urlPath;
    private ProgressUploadFile uplodeUtils;

    /**
     * Null until the cache or the tag 2 reply provides it; submit uses its null state to decide
     * whether yspid may be sent.
     */
    UserInfo userInfo;
    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_userinfo);
        userInfo=App.getInstance().dataBasic.getUserInfo();
        picUtils=new PicSelectUtils(this);
        picUtils.setAvatar(true);
        uplodeUtils=new ProgressUploadFile();
    }

    @Override
    public void setListener() {
        ivUserTx.setOnClickListener(this);
        tvExamDirection.setOnClickListener(this);
        tvProvince.setOnClickListener(this);
        tvGrade.setOnClickListener(this);
        tvTrain.setOnClickListener(this);
        tvSchoolTarget.setOnClickListener(this);
        tvInfoSignature.setOnClickListener(this);
        etInfoYsid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>20){

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void setOthers() {
        setTopBar("", "完善资料", "保存");
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                save();
            }
        });
        // With no cached profile the form stays empty until the tag 2 reply calls putViewData;
        // otherwise it is filled at once.
        if(userInfo==null){
            getUserInfo();
        }else {
            putViewData();
        }
    }

    private void getUserInfo() {
        // Without a token no request is made and the login screen opens instead; the loading
        // indicator is not shown, so nothing needs dismissing.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        showLoading();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<UserInfo>> observable = RtRxOkHttp.getApiService().getUserInfo(CreateParamsUtil.createRequestBody(stringStringMap));
        // The last argument comes back as whichInterface, routing this reply to case 2 of
        // httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    private void putViewData(){
        App.setImage(this,userInfo.avatar,ivUserTx);
        etUserName.setText(userInfo.username);
        // Any sex value other than 1 checks the woman button, so an unset value shows as woman;
        // submit maps the buttons back to 1 or 2.
        if(userInfo.sex==1){
            rbMan.setChecked(true);
        }else {
            rbWoman.setChecked(true);
        }
        // Tags hold the server ids and the text holds the names; submit sends the tags, not the
        // text.
        tvProvince.setTag(userInfo.province);
        tvProvince.setText(userInfo.province_txt);
        tvGrade.setTag(userInfo.grade);
        tvGrade.setText(userInfo.grade_txt);
        tvExamDirection.setTag(userInfo.direction);
        tvExamDirection.setText(userInfo.direction_txt);
        etScore.setText(userInfo.fraction);
        tvSchoolTarget.setTag(userInfo.target);
        tvSchoolTarget.setText(userInfo.target_txt);
        tvInfoSignature.setText(userInfo.signature);
        etInfoYsid.setText(userInfo.yspid);
        // A stored id of six or more characters, the minimum save accepts, locks the field: abc123
        // (length 6) becomes read-only while abc12 stays editable.
        if(userInfo.yspid.length()>5){
            etInfoYsid.setEnabled(false);
            etInfoYsid.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_user_tx:
                showSelectDialog();
                break;
            case R.id.tv_exam_direction:
                // Request codes match the cases in onActivityResult: 1 direction, 2 province, 3
                // target school, 4 grade, 5 signature; province, target school and grade send type
                // 0, 1 and 2 respectively.
                startActivityForResult(new Intent(this, MajorSelectActivity.class),1);
                break;
            case R.id.tv_province:
                startActivityForResult(new Intent(this, OptionSelectActivity.class)
                        .putExtra("type",0),2);
                break;
            case R.id.tv_grade:
                startActivityForResult(new Intent(this, OptionSelectActivity.class)
                        .putExtra("type",2),4);
                break;
            case R.id.tv_school_target:
                startActivityForResult(new Intent(this, OptionSelectActivity.class)
                        .putExtra("type",1),3);
                break;
            case R.id.tv_info_signature:
                startActivityForResult(new Intent(this, SignatureActivity.class)
                        .putExtra("type",1),5);
                break;
            case R.id.tv_train:
                // Opened without a result, so nothing on this screen updates tvTrain.
                startActivity(new Intent(this,TrainManageActivity.class));
                break;

        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: name, direction and province
     * must have text, a score if entered must be positive, and the id field must be empty or at
     * least six characters.
     */
    private void save(){
        if(TextUtils.isEmpty(Utils.getText(etUserName))){
            toastMsg("姓名不能为空");
            return;
        }
        if(TextUtils.isEmpty(Utils.getText(tvExamDirection))){
            toastMsg("请选择艺考方向");
            return;
        }

        if(TextUtils.isEmpty(Utils.getText(tvProvince))){
            toastMsg("请选择省份");
            return;
        }
        String score = Utils.getText(etScore);
        // Example: a score of 0 or -5 is rejected, 580 passes, and an empty score skips the check
        // and is sent as an empty string.
        if(!TextUtils.isEmpty(score)){
            int scores=Integer.parseInt(score);
            if(scores<=0){
                toastMsg("请输入正确的文化分成绩");
                return;
            }
        }
        if(Utils.getText(etInfoYsid).length()==0){

        }else if(Utils.getText(etInfoYsid).length()<6){
            toastMsg("艺视号最少6位字母或数字！");
            return;
        }
        showLoading();
        // With an avatar pending, save runs twice: first to upload, then from the upload callback
        // to submit, so validation repeats against the same fields.
        if(TextUtils.isEmpty(imgPath)){
            submit();
        }else {
            updateImg();
        }
    }

    private void submit(){
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("access_token", App.getInstance().getToken());
        // urlPath is set only by a successful upload, so the avatar key is left out when no new
        // image was sent.
        if(urlPath!=null)stringStringMap.put("avatar", urlPath);
        stringStringMap.put("username", Utils.getText(etUserName));
        // Sex is 1 when the man button is checked and 2 otherwise, mirroring putViewData.
        stringStringMap.put("sex", rbMan.isChecked()?"1":"2");
        stringStringMap.put("direction", tvExamDirection.getTag().toString());
        // Grade and target school are optional, so an unset tag is sent as an empty string;
        // direction and province tags are set together with the text that save requires.
        stringStringMap.put("grade", tvGrade.getTag()==null?"":tvGrade.getTag().toString());
        stringStringMap.put("province", tvProvince.getTag().toString());
        stringStringMap.put("target", tvSchoolTarget.getTag()==null?"":tvSchoolTarget.getTag().toString());
        stringStringMap.put("fraction", Utils.getText(etScore));
        stringStringMap.put("signature", Utils.getText(tvInfoSignature));
        // the id can only be set once
        if(userInfo==null||userInfo.yspid.length()==0)
            stringStringMap.put("yspid", Utils.getText(etInfoYsid));

        Observable<BaseModel> observable = RtRxOkHttp.getApiService().saveUserInfo(CreateParamsUtil.createRequestBody(stringStringMap));
        // Tag 1 routes the reply to the save branch of httpResponse, which dismisses the loading
        // shown in save.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    private void updateImg() {
        File file=new File(imgPath);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("access_token",App.getInstance().getToken());
        // The file part carries the picked file's own name next to the access token field.
        builder.addFormDataPart("file",file.getName(),uplodeUtils.createProgressRequestBody(null,file,null));
        uplodeUtils.update("https://api.example/ycapp/conf/upimage", builder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean success, String data, int whichInterface) {
                if(success){
                    try {
                        // optCode reads the data field of the reply; a parse error is only printed
                        // and urlPath keeps its previous value.
                        urlPath=JsonPraise.optCode(data,"data");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A reply without a "data" URL keeps imgPath, so the next save retries.
                    if(TextUtils.isEmpty(urlPath)){
                        urlPath=null;
                        dismissLoading();
                        toastMsg("头像上传失败");
                        return;
                    }
                    // Clearing imgPath before calling save makes the second pass take the submit
                    // branch instead of uploading again.
                    imgPath=null;
                    save();
                }else {
                    // On a failed request imgPath is kept, so the next tap on save retries the
                    // upload.
                    dismissLoading();
                }
            }
        });
    }

    private void showSelectDialog() {
        if(selectorDialog==null)
            selectorDialog=new SelectorDialog(this);
        // The first option opens the camera and the second the gallery; each dismisses the dialog
        // after starting the picker.
        selectorDialog.showSelectDialog(2, new String[]{"拍摄", "从手机相册选择"}, new View.OnClickListener[]{new View.OnClickListener() {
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

    private void startCamera(Boolean fromCamera){
        picUtils.startSelect(fromCamera, 0, new PicSelectUtils.OnSelectListener() {
            @Override
            public void select(int type, Object... values) {
                // values follow the PicType order requested below, a Bitmap preview first and then
                // the file path; the image is shown now but only uploaded on save.
                ivUserTx.setImageBitmap((Bitmap) values[0]);
                imgPath=values[1].toString();
            }
        }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.FilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the resultCode check, so the picker sees every result, cancellations
        // included.
        picUtils.onActivityResult(requestCode, resultCode, data);

        if(resultCode==RESULT_OK){
            switch (requestCode){
                case 1:
                    solveDirection(data);
                    break;
                case 2:
                    solveProvince(data);
                    break;
                case 3:
                    solveSchool(data);
                    break;
                case 4:
                    solveGrade(data);
                    break;
                case 5:
                    solveSignature(data);
                    break;
            }
        }
    }

    private void solveSignature(Intent data) {
        String signature=data.getStringExtra("signature");
        if(signature!=null){
            tvInfoSignature.setTag(signature);
            tvInfoSignature.setText(signature);
        }
    }

    private void solveSchool(Intent data) {
        OptionInfo schoolInfo=(OptionInfo)data.getSerializableExtra("select");
        if(schoolInfo!=null){
            tvSchoolTarget.setTag(schoolInfo.id);
            tvSchoolTarget.setText(schoolInfo.name);
        }
    }

    private void solveGrade(Intent data) {
        OptionInfo gradeInfo=(OptionInfo)data.getSerializableExtra("select");
        if(gradeInfo!=null){
            tvGrade.setTag(gradeInfo.id);
            tvGrade.setText(gradeInfo.name);
        }
    }

    private void solveProvince(Intent data) {
        ProvinceBean provinceInfo=(ProvinceBean) data.getSerializableExtra("select");
        if(provinceInfo!=null){
            tvProvince.setTag(provinceInfo.provinceid);
            tvProvince.setText(provinceInfo.province);
        }
    }

    private void solveDirection(Intent data) {
        List<MajorBean> directionInfos=(List<MajorBean>)data.getSerializableExtra("select");
        // The list is joined into comma-separated names for the text and ids for the tag, e.g. {3,
        // Dance} and {7, Music} give text Dance,Music and tag 3,7; a missing or empty list leaves
        // the view unchanged.
        if(directionInfos!=null&&directionInfos.size()>0){
            String names = null;
            String ids = null;
            for (MajorBean info: directionInfos){
                if(TextUtils.isEmpty(names))
                    names=info.name;
                else
                    names+=","+info.name;
                if(TextUtils.isEmpty(ids))
                    ids=""+info.id;
                else
                    ids+=","+info.id;
            }
            tvExamDirection.setText(names);
            tvExamDirection.setTag(ids);
        }
    }

    @Override
    public void httpResponse(Object result, boolean success, int whichInterface) {
        // Dismissed for every reply, success or not, closing the loading opened by save or
        // getUserInfo.
        dismissLoading();
        if(success) {
            switch (whichInterface) {
                case 1:
                    BaseModel baseModel = (BaseModel) result;
                    // Code 1 means success; the server message is toasted either way, and on
                    // success listeners are told the profile changed before the screen closes.
                    if(baseModel.code==1){
                        EventBus.getDefault().post(new UserInfoChangeEvent());
                        finish();
                    }
                    toastMsg(baseModel.msg);
                    break;
                case 2:
                    BaseModel<UserInfo> baseModel2 = (BaseModel<UserInfo>) result;
                    if (baseModel2.code == 1) {
                        // The fetched profile also refreshes the app cache, so the next opening of
                        // this screen fills the form without a request.
                        App.getInstance().dataBasic.setUserInfo(baseModel2.data);
                        userInfo=baseModel2.data;
                        putViewData();
                    }
                    break;
            }
        }
    }


}
