/*
 * A single shared bottom popup that loads a comment list for an order number and shows it in a
 * RecyclerView. _show records the context and order number, builds the window if none is held,
 * shows it at the bottom and slides the content up. Building the window also sends the list
 * request, and httpResponse fills the adapter when request code 2 succeeds. The close button
 * slides the content down and then dismisses the window 300 ms later, clearing it so the next
 * _show builds a new one and requests again.
 */
package com.pridatec.artworm.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.AtrVideoCommentAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.ArtVideoCommentInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.Utils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class OnlineCommitCouponPopup implements HttpRxListener {
    private static final String TAG = "PopupMenuView";

    Context mContext;

    private PopupWindow popupWindow;
    private View popupVew;

    int[] pos = {};

    int[] posID = {};

    int page = 0;

    float[] animatorProperty = null;
    int top = 0;
    int bottom = 0;

    private Handler handler;

    private AtrVideoCommentAdapter atrVideoCommentAdapter;


    private BottomSheetDialog dialog;

    private RelativeLayout relArtVideoComment;

    private RecyclerView recycler_online_commit_coupon;

    private ImageView ivArtVideoCommentClose;
    OnCommentOverListener onCommentOverListener;
    String order_no;


    /**
     * The holder class is loaded only on the first call, so the one instance is created lazily,
     * and the JVM's class initialisation makes that creation thread-safe.
     */
    public static OnlineCommitCouponPopup getInstance() {
        return MenuUtilHolder.INSTANCE;
    }

    private static class MenuUtilHolder {
        public static OnlineCommitCouponPopup INSTANCE = new OnlineCommitCouponPopup();
    }

    /**
     * If a window is already held, this returns after inflating, so initLayout does not run and no
     * new request is sent.
     */
    private void _createView(Context context) {
        popupVew = LayoutInflater.from(context).inflate(R.layout.popup_online_commit_coupon, null);

        if (popupWindow != null) return;

        // Height is three quarters of the display using integer division, e.g. 1920 / 4 * 3 =
        // 1440.
        popupWindow = new PopupWindow(popupVew, ViewGroup.LayoutParams.MATCH_PARENT, Utils.getDisplayHeight(context)/4*3);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        // Computed once for the instance's lifetime with the first context's density: at density
        // 2, bottom = 420 and top = 620 px.
        if (animatorProperty == null) {
            top = dip2px(context, 310);
            bottom = dip2px(context, 210);
            animatorProperty = new float[]{
                    bottom,
                    0,
                    0,
                    0,
                    0,
                    0
            };
        }
        initLayout(context);
    }

    /**
     * Rounds to the nearest pixel, e.g. 210 dp at density 1.5 gives 315 + 0.5, truncated to 315.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void initLayout(Context context) {
        // The request goes out before the adapter below is created; httpResponse writes into that
        // adapter when the reply arrives.
        getCommitCouponList(order_no);

        relArtVideoComment = (RelativeLayout) popupVew.findViewById(R.id.rel_art_video_comment);
        ivArtVideoCommentClose = (ImageView) popupVew.findViewById(R.id.iv_art_video_comment_close);
        ivArtVideoCommentClose.setOnClickListener(new MViewClick(0, context));
        recycler_online_commit_coupon = (RecyclerView) popupVew.findViewById(R.id.recycler_online_commit_coupon);
        // Starts with no data; httpResponse supplies the list later.
        atrVideoCommentAdapter = new AtrVideoCommentAdapter(null);
        atrVideoCommentAdapter.setOnCommentReplyMoreClickOver(new AtrVideoCommentAdapter.onCommentReplyMoreClickOver() {
            @Override
            public void onMoreClickOver() {
                // Redraws the whole list after a reply's "more" action.
                atrVideoCommentAdapter.notifyDataSetChanged();
            }
        });

        recycler_online_commit_coupon.setLayoutManager(new LinearLayoutManager(context));
        recycler_online_commit_coupon.setAdapter(atrVideoCommentAdapter);
    }

    // Toast对象
    private Toast toast = null;

    /**
     * 复用同一个Toast显示文字
     */
    private void showToast(Context context, String text) {
        // The first context is kept for every later toast, and only the text changes.
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }


    private void _openPopupWindowAction() {
        _startAnimation(relArtVideoComment, 800, animatorProperty);
    }

    public void _show(final Context context, View root, String order_no) {
        // A held window from another context is dropped so _createView builds one for the new
        // context; with the same context it is reused.
        if (popupWindow != null && this.mContext != context) {
            popupWindow = null;
        }
        this.mContext = context;
        this.order_no = order_no;
        _createView(context);
        // Calls made while the window is already showing only update mContext and order_no.
        if (popupWindow != null && !popupWindow.isShowing()) {
            this.popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
            _openPopupWindowAction();
        }
    }


    public void _setOnCommentOverListener(OnCommentOverListener onCommentOverListener) {
        this.onCommentOverListener = onCommentOverListener;
    }

    /**
     * 关闭浮动菜单
     */
    public void _close() {
        // Nulling after dismiss makes the next _show build a fresh window and reload the list.
        if (this.popupWindow != null && popupWindow.isShowing()) {
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }
    }


    /**
     * 是否正在显示
     */
    public boolean _isShowing() {
        if (popupWindow == null) return false;
        return popupWindow.isShowing();
    }


    private class MViewClick implements View.OnClickListener {

        public int index = 0;
        public Context context;


        public MViewClick(int index, Context context) {
            this.index = index;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            // Index 0 is the only handled value; any other index does nothing.
            switch (index) {
                case 0:
                    _rlClickAction();
                    break;
            }

        }
    }

    public void _rlClickAction() {
        // The close view is null until the first build, so a call before that does nothing.
        if (ivArtVideoCommentClose != null) {
            // Slides the content down by top pixels over 300 ms. The delayed close uses the same
            // 300 ms, so the dismissal follows the end of the slide.
            _closeAnimation(relArtVideoComment, 300, top);

            ivArtVideoCommentClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    _close();
                }
            }, 300);
        }
    }


    public interface OnCommentOverListener {
        void resultNum(int num);
    }


    private void _closeAnimation(View view, int time, int argument) {
        // Animates from 0 to the given offset.
        ObjectAnimator c = ObjectAnimator.ofFloat(view, "translationY", 0, argument);
        c.setDuration(time);
        c.start();
    }

    private void _startAnimation(View view, int time, float[] argument) {
        // The values act as evenly spaced keyframes, e.g. a slide from bottom to 0 in the first
        // fifth of 800 ms, followed by a hold at 0.
        ObjectAnimator c = ObjectAnimator.ofFloat(view, "translationY", argument);
        c.setDuration(time);
        c.start();
    }

    /**
     * 获取评论列表
     */
    private void getCommitCouponList(String order_no) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("access_token", App.getInstance().getToken());
        hashMap.put("model", "");
        hashMap.put("type", "");
        hashMap.put("order_no", order_no);
        Observable<BaseModel<List<ArtVideoCommentInfo>>> observable = RtRxOkHttp.getApiService().getArtVideoCommList(CreateParamsUtil.createRequestBody(hashMap));
        // Request code 2 is what httpResponse checks to recognise this reply.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object response, boolean success, int requestCode) {
        // Only a successful code-2 reply with a server code of 1 updates the list; other replies
        // are ignored without feedback.
        if (success && (requestCode == 2)) {
            int code = ((BaseModel) response).code;
            if (code == 1) {
                atrVideoCommentAdapter.setNewData(((BaseModel<List<ArtVideoCommentInfo>>) response).data);
            }
        }

    }


}
