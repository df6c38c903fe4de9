/*
 * Keeps up to four characters of entered text in the Button's String tag. A Number press appends
 * the button's label, a Delete press drops the last character, and the InverseBindingListener is
 * then told so bound data can pick up the new tag. Once the tag holds four characters, no press
 * changes it and nothing is notified.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;



import androidx.databinding.InverseBindingListener;

import jp.co.qualatro.rgra.common.util.binding.NumberButtonType;

/**
 * 数字ボタンのクリックイベントを処理します。
 */
public final class NumberButtonClickListener implements View.OnClickListener {
    public final Button $this_setOnClickNumberButton;
    public final NumberButtonType $asNumberButton;
    public final InverseBindingListener onClicked;

    public NumberButtonClickListener(Button $this_setOnClickNumberButton, NumberButtonType $asNumberButton, InverseBindingListener onClicked) {
        this.$this_setOnClickNumberButton = $this_setOnClickNumberButton;
        this.$asNumberButton = $asNumberButton;
        this.onClicked = onClicked;
    }

    @Override
    public final void onClick(final View it) {
        Button $this$apply = $this_setOnClickNumberButton;
        NumberButtonType asNumberButton = $asNumberButton;
        InverseBindingListener onClicked = this.onClicked;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$apply, "$this_setOnClickNumberButton");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(asNumberButton, "$asNumberButton");
        Object tag = $this$apply.getTag();
        // A missing tag, or one that is not a String, is treated as empty text.
        String currentValue = tag instanceof String ? (String) tag : null;
        if (currentValue == null) {
            currentValue = "";
        }
        String currentValue2 = currentValue;
        if (currentValue2.length() >= 4) {
            // 既に4文字以上なら何もしない。
            return;
        }

        switch (asNumberButton) {
            case Number:
                // Example: tag "12" and label "3" give "123"; a fifth character is never added
                // because of the length check above.
                $this$apply.setTag(currentValue2 + $this$apply.getText());
                break;
            case Delete:
                boolean isEnableDelete = currentValue2.length() > 0;
                currentValue2 = isEnableDelete ? currentValue2 : null;
                // An empty tag stays "" rather than failing in substring.
                $this$apply.setTag(currentValue2 != null ? currentValue2.substring(0, currentValue2.length() - 1) : "");
                break;
            default:
                break;
        }
        // Also runs for types other than Number and Delete, which leave the tag unchanged.
        if (onClicked != null) {
            onClicked.onChange();
        }
    }
}
