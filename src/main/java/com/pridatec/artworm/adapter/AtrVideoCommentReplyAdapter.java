/*
 * Binds one reply row in a comment list by loading the replier's avatar and setting the reply text
 * and the replier's name. The name is then shortened after layout. The name's Layout does not
 * exist yet while convert runs, so a listener waits for the TextView to be laid out. If the last
 * line is ellipsized, the listener replaces the name with a trimmed copy ending in "...". Each
 * bind ends by passing the same name and content to SpanUtils.makeReplyCommentSpan.
 */
package com.pridatec.artworm.adapter;

import android.text.Layout;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.ArtVideoCommentInfo;
import com.pridatec.artworm.utils.SpanUtils;

import java.util.List;

/**
 * 评论回复
 */
public class AtrVideoCommentReplyAdapter extends BaseQuickAdapter<ArtVideoCommentInfo, BaseViewHolder> {

    public AtrVideoCommentReplyAdapter(List<ArtVideoCommentInfo> data) {
        super(R.layout.recy_art_video_comment_reply,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ArtVideoCommentInfo item) {
        ImageView iv_photo=baseViewHolder.getView(R.id.item_civ_art_comment_reply_photo);
        // item.user must be non-null, because both the avatar and the username are read from it.
        App.setImage(mContext,item.user.avatar,iv_photo);
        baseViewHolder.setText(R.id.item_tv_art_comment_reply_content,item.content);
        final TextView tvArtCommentReplyName = baseViewHolder.getView(R.id.item_tv_art_comment_reply_name);
        tvArtCommentReplyName.setText(item.user.username);
        // A new listener is added on every bind. getLayout() only returns a value after a layout
        // pass, which is why the check is deferred to this callback.
        tvArtCommentReplyName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself once the TextView has a Layout, so the name is cut
                // at most once.
                Layout layout2 = tvArtCommentReplyName.getLayout();
                System.out.println("layout2是" + layout2);
                if(layout2 != null) {
                    tvArtCommentReplyName.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    System.out.println("当前行数是" + layout2.getLineCount());
                    System.out.println("被省略的字符数量是" + layout2.getEllipsisCount(layout2.getLineCount() - 1));
                    System.out.println("被省略的字符起始位置是" + layout2.getEllipsisStart(layout2.getLineCount() - 1));
                    System.out.println("最后一个可见字符的偏移是" + layout2.getLineVisibleEnd(layout2.getLineCount() - 1));
                    // The ellipsis count is read on the last line only. Zero means the whole name
                    // fits, so the text set at bind time is kept unchanged.
                    if (layout2.getEllipsisCount(layout2.getLineCount() - 1) == 0) {
                        return;
                    } else {

                        String str =  tvArtCommentReplyName.getText().toString();
                        System.out.println("删减前"+str);
                        String temp ="";
                        // The cut point is ten characters before the last visible offset, clamped
                        // at zero. For example, a visible end of 14 keeps substring(0,4) and gives
                        // "abcd...". A visible end of 6 clamps to 0 and gives just "...".
                        temp = str.substring(0,Math.max(0, layout2.getLineVisibleEnd(layout2.getLineCount() - 1) - 10 ))
                                .concat("...");
                        System.out.println("删减后"+temp);
                        // This setText starts another layout pass, but the listener was already
                        // removed above, so the name is not trimmed a second time.
                        tvArtCommentReplyName.setText(temp);
                    }
                }
            }

        });
        SpanUtils.makeReplyCommentSpan(mContext,item.user.username,item.content);

    }
}
