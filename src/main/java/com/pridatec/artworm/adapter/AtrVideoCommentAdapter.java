package com.pridatec.artworm.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.ArtVideoCommentInfo;
import com.pridatec.artworm.utils.LogUtil;

import java.util.List;

/**
 * Top-level comments. Replies go into a nested list that is filled later through
 * setSecondCommentDate.
 */
public class AtrVideoCommentAdapter extends BaseQuickAdapter<ArtVideoCommentInfo, BaseViewHolder> {

    //对一级评论的回复
    private AtrVideoCommentReplyAdapter atrVideoCommentReplyAdapter;
    //监听二级评论 的点击事件
    public onCommentReplyMoreClick onCommentReplyMoreClick;
    //有回复时加载首条二级评论的回调
    public onCommentReplyMoreOne onCommentReplyMoreOne;

    //监听二级评论的一级评论展开结果
    public onCommentReplyMoreClickOver onCommentReplyMoreClickOver;

    /**
     * Counts taps on the last tapped row's expand button; tapping another row starts the count over.
     * setSecondCommentDate chooses its branch from this count.
     */
    int commentSecondMoreCount = 0;
    //最后一次点击展开的一级评论id
    private Integer commentSecondMoreId;

    public AtrVideoCommentAdapter(List<ArtVideoCommentInfo> data) {
        super(R.layout.recy_art_video_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtVideoCommentInfo item) {
        //1.加载头像
        ImageView iv_comment_head = (ImageView) helper.getView(R.id.item_civ_art_comment_photo);
        // item.user is dereferenced, so every comment must carry a user.
        App.setImage(mContext, item.user.avatar, iv_comment_head);
        iv_comment_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.LogI("一级评论", "点击了用户头像");
            }
        });
        //2.加载名字
        TextView tv_comment_name = helper.getView(R.id.item_tv_art_comment_name);
        tv_comment_name.setText(item.user.username);
        //监听名字长度
        tv_comment_name.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The listener removes itself once a layout is available, whether or not the name is
            // cut, so the name is cut at most once.
            @Override
            public void onGlobalLayout() {
                Layout layout2 = tv_comment_name.getLayout();
                System.out.println("layout2是" + layout2);
                if (layout2 != null) {
                    //layout2为空时没办法展示
                    tv_comment_name.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int line = layout2.getLineCount();//获取行数
                    System.out.println("当前行数是" + layout2.getLineCount());
                    System.out.println("被省略的字符数量是" + layout2.getEllipsisCount(line - 1));
                    System.out.println("被省略的字符起始位置是" + layout2.getEllipsisStart(line - 1));
                    System.out.println("最后一个可见字符的偏移是" + layout2.getLineVisibleEnd(line - 1));
                    // A non-zero ellipsis count on the last line means the name was cut.
                    if (layout2.getEllipsisCount(line - 1) != 0) {//表示有省略的部分
                        String deleteStr = tv_comment_name.getText().toString();
                        System.out.println("删减前" + deleteStr);
                        // The name is cut 10 characters before the last visible offset and "..."
                        // is added. For example, an offset of 25 keeps 15 characters. An offset
                        // below 10 keeps no characters.
                        String afterStr = deleteStr.substring(0, Math.max(0, layout2.getLineVisibleEnd(line - 1) - 10)).concat("...");
                        System.out.println("删减后" + afterStr);
                        // setText triggers another layout pass, but the listener is already
                        // removed, so the name is not cut again.
                        tv_comment_name.setText(afterStr);
                    }
                }
            }
        });
        //3.加载评论内容
        helper.setText(R.id.item_tv_art_comment_content, item.content);
        //4.加载点赞数量
        TextView item_tv_art_comment_prise = helper.getView(R.id.item_tv_art_comment_prise);
        // The count is made a String so it is not read as a resource id.
        item_tv_art_comment_prise.setText(item.praise_num + "");
        item_tv_art_comment_prise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.LogI("一级评论", "点击了赞");
            }
        });
        //5.加载对一级评论的回复
        atrVideoCommentReplyAdapter = new AtrVideoCommentReplyAdapter(null);
        RecyclerView item_rl_art_comment_reply = helper.getView(R.id.item_rl_art_comment_reply);
        item_rl_art_comment_reply.setLayoutManager(new LinearLayoutManager(mContext));
        item_rl_art_comment_reply.setAdapter(atrVideoCommentReplyAdapter);
        //设置对二级评论  的显示或者隐藏
        LinearLayout lin_art_video_second_view = helper.getView(R.id.lin_art_video_second_view);
        //且默认显示第一条
        if (item.replay_num == 1) {
            if (onCommentReplyMoreOne != null) {
                onCommentReplyMoreOne.onMoreClick(item.id);
            }
            //设置只隐藏 设置展开按钮
            lin_art_video_second_view.setVisibility(View.GONE);
        } else if (item.replay_num > 1) {
            if (onCommentReplyMoreOne != null) {
                onCommentReplyMoreOne.onMoreClick(item.id);
            }
            lin_art_video_second_view.setVisibility(View.VISIBLE);
        } else {
            //完全隐藏大布局
            lin_art_video_second_view.setVisibility(View.GONE);
        }
        //展开回复 固定文字
        helper.setText(R.id.tv_art_video_second_more, "展开" + (item.replay_num - 1) + "条回复");
        //展开二级评论
        lin_art_video_second_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count rises before the callback so the data that comes back is matched
                // against this tap.
                if (commentSecondMoreId == null || !commentSecondMoreId.equals(item.id)) {
                    commentSecondMoreCount = 0;
                    commentSecondMoreId = item.id;
                }
                commentSecondMoreCount++;
                if (onCommentReplyMoreClick != null) {
                    onCommentReplyMoreClick.onMoreClick(item.id);
                }
                // After the first tap the label no longer shows a number.
                helper.setText(R.id.tv_art_video_second_more, "展开更多回复");
                LogUtil.LogI("二级级评论", "点击了展开跟多");
            }
        });
        helper.setOnClickListener(R.id.item_lin_art_comment_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.LogI("一级评论", "点击了整个条目");
            }
        });
    }

    /**
     * 回复数不小于1时的监听回调
     */
    public interface onCommentReplyMoreOne {
        /**
         * Called during bind with the comment's id when it has at least one reply.
         */
        public void onMoreClick(int mediaId);
    }

    /**
     * 监听点击事件 对二级评论的监听
     */
    public interface onCommentReplyMoreClick {
        /**
         * Called with the comment's id each time its expand row is tapped.
         */
        public void onMoreClick(int mediaId);
    }

    public void setOnCommentReplyMoreClick(onCommentReplyMoreClick onCommentReplyMoreClick) {
        this.onCommentReplyMoreClick = onCommentReplyMoreClick;
    }

    public void setOnCommentReplyMoreOne(onCommentReplyMoreOne onCommentReplyMoreOne) {
        this.onCommentReplyMoreOne = onCommentReplyMoreOne;
    }

    /**
     * 监听二级评论操作完成后的回调
     */
    public interface onCommentReplyMoreClickOver {
        /**
         * Fired at the end of every setSecondCommentDate call, whichever branch ran.
         */
        public void onMoreClickOver();
    }

    public void setOnCommentReplyMoreClickOver(onCommentReplyMoreClickOver onCommentReplyMoreClickOver) {
        this.onCommentReplyMoreClickOver = onCommentReplyMoreClickOver;
    }
    /**
     * 对二级评论的设置
     */
    public void setSecondCommentDate(List<ArtVideoCommentInfo> info) {
        // With no taps, one reply replaces the list and more replies append only the first item.
        // After one tap, the first two are appended; after more taps, all are appended. An empty
        // list adds nothing, and info must not be null.
        if (info.size() == 1 && commentSecondMoreCount == 0) {
            atrVideoCommentReplyAdapter.setNewData(info);
        } else if (info.size() > 1 && commentSecondMoreCount == 0) {
            atrVideoCommentReplyAdapter.addData(info.get(0));
        } else if (info.size() >= 2 && commentSecondMoreCount == 1) {
            for (int i = 0; i < 2; i++) {
                atrVideoCommentReplyAdapter.addData(info.get(i));
            }
        } else if (info.size() >= 2 && commentSecondMoreCount > 1) {
            atrVideoCommentReplyAdapter.addData(info);
        }
        if (onCommentReplyMoreClickOver != null) {
            onCommentReplyMoreClickOver.onMoreClickOver();
        }
    }

}
