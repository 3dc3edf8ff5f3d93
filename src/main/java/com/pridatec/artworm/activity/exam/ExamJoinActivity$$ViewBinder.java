/*
 * Connects ExamJoinActivity's view fields to the views in its layout, and later disconnects them.
 * bind finds each of the 19 views by resource id through the Finder, casts it to the field's type
 * and assigns it. It then returns an InnerUnbinder that holds the activity. Calling unbind on that
 * object nulls the same 19 fields and drops its reference to the activity, so a second call
 * throws. bind must run after the layout is set and before any field is read, and the fields are
 * null again once unbinding is done.
 */
package com.pridatec.artworm.activity.exam;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class ExamJoinActivity$$ViewBinder<T extends ExamJoinActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only handed back if every lookup below
    // succeeds; a missing view makes bind throw instead.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails rather than returning null when the id is absent from source. The
    // quoted field description is only used in that failure's message. Every later pair repeats
    // this lookup-then-cast step for one field.
    view = finder.findRequiredView(source, R.id.et_join_name, "field 'etJoinName'");
    // castView casts the found view to the field's declared type, here EditText, and uses the same
    // description if the cast fails.
    target.etJoinName = finder.castView(view, R.id.et_join_name, "field 'etJoinName'");
    view = finder.findRequiredView(source, R.id.et_join_name_py, "field 'etJoinNamePy'");
    target.etJoinNamePy = finder.castView(view, R.id.et_join_name_py, "field 'etJoinNamePy'");
    view = finder.findRequiredView(source, R.id.et_join_card_num, "field 'etJoinCardNum'");
    target.etJoinCardNum = finder.castView(view, R.id.et_join_card_num, "field 'etJoinCardNum'");
    view = finder.findRequiredView(source, R.id.tv_join_exam_code, "field 'tvJoinExamCode'");
    target.tvJoinExamCode = finder.castView(view, R.id.tv_join_exam_code, "field 'tvJoinExamCode'");
    view = finder.findRequiredView(source, R.id.et_join_sex, "field 'etJoinSex'");
    target.etJoinSex = finder.castView(view, R.id.et_join_sex, "field 'etJoinSex'");
    view = finder.findRequiredView(source, R.id.et_join_country, "field 'etJoinCountry'");
    target.etJoinCountry = finder.castView(view, R.id.et_join_country, "field 'etJoinCountry'");
    view = finder.findRequiredView(source, R.id.et_join_nation, "field 'etJoinNation'");
    target.etJoinNation = finder.castView(view, R.id.et_join_nation, "field 'etJoinNation'");
    view = finder.findRequiredView(source, R.id.tv_join_photo_title, "field 'tvJoinPhotoTitle'");
    target.tvJoinPhotoTitle = finder.castView(view, R.id.tv_join_photo_title, "field 'tvJoinPhotoTitle'");
    view = finder.findRequiredView(source, R.id.iv_join_photo, "field 'ivJoinPhoto'");
    target.ivJoinPhoto = finder.castView(view, R.id.iv_join_photo, "field 'ivJoinPhoto'");
    view = finder.findRequiredView(source, R.id.cl_join_point_address, "field 'clJoinPointAddress'");
    target.clJoinPointAddress = finder.castView(view, R.id.cl_join_point_address, "field 'clJoinPointAddress'");
    view = finder.findRequiredView(source, R.id.tv_join_home_address_province, "field 'tvJoinHomeAddressProvince'");
    target.tvJoinHomeAddressProvince = finder.castView(view, R.id.tv_join_home_address_province, "field 'tvJoinHomeAddressProvince'");
    view = finder.findRequiredView(source, R.id.et_join_home_address_area, "field 'etJoinHomeAddressArea'");
    target.etJoinHomeAddressArea = finder.castView(view, R.id.et_join_home_address_area, "field 'etJoinHomeAddressArea'");
    view = finder.findRequiredView(source, R.id.et_join_home_address_name, "field 'etJoinHomeAddressName'");
    target.etJoinHomeAddressName = finder.castView(view, R.id.et_join_home_address_name, "field 'etJoinHomeAddressName'");
    view = finder.findRequiredView(source, R.id.et_join_home_address_tel, "field 'etJoinHomeAddressTel'");
    target.etJoinHomeAddressTel = finder.castView(view, R.id.et_join_home_address_tel, "field 'etJoinHomeAddressTel'");
    view = finder.findRequiredView(source, R.id.cl_join_home_address, "field 'clJoinHomeAddress'");
    target.clJoinHomeAddress = finder.castView(view, R.id.cl_join_home_address, "field 'clJoinHomeAddress'");
    view = finder.findRequiredView(source, R.id.tv_join_point_name, "field 'tvJoinPointName'");
    target.tvJoinPointName = finder.castView(view, R.id.tv_join_point_name, "field 'tvJoinPointName'");
    view = finder.findRequiredView(source, R.id.tv_join_point_address, "field 'tvJoinPointAddress'");
    target.tvJoinPointAddress = finder.castView(view, R.id.tv_join_point_address, "field 'tvJoinPointAddress'");
    view = finder.findRequiredView(source, R.id.tv_join_point_tel, "field 'tvJoinPointTel'");
    target.tvJoinPointTel = finder.castView(view, R.id.tv_join_point_tel, "field 'tvJoinPointTel'");
    view = finder.findRequiredView(source, R.id.tv_join_confirm, "field 'tvJoinConfirm'");
    target.tvJoinConfirm = finder.castView(view, R.id.tv_join_confirm, "field 'tvJoinConfirm'");
    return unbinder;
  }

  /**
   * Hook that supplies the unbinder bind returns; a subclass can override it to return an
   * InnerUnbinder subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.exam.ExamJoinActivity> implements Unbinder {
    /**
     * Non-null only between construction and the first unbind call; the null check in unbind
     * relies on this to detect a repeated call.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same object fails here instead of writing nulls into an activity it
      // no longer tracks.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      // Dropping the reference keeps this unbinder from holding on to the activity after its views
      // are released.
      this.target = null;
    }

    /**
     * Clears exactly the fields bind assigned. A field added to bind without a matching line here
     * would keep its view after unbinding.
     */
    protected void unbind(T target) {
      target.etJoinName = null;
      target.etJoinNamePy = null;
      target.etJoinCardNum = null;
      target.tvJoinExamCode = null;
      target.etJoinSex = null;
      target.etJoinCountry = null;
      target.etJoinNation = null;
      target.tvJoinPhotoTitle = null;
      target.ivJoinPhoto = null;
      target.clJoinPointAddress = null;
      target.tvJoinHomeAddressProvince = null;
      target.etJoinHomeAddressArea = null;
      target.etJoinHomeAddressName = null;
      target.etJoinHomeAddressTel = null;
      target.clJoinHomeAddress = null;
      target.tvJoinPointName = null;
      target.tvJoinPointAddress = null;
      target.tvJoinPointTel = null;
      target.tvJoinConfirm = null;
    }
  }
}
