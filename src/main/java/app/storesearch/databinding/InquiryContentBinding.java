/*
 * Abstract binding for the inquiry content layout; it only forwards its constructor arguments to
 * the base binding class.
 */
package app.storesearch.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class InquiryContentBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public InquiryContentBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
