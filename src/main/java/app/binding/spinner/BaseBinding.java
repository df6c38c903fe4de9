/*
 * Holds the views of the selectable occupation row, which a subclass resolves and passes to the
 * protected constructor, plus an OccupationViewModel field that subclasses write. setViewModel is
 * abstract, so each subclass decides whether setting the model schedules a rebind. getViewModel
 * returns whatever was last stored, or null before that.
 */
package app.binding.spinner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Guideline;

import app.occupation.OccupationViewModel;
import app.ui.binding.SelectableContentBinding;
import jp.co.qualatro.rgra.R;

/**
 * Binding of item_self_employed_content: the selectable occupation row with the spinner of
 * business details below it (SavingsSpinnerBinding is its implementation).
 */
public abstract class BaseBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
   @NonNull
   public final SelectableContentBinding selectableContentBinding;

   @NonNull
   public final AppCompatSpinner spinner;

   @NonNull
   public final Guideline guideline;

   @Nullable
   protected OccupationViewModel viewModel;

   protected BaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
       SelectableContentBinding selectableContentBinding, AppCompatSpinner spinner, Guideline guideline) {
      super(_bindingComponent, _root, _localFieldCount);
      this.selectableContentBinding = selectableContentBinding;
      this.spinner = spinner;
      this.guideline = guideline;
   }

   public abstract void setViewModel(@Nullable OccupationViewModel viewModel);

   @Nullable
   public OccupationViewModel getViewModel() {
      return viewModel;
   }

   @NonNull
   public static BaseBinding bind(@NonNull View view) {
      // The cast expects the binding mapper to create a BaseBinding subclass for
      // item_self_employed_content; the null argument means no binding component.
      return (BaseBinding) bind(null, view, R.layout.item_self_employed_content);
   }
}
