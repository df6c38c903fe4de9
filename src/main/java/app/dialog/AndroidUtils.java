package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.emoji.EmojiCompatHolder;
import kotlin.jvm.internal.Intrinsics;

public class AndroidUtils {
    public static final boolean hasNotificationPermission(Context $receiver) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices always
        // report true; 0 is PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission($receiver, "android.permission.POST_NOTIFICATIONS") == 0) {
            return true;
        }
        return false;
    }

    // Counts code points, treating each emoji span as a single character.
    public static final int countVisibleCodePoints(CharSequence $receiver) {
        CharSequence charSequence;
        Intrinsics.checkNotNullParameter($receiver, "<this>");
        // Plain code point count, returned whenever emoji processing is unavailable, yields no
        // Spannable, or finds no EmojiSpan spans.
        int codePointCount = Character.codePointCount($receiver, 0, $receiver.length());
        androidx.emoji2.text.EmojiCompat emojiCompat = EmojiCompatHolder.INSTANCE.getEmojiCompat();
        if (emojiCompat == null) {
            charSequence = null;
        } else {
            charSequence = emojiCompat.process(new SpannableString($receiver));
        }
        Spannable spannable = charSequence instanceof Spannable ? (Spannable) charSequence : null;
        if (spannable == null) {
            return codePointCount;
        }
        // Only spans of class EmojiSpan are collapsed; other spans are walked like plain text.
        Object[] spans = spannable.getSpans(0, spannable.length(), androidx.emoji2.text.EmojiSpan.class);
        Intrinsics.checkNotNullExpressionValue(spans, "spans");
        if (!(spans.length == 0)) {
            int visibleCount = 0;
            int index = 0;
            // A span starting at index counts once and jumps to its end. Otherwise one code point
            // (1 or 2 chars) is consumed. Example: "ab" plus a span over chars 2..7 gives 3, not
            // the plain code point count.
            while (index < spannable.length()) {
                int length = spans.length;
                int i = 0;
                Object obj = null;
                // Linear search over all spans at each position, so cost grows with text length
                // times span count.
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    Object obj2 = spans[i];
                    if (index == spannable.getSpanStart(obj2)) {
                        obj = obj2;
                        break;
                    }
                    i++;
                }
                androidx.emoji2.text.EmojiSpan emojiSpan = (androidx.emoji2.text.EmojiSpan) obj;
                Integer valueOf = emojiSpan == null ? null : Integer.valueOf(spannable.getSpanEnd(emojiSpan));
                if (valueOf == null) {
                    // Surrogate pairs advance by 2 chars so a supplementary character still counts
                    // once.
                    index += Character.charCount($receiver.toString().codePointAt(index));
                } else {
                    index = valueOf.intValue();
                }
                visibleCount++;
            }
            return visibleCount;
        }
        return codePointCount;
    }

    public static final String sha256Base64(String $this$sha256Base64) {
        try {
            // Hashes whatever bytes encodeToByteArray (UTF-8) returns for the string, so the digest depends on that
            // conversion.
            byte[] bytes = kotlin.text.StringsKt.encodeToByteArray($this$sha256Base64);
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
            Intrinsics.checkNotNullExpressionValue(digest, "getInstance(\"SHA-256\").digest(this)");
            // Flag 2 is NO_WRAP: no line breaks. The 32-byte digest always encodes to 44
            // characters ending in one '='.
            String encodeToString = Base64.encodeToString(digest, 2);
            Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(this, Base64.NO_WRAP)");
            return encodeToString;
        } catch (NoSuchAlgorithmException e) {
            throw sneakyThrow(e);
        }
    }

    public static final void openUrlFromResource(Context activity, int urlRes) {
        // An unknown resource id throws here before any intent is built.
        String url = activity.getString(urlRes);
        Intrinsics.checkNotNullExpressionValue(url, "getString(urlRes)");
        openUrl(activity, url);
    }

    public static final void openUrl(Context $this$openUrl, String url) {
        Intrinsics.checkNotNullParameter($this$openUrl, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        try {
            // Uri.parse does not validate the string. When no app handles the VIEW intent, the
            // exception is logged through Timber and the caller gets no signal.
            ContextCompat.startActivity($this$openUrl, new Intent("android.intent.action.VIEW", Uri.parse(url)), null);
        } catch (ActivityNotFoundException e) {
            timber.log.Timber.e(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so no check happens at runtime and the original exception is thrown
        // as is. The method never returns.
        throw (T) thrown;
    }
}
