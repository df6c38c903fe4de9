package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.R;

/**
 * Base for the result_navi layout. Only the two buttons are kept as fields; the title, the notice
 * text and the divider are not stored.
 */
public abstract class TwoButtonBaseBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    // UI Views
    public final Button primaryButton;

    public final Button secondaryButton;

    // Constructor
    protected TwoButtonBaseBinding(@Nullable Object bindingComponent, @NonNull View root,
                                     int fieldCount,
                                     TextView titleTextView,
                                     Button primaryButton,
                                     Button secondaryButton,
                                     TextView maintenanceTextView,
                                     View dividerView) {
        super(bindingComponent, root, fieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    // Methods
    @Nullable
    public static TwoButtonBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // value unused; the read initialises the class
        // Always inflated with no parent and not attached, so the caller must add the root view to
        // a container itself.
        return (TwoButtonBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_stop_conditions_dialog, null, false, null);
    }

}
