/*
 * Abstract binding base for the top-level screen, with a bottom navigation bar, a title view, a
 * fragment container, a divider and an overlay view, plus the top view model as its variable.
 * inflate builds it through ViewDataBinding.inflateInternal with a fixed layout id, with no parent
 * and detached. The constructor keeps five of the passed views as public fields, and the concrete
 * subclass implements setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import jp.co.qualatro.rgra.feature.top.TopViewModel;

public abstract class TopBinding2 extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final FragmentContainerView container;

    public final View divider;

    public final BottomNavigationView navigation;

    public final View overlay;

    protected TopViewModel viewModel;

    public final TextView titleView;

    public static TopBinding2 inflate(LayoutInflater layoutInflater) {
        return (TopBinding2) ViewDataBinding.inflateInternal(layoutInflater, 2131492933, null, false, null);
    }

    public abstract void setViewModel(TopViewModel topViewModel);

    protected TopBinding2(Object bindingComponent, View view, int localFieldCount, BottomNavigationView bottomNavigationView, TextView textView, View dividerView, FragmentContainerView fragmentContainerView, Guideline guideline, View otherView, View overlayView, FrameLayout frameLayout) {
        super(bindingComponent, view, localFieldCount);
        this.navigation = bottomNavigationView;
        this.titleView = textView;
        this.divider = dividerView;
        this.container = fragmentContainerView;
        this.overlay = overlayView;
    }
}
