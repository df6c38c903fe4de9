/*
 * Handles the soft keyboard's editor action for a TextView: it hides the keyboard, then hands the
 * field's current text to the single optional sink mapped to the action id. Ids 0 through 7 each
 * have their own sink; a null sink or any other id returns false, so the TextView falls back to
 * its default handling.
 */
package app.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    public final SearchEditorCallback clearListener;
    public final SummarySink doneListener;
    public final MessageSink goListener;
    public final DescriptionSink nextListener;
    public final LabelSink previousListener;
    public final TextSink searchListener;
    public final HintSink sendListener;
    public final CaptionSink submitListener;

    /**
     * Fields are filled by argument position, not by matching names: the first argument becomes
     * doneListener and handles id 0, the second handles id 1, and so on to the eighth for id 7.
     */
    public EditorActionDispatcher(SummarySink summarySink, TextSink textSink, HintSink hintSink, DescriptionSink descriptionSink, LabelSink labelSink, SearchEditorCallback searchEditorCallback, MessageSink messageSink, CaptionSink captionSink) {
        this.doneListener = summarySink;
        this.searchListener = textSink;
        this.sendListener = hintSink;
        this.nextListener = descriptionSink;
        this.previousListener = labelSink;
        this.clearListener = searchEditorCallback;
        this.goListener = messageSink;
        this.submitListener = captionSink;
    }

    // Dispatches the IME action id to its listener; unhandled when that listener is missing.
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The keyboard is hidden before dispatch, so even an unhandled id or a missing sink leaves
        // it closed.
        KeyboardUtils.hideKeyboard(textView);
        // Ids follow EditorInfo: 0 is IME_NULL (sent with the Enter key), 1 NONE, 2 GO, 3 SEARCH,
        // 4 SEND, 5 NEXT, 6 DONE, 7 PREVIOUS; for example DONE (6) goes to goListener.
        switch (i) {
            case 0:
                SummarySink summarySink = this.doneListener;
                if (summarySink != null) {
                    summarySink.setText(textView.getText());
                    return true;
                }
                break;
            case 1:
                TextSink textSink = this.searchListener;
                if (textSink != null) {
                    textSink.setText(textView.getText());
                    return true;
                }
                break;
            case 2:
                HintSink hintSink = this.sendListener;
                if (hintSink != null) {
                    hintSink.setText(textView.getText());
                    return true;
                }
                break;
            case 3:
                DescriptionSink descriptionSink = this.nextListener;
                if (descriptionSink != null) {
                    CharSequence text4 = textView.getText();
                    descriptionSink.setText(text4);
                    return true;
                }
                break;
            case 4:
                LabelSink labelSink = this.previousListener;
                if (labelSink != null) {
                    labelSink.setText(textView.getText());
                    return true;
                }
                break;
            case 5:
                SearchEditorCallback searchEditorCallback = this.clearListener;
                if (searchEditorCallback != null) {
                    searchEditorCallback.setText(textView.getText());
                    return true;
                }
                break;
            case 6:
                MessageSink messageSink = this.goListener;
                if (messageSink != null) {
                    messageSink.setText(textView.getText());
                    return true;
                }
                break;
            case 7:
                CaptionSink captionSink = this.submitListener;
                if (captionSink != null) {
                    captionSink.setText(textView.getText());
                    return true;
                }
                break;
            default:
                break;
        }
        // Returning false lets TextView apply its own handling, such as moving focus on NEXT.
        return false;
    }
}
