/*
 * Runs a multi-level chooser in a bottom dialog. A horizontal chain of the entries picked so far
 * sits above a vertical list of options at the current level, and a letter bar jumps through the
 * options. The chain ends with a placeholder entry whose id is -1. Picking an option copies it
 * into the placeholder and reports it through OnAreaItemClickListener.areaInfo. The next level
 * appears only when setShowChildrenInfo is called with that option's children, which adds a new
 * placeholder; a null or empty list reports the chain through complete and closes. showDialog
 * creates the option adapter and the list layout manager, so it must run before
 * setShowChildrenInfo, linkageItemClickListener or setHistoryItemInfo.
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
import com.pridatec.artworm.adapter.LinkageChooseAdapter;
import com.pridatec.artworm.adapter.LinkageChooseRecordAdapter;
import com.pridatec.artworm.bean.LinkageChooseInfo;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.artworm.utils.TopSmoothScroller;
import com.pridatec.artworm.utils.mAnimationUtils;
import com.pridatec.artworm.views.QuickLocationBar;
import com.pridatec.mclibrary.utils.currency.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LinkageChooseDialog extends Dialog {
    private View addressView;
    /**
     * Kept as an Activity for the isFinishing check and for its WindowManager.
     */
    private Activity mContext;

    //分别联动三个
    private TextView tvDialogLinkageTitle;
    private ImageView ivDialogLinkageCancel;
    private RecyclerView rlvDialogLinkageChoose;
    private RecyclerView rlvDialogLinkageOption;
    private QuickLocationBar barDialogIndexes;
    private TextView tvDialogIndexesPos;

    //分别数据
    private List<LinkageChooseInfo> addressChoiceList;
    /**
     * addressChoiceList is the chain shown in the top row and ends with the placeholder;
     * addressList holds the top-level options and is replaced on each showDialog call.
     */
    private List<LinkageChooseInfo> addressList;

    //分别适配器
    private LinkageChooseRecordAdapter linkageChooseRecordAdapter;
    /**
     * Created in showDialog, not in the constructor, so it is null until the first showDialog
     * call.
     */
    private LinkageChooseAdapter linkageChooseAdapter;

    //分别布局管理器
    private LinearLayoutManager chooseManager;
    private LinearLayoutManager listManager;
    /**
     * Set by showDialog and may be null, in which case picks and completion are not reported.
     */
    private OnAreaItemClickListener onAreaItemClickListener;

    public LinkageChooseDialog(Activity context) {
        super(context, R.style.transparentFrameWindowStyle);
        mContext = context;
        if (addressView == null) {
            addressView = LayoutInflater.from(mContext).inflate(R.layout.dialog_linkage_choose, null);
        }
        addressChoiceList = new ArrayList<>();
        addressList = new ArrayList<>();

        tvDialogLinkageTitle = (TextView) addressView.findViewById(R.id.tv_dialog_linkage_title);
        ivDialogLinkageCancel = (ImageView) addressView.findViewById(R.id.iv_dialog_linkage_cancel);
        rlvDialogLinkageChoose = (RecyclerView) addressView.findViewById(R.id.rlv_dialog_linkage_choose);
        rlvDialogLinkageOption = (RecyclerView) addressView.findViewById(R.id.rlv_dialog_linkage_option);
        barDialogIndexes = (QuickLocationBar) addressView.findViewById(R.id.bar_dialog_indexes);
        tvDialogIndexesPos = (TextView) addressView.findViewById(R.id.tv_dialog_indexes_pos);

        ivDialogLinkageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //显示选择地址链
        linkageChooseRecordAdapter = new LinkageChooseRecordAdapter(addressChoiceList);
        // Seeds the chain with a fresh placeholder so the top row starts with one 请选择 entry.
        setNotesItem(null);
    }

    //设置dialog标题
    public void setDialogTitle(String title) {
        tvDialogLinkageTitle.setText(title);
    }

    //设置dialog show
    public void showDialog(final List<LinkageChooseInfo> addressInfo, OnAreaItemClickListener onAreaItemClickListener) {
        // Each call replaces the listeners, the option adapter and both layout managers; the chain
        // adapter and addressChoiceList carry over from earlier calls.
        this.onAreaItemClickListener = onAreaItemClickListener;
        this.addressList = addressInfo;
        //字母索引栏
        barDialogIndexes.setOnTouchLitterChangedListener(new LetterListViewListener());
        barDialogIndexes.setTextDialog(tvDialogIndexesPos);
        //设置选项布局管理器
        chooseManager = new LinearLayoutManager(mContext);
        chooseManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvDialogLinkageChoose.setLayoutManager(chooseManager);
        rlvDialogLinkageChoose.setAdapter(linkageChooseRecordAdapter);
        linkageChooseRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an earlier chain entry cuts the chain back to it and turns it into the
                // placeholder. The options then become its parent's children. For example, in [A,
                // B, 请选择], tapping B keeps [A, 请选择] and lists A's children. Tapping the first
                // entry starts over from the top level.
                if (position == 0) {
                    addressChoiceList.clear();
                    setNotesItem(null);
                    linkageChooseAdapter.setNewData(addressList);
                    linkageChooseAdapter.setAlphaIndexer();
                    showChoiceAddress();
                } else if (position < addressChoiceList.size() - 1) {
                    List<LinkageChooseInfo> tempData = new ArrayList<LinkageChooseInfo>(); //清空前先复制一份
                    for (int i = 0; i <= position; i++) {
                        tempData.add(addressChoiceList.get(i));
                    }
                    addressChoiceList.clear();
                    addressChoiceList.addAll(tempData);
                    // setNotesItem turns the tapped entry into the placeholder in place, and
                    // appends it again only if that entry's children are null.
                    setNotesItem(tempData.get(position));
                    linkageChooseAdapter.setNewData(tempData.get(position - 1).getChildren());
                    linkageChooseAdapter.setAlphaIndexer();
                    showChoiceAddress();
                }
            }
        });
        //设置显示具体选项的管理器
        listManager = new LinearLayoutManager(mContext);
        linkageChooseAdapter = new LinkageChooseAdapter(new ArrayList<LinkageChooseInfo>());
        rlvDialogLinkageOption.setLayoutManager(listManager);
        rlvDialogLinkageOption.setAdapter(linkageChooseAdapter);
        // Every setNewData in this class is followed by setAlphaIndexer, which keeps
        // getAlphaIndexer, read by the letter bar, in step with the list shown.
        linkageChooseAdapter.setNewData(addressList);
        linkageChooseAdapter.setAlphaIndexer();
        linkageChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the item up in the adapter's current data, which is the option list at the
                // current level.
                LinkageChooseInfo info = linkageChooseAdapter.getData().get(position);
                linkageItemClickListener(info);
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        addressView.setLayoutParams(layoutParams);
        setContentView(addressView);
        setShowPosition();

        if (mContext != null && !mContext.isFinishing()) {
            if (!isShowing()) {
                show();
            }
        }
    }

    //设置默认的"请选择"条目
    public void setNotesItem(LinkageChooseInfo info) {
        // A null argument means a brand-new placeholder is created.
        if (info==null){
            info= new LinkageChooseInfo();
        }
        // Id -1 marks the placeholder; linkageItemClickListener finds the slot to fill by this id.
        info.setId(-1);
        info.setChecked(true);
        info.setName("请选择");
        // Appends only when info has no children; an entry already in the chain that carries
        // children is converted in place and not added again.
        if (info.getChildren()==null){
            addressChoiceList.add(info);
        }
        linkageChooseRecordAdapter.notifyDataSetChanged();
    }

    //显示下一级选项，没有下一级时完成选择
    public void setShowChildrenInfo(final List<LinkageChooseInfo> data) {
        // The test reduces to data != null && data.size() != 0; a null or empty list means there
        // is no further level.
        if (data != null && (data == null || data.size() != 0)) {
            // Adds a new placeholder after the entry just filled, before the options switch to the
            // next level.
            setNotesItem(null);
            // Scrolls the option list back to position 0 so the new level starts at its top.
            TopSmoothScroller mTopSmoothScroller = new TopSmoothScroller(mContext);//item 滑动到顶部
            mTopSmoothScroller.setTargetPosition(0);
            listManager.startSmoothScroll(mTopSmoothScroller);
            linkageChooseAdapter.setNewData(data);
            linkageChooseAdapter.setAlphaIndexer();
        } else {
            LogUtil.LogE("我是地区选择","后面没有选项了");
            if (onAreaItemClickListener!=null){
                // complete receives the chain list itself, not a copy; after a pick, its last
                // entry holds that pick.
                onAreaItemClickListener.complete(addressChoiceList);
            }
            dismiss();
        }
    }
    /**
     * Replays a saved path of dash-separated numeric ids, such as "3-15-102", by calling
     * linkageItemClickListener on matching options, down to at most three levels. Integer.parseInt
     * throws NumberFormatException on any part that is not an integer.
     */
    public void setHistoryItemInfo(String addressHospitalItemId){
        String[] strs = addressHospitalItemId.split("-");
        int[] intAreaId= new int[strs.length];
        for (int i=0;i<strs.length;i++){
            intAreaId[i]=Integer.parseInt(strs[i]);
        }
        int index =0;
        for (LinkageChooseInfo item1: addressList){
            // Only the first length - 1 ids are matched. With "3-15-102", the top-level item with
            // id 3 is clicked and index becomes 1, then its child 15 is clicked and index becomes
            // 2. At the third level 2 < 2 fails and the loop breaks, so 102 is not clicked.
            if(index<intAreaId.length-1) {
                if (item1.getId() == intAreaId[index]){
                    index++;
                    // Each replayed click reports through areaInfo and fills the placeholder;
                    // adding the next placeholder and level still depends on setShowChildrenInfo
                    // being called.
                    linkageItemClickListener(item1);
                    List<LinkageChooseInfo> item1Child =item1.getChildren();
                    for (LinkageChooseInfo item2: item1Child){
                        if(index<intAreaId.length-1) {
                            if (item2.getId() == intAreaId[index]) {
                                index++;
                                linkageItemClickListener(item2);
                                List<LinkageChooseInfo> item2Child = item2.getChildren();
                                for (LinkageChooseInfo item3 : item2Child) {
                                    if(index<intAreaId.length-1) {
                                        if (item3.getId() == intAreaId[index]) {
                                            index++;
                                            linkageItemClickListener(item3);
                                            break;
                                        }
                                    }else{
                                        break;
                                    }
                                }
                            }
                        }else{
                            break;
                        }
                    }
                }
            }else{
                break;
            }
        }
    }

    public void linkageItemClickListener(LinkageChooseInfo info){
        // Clears the check mark on every option at the current level, so only the picked option
        // stays checked.
        for (LinkageChooseInfo data : linkageChooseAdapter.getData()) {
            data.setChecked(false);
        }
        info.setChecked(true);
        for (LinkageChooseInfo info1 : addressChoiceList) {
            info1.setChecked(false);
            // Fills the placeholder with the picked option's field values, so the chain entry
            // stays a separate object from the option. Its children are kept so that a later tap
            // on it in the chain can list them.
            if (info1.getId() == -1) {
                info1.setId(info.getId());
                info1.setName(info.getName());
                info1.setUrl(info.getUrl());
                info1.setChildren(info.getChildren());
            }
        }
        linkageChooseRecordAdapter.notifyDataSetChanged();
        // The call is synchronous, so if areaInfo calls setShowChildrenInfo, the next level is
        // loaded before the animation below starts.
        if (onAreaItemClickListener != null) {
            onAreaItemClickListener.areaInfo(info);
        }
        showChoiceAddress();
    }

    //留给外界使用
    public interface OnAreaItemClickListener {
        void areaInfo(LinkageChooseInfo areaModel);

        void complete(List<LinkageChooseInfo> data);
    }

    //设置dialog位置
    private void setShowPosition() {
        //按底部显示
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomAnimation);//设置动画
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.x = 0;
        int mScreenHeight = mContext.getWindowManager().getDefaultDisplay().getHeight();
        // y is set to the full screen height of the activity's default display.
        params.y = mScreenHeight;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Integer division happens first: a display height of 1922 gives 480 * 3 = 1440.
        params.height = Utils.getDisplayHeight(mContext) / 4 * 3;
        onWindowAttributesChanged(params);
        setCanceledOnTouchOutside(true);
    }

    //显示带动画
    private void showChoiceAddress() {
        // Plays the show animation on the option list for 500 ms after each pick or chain change.
        mAnimationUtils.showAndHiddenCenterAnimation(rlvDialogLinkageOption, mAnimationUtils.AnimationState.STATE_SHOW, 500L);
    }

    private class LetterListViewListener implements QuickLocationBar.OnTouchLetterChangedListener {
        @Override
        public void touchLetterChanged(String s) {
            Map<String, Integer> alphaIndexer = linkageChooseAdapter.getAlphaIndexer();
            // A letter missing from the map leaves the list where it is.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                //将该位置滑到顶部
                listManager.scrollToPositionWithOffset(position,0);
            }
        }
    }
}
