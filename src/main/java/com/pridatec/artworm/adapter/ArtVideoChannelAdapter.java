/*
 * Shows video cards in a grid, each sized from the screen width, with a cover image, a like count
 * and a like icon tinted by like state. Tapping a card opens the player with the whole list and
 * the tapped position. Tapping the icon sends a like request, and when the response code is 1 it
 * flips the item's is_praise, moves praise_volume by one and updates the tint and the count in
 * place.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.channel.ArtVideoPlayActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.fragment.artvideo.ArtVideoInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.Utils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArtVideoChannelAdapter extends BaseQuickAdapter<ArtVideoInfo, BaseViewHolder> {
    public ArtVideoChannelAdapter(List<ArtVideoInfo> data) {
        super(R.layout.recy_art_video_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtVideoInfo item) {

        /**
         * 设置item的宽为屏幕宽度的一半，高为屏幕宽度的4/6
         */
        RelativeLayout ll_root = helper.getView(R.id.ll_view);
        // Integer division runs before the multiply: on a 1080-pixel-wide screen the card is 540
        // wide and 1080/6*4 = 720 tall, and any remainder of the division by 6 is dropped.
        RelativeLayout.LayoutParams o = new RelativeLayout.LayoutParams(Utils.getDisplayWidth(mContext) / 2,
                Utils.getDisplayWidth(mContext) / 6 * 4);
        o.setMargins(0, 0, 0, 0);
        ll_root.setLayoutParams(o);

        ImageView iv_cover = (ImageView) helper.getView(R.id.item_iv_art_video_channel_cover);
        App.setImage(mContext, item.video_url, iv_cover);
        // The cover is loaded from video_url with centre crop, and bg_error is shown if loading
        // fails.
        Glide.with(mContext)
                .setDefaultRequestOptions(new RequestOptions()
                        .centerCrop()//内容居中，按比例向下填满ImageView
                        .error(R.drawable.bg_error))//设置错误图片
                .load(item.video_url)
                .into(iv_cover);

        //点赞按钮
        helper.setText(R.id.item_tv_art_video_channel_lick, item.praise_volume + "");
        ImageView ivArtVideoChannelLick = helper.getView(R.id.item_iv_art_video_channel_lick);
        // The icon is tinted red when the item is liked and grey when it is not, and the same two
        // colours are used again after each toggle.
        if (item.is_praise) {
            ivArtVideoChannelLick.setColorFilter(Color.parseColor("#FE2C55"));
        } else {
            ivArtVideoChannelLick.setColorFilter(Color.parseColor("#CDCDCD"));
        }
        //点击事件
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ArtVideoPlayActivity.class);
                // The raw cast requires mData to be an ArrayList at runtime; the player gets the
                // whole list so it can start at the passed position.
                intent.putParcelableArrayListExtra("video", (ArrayList) mData);
                // The position is read when the tap happens, so it reflects where the row is at
                // that moment.
                intent.putExtra("pos", helper.getPosition());
                mContext.startActivity(intent);
            }
        });

        //对点赞的点击事件
        ivArtVideoChannelLick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                // Sends the user's token with the id of the video being liked.
                params.put("access_token", App.getInstance().getToken());
                params.put("pid", item.id);
                params.put("type", 5);
                // The parameter map is turned into a request body for the like call.
                Observable<BaseModel> stringObservable = RtRxOkHttp.getApiService().operaPraise(CreateParamsUtil.createRequestBody(params));
                RtRxOkHttp.getInstance().createRtRx(stringObservable, new HttpRxListener() {
                    @Override
                    public void httpResponse(Object bean, boolean isSuccess, int requestCode) {
                        // The response is cast to BaseModel, and nothing changes unless its code
                        // is 1.
                        BaseModel model = (BaseModel) bean;
                        if (model.code == 1) {
                            // The new state is taken from the current local flag: for example, a
                            // liked item with a count of 10 becomes unliked with 9, and the same
                            // tap again makes it liked with 10.
                            if (item.is_praise) {
                                item.is_praise = false;
                                item.praise_volume = item.praise_volume - 1;
                                ivArtVideoChannelLick.setColorFilter(Color.parseColor("#CDCDCD"));
                            } else {
                                item.is_praise = true;
                                item.praise_volume = item.praise_volume + 1;
                                ivArtVideoChannelLick.setColorFilter(Color.parseColor("#FE2C55"));
                            }
                            // Only the count text is rewritten here; the item itself was already
                            // changed above, so a later rebind shows the same values.
                            helper.setText(R.id.item_tv_art_video_channel_lick, item.praise_volume + "");
                        }
                    }
                }, 2);
            }
        });
    }
}
