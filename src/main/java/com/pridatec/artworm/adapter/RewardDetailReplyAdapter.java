/*
 * Binds each reward reply to a card row in a RecyclerView. A row shows the reply's text and
 * avatar, then one media block chosen by type (1 shows the image grid, 2 the audio block, 3 the
 * video player), then its bounty, praise and comment sections. Each audio row gets its own
 * MediaPlayer from playAudio, tracked in mPlayers and on the play button's tag, while bound video
 * players collect in boundPlayers. The host must call onPause and onDestroy so both kinds are
 * paused and released. The comment button of every row opens one shared popup whose width comes
 * from sizes measured after layout.
 */
package com.pridatec.artworm.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lidong.photopicker.intent.PhotoPreviewIntent;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.BigImgActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.RewardDetailReplyInfo;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.artworm.views.reward.CommentOrPraisePopupWindow;
import com.pridatec.artworm.views.reward.NineGridView;
import com.pridatec.artworm.views.reward.OnPraiseOrCommentClickListener;
import com.pridatec.mcbnvideolibrary.CustomVideoPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RewardDetailReplyAdapter extends RecyclerView.Adapter<RewardDetailReplyAdapter.MyViewHolder> {
    /**
     * The adapter keeps the caller's list itself, not a copy, so getItemCount and binding read it
     * live and any change to it needs a notify call.
     */
    List<RewardDetailReplyInfo> mList;
    private Activity mContext;
    /**
     * Set only when the activity implements the interface; otherwise it stays null and is handed
     * to the popup as null.
     */
    private OnPraiseOrCommentClickListener mOnPraiseOrCommentClickListener;
    private CommentOrPraisePopupWindow mCommentOrPraisePopupWindow;

    public RewardDetailReplyAdapter(Activity mContext, List<RewardDetailReplyInfo> mList) {
        this.mContext = mContext;
        this.mList = mList;
        if (mContext instanceof OnPraiseOrCommentClickListener) {
            mOnPraiseOrCommentClickListener = (OnPraiseOrCommentClickListener) mContext;
        }
        mTextStateList = new SparseArray<>();
    }

    private SparseArray<Integer> mTextStateList;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params; RecyclerView attaches the view itself.
        return new MyViewHolder(mContext.getLayoutInflater().inflate(R.layout.item_reward_detail_reply, viewGroup, false));
    }

    /**
     * Every video player that has been bound, so that pause and destroy reach all rows.
     */
    private final Set<CustomVideoPlayer> boundPlayers = new HashSet<>();

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // This field is overwritten on every bind, so it names the current item only while this
        // method runs; the listeners below read the holder and the captured position instead.
        rewardDetailReplyInfo = mList.get(position);
        holder.item_reward_detail_reply_content_tv.setText(rewardDetailReplyInfo.content);
        App.setImage(mContext, rewardDetailReplyInfo.avatar, holder.item_reward_detail_reply_photo_img);
        holder.item_reward_detail_reply_name_tv.setText("" + rewardDetailReplyInfo.username);

        // The image list rides on the name view's tag, so the click listener reads whatever list
        // was bound last to this recycled holder, not one captured at an earlier bind.
        holder.item_reward_detail_reply_name_tv.setTag(rewardDetailReplyInfo.content_url);
        if (rewardDetailReplyInfo.type == 1) {
            // The cast needs content_url to be an ArrayList of strings at run time.
            holder.rewardDetailReplyImageAdapter1 = new RewardDetailReplyImageAdapter1(mContext, (ArrayList<String>) holder.item_reward_detail_reply_name_tv.getTag());
            holder.item_reward_detail_reply_image_gridView.setAdapter(holder.rewardDetailReplyImageAdapter1);
            holder.item_reward_detail_reply_image_gridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                @Override
                public void onImageClick(int position, View view) {
                    // The tag is read at click time, so the preview shows the row's current
                    // images, with the tapped index and the total count.
                    List<String> mData = (List<String>) holder.item_reward_detail_reply_name_tv.getTag();
                    LogUtil.LogV("悬赏详情-应赏", "点击放了第" + position + "图片");
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths((ArrayList<String>) mData);
                    intent.setCurrentNum(mData.size());
                    intent.setImageWhere(2);
                    mContext.startActivity(intent);
                }
            });

            holder.item_reward_detail_reply_audio_rel.setVisibility(View.GONE);
            holder.item_reward_detail_reply_video.setVisibility(View.GONE);
            holder.item_reward_detail_reply_image_gridView.setVisibility(View.VISIBLE);
        } else if (rewardDetailReplyInfo.type == 2) {
            holder.item_reward_detail_reply_audio_rel.setVisibility(View.VISIBLE);
            holder.item_reward_detail_reply_video.setVisibility(View.GONE);
            holder.item_reward_detail_reply_image_gridView.setVisibility(View.GONE);

            ImageView imgBg = holder.item_reward_detail_reply_audio_bg_img;
            // These locals hold this row's views. The adapter fields of the same names are set
            // when a row starts playing, and onPause relies on them.
            ImageView startImg = holder.item_reward_detail_reply_audio_play_img;
            // The background image's drawable must be an AnimationDrawable, or this cast throws.
            AnimationDrawable animationDrawable = (AnimationDrawable) imgBg.getDrawable();
            // Only the first URL is played. Each bind builds a new player, and playAudio releases
            // the one a recycled button held before.
            playAudio(animationDrawable, startImg, rewardDetailReplyInfo.content_url.get(0));
        } else if (rewardDetailReplyInfo.type == 3) {
            final CustomVideoPlayer videoPlayer = holder.item_reward_detail_reply_video;
            String url = rewardDetailReplyInfo.content_url.get(0);
            holder.item_reward_detail_reply_audio_rel.setVisibility(View.GONE);
            holder.item_reward_detail_reply_video.setVisibility(View.VISIBLE);
            holder.item_reward_detail_reply_image_gridView.setVisibility(View.GONE);

            // A new thumbnail view is made on every bind. Glide loads into it from the same first
            // URL, with a default image while loading and on error.
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(mContext).setDefaultRequestOptions(new RequestOptions()
                    .centerCrop()
                    .error(R.drawable.bg_default_img)
                    .placeholder(R.drawable.bg_default_img))
                    .load(rewardDetailReplyInfo.content_url.get(0))
                    .into(imageView);
            videoPlayer.setThumbImageView(imageView);
            videoPlayer.setViedoUrl(url);
            // The player is prepared at bind time, and the set below keeps a handle so onPause and
            // onDestroy can reach it later.
            videoPlayer.prepare();
            boundPlayers.add(videoPlayer);
        }

        // The whole lower block is hidden only when there are no bounty entries, no comments and
        // no praise text; any one of them shows it.
        if (rewardDetailReplyInfo.bounty_msg.size() <= 0 && rewardDetailReplyInfo.reward.size() <= 0 && rewardDetailReplyInfo.likely.length() <= 0) {
            holder.item_reward_detail_reply_lin.setVisibility(View.GONE);
        } else {
            holder.item_reward_detail_reply_lin.setVisibility(View.VISIBLE);
        }

        holder.item_reward_detail_reply_money_tv.setText("获赏" + rewardDetailReplyInfo.bounty);
        if (rewardDetailReplyInfo.bounty_msg.size() > 0) {
            String data = "";
            int count = rewardDetailReplyInfo.bounty_msg.size();
            for (int i = 0; i < count; i++) {
                // Each entry adds its name, its amount in brackets and a trailing comma.
                data = data + rewardDetailReplyInfo.bounty_msg.get(i).username + "【" + rewardDetailReplyInfo.bounty_msg.get(i).bounty + "元】" + ",";
            }
            // Drops the last trailing comma, which is safe because the list holds at least one
            // entry here. Example: entries a with 5 and b with 3 give a【5元】,b【3元】 once that comma
            // is gone.
            data = data.substring(0, data.length() - 1);
            holder.item_reward_detail_reply_person_tv.setText(data);
            holder.item_reward_detail_reply_person_lin.setVisibility(View.VISIBLE);
        } else {
            holder.item_reward_detail_reply_person_lin.setVisibility(View.GONE);
        }
        if (rewardDetailReplyInfo.likely.length() > 0) {
            holder.item_reward_detail_reply_praise_tv.setText(rewardDetailReplyInfo.likely);
            holder.item_reward_detail_reply_praise_lin.setVisibility(View.VISIBLE);
        } else {
            holder.item_reward_detail_reply_praise_lin.setVisibility(View.GONE);
        }
        if (rewardDetailReplyInfo.reward.size() > 0) {
            holder.item_reward_detail_reply_comment_recycler.setLayoutManager(new LinearLayoutManager(mContext));
            // A new comment adapter is built on every bind, so the nested list always shows this
            // reply's comments.
            holder.rewardDetailReplyCommentAdapter = new RewardDetailReplyCommentAdapter(rewardDetailReplyInfo.reward);
            holder.item_reward_detail_reply_comment_recycler.setAdapter(holder.rewardDetailReplyCommentAdapter);

            holder.item_reward_detail_reply_comment_lin.setVisibility(View.VISIBLE);
        } else {
            holder.item_reward_detail_reply_comment_lin.setVisibility(View.GONE);
        }

        // Before the first layout pass the TextView has no Layout and this is null, which is why
        // the listener below waits for one.
        Layout layout = holder.item_reward_detail_reply_praise_tv.getLayout();
        System.out.println("layout是" + layout);
        //为布局变化添加监听器
        holder.item_reward_detail_reply_praise_tv.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    // The listener removes itself on the first layout pass that has a layout, so
                    // the text is cut at most once.
                    @Override
                    public void onGlobalLayout() {
                        Layout layout2 = holder.item_reward_detail_reply_praise_tv.getLayout();
                        System.out.println("layout2是" + layout2);
                        if (null != holder.item_reward_detail_reply_praise_tv && null != layout2) {
                            holder.item_reward_detail_reply_praise_tv
                                    .getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            // Index of the last line, where the TextView puts its ellipsis.
                            int lines = layout2.getLineCount() - 1;
                            System.out.println("当前行数是" + layout2.getLineCount());
                            System.out.println("被省略的字符数量是" + layout2.getEllipsisCount(lines));
                            System.out.println("被省略的字符起始位置是" + layout2.getEllipsisStart(lines));
                            System.out.println("最后一个可见字符的偏移是" + layout2.getLineVisibleEnd(lines));


                            if (layout2.getEllipsisCount(lines) == 0) {
                                //没有文字的省略
                                return;
                            }

                            String data = holder.item_reward_detail_reply_praise_tv.getText().toString();
                            System.out.println("删减前" + data);

                            // The text is cut to twelve characters before the last visible
                            // character to leave room for the suffix. Example: a visible end of 40
                            // keeps the first 28 characters.
                            data = data.substring(0, layout2.getLineVisibleEnd(lines) - 12);

                            // Appends a fixed suffix; no count is read from the reply data.
                            data = data.concat("...等55人点赞");

                            System.out.println("删减后" + data);
                            holder.item_reward_detail_reply_praise_tv.setText(data);
                        }
                    }
                });


        //点赞悬赏评论按钮的布局
        final int[] widthLin = {0};
        final int[] widthIbt = {0};

        //获取内容的宽度
        holder.item_reward_detail_reply_comment_ibt_lin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.item_reward_detail_reply_comment_ibt_lin
                        .getViewTreeObserver().removeGlobalOnLayoutListener(this);
                widthLin[0] = holder.item_reward_detail_reply_comment_ibt_lin.getWidth();
            }
        });
        holder.item_reward_detail_reply_comment_ibt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.item_reward_detail_reply_comment_ibt
                        .getViewTreeObserver().removeGlobalOnLayoutListener(this);
                widthIbt[0] = holder.item_reward_detail_reply_comment_ibt.getWidth();
            }
        });
        holder.item_reward_detail_reply_comment_ibt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext is declared as Activity, so this holds for any non-null context.
                if (mContext instanceof Activity) {
                    // The popup is built once for the whole adapter, on the first click. Its width
                    // is the bar width minus the button width measured in that row, and later rows
                    // reuse that width.
                    if (mCommentOrPraisePopupWindow == null) {
                        LogUtil.LogE("打赏黑条宽度", "" + (widthLin[0] - widthIbt[0]));
                        mCommentOrPraisePopupWindow = new CommentOrPraisePopupWindow(mContext, widthLin[0] - widthIbt[0]);
                    }
                    mCommentOrPraisePopupWindow.setOnPraiseOrCommentClickListener(mOnPraiseOrCommentClickListener)
                            .setCurrentPosition(position);
                    // A second tap on any row's button dismisses the popup instead of opening it
                    // again.
                    if (mCommentOrPraisePopupWindow.isShowing()) {
                        mCommentOrPraisePopupWindow.dismiss();
                    } else {
                        mCommentOrPraisePopupWindow.showPopupWindow(view);
                    }
                }
            }
        });

        // The end view shows on the last row only; rebinding hides it again on recycled rows.
        if (position == mList.size() - 1) {
            holder.item_reward_detail_reply_end_view.setVisibility(View.VISIBLE);
        } else {
            holder.item_reward_detail_reply_end_view.setVisibility(View.GONE);
        }
    }

    //放大图片
    public void openImages(int position, List<String> mData, List<String> mUrl, View view) {
        Intent intent = new Intent(mContext, BigImgActivity.class);
        intent.putExtra("TRANSITION", true);
        // Copied into ArrayLists, since the intent extras need that type whatever List the caller
        // passes.
        ArrayList<String> mArrayList = new ArrayList<>();
        mArrayList.addAll(mData);
        ArrayList<String> urlArrayList = new ArrayList<String>();
        urlArrayList.addAll(mUrl);
        intent.putExtra("thumurl", mArrayList);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("list", urlArrayList);
        // 5.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above the tapped view is shared with the next screen under the name
            // IMG_TRANSITION. Older versions use a plain fade instead.
            Pair<View, String> pair = new Pair<View, String>(view, "IMG_TRANSITION");
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(mContext, pair);
            ActivityCompat.startActivity(mContext, intent,
                    options.toBundle());
        } else {
            // 5.0以下
            mContext.startActivity(intent);
            mContext.overridePendingTransition(R.anim.abc_fade_in,
                    R.anim.abc_fade_out);
        }
    }

    /**
     * Each audio row has its own player, kept in mPlayers and as its play button's tag. The
     * player field holds the one last started, which onPause acts on. onDestroy releases them all.
     */
    MediaPlayer mediaPlayer;
    AnimationDrawable animationDrawable;
    /**
     * With mediaPlayer and animationDrawable, this names the row started last; the click handler
     * below uses them to pause that row when another row starts.
     */
    ImageView startImg;
    private List<MediaPlayer> mPlayers = new ArrayList<>();

    /**
     * Builds a new player for one audio row and wires its play button. The button's tag holds the
     * row's player, so a recycled button's previous player is released first. That player is also
     * cleared from the current slot when it was the one playing, so onPause never touches a
     * released player.
     */
    private void playAudio(AnimationDrawable animationDrawable, ImageView imageView, String url) {
        if (imageView.getTag() instanceof MediaPlayer) {
            MediaPlayer oldPlayer = (MediaPlayer) imageView.getTag();
            if (oldPlayer == mediaPlayer) {
                mediaPlayer = null;
            }
            mPlayers.remove(oldPlayer);
            oldPlayer.release();
            imageView.setImageResource(R.drawable.ic_play_btn_play);
            animationDrawable.stop();
        }
        final MediaPlayer player = new MediaPlayer();
        // -1 failed, 0 preparing, 1 prepared.
        final int[] state = {-1};
        imageView.setTag(player);
        // Listed before preparing, so onDestroy releases this player even when its preparation
        // fails.
        mPlayers.add(player);
        player.reset();
        try {
            // If setDataSource throws, the catch blocks below leave state at -1, so a later tap
            // shows the load-failure toast.
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    state[0] = 1;
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Marks the player failed and resets the icon and animation. Returning true
                    // tells MediaPlayer the error is handled.
                    state[0] = -1;
                    imageView.setImageResource(R.drawable.ic_play_btn_play);
                    animationDrawable.stop();
                    return true;
                }
            });
            // prepareAsync() loads the source in the background. A tap before it is ready does
            // nothing, and a tap after a failure shows a message.
            player.prepareAsync();
            // Set after prepareAsync is called. Its callbacks come back on the creating thread's
            // Looper, so onPrepared cannot overwrite this with 1 before this line runs.
            state[0] = 0;
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onCompletion(MediaPlayer player) {
                    // After playback ends the icon returns to play and the animation stops, so the
                    // next tap starts the clip again.
                    if (!player.isPlaying()) {
                        player.pause();
                        imageView.setImageResource(R.drawable.ic_play_btn_play);
                        animationDrawable.stop();
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This toggles play and pause of this row's player. Starting it pauses the one started
        // before and makes this row the current one.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until preparation succeeds; state 0 returns silently, and state
                // -1 also shows a toast.
                if (state[0] != 1) {
                    if (state[0] < 0) {
                        Toast.makeText(mContext, "音频加载失败", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                if (player.isPlaying()) {
                    animationDrawable.stop();
                    player.pause();
                    imageView.setImageResource(R.drawable.ic_play_btn_play);
                } else {
                    // Before starting, the row that was playing is paused and its icon and
                    // animation reset through the adapter fields, so only one clip plays at a
                    // time.
                    if (null != mediaPlayer && mediaPlayer != player && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        RewardDetailReplyAdapter.this.animationDrawable.stop();
                        startImg.setImageResource(R.drawable.ic_play_btn_play);
                    }
                    // This row becomes the current one, which later taps and onPause act on.
                    mediaPlayer = player;
                    RewardDetailReplyAdapter.this.animationDrawable = animationDrawable;
                    startImg = imageView;
                    animationDrawable.start();
                    player.start();
                    imageView.setImageResource(R.drawable.ic_play_btn_pause);
                }
            }
        });
    }

    // Activity消亡时释放视频播放内存
    public void onDestroy() {
        // Each bound video player is destroyed and the set emptied, so a later onPause reaches no
        // video.
        for (CustomVideoPlayer player : boundPlayers) {
            player.onDestroy();
        }
        boundPlayers.clear();
        // The current clip is stopped only if it is playing; release below frees every audio
        // player in any state.
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        for (MediaPlayer player : mPlayers) {
            player.release();
        }
        mPlayers.clear();
        // Clearing the current player means a later onPause skips the audio branch instead of
        // acting on a released player.
        mediaPlayer = null;
    }

    // 在停止Activity时暂停视频
    public void onPause() {
        // Every bound video player is paused, whether visible or not.
        for (CustomVideoPlayer player : boundPlayers) {
            player.onPause();
        }
        // Only the current audio clip can be playing, since starting a row pauses the previous
        // one, so only it is paused and its icon and animation reset.
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            animationDrawable.stop();
            mediaPlayer.pause();
            startImg.setImageResource(R.drawable.ic_play_btn_play);
        }
    }

    @Override
    public int getItemCount() {
        // Read live from the caller's list, so the count follows any change the caller makes to
        // it.
        return mList.size();
    }

    RewardDetailReplyInfo rewardDetailReplyInfo;

    /**
     * Holds the views of one row, looked up once when the row is created. It also holds the row's
     * image and comment sub-adapters, which onBindViewHolder replaces on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView item_reward_detail_reply_name_tv;
        ImageView item_reward_detail_reply_photo_img;
        public TextView item_reward_detail_reply_content_tv;
        public NineGridView item_reward_detail_reply_image_gridView;
        public RewardDetailReplyImageAdapter1 rewardDetailReplyImageAdapter1;
        public ImageView item_reward_detail_reply_audio_bg_img;
        public ImageView item_reward_detail_reply_audio_play_img;
        CustomVideoPlayer item_reward_detail_reply_video;
        RelativeLayout item_reward_detail_reply_audio_rel;
        public ImageButton item_reward_detail_reply_comment_ibt;
        public TextView item_reward_detail_reply_money_tv;

        public LinearLayout item_reward_detail_reply_comment_ibt_lin;
        public LinearLayout item_reward_detail_reply_praise_lin;
        public LinearLayout item_reward_detail_reply_person_lin;
        public LinearLayout item_reward_detail_reply_comment_lin;
        public TextView item_reward_detail_reply_person_tv;
        public TextView item_reward_detail_reply_praise_tv;
        public RecyclerView item_reward_detail_reply_comment_recycler;
        public LinearLayout item_reward_detail_reply_lin;
        View item_reward_detail_reply_end_view;
        public RewardDetailReplyCommentAdapter rewardDetailReplyCommentAdapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_reward_detail_reply_name_tv = itemView.findViewById(R.id.item_reward_detail_reply_name_tv);
            item_reward_detail_reply_content_tv = itemView.findViewById(R.id.item_reward_detail_reply_content_tv);
            item_reward_detail_reply_photo_img = itemView.findViewById(R.id.item_reward_detail_reply_photo_img);
            item_reward_detail_reply_video = itemView.findViewById(R.id.item_reward_detail_reply_video);
            item_reward_detail_reply_audio_rel = itemView.findViewById(R.id.item_reward_detail_reply_audio_rel);
            item_reward_detail_reply_comment_ibt = itemView.findViewById(R.id.item_reward_detail_reply_comment_ibt);
            item_reward_detail_reply_money_tv = itemView.findViewById(R.id.item_reward_detail_reply_money_tv);
            item_reward_detail_reply_comment_ibt_lin = itemView.findViewById(R.id.item_reward_detail_reply_comment_ibt_lin);
            item_reward_detail_reply_praise_lin = itemView.findViewById(R.id.item_reward_detail_reply_praise_lin);

            item_reward_detail_reply_person_lin = itemView.findViewById(R.id.item_reward_detail_reply_person_lin);
            item_reward_detail_reply_comment_lin = itemView.findViewById(R.id.item_reward_detail_reply_comment_lin);
            item_reward_detail_reply_person_tv = itemView.findViewById(R.id.item_reward_detail_reply_person_tv);
            item_reward_detail_reply_praise_tv = itemView.findViewById(R.id.item_reward_detail_reply_praise_tv);
            item_reward_detail_reply_comment_recycler = itemView.findViewById(R.id.item_reward_detail_reply_comment_recycler);

            item_reward_detail_reply_lin = itemView.findViewById(R.id.item_reward_detail_reply_lin);
            item_reward_detail_reply_end_view = itemView.findViewById(R.id.item_reward_detail_reply_end_view);

            // These casts need the layout to declare these ids with these view types.
            item_reward_detail_reply_image_gridView = (NineGridView) itemView.findViewById(R.id.item_reward_detail_reply_image_gridView);
            item_reward_detail_reply_audio_bg_img = (ImageView) itemView.findViewById(R.id.item_reward_detail_reply_audio_bg_img);
            item_reward_detail_reply_audio_play_img = (ImageView) itemView.findViewById(R.id.item_reward_detail_reply_audio_play_img);
        }
    }

    /**
     * A callback that passes a single string back to its listener.
     */
    public interface OnClickRewardMoneyListener {
        void returnID(String data);
    }
}
