/*
 * Shows the images whose URLs are passed in the Intent as pages of a non-looping banner, starting
 * at a given page. initView builds the URL list from the "list" and "image" extras and reads the
 * start position. setListener gives that list to the ConvenientBanner, whose holders each create a
 * pinch-zoom view and call setBigImage to load their URL with Glide. Tapping an image or pressing
 * back closes the screen with a fade.
 */
package com.pridatec.artworm.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pridatec.artworm.R;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.views.PinchImageView;

import java.util.ArrayList;
import java.util.List;

public class BigImgActivity extends BaseActivity {

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.image_magnify_tv)
    TextView imageMagnify_tv;
    /**
     * list holds the image URLs shown as banner pages and is never null after initView.
     */
    private List<String> list, thumist;
    private int position;

    @Override
    public void initView() {
        setContentView(R.layout.activity_bigimg);

        list = getIntent().getStringArrayListExtra("list");
        thumist = getIntent().getStringArrayListExtra("thumurl");
        position = getIntent().getIntExtra("position", 0);
        LogUtil.LogE("图片放大传入的position", position + "");
        String image = getIntent().getStringExtra("image");
        // A missing "list" extra becomes an empty list, so a lone "image" extra can still be shown
        // and setPages does not receive null.
        if (list == null) {
            list = new ArrayList<String>();
        }
        // The single "image" URL is appended after any list entries, so with a three-URL list it
        // becomes page index 3.
        if (!TextUtils.isEmpty(image)) {
            list.add(image);
        }

    }

    @Override
    public void setListener() {
        //设置指示器的位置，小点点，居中显示
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Looping is off, so swiping stops at the first and last image.
        convenientBanner.setCanLoop(false);
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, list);
        // Depends on initView having filled list and position, and is called after setPages has
        // supplied the pages.
        convenientBanner.setcurrentitem(position);
        initTransition();
    }

    private void initTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition();
            ViewCompat.setTransitionName(convenientBanner, "IMG_TRANSITION");
            startPostponedEnterTransition();
        }
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * createView makes one PinchImageView per holder and keeps it in imageView, so UpdateUI must
     * follow createView on the same holder.
     */
    class NetworkImageHolderView implements Holder<String> {
        private PinchImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new PinchImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });

            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            setBigImage(context,convenientBanner.getCurrentItem(),data,imageView);
        }
    }

    /**
     * Loads bigurl into view in two steps. A default drawable is shown first, then the real image
     * is requested with bg_error as both placeholder and error image. The real result is applied
     * 50 ms later and is shrunk first if either of its sides exceeds the maximum texture size.
     */
    public void setBigImage(final Context context, int currentItem, final String bigurl, final ImageView view){
        int maxTextureSize = Utils.getMaximumTextureSize();
        final int maxSize=maxTextureSize;

        final RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.bg_error)//占位图
                .error(R.drawable.bg_error);//加载失败显示的图片


        // Receives the real image and posts the size check and display to run on the main thread
        // after 50 ms.
        final SimpleTarget simpleTarget2= new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
             final   Drawable resource1=resource;

                    Handler handler=new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Scale down images larger than the maximum texture size
                            if(resource1.getIntrinsicWidth()>maxSize || resource1.getIntrinsicHeight()>maxSize ){
                                // Taking the smaller ratio keeps the aspect ratio. With maxSize
                                // 4096 and an 8192x2048 image, widthScale is 0.5 and heightScale
                                // is 2.0, so 0.5 is passed to BitmapZoom.
                                float widthScale= (float) maxSize/resource1.getIntrinsicWidth();
                                float heightScale=(float) maxSize/resource1.getIntrinsicHeight();
                                float scale=widthScale>heightScale?heightScale:widthScale;
                                Bitmap bitmap= Utils.drawableToBitmap(resource1);
                                Bitmap idd=Utils.BitmapZoom(scale,bitmap);
                                view.setImageBitmap(idd);

                            }else{
                                view.setImageDrawable(resource1);
                            }
                        }
                    },50);
                }
        };

        // bigurl is requested only after the default image is ready. If this default load never
        // completes, the real image is not requested.
        Glide.with(context).load(R.drawable.bg_default_img).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setImageDrawable(resource);
                Glide.with(context).load(bigurl).apply(requestOptions).into(simpleTarget2);
            }
        });

    }


    @Override
    public void httpResponse(Object result, boolean success, int requestSerial) {

    }


}
