/*
 * Shows one reward post and its replies, choosing an image, audio or video header from the
 * rewardType extra and loading everything for the id extra. setListener arranges the header views
 * for the type. setOthers fires the detail and reply-list requests, whose results come back
 * through httpResponse keyed by request codes 1 to 5 and fill the header, the image grid and the
 * reply list. Reply items call back through OnPraiseOrCommentClickListener to praise, comment on
 * or pay a reply, and each action sends its own request that httpResponse answers. Audio plays
 * through one MediaPlayer that onClose releases from the back key, the top-bar back and onDestroy.
 */
package com.pridatec.artworm.activity.reward;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lidong.photopicker.intent.PhotoPreviewIntent;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.RewardAddImgAdapter;
import com.pridatec.artworm.adapter.RewardDetailReplyAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.RewardDetailInfo;
import com.pridatec.artworm.bean.RewardDetailReplyInfo;
import com.pridatec.artworm.bean.UserInfo;
import com.pridatec.artworm.dialog.DialogRewardReplyView;
import com.pridatec.artworm.dialog.InputDialog;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.artworm.views.reward.OnPraiseOrCommentClickListener;
import com.pridatec.mcbnvideolibrary.CustomVideoPlayer;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打赏详情
 * rewardType 1-图片   2-音频   3-视频
 */
