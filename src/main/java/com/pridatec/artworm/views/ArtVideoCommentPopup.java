/*
 * Shows one shared bottom panel that lists a video's comments, with a top-level page request on
 * opening and another each time the scroll view reaches its bottom. Each successful page response
 * (mark 1) feeds the expandable list's adapter. For the comments that page added which have
 * replies, it then requests their first page of replies. Those replies come back through a Handler
 * that hands them to the adapter and expands their group. Posting through a bottom-sheet dialog
 * reloads from page 1 and raises the counter shown in the title and sent to the listener. All
 * callbacks share page, vId, commentsList, pos/posID and handler, so _show must store vId and uid
 * before the layout is built.
 */
package com.pridatec.artworm.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.adapter.AtrVideoCommentAdapter;
import com.pridatec.artworm.adapter.CommentExpandAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.ArtVideoCommentInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CommentBean;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.mclibrary.utils.currency.Utils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the listener for top-level page requests, which are sent with mark 1; reply and
 * posting requests pass their own anonymous listeners with mark 2.
 */
public class ArtVideoCommentPopup implements HttpRxListener{
    private static final String TAG = "PopupMenuView";
    private PopupWindow popupWindow;
    private View popupVew;
    private RelativeLayout relArtVideoComment;
    private ImageView ivArtVideoCommentClose;
    private NestedScrollView nsvArtVideoComment;
    private RecyclerView rlArtVideoComment;
    private CommentExpandAdapter commentExpandAdapter;
    private BottomSheetDialog dialog;
    private AtrVideoCommentAdapter atrVideoCommentAdapter;
    private TextView tvArtVideoCommentTitle, tvArtVideoComment;
    private ImageView ivArtVideoComment;
    /**
     * Count shown in the title as "N条评论"; set by _show and raised by one in addTotalComment after
     * each successful post.
     */
    private int commentNum;
    /**
     * vId goes into every request of this class; uid is only handed to the CommentExpandAdapter
     * when it is built.
     */
    private int vId, uid;
    private List<ArtVideoCommentInfo> commentsList, commentsReplyList;
    private CommentBean commentBean;
    private CommonExpandableListView expandableListView;
    Context mContext;
    OnCommentOverListener onCommentOverListener;
    /**
     * Parallel arrays rebuilt by every successful page response; while still empty, getdadd sends
     * no reply requests.
     */
    int[] pos = new int[0];
    int[] posID = new int[0];
    /**
     * Last top-level page requested. getArtVideoCommList raises it before sending, and a failed or
     * rejected response lowers it again. Setting it to 0 makes the next request ask for page 1.
     */
    int page = 0;
    /**
     * translationY keyframes for the opening slide, built once because the instance is shared: the
     * panel starts bottom px below its place and settles at 0.
     */
    float[] animatorProperty = null;
    int top = 0, bottom = 0;
    /**
     * Kept so showToast reuses one Toast and a new message replaces the text of the last one
     * instead of queueing.
     */
    Toast toast = null;
    /**
     * Holder idiom: INSTANCE is created when getInstance first touches MenuUtilHolder, and the
     * JVM's class initialization runs it only once.
     */
    private static class MenuUtilHolder {
        public static ArtVideoCommentPopup INSTANCE = new ArtVideoCommentPopup();
    }

    public static ArtVideoCommentPopup getInstance() {
        return MenuUtilHolder.INSTANCE;
    }

    /**
     * The window spans the full width and three quarters of the display height, with the division
     * done first: a 1920 px display gives 1920/4*3 = 1440. A live window makes it return before
     * initLayout, so paging and views are not reset.
     */
    private void _createView(Context context) {
        popupVew = LayoutInflater.from(context).inflate(R.layout.popup_art_video_comment, null);
        if (popupWindow != null) {
            return;
        }
        popupWindow = new PopupWindow(popupVew,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.getDisplayHeight(context) / 4 * 3);
        // Not focusable and not closed by outside touches, so the panel closes through the close
        // icon, _rlClickAction or _close.
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);

