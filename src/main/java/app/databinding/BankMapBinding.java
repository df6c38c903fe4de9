/*
 * Holds typed references to the views of one inflated layout: a card, an included error-view
 * binding, a group, the root constraint layout, a map view and four text views. It also holds a
 * protected view-model field. bind wraps a view that is already inflated. Subclasses implement
 * setViewModel, and getViewModel returns whatever sits in the field.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.branch.map.SearchBranchViewModel;
import jp.co.qualatro.rgra.feature.top.home.mycard.search.SearchBankMapView;

@SuppressWarnings(value = {"unchecked", "deprecation"})
public abstract class BankMapBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @SuppressWarnings(value = {"unchecked", "deprecation"})
  public static BankMapBinding bind(View view) {
    // read only for the class initialisation it triggers
    // Binds an already inflated view with no binding component. The cast holds only while this
    // layout id produces a BankMapBinding.
    return (BankMapBinding) ViewDataBinding.bind(null, view, 2131493121);
  }

  public final CardView cardView;
  public final ErrorViewBinding errorView;
  public final Group group;
  public final ConstraintLayout rootLayout;
  public final SearchBankMapView bankMap;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView hintText;
  public final TextView footerText;

  // Passes the binding component, root view and observable-field count to the base class, then
  // copies each kept view reference into its final field.
  protected BankMapBinding(Object bindingComponent, View root, int localFieldCount
      , CardView cardView, ErrorViewBinding errorView, Group group, Guideline contentGuideline
      , ConstraintLayout rootLayout, SearchBankMapView bankMap, Space space, TextView titleText
      , TextView subtitleText, TextView hintText, TextView footerText, TextView text1) {
    super(bindingComponent, root, localFieldCount);
    this.cardView = cardView;
    this.errorView = errorView;
    this.group = group;
    this.rootLayout = rootLayout;
    this.bankMap = bankMap;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.footerText = footerText;
  }

  public abstract void setViewModel(SearchBranchViewModel viewModel);

  public SearchBranchViewModel getViewModel() {
    return viewModel;
  }

  // getViewModel returns this field unchanged, so it reads null until something assigns it.
  protected SearchBranchViewModel viewModel;
}
