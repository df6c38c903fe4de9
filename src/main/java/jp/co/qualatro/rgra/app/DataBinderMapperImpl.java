/*
 * Maps layout resource ids to generated data-binding classes for this module, and lists the
 * mappers of the libraries and feature modules it depends on. A static lookup turns a resource id
 * into a local constant. getDataBinder then checks the root view's tag before it builds a binding.
 * Layouts that are not in the lookup give null.
 */
package jp.co.qualatro.rgra.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import databinding.ViewDemoVersionBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends BaseDataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and the > 0
   * checks below read 0 as a layout this module does not own.
   */
  private static final int LAYOUT_VIEWDEMOVERSION = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_demo_version, LAYOUT_VIEWDEMOVERSION);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 24 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.common.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.feature.borrowing.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.feature.changepassword.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.feature.firststep.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.feature.fixeddeposit.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.feature.inquiry.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.feature.investment.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.feature.loanrepayment.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.feature.misc.top.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.feature.misc.updaddress.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.feature.misc.updmailaddress.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.feature.misc.soltenor.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.feature.notifications.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.feature.onetapremittance.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.feature.passcode.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.feature.phoneauth.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.feature.resona_auth.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.feature.settings.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.feature.top.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.feature.tradingstatus.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.feature.transactionhistory.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.feature.jalmera.DataBinderMapperImpl());
    result.add(new jp.co.qualatro.rgra.webview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For R.layout.view_demo_version this gives 1. Any other id gives 0 and falls through to the
    // final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWDEMOVERSION: {
          // Only this exact tag string builds the binding; any other non-null tag throws instead
          // of binding a mismatched layout.
          if ("layout/view_demo_version_0".equals(tag)) {
            return new ViewDemoVersionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_demo_version is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Here the only outcomes are null or the missing-tag exception; no binding is ever built from
    // a view array.
    return null;
  }
}
