/*
 * Base binding for a layout holding a FragmentContainerView: it keeps that container as a field,
 * inflates the layout without a parent through inflateContainer, and lets the caller set a
 * lifecycle owner through attachTo.
 */
package app.binding.spinner;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

public abstract class FragmentContainerBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
   public final FragmentContainerView container;

   protected FragmentContainerBinding(Object _bindingComponent, View _root,
       int _localFieldCount, FragmentContainerView container) {
      super(_bindingComponent, _root, _localFieldCount);
      this.container = container;
   }

   @NonNull
   public static FragmentContainerBinding inflateContainer(@NonNull LayoutInflater inflater) {
      // With a null parent and attachToParent false, the root is returned unattached.
      return inflateInternal(inflater, 2131492934, null, false, null);
   }

   /** Ties the layout's bound LiveData to the activity that shows it. */
   public void attachTo(@NonNull LifecycleOwner owner) {
      // A lifecycle owner is what lets LiveData registered by a binding be observed while that
      // owner is active.
      setLifecycleOwner(owner);
   }
}
