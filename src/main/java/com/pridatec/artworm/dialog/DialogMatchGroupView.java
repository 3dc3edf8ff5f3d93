/*
 * Shows a dialog that lists match groups in a vertical RecyclerView and forwards the group the
 * user taps to an optional listener before closing. The list is handed over in the constructor but
 * is bound to the adapter only when onCreate runs.
 */
package com.pridatec.artworm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.MatchGroupAdapter;
import com.pridatec.artworm.bean.MatchGroupInfo;

import java.util.List;

public class DialogMatchGroupView extends Dialog {
    public Context mContext;
    public RecyclerView recycler_match_group;
    public List<MatchGroupInfo> MatchGroupInfoList;
    public MatchGroupAdapter matchGroupAdapter;

    /**
     * Read when a row is tapped, not when the adapter is built, so it can be set before or after
     * the dialog is shown.
     */
    public SelectGroupListener mListener; // listener

    public void setSelectGroupListener(SelectGroupListener selectGroupListener) {
        this.mListener = selectGroupListener;
    }

    public DialogMatchGroupView(Context context, List<MatchGroupInfo> ls) {
        super(context, R.style.CommonDialog);
        mContext = context;
        MatchGroupInfoList = ls;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_match_group_view);

        recycler_match_group = findViewById(R.id.recycler_match_group);
        recycler_match_group.setLayoutManager(new LinearLayoutManager(mContext));
        matchGroupAdapter = new MatchGroupAdapter(MatchGroupInfoList);
        recycler_match_group.setAdapter(matchGroupAdapter);
        // The adapter reports the tapped MatchGroupInfo. Every tap closes the dialog, whether or
        // not a listener is set.
        matchGroupAdapter.setOnSelectGroupListener(new MatchGroupAdapter.OnSelectGroupListener() {
            @Override
            public void resultId(MatchGroupInfo matchGroupInfo) {
                if (mListener!=null)
                    mListener.onSure(matchGroupInfo);
                dismiss();

            }
        });
    }

    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }



    public interface SelectGroupListener {
        void onSure(MatchGroupInfo matchGroupInfo);
    }

}
