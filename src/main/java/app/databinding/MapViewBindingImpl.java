/*
 * Binds the map layout: it finds the MapView, registers itself on the root, and keeps one dirty
 * bit whose only job is to report a pending pass. executeBindings sets no view state.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import jp.co.qualatro.rgra.R;

public class MapViewBindingImpl extends MapViewBinding  {

    /**
     * All bits set at first, then overwritten with 0x1 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;

    public MapViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Element 0 of the one-slot array from mapBindings is cast to MapView and passed to the
        // base class as mapView.
        super(bindingComponent, root, 0, (MapView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        mapView.setTag(null);
        // Tagging the root lets later lookups on this view find this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flag, and hasPendingBindings turns false.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
