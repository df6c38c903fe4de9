/*
 * Base binding for the register list screen: it keeps the submit button, the RecyclerView and the
 * toolbar as fields, holds a nullable TradingStatusViewModel for the subclass to bind, and
 * inflates the layout through inflateRegisterList.
 */
package app.binding.spinner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.qualatro.rgra.feature.tradingstatus.TradingStatusViewModel;

public abstract class RegisterListBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
   public final Button submitButton;

   public final RecyclerView list;

   public final Toolbar toolbar;

   @Nullable
   protected TradingStatusViewModel viewModel;

   protected RegisterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
       Button submitButton, ProgressBar progress, RecyclerView list, View standardBottomSheet,
       Toolbar toolbar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.submitButton = submitButton;
      this.list = list;
      this.toolbar = toolbar;
   }

   public abstract void setViewModel(@Nullable TradingStatusViewModel viewModel);

   @NonNull
   public static RegisterListBinding inflateRegisterList(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent decides whether the root is added to parent; the null last argument passes
      // no binding component.
      return inflateInternal(inflater, 2131493044, parent, attachToParent, null);
   }
}
