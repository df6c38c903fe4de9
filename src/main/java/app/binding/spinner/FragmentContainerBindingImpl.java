/*
 * Binding for the container layout, which has no bound expressions: the constructor maps the
 * single container view, and the dirty-flag methods only track and clear a pending pass.
 */
package app.binding.spinner;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public class FragmentContainerBindingImpl extends FragmentContainerBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes;

   @Nullable
   private static final SparseIntArray sViewsWithIds;

   // field value is dirty
   private long mDirtyFlags = -1;

   public FragmentContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
       @NonNull View root) {
      // mapBindings fills one slot, and slot 0 holds the container view.
      super(bindingComponent, root, 0, (FragmentContainerView) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0]);
      container.setTag(null);
      root.setTag(2131296689, this);
      invalidateAll();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields exist, so change notifications are ignored.
      switch (localFieldId) {
      }
      return false;
   }

   @Override
   protected void executeBindings() {
      // There is nothing to bind; the pass only clears the 0x1 bit set by invalidateAll, so
      // hasPendingBindings returns false afterwards.
      synchronized(this) {
         mDirtyFlags = 0;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      requestRebind();
   }

   static {
      sIncludes = null;
      sViewsWithIds = null;
   }
}
