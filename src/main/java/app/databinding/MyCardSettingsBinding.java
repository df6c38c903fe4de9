/*
 * Holds the views of a card settings item: a card, an image, two texts and the enclosing
 * ConstraintLayout. It also declares setters for a listener, a card type and a view model, which
 * subclasses turn into view updates. Instances come from bind, which wraps a view that is already
 * inflated rather than inflating a new one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.top.mycardsettings.MyCardSettingsViewModel;
import jp.co.qualatro.rgra.feature.top.mycardsettings.MyCardSettingsModel;
import jp.co.qualatro.rgra.mpp.domain.mycard.MyCardType;

public abstract class MyCardSettingsBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView typeText;

  protected MyCardSettingsModel settingsListener;

  protected MyCardType cardType;

  protected MyCardSettingsViewModel viewModel;

  /**
   * Views are taken in the order card, image, layout, name, type. The three protected variables
   * are not constructor arguments and start null.
   */
  protected MyCardSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView cardImage, ConstraintLayout rootLayout, TextView nameText,
      TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.cardImage = cardImage;
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.typeText = typeText;
  }

  /**
   * Each of the three setters accepts null, so any value can be cleared on its own.
   */
  public abstract void setListener(@Nullable MyCardSettingsModel settingsListener);

  public abstract void setCardType(@Nullable MyCardType cardType);

  public abstract void setViewModel(@Nullable MyCardSettingsViewModel viewModel);

  /**
   * Wraps an existing view with no binding component and casts the result of ViewDataBinding.bind
   * to this type.
   */
  @NonNull
  public static MyCardSettingsBinding bind(@NonNull View view) {
    return (MyCardSettingsBinding)ViewDataBinding.bind(null, view, 2131493122);
  }
}
