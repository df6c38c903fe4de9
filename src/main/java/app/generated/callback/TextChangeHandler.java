package app.generated.callback;

import app.dialog.SearchEditorCallback;

/**
 * Data-binding callback: hands the text of a search field's editor action to its binding, with the
 * source id the binding gave it.
 */
public final class TextChangeHandler implements SearchEditorCallback {
    final TextChangeCallback listener;
    final int sourceId;

    public TextChangeHandler(TextChangeCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void setText(CharSequence value) {
        listener._internalCallbackOnTextChanged(sourceId, value);
    }

    public interface TextChangeCallback {
        void _internalCallbackOnTextChanged(int sourceId, CharSequence value);
    }
}
