/*
 * Stand-in for androidx.emoji:emoji-appcompat's EmojiAppCompatTextView (emoji-appcompat 1.x is not served by the registry here):
 * a plain TextView that shows the text as the platform's fonts draw it.
 */
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiAppCompatTextView extends AppCompatTextView {
  public EmojiAppCompatTextView(Context context) {
    super(context);
  }

  public EmojiAppCompatTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EmojiAppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
