/*
 * Lets the user choose an entry from a major list and then an entry from that major's children for
 * the id passed in the "id" extra, and returns both as serializable extras. setOthers sends one
 * request for the tree. httpResponse fills the major list, shows the first major's children in the
 * point list and calls solveSelect. Choosing a major reloads the point list with its children, and
 * every choice reruns solveSelect, which rebuilds majorBean, pointBean and the path text from the
 * adapters' selected positions. The top bar's right button calls solveReturn, which returns a
 * result only when both beans are set.
 */
package com.pridatec.artworm.activity.mine.trip;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.MajorAndPointAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.OptionTwoBean;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MajorAndPointSelectActivity extends BaseActivity {

    @BindView(R.id.recy_major)
    RecyclerView recyMajor;

    @BindView(R.id.recy_point)
    RecyclerView recyPoint;

    @BindView(R.id.tv_details)
    TextView tvDetails;
    MajorAndPointAdapter majorAdapter;
    MajorAndPointAdapter pointAdapter;

    /**
     * Sent to the server as xx_id; it is null if the intent carries no "id" extra.
     */
    String id;

    /**
     * solveSelect indexes this list with the major adapter's selected position, so it must be the
     * same list that majorAdapter shows.
     */
    List<OptionTwoBean> majorlist;

    OptionTwoBean majorBean = null;
    OptionTwoBean pointBean = null;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_point);

        id = getIntent().getStringExtra("id");

        // Both adapters are created here, before setListener attaches them and registers callbacks
        // that refer to each other.
        majorAdapter = new MajorAndPointAdapter(null, 0);
        pointAdapter = new MajorAndPointAdapter(null, 1);
    }

    @Override
    public void setListener() {
        recyMajor.setLayoutManager(new LinearLayoutManager(this));
        recyMajor.setAdapter(majorAdapter);
        majorAdapter.setItemSelectCallBack(new MajorAndPointAdapter.ItemSelectCallBack() {
            @Override
            public void onItemSelect(OptionTwoBean info) {

                // The point selection is reset before the new children are loaded, so the position
                // that solveSelect reads refers to the newly chosen major's children.
                pointAdapter.reset();
                pointAdapter.setNewData(info.children);
                solveSelect();
            }
        });
        recyPoint.setLayoutManager(new LinearLayoutManager(this));
        recyPoint.setAdapter(pointAdapter);
        pointAdapter.setItemSelectCallBack(new MajorAndPointAdapter.ItemSelectCallBack() {
            @Override
            public void onItemSelect(OptionTwoBean info) {
                solveSelect();
            }
        });
    }

    private void solveSelect() {

        // Both beans are cleared first, so an old choice never survives an empty list or a major
        // without children, and solveReturn then refuses to return.
        majorBean = null;
        pointBean = null;
        if (majorlist != null && majorlist.size() > 0) {
            tvDetails.setVisibility(View.VISIBLE);
            majorBean = majorlist.get(majorAdapter.getSelectPosition());
            tvDetails.setText(majorBean.name);

            if (majorBean.children != null && majorBean.children.size() > 0) {
                pointBean = majorBean.children.get(pointAdapter.getSelectPosition());
                // Example: a major named Art with a point child named B gives the text "Art>B"; a
                // major without children shows only "Art" and leaves pointBean null.
                tvDetails.setText(Utils.getText(tvDetails) + ">" + pointBean.name);
            }
        } else {
            // With no majors loaded, the path line is hidden and cleared.
            tvDetails.setVisibility(View.GONE);
            tvDetails.setText(null);
        }
    }

    @Override
    public void setOthers() {
        setTopBar("", "选择专业及考点", "确定");

        getSchoolPointInfo();

        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                solveReturn();
            }
        });
    }

    private void solveReturn() {

        // The checks run in order, so a missing major is reported before a missing point.
        if (majorBean == null) {
            toastMsg("请选择专业");
            return;
        }

        if (pointBean == null) {
            toastMsg("请选择考点");
            return;
        }

        Intent it = new Intent();
        it.putExtra("major", majorBean);
        it.putExtra("point", pointBean);
        // RESULT_OK (-1) is what SchoolListActivity checks before reading the extras.
        setResult(RESULT_OK, it);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    //--------------网络请求---------------------------------------------------------------------------------

    private void getSchoolPointInfo() {

        // This loading indicator is hidden in httpResponse.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("xx_id", id);

        Observable<BaseModel<List<OptionTwoBean>>> observable = RtRxOkHttp.getApiService()
                .getPoints(CreateParamsUtil.createRequestBody(params));
        // Request code 1 is the only code that httpResponse handles.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }


    //--------------HTTP返回值---------------------------------------------------------------------------------

    @Override
    public void httpResponse(Object data, boolean sucess, int requestCode) {
        dismissLoading();
        BaseModel<List<OptionTwoBean>> model;
        if (requestCode == 1) {
            model = (BaseModel<List<OptionTwoBean>>) data;

            if (model.code == 1) {

                majorlist = model.data;
                majorAdapter.setNewData(majorlist);
                // The first major's children fill the point list. The point list is emptied when
                // there are no majors or the first major has no children.
                if (majorlist != null && majorlist.size() > 0 && majorlist.get(0).children != null && majorlist.get(0).children.size() > 0)
                    pointAdapter.setNewData(majorlist.get(0).children);
                else
                    pointAdapter.setNewData(null);

                // Recomputes the beans and the path text for the new data, so the first entries
                // can be confirmed without any tap.
                solveSelect();

            } else {
                // Any body code other than 1 shows the server's message and leaves both lists
                // unchanged.
                toastMsg(model.msg);
            }
        }
    }
}
