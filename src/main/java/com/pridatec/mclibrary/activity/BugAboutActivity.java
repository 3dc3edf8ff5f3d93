/*
 * Shows the text stored by App.setBug in a single TextView, and a long press on that text copies
 * it to the clipboard and shows a toast.
 */
package com.pridatec.mclibrary.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.app.App;
import com.pridatec.mclibrary.basic.BaseActivity;

public class BugAboutActivity extends BaseActivity {

    TextView tvBug;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bug);
        tvBug = findViewById(R.id.tv_bug);
        tvBug.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // setText on this clipboard service replaces whatever was on the clipboard with
                // the view's current text.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvBug.getText());
                toastMsg("复制成功");
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        // If setBug was never called, getbug returns null and the view is shown empty.
        tvBug.setText(App.getbug());

    }
}
