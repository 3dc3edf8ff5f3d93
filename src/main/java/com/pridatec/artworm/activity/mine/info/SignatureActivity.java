/*
 * Edits a signature and returns it. The counter tracks the text length as the user types, and the
 * save button puts the trimmed text in the "signature" extra with RESULT_OK and closes the screen.
 * No request is sent, so httpResponse does nothing.
 */
package com.pridatec.artworm.activity.mine.info;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

public class SignatureActivity extends BaseActivity {

    @BindView(R.id.edt_info_signature)
    EditText edtInfoSignature;
    @BindView(R.id.tv_info_signature_num)
    TextView tvInfoSignatureNum;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white,true);
        setContentView(R.layout.activity_signature);
    }

    @Override
    public void setListener() {
        edtInfoSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 40, for example "12/40" after twelve
                // characters.
                tvInfoSignatureNum.setText(s.length()+"/40");
                // Past 40 characters a toast warns on each edit, but the text is left as typed.
                if(s.length()>40){
                    toastMsg("最多输入40个文字！");
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setOthers() {
        setTopBar("","修改签名","保存");
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                Intent intent = new Intent();
                // Trimming drops leading and trailing spaces, so an all-blank entry returns an
                // empty string.
                intent.putExtra("signature",edtInfoSignature.getText().toString().trim());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void httpResponse(Object obj, boolean isSuccess, int what) {

    }

}
