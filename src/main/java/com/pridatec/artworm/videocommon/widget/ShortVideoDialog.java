/*
 * Builds a two-row dialog in code. The record row opens the recorder and closes the dialog at
 * once. The upload row starts the video chooser for a result and keeps the dialog open until that
 * result arrives. A returned path goes on to the upload screen as both video path and cover path,
 * and the dialog then closes.
 */
package com.pridatec.artworm.videocommon.widget;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.artworm.activity.artVideo.ArtVideoUploadActivity;
import com.pridatec.artworm.videochoose.PublicVideoChooseActivity;
import com.pridatec.artworm.videorecord.TCVideoRecordActivity;

/**
 * Publish chooser for short videos: record one, or pick one from the phone and go on to the
 * upload screen with it (the video file also serves as the cover image).
 */
public class ShortVideoDialog extends DialogFragment {
    /**
     * Request code passed to the chooser and matched again in onActivityResult.
     */
    private static final int REQUEST_CHOOSE = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(item("拍摄", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TCVideoRecordActivity.class));
                dismiss();
            }
        }));
        root.addView(item("上传", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here, because the fragment has to stay alive to
                // receive onActivityResult from the chooser.
                startActivityForResult(new Intent(getActivity(), PublicVideoChooseActivity.class), REQUEST_CHOOSE);
            }
        }));
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled choice or any other request code falls through, leaving the dialog showing
        // so the user can pick again or record.
        if (requestCode == REQUEST_CHOOSE && resultCode == Activity.RESULT_OK && data != null) {
            // This key must match the extra name the chooser puts its result under.
            String path = data.getStringExtra("key_video_editer_path");
            Intent upload = new Intent(getActivity(), ArtVideoUploadActivity.class);
            // The same path is sent twice, so the upload screen uses the video file itself as the
            // cover.
            upload.putExtra("path", path);
            upload.putExtra("coverpath", path);
            startActivity(upload);
            dismiss();
        }
    }

    private TextView item(String text, View.OnClickListener listener) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        // Padding and the minimum width below are raw pixels, not density-scaled units.
        view.setPadding(0, 40, 0, 40);
        view.setMinWidth(600);
        view.setOnClickListener(listener);
        return view;
    }
}
