package jp.co.qualatro.rgra.feature.firststep;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentViewModelHelper {

    /** Returns the hosting activity's view model store, failing with the given expression text if it is null. */
    public static ViewModelStore viewModelOf(Fragment fragment, String errorMessage) {
        // requireActivity throws when the fragment is not attached, so call this only while
        // attached.
        ViewModelStore parent = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(parent, errorMessage);
        return parent;
    }
}
