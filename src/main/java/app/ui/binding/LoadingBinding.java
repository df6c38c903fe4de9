/*
 * Base binding for the loading layout that exposes its root container and offers an inflate entry
 * point that creates the binding without a parent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class LoadingBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @NonNull
    public final FrameLayout container;


    protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView animation, FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates app_loading with no parent, without attaching, and with no binding component,
        // so the caller must add the root view somewhere itself.
        return inflateInternal(inflater, app.ui.R.layout.app_loading, null, false, null);
    }
}
