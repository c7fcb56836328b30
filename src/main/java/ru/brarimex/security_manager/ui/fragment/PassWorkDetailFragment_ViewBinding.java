/*
 * Connects PassWorkDetailFragment's annotated view fields to the views of an inflated layout and
 * later clears them. The constructor looks up each id in the source view, checks the view's type,
 * and assigns it to the matching fragment field. unbind drops the fragment reference and nulls the
 * same fields, and can succeed only once per binding.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarimex.security_manager.R;

public class PassWorkDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; a null value marks a binding that has
   * already been cleared.
   */
  private PassWorkDetailFragment target;

  /**
   * Receives the fragment and the root view inflated in its onCreateView. Every lookup is required
   * and typed: findRequiredViewAsType throws an exception, named with the quoted field text, when
   * an id is missing or the view has another class. The layout must therefore contain all
   * twenty-three ids.
   */
  @UiThread
  public PassWorkDetailFragment_ViewBinding(PassWorkDetailFragment target, View source) {
    // Kept so that unbind clears the fields of this same fragment.
    this.target = target;

    // Each TextInputLayout wrapper is bound next to its inner EditText; the fragment's setters
    // rely on both being present.
    target.typeTitleWrapperView = Utils.findRequiredViewAsType(source, R.id.wrapper_type_title, "field 'typeTitleWrapperView'", TextInputLayout.class);
    target.typeTitleView = Utils.findRequiredViewAsType(source, R.id.type_title, "field 'typeTitleView'", EditText.class);
    target.visitorFioWrapperView = Utils.findRequiredViewAsType(source, R.id.wrapper_visitor_fio, "field 'visitorFioWrapperView'", TextInputLayout.class);
    target.visitorFioView = Utils.findRequiredViewAsType(source, R.id.visitor_fio, "field 'visitorFioView'", EditText.class);
    // The visitor list is the only view here that is neither a wrapper nor a text field, and it is
    // typed as RecyclerView.
    target.visitorsView = Utils.findRequiredViewAsType(source, R.id.visitors_list, "field 'visitorsView'", RecyclerView.class);
    target.workPlaceWrapperView = Utils.findRequiredViewAsType(source, R.id.wrapper_work_place, "field 'workPlaceWrapperView'", TextInputLayout.class);
    target.workPlaceView = Utils.findRequiredViewAsType(source, R.id.work_place, "field 'workPlaceView'", EditText.class);
    target.companyNameWrapperView = Utils.findRequiredViewAsType(source, R.id.wrapper_company_name, "field 'companyNameWrapperView'", TextInputLayout.class);
    target.companyNameView = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyNameView'", EditText.class);
    target.companyResponsibleFioWrapperView = Utils.findRequiredViewAsType(source, R.id.wrapper_company_responsible_fio, "field 'companyResponsibleFioWrapperView'", TextInputLayout.class);
    target.companyResponsibleFioView = Utils.findRequiredViewAsType(source, R.id.company_responsible_fio, "field 'companyResponsibleFioView'", EditText.class);
    target.companyResponsibleTelWrapperView = Utils.findRequiredViewAsType(source, R.id.wrapper_company_responsible_tel, "field 'companyResponsibleTelWrapperView'", TextInputLayout.class);
    target.companyResponsibleTelView = Utils.findRequiredViewAsType(source, R.id.company_responsible_tel, "field 'companyResponsibleTelView'", EditText.class);
    target.responsibleFioWrapperView = Utils.findRequiredViewAsType(source, R.id.wrapper_responsible_fio, "field 'responsibleFioWrapperView'", TextInputLayout.class);
    target.responsibleFioView = Utils.findRequiredViewAsType(source, R.id.responsible_fio, "field 'responsibleFioView'", EditText.class);
    target.responsibleTelWrapperView = Utils.findRequiredViewAsType(source, R.id.wrapper_responsible_tel, "field 'responsibleTelWrapperView'", TextInputLayout.class);
    target.responsibleTelView = Utils.findRequiredViewAsType(source, R.id.responsible_tel, "field 'responsibleTelView'", EditText.class);
    target.commentWrapperView = Utils.findRequiredViewAsType(source, R.id.wrapper_comment, "field 'commentWrapperView'", TextInputLayout.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.comment, "field 'commentView'", EditText.class);
    // Both date fields are bound like the other text fields; the fragment adds their calendar
    // icons only after binding has finished.
    target.dateStartWrapperView = Utils.findRequiredViewAsType(source, R.id.wrapper_date_start, "field 'dateStartWrapperView'", TextInputLayout.class);
    target.dateStartView = Utils.findRequiredViewAsType(source, R.id.date_start, "field 'dateStartView'", EditText.class);
    target.dateEndWrapperView = Utils.findRequiredViewAsType(source, R.id.wrapper_date_end, "field 'dateEndWrapperView'", TextInputLayout.class);
    target.dateEndView = Utils.findRequiredViewAsType(source, R.id.date_end, "field 'dateEndView'", EditText.class);
  }

  /**
   * Meant to run at most once per binding. The first call takes and clears the target; a second
   * call finds null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    PassWorkDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so after this call the binding holds no reference
    // to the fragment.
    this.target = null;

    // Nulling every view field releases the fragment's references to the old view tree. Fragment
    // code that reads these fields afterwards sees null until the fragment is bound again.
    target.typeTitleWrapperView = null;
    target.typeTitleView = null;
    target.visitorFioWrapperView = null;
    target.visitorFioView = null;
    target.visitorsView = null;
    target.workPlaceWrapperView = null;
    target.workPlaceView = null;
    target.companyNameWrapperView = null;
    target.companyNameView = null;
    target.companyResponsibleFioWrapperView = null;
    target.companyResponsibleFioView = null;
    target.companyResponsibleTelWrapperView = null;
    target.companyResponsibleTelView = null;
    target.responsibleFioWrapperView = null;
    target.responsibleFioView = null;
    target.responsibleTelWrapperView = null;
    target.responsibleTelView = null;
    target.commentWrapperView = null;
    target.commentView = null;
    target.dateStartWrapperView = null;
    target.dateStartView = null;
    target.dateEndWrapperView = null;
    target.dateEndView = null;
  }
}
