/*
 * Lets the user rate one ordered good, write a review and attach up to nine pictures, then posts
 * the review. initView reads the good and order number from the launching Intent, and setOthers
 * fills the header and wires the top-bar button to save. save checks the rating and text, then
 * solvePic and updateImg upload the pictures one at a time through the shared imgs list and the x
 * counter. When no picture is left without a url, submitComment sends the review, and httpResponse
 * closes the screen with RESULT_OK when the server returns code 1.
 */
package com.pridatec.artworm.activity.mine.order;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.CommentPublishImageAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.ImgInfo;
import com.pridatec.artworm.bean.OrderListInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.dialog.SelectorDialog;
import com.pridatec.mclibrary.port.InternetCallBack;
import com.pridatec.mclibrary.utils.currency.ImageUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.mclibrary.utils.function.PicSelectUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.utils.okHttp.ProgressUploadFile;
import com.pridatec.mclibrary.views.RatingBar;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 发表评论
 */
public class OrderCommentActivity extends BaseActivity implements CommentPublishImageAdapter.CallBack {
    @BindView(R.id.iv_good_cover)
    ImageView ivGoodCover;
    @BindView(R.id.tv_good_title)
    TextView tvGoodTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.recy_img)
    RecyclerView recyImg;

    CommentPublishImageAdapter adapter;
    OrderListInfo.GoodsBean goodsBean;
    private ProgressUploadFile uplodeUtils;
    private String order_no;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);

        setContentView(R.layout.activity_order_comment);
        picUtils = new PicSelectUtils(this);
        // Both extras must be supplied, because setOthers and submitComment read goodsBean's
        // fields without a null check.
        goodsBean = (OrderListInfo.GoodsBean) getIntent().getSerializableExtra("good");
        order_no = getIntent().getStringExtra("order_no");

        adapter = new CommentPublishImageAdapter(new ArrayList<ImgInfo>());
        // The image list starts with one ImgInfo built with no arguments.
        adapter.addData(new ImgInfo());

        // A single uploader is reused for every picture upload made by this screen.
        uplodeUtils = new ProgressUploadFile();
    }

    @Override
    public void setListener() {
        recyImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyImg.setAdapter(adapter);
        // The adapter calls add on this activity when the user asks to attach a picture.
        adapter.setCallBack(this);
    }

    @Override
    public void setOthers() {
        App.setImage(this, goodsBean.goods_thumb, ivGoodCover);
        setTopBar("", "发布评价", "发布");
        tvGoodTitle.setText(goodsBean.goods_name);
        tvPrice.setText(goodsBean.goods_price + "虫币");
        tvNum.setText("x" + goodsBean.total_num);

        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                save();
            }
        });
    }

    private void save() {
        // A count below 1 means no star was chosen. Both checks return before showLoading, so a
        // rejected tap leaves no loading dialog open.
        if (rbStar.getRatingCount() < 1) {
            toastMsg("请根据商品相符度，填写相应星级");
            return;
        }

        if (TextUtils.isEmpty(Utils.getText(etComment))) {
            toastMsg("请填写您的评论信息");
            return;
        }
        showLoading();
        // x is reset on each publish so the progress message counts from 1 again.
        imgs = adapter.getList();
        x = 0;
        solvePic();
    }

    List<ImgInfo> imgs;
    int x = 0;//第几张图片

    /**
     * Only the first item with an empty url is uploaded, then the method returns. The upload
     * callback stores the url and calls solvePic again, so pictures go up strictly in list order.
     * With two new pictures, the first call uploads imgs[0] (x=1), the second uploads imgs[1]
     * (x=2) and the third finds none empty and submits. Items that already hold a url from an
     * earlier attempt are skipped.
     */
    private void solvePic() {
        for (ImgInfo imgInfo : imgs) {
            if (TextUtils.isEmpty(imgInfo.url)) {
                x++;
                showLoading("正在上传第" + x + "张图片");
                updateImg(imgInfo);
                return;
            }
        }
        showLoading("正在发布评论");
        submitComment();
    }

    private void submitComment() {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("pid", goodsBean.goods_id);
        map.put("type", 2);
        map.put("order_no", order_no);
        map.put("content", Utils.getText(etComment));
        String imgUrl = "";
        // Joins every url with commas, for example "a" and "b" become "a,b". Every url is
        // non-empty here, because solvePic submits only when no empty one is left.
        for (ImgInfo info : imgs) {
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = info.url;
            } else {
                imgUrl += "," + info.url;
            }
        }
        map.put("simg", imgUrl);
        map.put("star", rbStar.getRatingCount());

        Observable<BaseModel> observable = RtRxOkHttp.getApiService().sendComment(CreateParamsUtil.createRequestBody(map));
        // Request code 1 identifies this call, and httpResponse dismisses the loading dialog that
        // save opened.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    //上传图片
    private void updateImg(final ImgInfo model) {
        // The folder must exist before the compressed copy is written into it.
        File file = new File(Environment.getExternalStorageDirectory() + "/".concat("ArtWorm/pic"));
        if (!file.exists()) {
            file.mkdirs();
        }
        // Every picture is compressed to the same upload.png path and overwrites the previous
        // copy. This works only because the next upload starts from the previous one's callback.
        String addr = Environment.getExternalStorageDirectory() + "/".concat("ArtWorm/pic").concat("/").concat("upload.png");
        ImageUtils.zipImage(model.path, addr);
        File file1 = new File(addr);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // ...上传文件时需要带的参数
        builder.addFormDataPart("access_token", App.getInstance().getToken());
        // The compressed file is sent as the form part named "file" alongside the token.
        builder.addFormDataPart("file", file1.getName(),
                uplodeUtils.createProgressRequestBody(null, file1, null));
        uplodeUtils.update("https://app.host.example/app/conf/upimage", builder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean isSuccess, String data, int requestCode) {
                if (isSuccess) {
                    try {
                        // On a parse error url stays empty and the chain stops below.
                        model.url = JsonPraise.optCode(data, "data");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An empty url stops the chain here. Tapping publish again resumes with the
                    // first picture still lacking a url.
                    if (TextUtils.isEmpty(model.url)) {
                        dismissLoading();
                        toastMsg("图片上传失败,请重试");
                        return;
                    }
                    solvePic();
                } else {
                    dismissLoading();
                    toastMsg("图片上传失败,请重试");
                }
            }
        });
    }

    //------------------------------发布评论区域------------------------------
    @Override
    public void add() {
        // A list that already holds nine or more entries blocks further picks.
        if (adapter.getList().size() > 8) {
            toastMsg("最多上传9张图片");
            return;
        }
        showSelectDialog();
    }

    private SelectorDialog selectorDialog;

    private void showSelectDialog() {
        // The dialog is created on first use and reused afterwards, and only its listeners are
        // rebuilt on each call.
        if (selectorDialog == null) {
            selectorDialog = new SelectorDialog(this);
        }
        View.OnClickListener[] clickListeners = new View.OnClickListener[]
                {new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //开启相机
                        startCamera(true);
                        selectorDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //从相册选择
                        startCamera(false);
                        selectorDialog.dismiss();
                    }
                }};
        // The two labels pair by index with clickListeners: camera first, gallery second.
        selectorDialog.showSelectDialog(2, new String[]{"拍摄", "从手机相册选择",}, clickListeners);
    }

    PicSelectUtils picUtils;

    private void startCamera(Boolean isCamera) {
        // FilePath asks for the pick as a file path. obj[0] becomes a new ImgInfo with no url, so
        // the next publish uploads it.
        picUtils.startSelect(isCamera, 0, new PicSelectUtils.OnSelectListener() {
            @Override
            public void select(int requestCode, Object... obj) {
                adapter.addImg(new ImgInfo(obj[0].toString()));
                //滚动到最后一个
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        recyImg.smoothScrollToPosition(adapter.getData().size());
                    }
                }, 100);
            }
        }, PicSelectUtils.PicType.FilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results must be passed to picUtils so that its select listener fires.
        picUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void httpResponse(Object responses, boolean isSuccess, int requestCode) {
        // The loading dialog closes on every response. Only a success with code 1 shows a message
        // and finishes, and any other outcome leaves the screen open with nothing shown here.
        dismissLoading();
        if (isSuccess) {
            BaseModel baseModel = (BaseModel) responses;
            if (baseModel.code == 1) {
                toastMsg("评论成功");
                // RESULT_OK with an empty Intent tells the launching screen that the review was
                // posted.
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

}
