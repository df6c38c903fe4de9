/*
 * Base binding for a details row: it holds the title and value text views and the row's
 * DetailsItem, leaves setViewModel to a subclass, and offers bindDetailsItem to wrap a view that
 * is already inflated.
 */
package app.binding.spinner;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import valrevio.DetailsItem;

public abstract class DetailsItemBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView valueText;

   @Nullable
   protected DetailsItem viewModel;

   protected DetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
       TextView titleText, TextView valueText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.titleText = titleText;
      this.valueText = valueText;
   }

   public abstract void setViewModel(@Nullable DetailsItem viewModel);

   @NonNull
   public static DetailsItemBinding bindDetailsItem(@NonNull View view) {
      // Binds with a null binding component and casts the result, so the cast throws if the view
      // yields a different binding type.
      return (DetailsItemBinding) bind(null, view, 2131493103);
   }
}