public class RewardDetailActivity extends BaseActivity implements OnPraiseOrCommentClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.reward_detail_topbg_img)
    ImageView reward_detail_topbg_img;
    @BindView(R.id.reward_detail_top_video)
    CustomVideoPlayer rewardDetailTop_video;

    @BindView(R.id.reward_detail_top_audio_rel)
    RelativeLayout rewardDetailTopAudio_rel;
    @BindView(R.id.reward_detail_top_audio_play_img)
    ImageView rewardDetailTopAudioPlay_img;
    @BindView(R.id.reward_detail_top_audio_bg_img)
    ImageView rewardDetailTopAudioGg_img;
    /**
     * Frame animation taken from the audio background image in setOthers. It runs while audio
     * plays and is stopped on pause, completion and playback error.
     */
    private AnimationDrawable animationDrawable;

    @BindView(R.id.reward_detail_name_rel)
    RelativeLayout rewardDetailName_rel;
    @BindView(R.id.item_reward_detail_content_tv)
    TextView item_reward_detail_content_tv;
    @BindView(R.id.item_reward_detail_notes_tv)
    TextView item_reward_detail_notes_tv;
    @BindView(R.id.reward_detail_name_tv)
    TextView reward_detail_name_tv;
    @BindView(R.id.reward_detail_photo_img)
    ImageView reward_detail_photo_img;
    @BindView(R.id.reward_detail_image_recycler)
    RecyclerView rewardDetailImageRecycler;

    @BindView(R.id.reward_detail_money_tv)
    TextView reward_detail_money_tv;


    @BindView(R.id.reward_detail_swipe_refresh)
    SwipeRefreshLayout reward_detail_swipe_refresh;
    @BindView(R.id.reward_detail_reply_recycler)
    RecyclerView rewardDetailReplyRecycler;

    @BindView(R.id.reward_detail_reply_btn)
    Button reward_detail_reply_btn;


    //评论
    private RewardDetailReplyAdapter rewardDetailReplyAdapter;
    /**
     * Replaced as a whole by each reply-list response. Positions reported by the reply adapter
     * index into whichever list is current at click time.
     */
    List<RewardDetailReplyInfo> rewardDetailReplyInfoList = new ArrayList<>();
    RewardDetailReplyInfo rewardDetailReplyInfo;
    /**
     * Holds the reply item from the last praise click or comment send. The praise response (code
     * 5) writes it back at praisePsition, so it holds whichever of the two ran last.
     */
    RewardDetailReplyInfo rewardDetailReplyInfo1;

    UserInfo userInfo;

    InputDialog dialog;
    private RewardDetailInfo rewardDetailInfo;

    RewardAddImgAdapter rewardAddImgAdapter;

    /**
     * Reward post id from the intent, 0 when the extra is absent. It is sent as id with the detail
     * and reply-list requests and passed on to the reply screen.
     */
    private int id = 0;

    private MediaPlayer mediaPlayer;

    /**
     * True only between onPrepared and the next reset or error. The play button starts playback
     * only while it is true.
     */
    private boolean audioPrepared = false;

    /**
     * Index in rewardDetailReplyInfoList of the item last praised; the praise response uses it to
     * put the updated item back.
     */
    int praisePsition = 0;  //点赞条目


    int rewardType = 1;  //打赏类别
    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(RewardDetailActivity.this,R.color.white,true);
        setContentView(R.layout.activity_reward_detail);
        // rewardType and id default to 1 and 0 when the extras are missing. setListener's layout
        // choice and every request read these two fields.
        rewardType = getIntent().getIntExtra("rewardType",1);
        id = getIntent().getIntExtra("id", 0);
        dialog = new InputDialog(this);
    }

    @Override
    public void setListener() {
        reward_detail_swipe_refresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        reward_detail_swipe_refresh.setOnRefreshListener(this);

        // Image type: the top image fills the header and the name bar sits over it. The bar's
        // background is fully transparent (alpha 00) with white text. Types 2 and 3 use an opaque
        // grey bar with dark text instead.
        if (rewardType==1){
            item_reward_detail_content_tv.setVisibility(View.VISIBLE);
            item_reward_detail_notes_tv.setVisibility(View.GONE);
            reward_detail_topbg_img.setVisibility(View.VISIBLE);
            rewardDetailTopAudio_rel.setVisibility(View.GONE);
            rewardDetailTop_video.setVisibility(View.GONE);
            //改变透明度和文字颜色、距离
            rewardDetailName_rel.setBackgroundColor(Color.parseColor("#00ffffff"));
            reward_detail_name_tv.setTextColor(Color.parseColor("#ffffff"));


            // The cast needs the name bar's parent in the layout to be a LinearLayout; the same
            // cast is repeated for types 2 and 3.
            LinearLayout.LayoutParams layoutParams =  (LinearLayout.LayoutParams)rewardDetailName_rel.getLayoutParams();
            // setMargins takes pixels. The -90 top margin pulls the name bar up onto the bottom of
            // the top image, while the other types set 0 so the bar sits below their header.
            layoutParams.setMargins(0,-90,0,0);
            rewardDetailName_rel.setLayoutParams(layoutParams);

            /******打赏中的图片********/
            rewardDetailImageRecycler.setLayoutManager(new GridLayoutManager(this, 5));
            // Adds 2 dp above every cell of the five-column image grid.
            rewardDetailImageRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                    super.getItemOffsets(outRect, itemPosition, parent);
                    outRect.top = dp(2);
                }
            });
            rewardDetailImageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // GridLayoutManager extends LinearLayoutManager, so this branch runs for the
                    // grid set above.
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = ((LinearLayoutManager) layoutManager);
                        int firstVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition();
                        manager.findLastCompletelyVisibleItemPosition();
                        manager.findFirstVisibleItemPosition();
                        manager.findLastVisibleItemPosition();
                        rewardDetailImageRecycler.setEnabled(firstVisibleItemPosition == 0);
                        int itemTop;
                        if (recyclerView == null || recyclerView.getChildCount() == 0)
                            itemTop = 0;
                        else
                            itemTop = recyclerView.getChildAt(0).getTop();
                        // This second setEnabled overrides the first. The list ends enabled when
                        // it has no children or when its first attached child's top is at or below
                        // the list's top edge (itemTop >= 0).
                        rewardDetailImageRecycler.setEnabled(itemTop >= 0);
                    }
                }
            });
        }else if (rewardType==2){
            rewardDetailTopAudio_rel.setVisibility(View.GONE);
            //改变透明度和文字颜色、距离
            rewardDetailName_rel.setBackgroundColor(Color.parseColor("#EBEBEF"));
            reward_detail_name_tv.setTextColor(Color.parseColor("#333333"));
            LinearLayout.LayoutParams layoutParams =  (LinearLayout.LayoutParams)rewardDetailName_rel.getLayoutParams();
            layoutParams.setMargins(0,0,0,0);
            rewardDetailName_rel.setLayoutParams(layoutParams);
            reward_detail_topbg_img.setVisibility(View.GONE);
            // The audio panel was set GONE above; this VISIBLE is the value that holds. The notes
            // text, not the content text, is shown for audio.
            rewardDetailTopAudio_rel.setVisibility(View.VISIBLE);
            rewardDetailTop_video.setVisibility(View.GONE);
            item_reward_detail_content_tv.setVisibility(View.GONE);
            item_reward_detail_notes_tv.setVisibility(View.VISIBLE);
        }else if (rewardType==3){
            //改变透明度和文字颜色、距离
            rewardDetailName_rel.setBackgroundColor(Color.parseColor("#EBEBEF"));
            reward_detail_name_tv.setTextColor(Color.parseColor("#333333"));
            LinearLayout.LayoutParams layoutParams =  (LinearLayout.LayoutParams)rewardDetailName_rel.getLayoutParams();
            layoutParams.setMargins(0,0,0,0);
            rewardDetailName_rel.setLayoutParams(layoutParams);
            reward_detail_topbg_img.setVisibility(View.GONE);
            rewardDetailTopAudio_rel.setVisibility(View.GONE);
            rewardDetailTop_video.setVisibility(View.VISIBLE);
            item_reward_detail_content_tv.setVisibility(View.GONE);
            item_reward_detail_notes_tv.setVisibility(View.VISIBLE);
        }
        // The reply list is vertical with 10 dp below each item, for every reward type.
        rewardDetailReplyRecycler.setLayoutManager(new LinearLayoutManager(this));
        rewardDetailReplyRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                outRect.bottom = dp(10);
            }
        });

        // Both clicks are handled in this activity's onClick. The play button sits in the audio
        // panel, which is visible only for type 2.
        rewardDetailTopAudioPlay_img.setOnClickListener(this);
        reward_detail_reply_btn.setOnClickListener(this);

    }

    @Override
    public void setOthers() {
        setTopBar("悬赏详情");
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                // onClose runs before finish() so players stop at once; onDestroy calls onClose
                // again later.
                onClose();
                finish();
            }
        });
        getRewardDetailInfo();
        getRewardDetailReplyList();
        // userInfo supplies the name appended on praise and the name, avatar and gold shown in the
        // reward dialog.
        userInfo = App.getInstance().dataBasic.getUserInfo();

        // playAudio returns without loading while mediaPlayer is null. The cast needs the audio
        // background image's drawable to be an AnimationDrawable.
        mediaPlayer = new MediaPlayer();
        animationDrawable = (AnimationDrawable) rewardDetailTopAudioGg_img.getDrawable();

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the reply list, not the post detail.
        getRewardDetailReplyList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.reward_detail_reply_btn:   //悬赏
                // Opens the reply screen with the post id and type. onActivityResult reloads the
                // replies when a result code of 5031 comes back.
                startActivityForResult(new Intent(this, RewardReplyActivity.class)
                        .putExtra("id", id)
                        .putExtra("rewardType", rewardType), 5031);
                break;
            case R.id.reward_detail_top_audio_play_img:   //播放音乐
                // Toggles playback: pause when playing, start when prepared. While the audio is
                // still preparing, or after an error, neither branch runs and the tap does
                // nothing.
                if (mediaPlayer.isPlaying()){
                    animationDrawable.stop();
                    mediaPlayer.pause();
                    rewardDetailTopAudioPlay_img.setImageResource(R.drawable.ic_play_btn_play);
                }else if (audioPrepared) {
                    animationDrawable.start();
                    mediaPlayer.start();
                    rewardDetailTopAudioPlay_img.setImageResource(R.drawable.ic_play_btn_pause);
                }
                break;
        }
    }

    //打赏详情
    private void getRewardDetailInfo() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("id", id);
        // Request code 1 selects the detail branch in httpResponse; the other request methods use
        // codes 2 to 5 the same way.
        Observable<BaseModel<RewardDetailInfo>> observable = RtRxOkHttp.getApiService().getRewardDetail(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);

    }

    //打赏回复列表
    private void getRewardDetailReplyList() {
        // The refresh spinner is set here, not only by the swipe gesture, so reloads after a
        // payment or after the reply screen also show it. httpResponse code 2 turns it off.
        reward_detail_swipe_refresh.setRefreshing(true);
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("id", id);
        Observable<BaseModel<List<RewardDetailReplyInfo>>> observable = RtRxOkHttp.getApiService().getRewardDetailReplyList(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    //打赏回复
    private void RewardReply(String bounty, int ReplyId) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("id", ReplyId);
        params.put("bounty", bounty);
        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().RewardReply(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    //打赏评论回复
    private void setRewardDetailReplyComment(int id, String content) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        // The reply's id goes out under the key rid. The response (code 4) only shows its message
        // and does not reload the list, so the new comment appears after the next refresh.
        params.put("rid", id);
        params.put("content", content);
        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().setRewardDetailReplyComment(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 4);
    }

    //打赏评论点赞
    private void setRewardDetailReplyPraise(int id) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("id", id);
        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().setRewardDetailReplyPraise(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 5);
    }

    @Override
    public void httpResponse(Object response, boolean success, int requestCode) {
        // Runs first for every request code, so the loading indicator closes on both success and
        // failure. When success is false nothing is parsed; only code 2 still does extra work,
        // stopping the refresh spinner.
        dismissLoading();
        switch (requestCode) {
            case 1:
                if (success) {
                    // The unchecked cast relies on request code 1 being used only with the detail
                    // request.
                    BaseModel<RewardDetailInfo> baseModel = (BaseModel<RewardDetailInfo>) response;
                    // A code of 1 marks success; any other code shows the server's msg and leaves
                    // the views as they were.
                    if (baseModel.code == 1) {
                        rewardDetailInfo = baseModel.data;

                        if (rewardType==1){
                            App.setImage(RewardDetailActivity.this, rewardDetailInfo.getImage(), reward_detail_topbg_img);
                        }else if (rewardType==2){
                            // Audio and video both take their media address from the first
                            // content_url entry. These types need a non-empty list, since get(0)
                            // throws on an empty one.
                            playAudio(rewardDetailInfo.content_url.get(0));
                        }else if (rewardType==3){
                            // For video, a thumbnail view is built and loaded through Glide from
                            // the same first URL, then handed to the player before prepare() is
                            // called.
                            ImageView thumbImageView = new ImageView(RewardDetailActivity.this);
                            thumbImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            thumbImageView.setBackgroundResource(R.drawable.bg_round_gray_only_bottom20);
                            Glide.with(RewardDetailActivity.this)
                                    .setDefaultRequestOptions(
                                            new RequestOptions()
                                                    .centerCrop()
                                                    .error(R.drawable.bg_default_img)             //加载错误预设图
                                                    .placeholder(R.drawable.bg_default_img))   //加载成功前预设图
                                    .load(rewardDetailInfo.content_url.get(0)).into(thumbImageView);
                            rewardDetailTop_video.setViedoUrl(rewardDetailInfo.content_url.get(0));
                            rewardDetailTop_video.setThumbImageView(thumbImageView);
                            rewardDetailTop_video.prepare();
                        }
                        reward_detail_name_tv.setText(rewardDetailInfo.getUsername());

                        App.setImage(RewardDetailActivity.this, rewardDetailInfo.getAvatar(), reward_detail_photo_img);
                        // The bounty is shown with a ￥ prefix, e.g. a bounty of 20 shows ￥20.
                        reward_detail_money_tv.setText("￥" + rewardDetailInfo.getBounty());
                        item_reward_detail_content_tv.setText(rewardDetailInfo.getContent());

                        // Both text views get the same content; setListener's visibility choice
                        // decides which one the user sees.
                        item_reward_detail_notes_tv.setText(rewardDetailInfo.getContent());

                        // The grid adapter receives every content_url entry and the column count
                        // 5, matching the grid layout manager.
                        rewardAddImgAdapter = new RewardAddImgAdapter(RewardDetailActivity.this, rewardDetailInfo.getContent_url(), 5);
                        rewardAddImgAdapter.setOnImageItemClickListener(new RewardAddImgAdapter.OnImageItemClickListener() {
                            @Override
                            public void openPreview(int mPosition) {  //跳转图片预览
                                LogUtil.LogV("悬赏详情-内容","点击放了第"+mPosition+"图片");
                                PhotoPreviewIntent intent = new PhotoPreviewIntent(RewardDetailActivity.this);
                                intent.setCurrentItem(mPosition);  //位置
                                intent.setCurrentNum(rewardDetailInfo.getContent_url().size());    //个数
                                intent.setPhotoPaths(rewardDetailInfo.getContent_url());
                                intent.setImageWhere(2);
                                // The preview opens at the tapped position with the full path
                                // list. Its request code 1 is not checked in onActivityResult,
                                // which looks only at the result code.
                                startActivityForResult(intent, 1);
                            }

                            @Override
                            public void openCamera(String photoPath) {

                            }
                        });
                        rewardDetailImageRecycler.setAdapter(rewardAddImgAdapter);
                    } else {
                        toastMsg(baseModel.msg);
                    }
                }
                break;
            case 2:
                if (success) {
                    BaseModel<List<RewardDetailReplyInfo>> baseModel = (BaseModel<List<RewardDetailReplyInfo>>) response;
                    if (baseModel.code == 1) {
                        // The list and the adapter are both replaced, not merged. Positions from
                        // earlier callbacks now point into the new list.
                        rewardDetailReplyInfoList = baseModel.data;
                        rewardDetailReplyAdapter = new RewardDetailReplyAdapter(RewardDetailActivity.this, rewardDetailReplyInfoList);
                        rewardDetailReplyRecycler.setAdapter(rewardDetailReplyAdapter);
                    } else {
                        toastMsg(baseModel.msg);
                    }
                }
                // Turns the spinner off after both success and failure. The null check covers the
                // field having been cleared by unbinding.
                if (reward_detail_swipe_refresh!=null){
                    reward_detail_swipe_refresh.setRefreshing(false);
                }

                break;
            case 3:
                if (success) {
                    BaseModel<String> baseModel = (BaseModel<String>) response;
                    if (baseModel.code == 1) {
                        // A successful payment reloads the replies; the server message is shown
                        // whether the code is 1 or not.
                        getRewardDetailReplyList();

                    }
                    toastMsg(baseModel.msg);
                }
                break;
            case 4:
                if (success) {
                    BaseModel<String> baseModel = (BaseModel<String>) response;
                    toastMsg(baseModel.msg);
                }
                break;
            case 5:
                if (success) {
                    BaseModel<String> baseModel = (BaseModel<String>) response;
                    if (baseModel.code == 1) {
                        // Appends the current user's name to the comma-joined likely string, e.g.
                        // "x,y" becomes "x,y,<username>". The item is then written back at
                        // praisePsition and the whole list redrawn.
                        rewardDetailReplyInfo1.likely += ("," + userInfo.username);
                        rewardDetailReplyInfoList.set(praisePsition, rewardDetailReplyInfo1);
                        rewardDetailReplyAdapter.notifyDataSetChanged();
                    }
                    toastMsg(baseModel.msg);
                }
                break;
        }
    }

    //打赏对话框
    public void showMo(int replyId){
        // The dialog shows the user's name, avatar and gold. On confirm it passes the entered
        // amount and this reply id to RewardReply.
        new DialogRewardReplyView(
                RewardDetailActivity.this,
                userInfo.username,
                userInfo.avatar,
                userInfo.gold,
                new DialogRewardReplyView.OnRewardReplyListener() {
                    @Override
                    public void onSure(String value) {
                        LogUtil.LogE("打赏应赏人条目ID",replyId+"");
                        LogUtil.LogE("打赏应赏金额",value+"");
                        RewardDetailActivity.this.RewardReply(value,replyId);
                    }
                }
        ).show();
    }


    /****************评论*************/
    @Override
    public void onRewardClick(int rewardClickPosition) { //点击打赏
        // Maps the clicked position to the reply's server id before the dialog opens.
        showMo(rewardDetailReplyInfoList.get(rewardClickPosition).id);
    }

    @Override
    public void onPraiseClick(int praisePosition) {
        praisePsition = praisePosition;
        // The position and item are stored before the request so that the code 5 response can
        // update that entry.
        rewardDetailReplyInfo1 = rewardDetailReplyInfoList.get(praisePosition);
        setRewardDetailReplyPraise(rewardDetailReplyInfoList.get(praisePosition).id);
    }

    @Override
    public void onCommentClick(final int position) {
        // The send listener is replaced on each click so it carries the latest position. The item
        // is looked up when send runs and also becomes rewardDetailReplyInfo1.
        dialog.setInputListener(new InputDialog.InputListener() {
            @Override
            public void send(String content) {
                rewardDetailReplyInfo1 = rewardDetailReplyInfoList.get(position);
                setRewardDetailReplyComment(rewardDetailReplyInfo1.id, content);
            }
        });
        dialog.showDialog();
    }


    /**
     * Loads url into the shared player without starting it. Playback begins from the play button
     * once audioPrepared is true.
     */
    private void playAudio(String url) {
        if (mediaPlayer == null) {
            return;
        }
        // reset returns the player to its idle state so setDataSource can be called again.
        // audioPrepared drops to false until the new source is ready.
        mediaPlayer.reset();
        audioPrepared = false;
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    audioPrepared = true;
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    audioPrepared = false;
                    animationDrawable.stop();
                    rewardDetailTopAudioPlay_img.setImageResource(R.drawable.ic_play_btn_play);
                    toastMsg("音频加载失败");
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener for it.
                    return true;
                }
            });
            // prepareAsync() returns at once; the prepared and error listeners report the result
            // on the main thread.
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @RequiresApi(api = 19)
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // At completion isPlaying is false, so this branch runs each time, restoring
                    // the play icon and stopping the animation. audioPrepared stays true, and a
                    // later start() plays again from the beginning.
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        rewardDetailTopAudioPlay_img.setImageResource(R.drawable.ic_play_btn_play);
                        animationDrawable.stop();
                        toastMsg("播放结束");
                    }
                }
            });
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            // Failures thrown at once by setDataSource or prepareAsync end here. audioPrepared
            // stays false, so the play button does nothing.
            e.printStackTrace();
            toastMsg("音频加载失败");
        }
    }

    /**
     * Runs from the top-bar back before finish(), from the system back key and from onDestroy, so
     * every exit releases the players. The video player is handled for type 3; mediaPlayer is
     * stopped and released for every type and then nulled, so a second run does not release it again.
     */
    public void onClose() {
        // prepare() is called on the video player only for type 3, so only then is it destroyed
        // here.
        if (rewardType==3&&rewardDetailTop_video != null) {
            rewardDetailTop_video.onDestroy();
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The reply adapter exists only after a successful reply-list response, hence the null
        // check before its cleanup.
        if (rewardDetailReplyAdapter!=null){
            rewardDetailReplyAdapter.onDestroy();
        }


        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Players are released before the default back handling finishes the activity.
        onClose();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        onClose();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies reload whenever the finishing screen sets result code 5031; the request code is
        // not compared.
        if (resultCode == 5031) {
            getRewardDetailReplyList();
        }
    }
}
