/*
 * Shows culture-knowledge chapters as an expandable list of groups with child entries loaded from
 * the server. setListener sets the top bar and starts the request tagged with code 1. httpResponse
 * builds the adapter only when that code matches, the call succeeded and the server's own code is
 * 1. A child click opens PaperCulturalDetailsActivity with the child's id and a title made from
 * the group and child names. getPaperCulturalInfo builds a fixed local list with the same
 * group-and-child shape.
 */
package com.pridatec.artworm.activity.paper;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.PaperCulturalAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.PaperCulturalInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.views.CommonExpandableListView;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaperCulturalActivity extends BaseActivity {
    @BindView(R.id.epl_paper_chapter_view)
    CommonExpandableListView eplPaperChapterView;

    private PaperCulturalAdapter paperCulturalAdapter;


    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_paper_list_answer);
    }

    @Override
    public void setListener() {
        setTopBar("章节选择");

        // The chapter list is requested each time setListener runs, and the result arrives later
        // in httpResponse.
        getPaperList();

    }

    /**
     * 文化知识分类
     */
    private void getPaperList() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<PaperCulturalInfo>>> observable = RtRxOkHttp.getApiService().getPaperCulturalList(CreateParamsUtil.createRequestBody(map));
        // The third argument 1 is the request code that httpResponse checks; any other request
        // sent from this activity needs a different code, or it will fall into the same branch.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void httpResponse(Object object, boolean success, int reponseCode) {
        // Loading is dismissed before any checks, so it closes even on failure or an unknown code,
        // matching showLoading in getPaperList.
        dismissLoading();
        if (reponseCode == 1) {
            if (success) {
                BaseModel<List<PaperCulturalInfo>> baseModel = (BaseModel<List<PaperCulturalInfo>>) object;
                // A business code other than 1 shows the server's message, while a failed call
                // (success false) shows nothing.
                if (baseModel.code == 1) {
                    // 隐藏分组箭头
                    eplPaperChapterView.setGroupIndicator(null);
                    // A new adapter and listener are built on every successful response, replacing
                    // any earlier ones.
                    paperCulturalAdapter = new PaperCulturalAdapter(this, baseModel.data);
                    eplPaperChapterView.setAdapter(paperCulturalAdapter);

                    paperCulturalAdapter.setOnChildClickListener(new PaperCulturalAdapter.OnChildClickListener() {
                        @Override
                        public void culturalInfo(PaperCulturalInfo paperCulturalInfo, PaperCulturalInfo childInfo) {
                            // The title joins the group and child names with three spaces; for
                            // example, group "A" and child "B" give "A   B".
                            PaperCulturalDetailsActivity.actionStart(PaperCulturalActivity.this, childInfo.getId(), paperCulturalInfo.getName() + "   " + childInfo.getName());

                        }
                    });

                } else {
                    toastMsg(baseModel.msg);
                }
            }
        }
    }

    public List<PaperCulturalInfo> getPaperCulturalInfo() {
        List<PaperCulturalInfo> list = new ArrayList<>();
        // Builds 30 groups of 5 children each, 150 children in all; child ids run 0 to 4 inside
        // every group, so a child id alone does not tell which group it belongs to.
        for (int i = 0; i < 30; i++) {
            PaperCulturalInfo paperCulturalInfo = new PaperCulturalInfo();
            paperCulturalInfo.setId(i);
            paperCulturalInfo.setName("汪汪队出动" + i);
            List<PaperCulturalInfo> cList = new ArrayList<>();
            for (int j = 0; j < 5; j++) {
                PaperCulturalInfo pci = new PaperCulturalInfo();
                pci.setId(j);
                pci.setName("zz为什么是男的" + j);
                cList.add(pci);
            }
            paperCulturalInfo.setChildNode(cList);
            list.add(paperCulturalInfo);

        }
        return list;
    }


}
