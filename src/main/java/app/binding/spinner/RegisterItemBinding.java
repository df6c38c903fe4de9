/*
 * Base binding for a register row: it holds the icon image and label text views and the row's
 * RegisterItemState, leaves setViewModel to a subclass, and offers bindRegisterItem to wrap a view
 * that is already inflated.
 */
package app.binding.spinner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.tradingstatus.register.RegisterItemState;

public abstract class RegisterItemBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
   @NonNull
   public final ImageView iconImage;

   @NonNull
   public final TextView labelText;

   @Nullable
   protected RegisterItemState viewModel;

   protected RegisterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
       ImageView iconImage, TextView labelText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.iconImage = iconImage;
      this.labelText = labelText;
   }

   public abstract void setViewModel(@Nullable RegisterItemState viewModel);

   @NonNull
   public static RegisterItemBinding bindRegisterItem(@NonNull View view) {
      // Binds with no binding component; the cast throws if the view yields a different binding
      // type.
      return (RegisterItemBinding) bind(null, view, 2131493132);
   }
}
