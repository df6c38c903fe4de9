package app.adapters;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The text adapters the bindings call (setText, getTextString, setTextWatcher, setMaxLength): the
 * data-binding library's TextView adapters.
 */
public class TextBindingAdapter extends TextViewBindingAdapter {
}
