/*
 * Shows a bottom-anchored dialog that fetches the user's selectable coupon cards from the server
 * and lists them in a two-column grid. showSelectDialog inflates and sizes the layout, positions
 * the window and shows it, then starts the request. httpResponse receives the reply through the
 * HttpRxListener callback. Only on success with code 1 does it store the list and call getDate to
 * build the adapter. Tapping a card forwards it to the registered OnlineCommitComboDialogListener
 * and closes the dialog, while the confirm button only closes it.
 */
package com.pridatec.artworm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.OnlineCommitCouponAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CardBagInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.Utils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 套餐选择
 */
public class OnlineCommitComboDialog extends Dialog implements HttpRxListener{
    /**
     * Typed as Activity rather than Context so showSelectDialog can check isFinishing and
     * setShowPosition can read the window manager's display.
     */
    private Activity mContext = null;

    /**
     * Assigned in showSelectDialog, so getDate must not run before that method has.
     */
    public RecyclerView recycler_online_commit_coupon;
    Button bt_online_commit_coupon_confirm;

    private View mSelectorView;
    OnlineCommitCouponAdapter onlineCommitCouponAdapter;

    /**
     * Replaced on each successful response and null until the first one arrives.
     */
    List<CardBagInfo> cardBagInfoList;
    OnlineCommitComboDialogListener commitCouponListener;

    public void setOnlineCommitComboDialogListener(OnlineCommitComboDialogListener listener) {
        this.commitCouponListener = listener;
    }

    public OnlineCommitComboDialog(Activity mContext) {
        super(mContext, R.style.transparentFrameWindowStyle);
        this.mContext = mContext;
    }

    public void showSelectDialog() {
        // The layout is inflated only once, so repeat calls reuse the same view tree; the lookups
        // below run again each time and rebind the same views.
        if (mSelectorView == null) {
            mSelectorView = LayoutInflater.from(mContext).inflate(R.layout.dialog_online_commit_coupon, null);
        }

        LinearLayout lin_online_commit_coupon = (LinearLayout) mSelectorView.findViewById(R.id.lin_online_commit_coupon);
        recycler_online_commit_coupon = (RecyclerView) mSelectorView.findViewById(R.id.recycler_online_commit_coupon);
        bt_online_commit_coupon_confirm = (Button) mSelectorView.findViewById(R.id.bt_online_commit_coupon_confirm);
        bt_online_commit_coupon_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The division happens first: on a 1920-pixel display, 1920 / 3 = 640, and times 2 gives
        // 1280 pixels, so the panel is two thirds of the screen high.
        int height = Utils.getDisplayHeight(mContext) / 3 * 2;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lin_online_commit_coupon.setLayoutParams(lp);
        setContentView(mSelectorView);
        setShowPosition();
        // Skips show while the activity is finishing or the dialog is already visible, so repeat
        // calls don't show it twice; the request below is still sent in either case.
        if(mContext != null && !mContext.isFinishing() && !isShowing()){
            show();
        }
        //获取数据
        getCommitCouponList();

    }

    /**
     * Sends the access token with fixed model and type values; the request type 1 passed to
     * createRtRx is what httpResponse matches to recognise this reply.
     */
    private void getCommitCouponList(){
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("model", 2);
        map.put("type", 6);

        Observable<BaseModel<List<CardBagInfo>>> observable = RtRxOkHttp.getApiService().geyPayCouponList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestType) {
        // Failures, other request types and any code other than 1 are ignored, so the grid keeps
        // what it showed before, which is nothing on the first open.
        if(isSuccess == true){
            if(requestType == 1){
                BaseModel<List<CardBagInfo>> baseModel = (BaseModel<List<CardBagInfo>>)response;
                if(baseModel.code == 1){
                    cardBagInfoList = baseModel.data;
                    getDate();
                }
            }
        }
    }

    /**
     * Builds a new adapter for each arrival of data instead of updating the old one, and lays the
     * grid out in two columns.
     */
    public void getDate(){
        onlineCommitCouponAdapter = new OnlineCommitCouponAdapter(cardBagInfoList);
        recycler_online_commit_coupon.setLayoutManager(new GridLayoutManager(mContext,2));
        recycler_online_commit_coupon.setAdapter(onlineCommitCouponAdapter);

        onlineCommitCouponAdapter.setOnlineCommitCouponListener(new OnlineCommitCouponAdapter.OnlineCommitCouponListener() {
            @Override
            public void CouponInfo(CardBagInfo cardBagInfo) {
               // With no listener set, tapping a card does nothing and the dialog stays open.
               if(commitCouponListener != null){
                   commitCouponListener.CouponInfo(cardBagInfo);
                   dismiss();
               }
            }
        });
    }


    /**
     * Applies the window animation, full width and wrap-content height through
     * onWindowAttributesChanged, and lets a tap outside the window cancel the dialog.
     */
    private void setShowPosition() {
        Window dialogWindow = this.getWindow();//得到dialog的window
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);//动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = mContext.getWindowManager().getDefaultDisplay().getHeight();//显示在屏幕底端
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Receives the card chosen in the grid; it is called before the dialog is dismissed.
     */
    public interface OnlineCommitComboDialogListener {
        /**
         * 选择优惠券
         * @param cardBagInfo 当前优惠券内容
         */
        void CouponInfo(CardBagInfo cardBagInfo);
    }

}
