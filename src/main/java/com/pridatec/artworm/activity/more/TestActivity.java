/*
 * Predicts a score from an entered number, the checked gender and the first-tier line of the
 * chosen province for the checked track. The province is picked in OptionSelectActivity under
 * request code 2, and onActivityResult keeps that result. solveProvince then stores the matching
 * line as the province view's tag. checkDate re-runs solveProvince on the kept pick, so a track
 * changed after picking still counts. It then reads the tag, applies a gender-specific linear
 * formula and never shows less than 75% of the line.
 */
package com.pridatec.artworm.activity.more;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.mine.info.OptionSelectActivity;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.ProvinceBean;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

public class TestActivity extends BaseActivity {
    @BindView(R.id.forecast_edt)
    EditText forecast;
    @BindView(R.id.forecast_man)
    RadioButton forecast_man;
    @BindView(R.id.forecast_woman)
    RadioButton forecast_woman;
    @BindView(R.id.forecast_arts)
    RadioButton forecast_arts;
    @BindView(R.id.forecast_science)
    RadioButton forecast_science;
    @BindView(R.id.forecast_province)
    TextView forecast_province;
    @BindView(R.id.forecast_number)
    TextView forecast_number;
    @BindView(R.id.forecast_submit)
    Button forecast_submit;

    /**
     * Last computed prediction, before the 75% floor is applied.
     */
    double number;
    // Last province pick, used to look the line up again for the currently checked track.
    Intent provinceData;
    //省份列表，与下面两组分数线按下标对应
    String[] province = {"湖南省", "江西省", "安徽省", "河北省", "湖北省", "河南省",
            "山西省", "福建省", "吉林省", "重庆省", "辽宁省",
            "内蒙古省", "甘肃省", "黑龙江省", "陕西省", "宁夏省",
            "新疆省", "西藏", "青海省", "四川省", "云南省",
            "广西省", "贵州省", "其他没做"};

    //各省文科一本线
    String[] arts = {"569", "568", "550", "559", "561", "547",
            "546", "551", "542", "524", "553",
            "501", "502", "490", "518", "528",
            "500", "460", "475", "553", "575",
            "547", "575", "其他没做"};

    //各省理科一本线
    String[] science = {"513", "527", "505", "511", "512", "499",
            "516", "490", "533", "524", "517",
            "478", "483", "472", "474", "463",
            "467", "445", "403", "546", "530",
            "513", "484", "其他没做"};

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_test);
    }

    @Override
    public void setListener() {
        // Both views send clicks to this activity's onClick, which switches on the view id.
        forecast_province.setOnClickListener(this);
        forecast_submit.setOnClickListener(this);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void httpResponse(Object body, boolean isSuccessful, int requestCode) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.forecast_province://点击选择省份
                // Request code 2 is the one onActivityResult matches for a province pick.
                startActivityForResult(new Intent(TestActivity.this, OptionSelectActivity.class)
                        .putExtra("type", 0), 2);
                break;
            case R.id.forecast_submit://点击确定
                checkDate();
                break;
        }
    }


    //计算并显示预测分数
    public void checkDate() {
        // Gender is checked first because it selects the formula.
        if (!forecast_man.isChecked() && !forecast_woman.isChecked()) {
            toastMsg("请选择性别！");
            return;
        }
        if (provinceData != null) {
            solveProvince(provinceData);
        }
        // The tag is null when no province was picked, its name matched nothing, or no track is
        // checked.
        if (forecast.getText().toString().trim().isEmpty() || forecast_province.getTag() == null) {
            toastMsg("请输入成绩并选择省份！");
            return;
        }
        double parseDouble = Double.parseDouble(forecast.getText().toString().trim());
        if (forecast_man.isChecked()) {
            number = Double.parseDouble(forecast_province.getTag().toString().trim()) * (124.3469 - parseDouble) / 60.1;
        } else {
            number = Double.parseDouble(forecast_province.getTag().toString().trim()) * (132.7428 - parseDouble) / 65.07;
        }

        // Floor at 75% of the line: in the example 230.5 is below 426.75, so 426.75 is shown.
        if (number < Double.parseDouble(forecast_province.getTag().toString().trim()) * 0.75) {
            forecast_number.setText(Double.parseDouble(forecast_province.getTag().toString().trim()) * 0.75 + "");
        } else {
            forecast_number.setText(number + "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier province and tag as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2://选择省份
                    provinceData = data;
                    solveProvince(data);
                    break;
            }
        }
    }

    //选择省份
    private void solveProvince(Intent data) {
        // A null bean leaves the text and the tag unchanged.
        ProvinceBean provinceBean = (ProvinceBean) data.getSerializableExtra("select");
        if (provinceBean != null) {
            forecast_province.setText(provinceBean.province);
            // Matching uses contains, so a name without the "省" suffix still hits. The line comes
            // from whichever track is checked; checkDate looks it up again for the current track.
            // If nothing matches or neither track is checked, the tag is cleared.
            forecast_province.setTag(null);
            // The loop does not stop at a match, so when several entries contain the name the last
            // one wins, e.g. 江 matches both 江西省 and 黑龙江省 and the latter's line is kept.
            for (int i = 0; i < province.length; i++) {
                if (province[i].contains(provinceBean.province) && forecast_arts.isChecked()) {
                    forecast_province.setTag(arts[i]);
                    LogUtil.LogI("文科省一本线", forecast_province.getTag() + "");
                } else if (province[i].contains(provinceBean.province) && forecast_science.isChecked()) {
                    forecast_province.setTag(science[i]);
                    LogUtil.LogI("理科省一本线", forecast_province.getTag() + "");
                }
            }
        }
    }
}
