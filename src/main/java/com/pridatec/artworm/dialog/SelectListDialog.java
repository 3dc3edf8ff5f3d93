/*
 * Bottom-sliding dialog that lists LinkageChooseInfo items under a title and a close icon and
 * reports the tapped item. The constructor inflates the layout once and wires the close icon.
 * showSelectDialog then installs a new adapter for the given list, stores the callback and shows
 * the window. A tap notifies the adapter, passes the item and its position to
 * onItemSelectListener, and dismisses. setHistoryItemInfo can pre-check a row, but only after
 * showSelectDialog has created the adapter.
 */
package com.pridatec.artworm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.DialogListAdapter;
import com.pridatec.artworm.bean.LinkageChooseInfo;
import com.pridatec.mclibrary.utils.currency.Utils;

import java.util.List;

public class SelectListDialog extends Dialog {
    private Activity mContext = null;
    private View mSelectorView;
    RecyclerView rlvList;
    ImageView ivClose;
    TextView tvTitle;
    private DialogListAdapter dialogListAdapter;
    private onItemSelectListener selectItemListener;
    public List<LinkageChooseInfo> linkageChooseInfoList;
    public String title;

    public SelectListDialog(Activity context) {
        super(context, R.style.transparentFrameWindowStyle);
        mContext = context;
        // Always true here, since the field starts null, so the layout is inflated exactly once
        // per instance.
        if (mSelectorView == null) {
            mSelectorView = LayoutInflater.from(mContext).inflate(R.layout.dialog_list_select, null);
        }

        ivClose = (ImageView) mSelectorView.findViewById(R.id.iv_dialog_list_close);
        tvTitle = (TextView) mSelectorView.findViewById(R.id.tv_dialog_list_title);
        rlvList = (RecyclerView) mSelectorView.findViewById(R.id.rlv_dialog_list);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectListDialog.this.dismiss();
            }
        });
    }

    /**
     * Usable any time after construction, since tvTitle is looked up in the constructor.
     */
    public void setDialogTitle(String title) {
        tvTitle.setText(title);
    }

    public void showSelectDialog(List<LinkageChooseInfo> linkageChooseInfoList, onItemSelectListener listener) {
        selectItemListener = listener;
        this.linkageChooseInfoList = linkageChooseInfoList;
        // A new adapter on each call replaces any earlier list along with its checked state.
        dialogListAdapter = new DialogListAdapter(this.linkageChooseInfoList);
        rlvList.setLayoutManager(new LinearLayoutManager(mContext));
        rlvList.setAdapter(dialogListAdapter);
        dialogListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LinkageChooseInfo linkageChooseInfo = dialogListAdapter.getData().get(position);
                // With no listener, a tap changes nothing and the dialog stays open.
                if (selectItemListener != null) {
                    // The adapter is told of the tap before the callback runs and before the
                    // dialog closes.
                    dialogListAdapter.onItemClickListener(position);
                    selectItemListener.itemInfo(linkageChooseInfo, position);
                    dismiss();
                }
            }
        });

        setCanceledOnTouchOutside(true);
        // Full width with bottom gravity for the root view; the window's own height is set in
        // setShowPosition.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        mSelectorView.setLayoutParams(lp);

        setContentView(mSelectorView);
        setShowPosition();
        // Skips show while the activity is finishing or the dialog is already visible, so a repeat
        // call only swaps the list.
        if (mContext != null && !mContext.isFinishing() && !isShowing()) {
            show();
        }
    }

    //设置历史选中对象
    public void setHistoryItemInfo(int position) {
        // Ignored before the first showSelectDialog, for -1 and for positions past the end; with 3
        // items, 3 is skipped while 2 checks the last row. It only sets checked to true and does
        // not clear other rows.
        if (dialogListAdapter != null) {
            if (position != -1) {
                if (position < dialogListAdapter.getData().size()) {
                    LinkageChooseInfo linkageChooseInfo = dialogListAdapter.getData().get(position);
                    linkageChooseInfo.setChecked(true);
                    dialogListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void setShowPosition() {
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // Setting y to the full display height pushes the window to the bottom edge.
        lp.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The division happens first: 1920 / 4 = 480, and times 3 gives 1440 pixels, three
        // quarters of the screen.
        int height = Utils.getDisplayHeight(mContext) / 4 * 3;
        lp.height = height;
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);
    }


    /**
     * Receives the tapped item and its adapter position just before the dialog is dismissed.
     */
    public interface onItemSelectListener {
        void itemInfo(LinkageChooseInfo linkageChooseInfo,int index);
    }
}
