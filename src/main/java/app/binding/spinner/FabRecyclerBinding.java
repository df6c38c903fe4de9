/*
 * Base binding for a list screen with a fab and a toolbar: it keeps the fab, the RecyclerView and
 * the toolbar as fields, holds a nullable TradingStatusViewModel for the subclass to bind, and
 * inflates the layout through inflateFabRecycler.
 */
package app.binding.spinner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.co.qualatro.rgra.feature.tradingstatus.TradingStatusViewModel;

public abstract class FabRecyclerBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
   public final FloatingActionButton fab;

   public final RecyclerView list;

   public final Toolbar toolbar;

   @Nullable
   protected TradingStatusViewModel viewModel;

   protected FabRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
       FloatingActionButton fab, ProgressBar progress, RecyclerView list, Toolbar toolbar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.fab = fab;
      this.list = list;
      this.toolbar = toolbar;
   }

   public abstract void setViewModel(@Nullable TradingStatusViewModel viewModel);

   @NonNull
   public static FabRecyclerBinding inflateFabRecycler(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The root joins parent only when attachToParent is true; the null last argument passes no
      // binding component.
      return inflateInternal(inflater, 2131493058, parent, attachToParent, null);
   }
}
