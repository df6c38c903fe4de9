/*
 * Base binding for a scrolling status screen: it keeps the status text and the toolbar as fields,
 * holds a nullable TradingStatusViewModel for the subclass to bind, and inflates the layout
 * through inflateStatus.
 */
package app.binding.spinner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.tradingstatus.TradingStatusViewModel;

public abstract class ScrollStatusBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
   public final TextView statusText;

   public final Toolbar toolbar;

   @Nullable
   protected TradingStatusViewModel viewModel;

   protected ScrollStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
       ScrollView scrollView, TextView statusText, Toolbar toolbar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.statusText = statusText;
      this.toolbar = toolbar;
   }

   public abstract void setViewModel(@Nullable TradingStatusViewModel viewModel);

   @NonNull
   public static ScrollStatusBinding inflateStatus(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The root joins parent only when attachToParent is true; no binding component is passed.
      return inflateInternal(inflater, 2131493007, parent, attachToParent, null);
   }
}
