/*
 * Connects PayDialogActivity's view fields to the views in its layout and later releases them.
 * bind looks up each required view by its resource id, casts it to the field's type and stores it
 * in the target. It then returns an InnerUnbinder built through createUnbinder. Calling unbind on
 * that object sets all nine fields back to null. It may be called only once, since a second call
 * finds no target and throws.
 */
package com.pridatec.artworm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class PayDialogActivity$$ViewBinder<T extends  PayDialogActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder=createUnbinder(target);
        target.ivPayCancel = finder.castView(finder.findRequiredView(source, R.id.iv_pay_cancel, "field 'ivPayCancel'"), R.id.iv_pay_cancel, "field 'ivPayCancel'");
        target.ivPayClose = finder.castView(finder.findRequiredView(source, R.id.iv_pay_close, "field 'ivPayClose'"), R.id.iv_pay_close, "field 'ivPayClose'");
        target.tvPayPrice = finder.castView(finder.findRequiredView(source, R.id.tv_order_price, "field 'tvPayPrice'"), R.id.tv_order_price, "field 'tvPayPrice'");
        target.linPayAlipay = finder.castView(finder.findRequiredView(source, R.id.lin_pay_alipay, "field 'linPayAlipay'"), R.id.lin_pay_alipay, "field 'linPayAlipay'");
        target.ivPayAlipaySelect = finder.castView(finder.findRequiredView(source, R.id.iv_pay_alipay_select, "field 'ivPayAlipaySelect'"), R.id.iv_pay_alipay_select, "field 'ivPayAlipaySelect'");
        target.linPayWeixin = finder.castView(finder.findRequiredView(source, R.id.lin_pay_weixin, "field 'linPayWeixin'"), R.id.lin_pay_weixin, "field 'linPayWeixin'");
        target.ivPayWeixinSelect = finder.castView(finder.findRequiredView(source, R.id.iv_pay_weixin_select, "field 'ivPayWeixinSelect'"), R.id.iv_pay_weixin_select, "field 'ivPayWeixinSelect'");
        target.linPayQr = finder.castView(finder.findRequiredView(source, R.id.lin_pay_qr, "field 'linPayQr'"), R.id.lin_pay_qr, "field 'linPayQr'");
        target.tvPayConfirm = finder.castView(finder.findRequiredView(source, R.id.tv_pay_confirm, "field 'tvPayConfirm'"), R.id.tv_pay_confirm, "field 'tvPayConfirm'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return their own InnerUnbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends PayDialogActivity> implements Unbinder {
        private T target;
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Clearing target after the fields are nulled is what lets a repeated unbind be
            // detected here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.ivPayCancel = null;
            target.ivPayClose = null;
            target.tvPayPrice = null;
            target.linPayAlipay = null;
            target.ivPayAlipaySelect = null;
            target.linPayWeixin = null;
            target.ivPayWeixinSelect = null;
            target.linPayQr = null;
            target.tvPayConfirm = null;
        }
    }
}
