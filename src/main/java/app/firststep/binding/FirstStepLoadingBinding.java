/*
 * Declares the abstract binding for the loading screen. It exposes the title and message texts,
 * the two Lottie animations and the description text, and holds the view model that subclasses
 * store in setViewModel. The static inflate creates the concrete binding from a fixed layout.
 */
package app.firststep.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import jp.co.qualatro.rgra.common.HandleWrapTextView;
import jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel;

public abstract class FirstStepLoadingBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  protected FirstStepViewModel viewModel;

  public final TextView titleText;

  public final LottieAnimationView firstAnimation;

  public final TextView messageText;

  public final LottieAnimationView secondAnimation;

  public final HandleWrapTextView descriptionText;

  /**
   * The parameter brandText becomes the titleText field; the remaining parameters follow the slot
   * order of the mapped array.
   */
  protected FirstStepLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView brandText, TextView buttonText, TextView buttonImage, TextView buttonView,
      LottieAnimationView firstAnimation, TextView messageText, TextView modeText,
      TextView phoneText, TextView progressLabel, ProgressBar progressbar, ScrollView rootLayout,
      ConstraintLayout contentLayout, LottieAnimationView secondAnimation, HandleWrapTextView descriptionText,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = brandText;
    this.firstAnimation = firstAnimation;
    this.messageText = messageText;
    this.secondAnimation = secondAnimation;
    this.descriptionText = descriptionText;
  }

  /**
   * The implementation in this package stores the model, sets its dirty bit and requests a rebind.
   */
  public abstract void setViewModel(FirstStepViewModel viewModel);

  /**
   * A null binding component is passed to inflateInternal, and the result is typed as this
   * abstract class.
   */
  public static FirstStepLoadingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FirstStepLoadingBinding>inflateInternal(inflater, 2131492962, root, attachToRoot, null);
  }
}
