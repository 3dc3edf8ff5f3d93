/*
 * Wires the card details screen's views into the matching CardDetailsActivity fields and later
 * clears them. bind looks up ten view ids in source, casts each to its field's widget type, stores
 * it on the target, and returns an InnerUnbinder that holds that target. Calling unbind on it sets
 * the same ten fields back to null and drops the target reference. It therefore works once; a
 * second call throws IllegalStateException.
 */
package com.pridatec.artworm.activity.mine.card;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class CardDetailsActivity$$ViewBinder<T extends CardDetailsActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created first, then each field is filled. The quoted field description is what
   * Butter Knife reports if the id is absent from source or the view has another type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.cardDetailsTitleTop_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.card_details_title_top_img, "field 'cardDetailsTitleTop_img'"), R.id.card_details_title_top_img, "field 'cardDetailsTitleTop_img'");
    target.cardDetailsTitleBottom_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_details_title_bottom_tv, "field 'cardDetailsTitleBottom_tv'"), R.id.card_details_title_bottom_tv, "field 'cardDetailsTitleBottom_tv'");
    target.cardDetailsTitle_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_details_title_tv, "field 'cardDetailsTitle_tv'"), R.id.card_details_title_tv, "field 'cardDetailsTitle_tv'");
    target.cardDetailsValidity_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_details_validity_tv, "field 'cardDetailsValidity_tv'"), R.id.card_details_validity_tv, "field 'cardDetailsValidity_tv'");
    target.cardDetailsIntroduce_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_details_introduce_tv, "field 'cardDetailsIntroduce_tv'"), R.id.card_details_introduce_tv, "field 'cardDetailsIntroduce_tv'");
    target.cardDetailsSerial_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_details_serial_tv, "field 'cardDetailsSerial_tv'"), R.id.card_details_serial_tv, "field 'cardDetailsSerial_tv'");
    target.cardDetailsRestrict_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_details_restrict_tv, "field 'cardDetailsRestrict_tv'"), R.id.card_details_restrict_tv, "field 'cardDetailsRestrict_tv'");
    target.cardDetailsSubmit_btn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.card_details_submit_btn, "field 'cardDetailsSubmit_btn'"), R.id.card_details_submit_btn, "field 'cardDetailsSubmit_btn'");
    target.cardDetailsQRLin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.card_details_qr_lin, "field 'cardDetailsQRLin'"), R.id.card_details_qr_lin, "field 'cardDetailsQRLin'");
    target.cardDetailsQR = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.card_details_qr, "field 'cardDetailsQR'"), R.id.card_details_qr, "field 'cardDetailsQR'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return its own InnerUnbinder subclass that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity only until unbind runs, so it can null the fields bind set.
   */
  protected static class InnerUnbinder<T extends CardDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means this unbinder has already run, so repeat calls fail instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference after the fields are nulled releases the activity and makes any
      // later unbind call throw.
      target = null;
    }

    /**
     * This must clear exactly the fields bind assigns. A field added to bind needs a matching line
     * here or it keeps its view after unbinding.
     */
    protected void unbind(T target) {
      target.cardDetailsTitleTop_img = null;
      target.cardDetailsTitleBottom_tv = null;
      target.cardDetailsTitle_tv = null;
      target.cardDetailsValidity_tv = null;
      target.cardDetailsIntroduce_tv = null;
      target.cardDetailsSerial_tv = null;
      target.cardDetailsRestrict_tv = null;
      target.cardDetailsSubmit_btn = null;
      target.cardDetailsQRLin = null;
      target.cardDetailsQR = null;
    }
  }
}
