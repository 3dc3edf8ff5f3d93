/*
 * Shows the homework-requirement picture for the section chosen in OnlineCatalogueFragment and
 * lets the user open the submit or result screen. setOthers registers a listener there; each
 * chosen section is stored, the old requirement is dropped, the operate bar is hidden and a
 * request is sent with the section id. httpResponse with what 1 then loads the picture URL into
 * the WebView and shows the bar for code 1, or shows a no-homework text for code 2. A long press
 * on the WebView offers a full-size view through openImages or a download whose outcome reaches
 * messageHandler. The two buttons pick their target screen from the section's is_commit flag.
 */
package com.pridatec.artworm.fragment.onlineSchool;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.BigImgActivity;
import com.pridatec.artworm.activity.onlineSchool.OnlineHomeworkCommitActivity;
import com.pridatec.artworm.activity.onlineSchool.OnlineHomeworkDetailsActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.OnlineCatalogueCourseInfo;
import com.pridatec.artworm.bean.OnlineHomeworkRequireInfo;
import com.pridatec.artworm.dialog.SelectorBottomDialog;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.ImgDownloads;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineHomeworkRequireFragment extends BaseFragment {

    /**
     * These views are assigned by the generated binder and are null until it runs.
     */
    @BindView(R.id.tv_online_homework_require)
    TextView tv_online_homework_require;

    @BindView(R.id.web_online_homework_require)
    WebView web_online_homework_require;

    @BindView(R.id.lin_online_homework_operate)
    LinearLayout lin_online_homework_operate;
    @BindView(R.id.tv_online_require_to_commit)
    TextView tv_online_require_to_commit;

    @BindView(R.id.tv_online_require_to_result)
    TextView tv_online_require_to_result;

    /**
     * Section chosen in the catalogue; it stays null until the catalogue listener fires, and
     * setOthers shows a prompt while it is null.
     */
    OnlineCatalogueCourseInfo onlineCatalogueCourseInfo;
    /**
     * Requirement returned for the current section; reset to null on each new selection, so a long
     * press does nothing until a code 1 response arrives.
     */
    OnlineHomeworkRequireInfo onlineHomeworkRequireInfo;

    @Override
    public void initView() {
        // Inflated without a parent.
        layoutView = inflater.inflate(R.layout.fragment_online_homework_require, null);
    }

    @Override
    public void setListener() {
        tv_online_require_to_commit.setOnClickListener(this);
        tv_online_require_to_result.setOnClickListener(this);

        web_online_homework_require.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Before any requirement is loaded the long press is ignored.
                if (onlineHomeworkRequireInfo == null)
                    return false;
                SelectorBottomDialog selectorDialog = new SelectorBottomDialog(getActivity());
                // The labels read "view original picture" and "save homework requirement"; the two
                // listeners that follow answer them in the same order.
                selectorDialog.showSelectDialog(2, new String[]{"查看原图", "保存作业要求"},
                        new View.OnClickListener[]{
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The single picture URL serves as both the thumbnail list
                                        // and the full-size list, opened at position 0 with the
                                        // requirement text view as the shared-element view.
                                        List<String> strings = new ArrayList<>();
                                        strings.add(onlineHomeworkRequireInfo.homework_pic);
                                        openImages(0, strings, strings, tv_online_homework_require);
                                        selectorDialog.dismiss();
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Shows "saving homework requirement..." and starts the
                                        // download with messageHandler, which toasts success for
                                        // what 1 and failure for what 0.
                                        toastMsg("作业要求保存中...");
                                        ImgDownloads.downloadImg(getActivity(),
                                                onlineHomeworkRequireInfo.homework_pic, "作业要求", messageHandler);
                                        selectorDialog.dismiss();
                                    }
                                }
                        });
                // Returning false leaves the long click unconsumed, so the WebView's own
                // long-press handling still runs after the dialog opens.
                return false;
            }
        });
    }

    @Override
    public void setOthers() {
        // Each selection replaces the stored section and starts a new requirement request keyed by
        // its id.
        OnlineCatalogueFragment.setOnCheckCatalogueToHomeworkListener(new OnlineCatalogueFragment.OnCheckCatalogueToHomeworkListener() {
            @Override
            public void playCourseInfo(OnlineCatalogueCourseInfo onlineCatalogueCourseInfo) {
                OnlineHomeworkRequireFragment.this.onlineCatalogueCourseInfo = onlineCatalogueCourseInfo;
                // Clearing the old requirement and hiding the bar keeps the previous section's
                // picture from being acted on while the new request is pending.
                OnlineHomeworkRequireFragment.this.onlineHomeworkRequireInfo = null;
                lin_online_homework_operate.setVisibility(View.GONE);
                getOnlineHomeWorkRequire(onlineCatalogueCourseInfo.id);
            }
        });
        // On first setup with no section chosen, a hint asking the user to pick a catalogue
        // section is shown and the bar stays hidden.
        if (onlineCatalogueCourseInfo == null) {
            tv_online_homework_require.setText("选择目录小节后查看作业");
            lin_online_homework_operate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_online_require_to_commit:
                // A submitted section opens the details screen with its id as jie_id; otherwise
                // the commit screen gets the section and the homework id from the loaded
                // requirement.
                if (onlineCatalogueCourseInfo.is_commit)
                    startActivity(new Intent(getActivity(), OnlineHomeworkDetailsActivity.class)
                            .putExtra("jie_id", onlineCatalogueCourseInfo.id));
                else
                    startActivity(new Intent(getActivity(), OnlineHomeworkCommitActivity.class)
                            .putExtra("onlineCatalogueCourseInfo", onlineCatalogueCourseInfo)
                            .putExtra("homework_id", onlineHomeworkRequireInfo.id));
                break;
            case R.id.tv_online_require_to_result:
                // The result button opens details only after submission; otherwise it toasts
                // "please submit the homework first".
                if (onlineCatalogueCourseInfo.is_commit)
                    startActivity(new Intent(getActivity(), OnlineHomeworkDetailsActivity.class)
                            .putExtra("jie_id", onlineCatalogueCourseInfo.id));
                else
                    toastMsg("请先提交作业");
                break;
        }
    }


    /**
     * 作业要求
     */
    private void getOnlineHomeWorkRequire(int jie_id) {
        // Without a token no request is sent, and the picture shown before stays.
        if (TextUtils.isEmpty(App.getInstance().getToken()))
            return;
        // The request body carries the section id and the access token.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", jie_id);
        hashMap.put("access_token", App.getInstance().getToken());
        // This request uses a fixed base URL passed to getApiService rather than the default one.
        Observable<BaseModel<OnlineHomeworkRequireInfo>> onlineHomeWorkRequire = RtRxOkHttp.getApiService("https://school.example/").getOnlineHomeWorkRequire
                (CreateParamsUtil.createRequestBody(hashMap));
        // Tag 1 routes the reply to case 1 of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(onlineHomeWorkRequire, this, 1);
    }

    @Override
    public void httpResponse(Object bean, boolean isSuccess, int what) {
        // Failed requests are ignored here, so the view keeps whatever it showed before.
        if (isSuccess)
            switch (what) {
                case 1:
                    BaseModel<OnlineHomeworkRequireInfo> baseModel = (BaseModel<OnlineHomeworkRequireInfo>) bean;
                    // Code 1 carries a requirement and code 2 means the section has none; any
                    // other code leaves the screen unchanged.
                    if (baseModel.code == 1) {
                        onlineHomeworkRequireInfo = baseModel.data;
                        // Clears the hint or no-homework text so only the picture shows.
                        tv_online_homework_require.setText("");
                        // The settings are applied again on every successful response, before the
                        // URL is loaded.
                        web_online_homework_require.getSettings().setSupportZoom(false);
                        web_online_homework_require.getSettings().setBuiltInZoomControls(true);  //设置内置缩放控件
                        web_online_homework_require.getSettings().setDisplayZoomControls(false);//false 隐藏原生缩放控件
                        //适应大小
                        web_online_homework_require.getSettings().setUseWideViewPort(true);
                        // With a wide viewport and overview mode, the page is zoomed out to fit
                        // the picture to the view width.
                        web_online_homework_require.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        web_online_homework_require.getSettings().setLoadWithOverviewMode(true);
                        // The picture URL is loaded directly as the page.
                        web_online_homework_require.loadUrl(onlineHomeworkRequireInfo.homework_pic);
                        lin_online_homework_operate.setVisibility(View.VISIBLE);
                    } else if (baseModel.code == 2) {
                        tv_online_homework_require.setText("本节无作业");
                        // about:blank clears the previous section's picture.
                        web_online_homework_require.loadUrl("about:blank");
                        lin_online_homework_operate.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    // Replies tagged 2 only toast the server's message.
                    toastMsg(((BaseModel<String>) bean).msg);
                    break;
            }
    }

    /**
     * Opens BigImgActivity at position id, with thum and urls copied into ArrayLists for the
     * intent extras. From Lollipop on, view is animated as a shared element named IMG_TRANSITION;
     * older versions use a fade. From the long press this is one picture at position 0 in lists of
     * size 1.
     */
    public void openImages(int id, List<String> thum, List<String> urls, View view) {
        Intent intent = new Intent(getContext(), BigImgActivity.class);
        intent.putExtra("TRANSITION", true);
        ArrayList<String> thumUrls = new ArrayList<>();
        thumUrls.addAll(thum);
        ArrayList<String> bigUrls = new ArrayList<>();

        bigUrls.addAll(urls);
        intent.putExtra("thumurl", thumUrls);
        intent.putExtra("position", id);
        intent.putStringArrayListExtra("list", bigUrls);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Pair pair = new Pair<>(view, "IMG_TRANSITION");
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair);
            ActivityCompat.startActivity(getActivity(), intent, options.toBundle());

        } else {
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only delegates to the base class.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus after the base class has torn down.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The handler uses the Looper of the thread that creates the fragment; what 1 toasts "saved
     * successfully", what 0 toasts "save failed, please retry", and other values are ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    toastMsg("保存成功！");
                    break;
                case 0:
                    toastMsg("保存失败，请重试！");
                    break;
            }
        }
    };
}
