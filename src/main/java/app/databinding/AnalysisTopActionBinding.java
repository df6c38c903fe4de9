/*
 * Abstract binding base for a start-analysis action panel; it keeps only the button as a public
 * field and holds the view model that the concrete subclass sets and uses for the button's click.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.top.analysis.AnalysisTopViewModel;

public abstract class AnalysisTopActionBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final Button button;

    protected AnalysisTopViewModel viewModel;

    protected AnalysisTopActionBinding(Object bindingComponent, View view, int localFieldCount, Button button, TextView textView, ImageView imageView, ScrollView scrollView, TextView labelView) {
        super(bindingComponent, view, localFieldCount);
        this.button = button;
    }

    public abstract void setViewModel(AnalysisTopViewModel analysisTopViewModel);
}
