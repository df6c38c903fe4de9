/*
 * Handles a click in one of two ways chosen by mode, reading the three Object fields differently
 * for each mode. Mode 0 treats the clicked ImageButton's String tag as entered text: Number is
 * rejected, Delete drops the last character, and the InverseBindingListener is then told so that
 * data binding can read the tag back. Every other mode opens the URL held in asNumberButton with
 * an ACTION_VIEW intent from the fragment, then dismisses the dialog. The casts throw
 * ClassCastException when the objects don't match the mode.
 */
package app.binding3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.InverseBindingListener;
import androidx.fragment.app.Fragment;



import jp.co.qualatro.rgra.common.util.binding.NumberButtonType;
import jp.co.qualatro.rgra.webview.TranProcessedDialogFragment;

/**
 * クリックイベントを処理します。
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * 処理種別
     */
    public final int mode;

    /**
     * 数字ボタン -> ボタン種別
     * その他 -> URL
     */
    public final Object asNumberButton;

    /**
     * 数字ボタン -> このボタン自体
     * その他 -> Fragment自体
     */
    public final Object $this_setOnClickNumberButton;

    /**
     * 数字ボタン -> コールバック
     * その他 -> Dialog
     */
    public final Object onClicked;

    /**
     * Arguments are stored without checks; they are only cast and null-checked when a click
     * arrives.
     */
    public ActionClickListener(Object asNumberButton, Object $this_setOnClickNumberButton, Object onClicked, int mode) {
        this.mode = mode;
        this.asNumberButton = asNumberButton;
        this.$this_setOnClickNumberButton = $this_setOnClickNumberButton;
        this.onClicked = onClicked;
    }

    @Override
    public final void onClick(final View it) {
        // Mode 0 is the number-button path, and every other value takes the URL path.
        switch (mode) {
            case 0: {
                NumberButtonType asNumberButton = (NumberButtonType) this.asNumberButton;
                ImageButton $this$apply = (ImageButton) $this_setOnClickNumberButton;
                InverseBindingListener onClicked = (InverseBindingListener) this.onClicked;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(asNumberButton, "$asNumberButton");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$apply, "$this_setOnClickNumberButton");

                switch (asNumberButton) {
                    case Number:
                        throw new IllegalArgumentException("Can't set [NumberButtonType.Number] to ImageButton.");
                    case Delete: {
                        // A missing tag, or one that is not a String, counts as empty text.
                        Object tag = $this$apply.getTag();
                        String aa = tag instanceof String ? (String) tag : null;
                        if (aa == null) {
                            aa = "";
                        }
                        String currentValue = aa;
                        // At four or more characters the break leaves the inner switch, so neither
                        // the tag changes nor the callback runs.
                        if (currentValue.length() >= 4) {
                            // 既に4文字以上なら何もしない。
                            break;
                        }
                        // Trimming example: tag "123" becomes "12"; an empty tag has nothing to
                        // trim and is set back to "".
                        boolean isEnableDelete = currentValue.length() > 0;
                        aa = isEnableDelete ? currentValue : null;
                        $this$apply.setTag(aa != null ? aa.substring(0, aa.length() - 1) : "");
                    }
                    // 削除後はコールバックへ続く
                    default:
                        // Reached after Delete and for any type other than Number; a null listener
                        // is skipped.
                        if (onClicked != null) {
                            onClicked.onChange();
                        }
                        break;
                }
                return;
            }
            default: {
                String url = (String) asNumberButton;
                // The fragment must be a TranProcessedDialogFragment and the dialog an
                // AlertDialog, or these casts throw.
                Fragment it$this_apply = (TranProcessedDialogFragment) $this_setOnClickNumberButton;
                androidx.appcompat.app.AppCompatDialog $this$xx_apply = (androidx.appcompat.app.AlertDialog) onClicked;
                int requestCode = TranProcessedDialogFragment.DEFAULT_REQUEST_CODE;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it$this_apply, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$xx_apply, "$this_apply");

                Uri parse = Uri.parse(url);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parse, "parse(url)");
                // Starts an ACTION_VIEW intent for url from the fragment before the dialog is
                // dismissed.
                it$this_apply.startActivity(new Intent(Intent.ACTION_VIEW, parse));
                $this$xx_apply.dismiss();
                return;
            }
        }

    }

}
