/*
 * Maps data-binding layout resource ids to binding classes for this module and turns binding
 * variable ids into names. getDataBinder looks the layout up in layoutIds, checks the root view's
 * tag against the expected "layout/<name>_0" string and builds the binding class chosen for that
 * case; unknown layouts yield null. collectDependencies passes on to the library's base-adapter
 * mapper.
 */
package com.valdenia.customer.qr;

import android.app.ArrowHeaderBinding;
import android.app.BalanceHeaderScrollBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBinderMapper;
import android.app.PayOffTextBinding;
import android.app.StudentLoanPaymentBinding;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keyed by R.layout id, valued with a local case number from 1 to 4; 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(R.layout.activity_student_loan_info_detail, 1);
    layoutIds.put(R.layout.activity_student_loan_payment, 2);
    layoutIds.put(R.layout.student_loan_item, 3);
    layoutIds.put(R.layout.student_loan_pay_off_item, 4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A value of 0 means the layout is not one of the four, so the method falls through to return
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag on a known layout throws, rather than being treated like an unknown layout.
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the "_0" tag is accepted; any other tag for a known layout throws
          // IllegalArgumentException naming the layout and the tag received.
          if("layout/activity_student_loan_info_detail_0".equals(tag)) {
            return new StudentLoanPaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_student_loan_info_detail is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_student_loan_payment_0".equals(tag)) {
            return new BalanceHeaderScrollBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_student_loan_payment is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/student_loan_item_0".equals(tag)) {
            return new ArrowHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for student_loan_item is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/student_loan_pay_off_item_0".equals(tag)) {
            return new PayOffTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for student_loan_pay_off_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup; otherwise only the first view's tag is
    // checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    String[] names = {"_all", "studentLoan", "summary", "arrowInfo", "label"};
    // Ids index the array: 0 gives "_all", 1 "studentLoan", 4 "label"; negative ids or 5 and up
    // give null.
    return id >= 0 && id < names.length ? names[id] : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds one mapper, the data-binding library's base-adapter mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