        // With density 2.0, top = 620 and bottom = 420, so the panel rises from 420 px below its
        // place; top is the distance used to slide it out.
        if (animatorProperty == null) {
            top = dip2px(context, 310);
            bottom = dip2px(context, 210);
            animatorProperty = new float[]{bottom, 0, 0, 0, 0, 0};
        }
        //初始化layout
        initLayout(context);
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest: 310 dp at density 1.5 is 465.0 + 0.5 =
     * 465.5, which truncates to 465.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    private Handler handler;
    /**
     * Resets paging so the request at the end of this method asks for page 1, binds views from the
     * freshly inflated layout and fills the title from commentNum, which _show set just before.
     */
    private void initLayout(Context context) {
        page = 0;
        nsvArtVideoComment = (NestedScrollView) popupVew.findViewById(R.id.nsv_art_video_comment);
        expandableListView = (CommonExpandableListView) popupVew.findViewById(R.id.epl_art_video_comment);
        relArtVideoComment = (RelativeLayout) popupVew.findViewById(R.id.rel_art_video_comment);
        tvArtVideoCommentTitle = (TextView) popupVew.findViewById(R.id.tv_art_video_comment_title);
        ivArtVideoCommentClose = (ImageView) popupVew.findViewById(R.id.iv_art_video_comment_close);
        rlArtVideoComment = (RecyclerView) popupVew.findViewById(R.id.rl_art_video_comment);
        tvArtVideoComment = (TextView) popupVew.findViewById(R.id.tv_art_video_comment);
        ivArtVideoComment = (ImageView) popupVew.findViewById(R.id.iv_art_video_comment);
        tvArtVideoCommentTitle.setText(commentNum + "条评论");

        // The index picks the action in MViewClick: 0 closes the panel, 1 and 2 open the
        // new-comment dialog.
        ivArtVideoCommentClose.setOnClickListener(new MViewClick(0, context));
        tvArtVideoComment.setOnClickListener(new MViewClick(1, context));
        ivArtVideoComment.setOnClickListener(new MViewClick(2, context));

        // Built with no data; of its callbacks, only the "more replies done" one does anything,
        // refreshing the list.
        atrVideoCommentAdapter = new AtrVideoCommentAdapter(null);
        atrVideoCommentAdapter.setOnCommentReplyMoreClick(new AtrVideoCommentAdapter.onCommentReplyMoreClick() {
            @Override
            public void onMoreClick(int position) {
            }
        });
        atrVideoCommentAdapter.setOnCommentReplyMoreOne(new AtrVideoCommentAdapter.onCommentReplyMoreOne() {
            @Override
            public void onMoreClick(int position) {
            }
        });
        atrVideoCommentAdapter.setOnCommentReplyMoreClickOver(new AtrVideoCommentAdapter.onCommentReplyMoreClickOver() {
            @Override
            public void onMoreClickOver() {
                atrVideoCommentAdapter.notifyDataSetChanged();
            }
        });
        rlArtVideoComment.setLayoutManager(new LinearLayoutManager(context));
        // With the RecyclerView's own nested scrolling off, the outer NestedScrollView does the
        // scrolling, so its scroll listener sees the bottom-reached position.
        rlArtVideoComment.setNestedScrollingEnabled(false);
        rlArtVideoComment.setAdapter(atrVideoCommentAdapter);

        nsvArtVideoComment.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == 0) {
                    Log.e("=====", "滑倒顶部");
                }
                // Bottom is reached when scrollY equals content height minus viewport height, e.g.
                // 3000 - 1400 = 1600. Each time the view settles exactly there, the next page is
                // requested.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    //滑到底部
                    //请求接口，展示数据
                    LogUtil.LogI("一级评论滑到底部", "true");
                    getArtVideoCommList(vId);
                }
            }
        });

        // First page request; its answer arrives in httpResponse with mark 1 and page == 1.
        getArtVideoCommList(vId);
    }

    /**
     * Creates the Toast once with the given context, then only swaps its text.
     */
    private void showToast(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * Slides the panel up over 800 ms through the keyframes in animatorProperty.
     */
    private void _openPopupWindowAction() {
        //从下面弹出
        _startAnimation(relArtVideoComment, 800, animatorProperty);
    }

    /**
     * Slides the panel down by top px over 300 ms and dismisses it after the same delay, so the
     * window is gone just as the slide ends. It does nothing if the layout was never built.
     */
    public void _rlClickAction() {
        if (ivArtVideoCommentClose != null) {
            //滑到底部
            _closeAnimation(relArtVideoComment, 300, top);
            ivArtVideoCommentClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    _close();
                }
            }, 300);
        }
    }

    /**
     * Arguments are stored before _createView because initLayout reads commentNum for the title
     * and vId for the first request. A different context drops the old window reference so a
     * window is built for the new context.
     */
    public void _show(Context context, View view, int commentNum, int vId, int uid) {
        this.commentNum = commentNum;
        this.vId = vId;
        this.uid = uid;
        if (popupWindow != null && this.mContext != context) {
            popupWindow = null;
        }
        this.mContext = context;
        _createView(context);
        // A window that is already showing is neither shown again nor animated.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            _openPopupWindowAction();
        }
    }

    public void _setOnCommentOverListener(OnCommentOverListener onCommentOverListener){
        this.onCommentOverListener = onCommentOverListener;
    }

    /**
     * Nulling the window makes the next _show build a new view and load from page 1 again.
     */
    public void _close() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public boolean _isShowing() {
        if (popupWindow == null) {
            return false;
        }
        return popupWindow.isShowing();
    }

    /**
     * Animates translationY from 0 to down, moving the view down by that many pixels.
     */
    private void _closeAnimation(View view,
                                 int duration,
                                 int down) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "translationY",
                new float[]{0, down});
        animation.setDuration(duration);
        animation.start();
    }

    private void _startAnimation(View view,
                                 int duration,
                                 float[] f) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "translationY", f);
        animation.setDuration(duration);
        animation.start();
    }

    /*
    一级评论列表
     */
    private void getArtVideoCommList(final int vid) {
        // Raised before the request is built, so the first call after initLayout sends page 1. A
        // failure answered in httpResponse lowers it again, so the next scroll retries the same
        // page.
        page++;
        Map<String, Object> pam = new HashMap<>();
        pam.put("access_token", App.getInstance().getToken());
        pam.put("vid", vid);
        // pid 0 asks for top-level comments; reply requests send the parent comment's id here
        // instead.
        pam.put("pid", 0);
        pam.put("page", page);
        pam.put("pagerows", 20);
        Observable<BaseModel<List<ArtVideoCommentInfo>>> artVideoCommList = RtRxOkHttp.getApiService().getArtVideoCommList(
                CreateParamsUtil.createRequestBody(pam));
        RtRxOkHttp.getInstance().createRtRx(artVideoCommList, this, 1);
    }

    /**
     * pos is the group position; it travels in message.arg1 so the handler knows which group gets
     * the replies. The request always sends 20 rows whatever pageRows holds.
     */
    private void getArtVideoCommReplyList(final int vid, int pid, int pos, int pagIndex, int pageRows){
        Map<String, Object> pam = new HashMap<>();
        pam.put("access_token", App.getInstance().getToken());
        pam.put("vid", vid);
        pam.put("pid", pid);
        pam.put("page", pagIndex);
        pam.put("pagerows", 20);
        Observable<BaseModel<List<ArtVideoCommentInfo>>> artVideoCommList = RtRxOkHttp.getApiService().getArtVideoCommList(
                CreateParamsUtil.createRequestBody(pam));
        // Results are routed through the handler built by the latest successful page response, so
        // they land on the main thread with that response's list and adapter.
        RtRxOkHttp.getInstance().createRtRx(artVideoCommList, new HttpRxListener() {
            @Override
            public void httpResponse(Object data, boolean isSuccess, int Mark) {
                BaseModel<List<ArtVideoCommentInfo>> baseModel = (BaseModel<List<ArtVideoCommentInfo>>) data;
                // Page 1 sends the whole list in one what=1 message; later pages send one what=2
                // message per reply, in order.
                if(pagIndex > 1){
                    //追加二级评论
                    List<ArtVideoCommentInfo> artVideoCommentInfos = baseModel.data;
                    for (int i = 0; i < artVideoCommentInfos.size(); i++) {
                        Message message = handler.obtainMessage();
                        message.what = 2;
                        message.arg1 = pos;
                        LogUtil.LogI("追加二级评论", pos + "");
                        // Only the last reply of an appended page gets state 1: for three replies,
                        // messages go out for indices 0, 1 and 2, and only index 2 carries state
                        // 1.
                        if (i == artVideoCommentInfos.size() - 1) {
                            artVideoCommentInfos.get(i).state = 1;
                        }
                        message.obj = artVideoCommentInfos.get(i);
                        handler.sendMessage(message);
                    }
                }else {
                    //添加初次获取的二级评论（所有）
                    commentsReplyList = baseModel.data;
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = pos;
                    LogUtil.LogI("添加初次获取的所有二级评论", pos + "");
                    message.obj = commentsReplyList;
                    handler.sendMessage(message);
                }
            }
        }, 2);
    }

    /**
     * Handles only mark 1. A failure undoes the page increment. Page 1 replaces commentsList and
     * rebuilds the adapter, which drops earlier pages; later pages are added to the existing
     * adapter one item at a time.
     */
    @Override
    public void httpResponse(Object data, boolean isSuccess, int Mark) {
        if (!isSuccess && Mark == 1) {
            page--;
        }
        if (isSuccess && Mark == 1) {
            BaseModel<List<ArtVideoCommentInfo>> baseModel = (BaseModel<List<ArtVideoCommentInfo>>) data;
            if (baseModel.code == 1) {
                //评论
                if (page == 1) {
                    commentsList = baseModel.data;
                    initExpandableListView(commentsList);
                } else {
                    for (int i = 0; i < baseModel.data.size(); i++) {
                        ArtVideoCommentInfo artVideoCommentInfo = baseModel.data.get(i);
                        commentExpandAdapter.addTheCommentData(artVideoCommentInfo);
                    }
                }
                //二级评论
                if (baseModel.data.size() < 20) {
                    LogUtil.LogI("一级评论", "最后一页了");
                }
                // Each slot maps a group position to itself when it was added by this response and
                // has replies, or -1 otherwise, so earlier pages' replies are not fetched again. For
                // replay_num values [2, 0, 5] on page 1 this gives pos [0, -1, 2] and posID [id0,
                // -1, id2].
                int start = commentsList.size() - baseModel.data.size();
                pos = new int[commentsList.size()];
                posID = new int[commentsList.size()];
                for (int i = 0; i < commentsList.size(); i++) {
                    int replay_num = commentsList.get(i).replay_num;
                    if (i >= start && replay_num > 0) {
                        pos[i] = i;
                        posID[i] = commentsList.get(i).id;
                    } else {
                        pos[i] = -1;
                        posID[i] = -1;
                    }
                }
                // The handler routes reply results to the adapter. In case 1, arg1 is the group,
                // and the whole list replaces that group's replies. In case 2, a single reply is
                // appended. Both cases expand the group so the new children are visible. The list
                // and adapter are the ones of this answer: a panel opened again meanwhile has a new
                // list that has no adapter until its own first page arrives.
                final CommonExpandableListView list = expandableListView;
                final CommentExpandAdapter adapter = commentExpandAdapter;
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 1:
                                adapter.addReplyList((List<ArtVideoCommentInfo>) msg.obj, msg.arg1);
                                list.expandGroup(msg.arg1);
                                break;
                            case 2:
                                adapter.addTheReplyData((ArtVideoCommentInfo) msg.obj, msg.arg1);
                                list.expandGroup(msg.arg1);
                                break;
                        }
                    }
                };
                // Called after the handler is assigned, because reply responses send their
                // messages through it.
                getdadd();
            } else {
                page--;
            }
        }
    }

    /**
     * Sends one first-page reply request per group marked in pos, with the matching id from posID
     * as pid. Answers may arrive in any order; each carries its own group in arg1.
     */
    public void getdadd() {
        for (int i = 0; i < pos.length; i++) {
            int i1 = pos[i];
            if (i1 != -1) {
                getArtVideoCommReplyList(vId, posID[i], i1, 1, 20);
            }
        }
    }


    /**
     * Runs on each page-1 response, so a reload replaces the adapter and listeners. Every group
     * starts expanded, and the group indicator is removed.
     */
    private void initExpandableListView(final List<ArtVideoCommentInfo> data) {
        expandableListView.setGroupIndicator(null);
        commentExpandAdapter = new CommentExpandAdapter(mContext, data, uid);
        expandableListView.setAdapter(commentExpandAdapter);
        commentExpandAdapter.setOnCommentReplyMoreClick(new CommentExpandAdapter.onCommentReplyMoreClick() {
            @Override
            public void onMoreClick(int position, int pid, int pagIndex, int pageRows) {
                // A group's "more replies" action asks for a later page of its replies; with
                // pagIndex above 1 those replies are appended one message at a time.
                getArtVideoCommReplyList(vId, pid, position, pagIndex, pageRows);
            }
        });
        for (int i = 0; i < data.size(); i++) {
            expandableListView.expandGroup(i);
        }
        //在设置了适配器之后
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                parent.isGroupExpanded(groupPosition);
                //打印被点击的评论id
                Log.e(TAG, "onGroupClick: 当前的评论id>>>" + data.get(groupPosition).getId());
                // Opens the reply dialog for this top-level comment; returning true keeps the list
                // from collapsing or expanding the group on click.
                showReplyDialog(groupPosition);

                //消费事件
                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                //点击二级评论回复
                showReplySecondDialog(groupPosition, childPosition);
                // Returning false lets the list's default child-click handling run after the
                // dialog is shown.
                return false;
            }
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

    }

    /**
     * Posts a new top-level comment with pid 0. On success it resets page to 0 and reloads page 1,
     * which rebuilds the adapter, then raises the counter.
     */
    private void showCommentDialog() {
        dialog = new BottomSheetDialog(mContext);
        //dialog的布局
        View commentView = LayoutInflater.from(mContext).inflate(R.layout.comment_dialog_layout, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = (Button) commentView.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(commentView);
        /**
         * 按内容高度设置弹出高度
         */
        View parent = (View) commentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);

        // measure(0, 0) passes UNSPECIFIED in both directions, so the measured height is the
        // layout's natural height used as the peek height.
        commentView.measure(0, 0);
        behavior.setPeekHeight(commentView.getMeasuredHeight());
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取评论内容
                String comment = commentText.getText().toString().trim();
                // Text is trimmed first, so input made only of spaces counts as empty and the
                // dialog stays open with a toast.
                if (TextUtils.isEmpty(comment)) {
                    Toast.makeText(mContext, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    //关闭Dialog
                    dialog.dismiss();
                    Map<String, Object> pam = new HashMap<>();
                    pam.put("access_token", App.getInstance().getToken());
                    pam.put("pid", 0);
                    pam.put("vid", vId);
                    pam.put("content", comment);
                    Observable<BaseModel> observable = RtRxOkHttp.getApiService().addArtVideoComm(
                            CreateParamsUtil.createRequestBody(pam));
                    RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
                        @Override
                        public void httpResponse(Object data, boolean isSuccess, int Mark) {
                            BaseModel baseModel = (BaseModel) data;
                            if (baseModel != null && baseModel.code == 1) {
                                page = 0;
                                getArtVideoCommList(vId);
                                addTotalComment();
                            }
                        }
                    }, 2);
                }
            }
        });
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only recolors the button: yellow while there is text, grey when empty; the click
                // handler does its own empty check.
                if (!TextUtils.isEmpty(charSequence) && charSequence.length() > 0) {
                    bt_comment.setBackgroundColor(mContext.getResources().getColor(R.color.yellow_fcd036));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialog.show();
    }

    /**
     * 一级评论回复
     *
     * @param position
     */
    private void showReplyDialog(final int position) {
        // Replies to the top-level comment at position, using its id as pid and its author's name
        // in the hint; success reloads page 1 and raises the counter like a new comment.
        dialog = new BottomSheetDialog(mContext);
        //dialog的布局
        View commentView = LayoutInflater.from(mContext).inflate(R.layout.comment_dialog_layout, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = (Button) commentView.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + commentsList.get(position).getUser().username + " 的评论:");
        dialog.setContentView(commentView);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取评论内容
                String comment = commentText.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    Toast.makeText(mContext, "回复内容不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    //关闭Dialog
                    dialog.dismiss();
                    Map<String, Object> pam = new HashMap<>();
                    pam.put("access_token", App.getInstance().getToken());
                    pam.put("pid", commentsList.get(position).id);
                    pam.put("vid", vId);
                    pam.put("content", comment);
                    Observable<BaseModel> observable = RtRxOkHttp.getApiService().addArtVideoComm(
                            CreateParamsUtil.createRequestBody(pam));
                    RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
                        @Override
                        public void httpResponse(Object data, boolean isSuccess, int Mark) {
                            BaseModel baseModel = (BaseModel) data;
                            if (baseModel.code == 1) {
                                page = 0;
                                getArtVideoCommList(vId);
                                addTotalComment();
                            }
                        }
                    }, 2);
                }
            }
        });
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence) && charSequence.length() > 0) {
                    bt_comment.setBackgroundColor(mContext.getResources().getColor(R.color.yellow_fcd036));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialog.show();
    }

    /**
     * position is the group and pos the child inside it. The pid is the id of that child in the
     * group's reply list, while the hint names the author of the top-level comment.
     */
    private void showReplySecondDialog(final int position, final int pos) {
        dialog = new BottomSheetDialog(mContext);
        //dialog的布局
        View commentView = LayoutInflater.from(mContext).inflate(R.layout.comment_dialog_layout, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = (Button) commentView.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + commentsList.get(position).getUser().username + " 的评论:");
        dialog.setContentView(commentView);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取评论内容
                String comment = commentText.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    Toast.makeText(mContext, "回复内容不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    //关闭Dialog
                    dialog.dismiss();
                    Map<String, Object> pam = new HashMap<>();
                    pam.put("access_token", App.getInstance().getToken());
                    // Reads the reply from the comment object's reply list, so it depends on the
                    // replies the adapter placed there for that group.
                    pam.put("pid", commentsList.get(position).getReplyList().get(pos).id);
                    pam.put("vid", vId);
                    pam.put("content", comment);
                    Observable<BaseModel> observable = RtRxOkHttp.getApiService().addArtVideoComm(
                            CreateParamsUtil.createRequestBody(pam));
                    RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
                        @Override
                        public void httpResponse(Object data, boolean isSuccess, int Mark) {
                            BaseModel baseModel = (BaseModel) data;
                            if (baseModel.code == 1) {
                                page = 0;
                                getArtVideoCommList(vId);
                                addTotalComment();
                            }
                        }
                    }, 2);
                }
            }
        });
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence) && charSequence.length() > 0) {
                    bt_comment.setBackgroundColor(mContext.getResources().getColor(R.color.yellow_fcd036));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialog.show();
    }

    /**
     * Called once per successful post; it updates the title and, when a listener is set, reports
     * the new total.
     */
    public void addTotalComment() {
        commentNum++;
        tvArtVideoCommentTitle.setText(commentNum + "条评论");
        if(onCommentOverListener != null){
            onCommentOverListener.resultNum(commentNum);
        }
    }

    /**
     * Index 0 closes the panel. Indexes 1 and 2 both open the new-comment dialog, but an empty
     * token starts LoginActivity instead and opens no dialog.
     */
    private class MViewClick implements View.OnClickListener {
        public Context context;
        public int index = 0;

        public MViewClick(int index, Context context) {
            this.index = index;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            switch (index) {
                //关闭弹窗
                case 0:
                    _rlClickAction();
                    break;
                //显示输入框
                case 1:
                    if(TextUtils.isEmpty(App.getInstance().getToken())){
                        context.startActivity(new Intent(context, LoginActivity.class));
                        return;
                    }
                    showCommentDialog();
                    break;
                //显示输入框
                case 2:
                    if(TextUtils.isEmpty(App.getInstance().getToken())){
                        context.startActivity(new Intent(context, LoginActivity.class));
                        return;
                    }
                    showCommentDialog();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives the updated comment total after each successful post from any of the three dialogs.
     */
    public interface OnCommentOverListener{
        void resultNum(int commentNum);
    }
}
