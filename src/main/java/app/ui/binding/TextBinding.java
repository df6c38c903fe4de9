/*
 * Holds the root and the single text view, found by the text_view id when bind runs. Later text
 * updates go straight to the field without searching the view tree again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import jp.co.qualatro.rgra.R;

/**
 * Binding of text_binding: one text view that TextItem fills when it binds.
 */
public final class TextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textView;

  private TextBinding(@NonNull View rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBinding bind(@NonNull View rootView) {
    return new TextBinding(rootView, rootView.findViewById(R.id.text_view));
  }
}
