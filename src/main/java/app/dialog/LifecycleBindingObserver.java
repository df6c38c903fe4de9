/*
 * Reacts to each new lifecycle owner by registering a fresh ViewLifecycleObserver for the held
 * property on that owner's lifecycle. A null owner, or one without a lifecycle, is skipped, and
 * each emission gets its own observer.
 */
package app.dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import jp.co.qualatro.rgra.common.extension.LifecycleKt;

public final class LifecycleBindingObserver implements Observer<LifecycleOwner> {
    public final ViewLifecycleProperty property;

    public LifecycleBindingObserver(ViewLifecycleProperty viewLifecycleProperty) {
        this.property = viewLifecycleProperty;
    }

    @Override
    public final void onChanged(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            if (lifecycle != null) {
                LifecycleKt.observe(lifecycle, new ViewLifecycleObserver(this.property));
            }
        }
    }
}
