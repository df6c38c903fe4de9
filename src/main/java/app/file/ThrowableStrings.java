/*
 * Appends a throwable's toString text and a separator to the builder, then returns the builder's
 * whole content.
 */
package app.file;

/**
 * {@link Throwable} のテキスト表現と区切り文字を追記し、結果の文字列を返す。
 */
public final class ThrowableStrings {
    public static String appendThrowable(StringBuilder builder, Throwable throwable, char separatorChar) {
        builder.append(throwable);
        builder.append(separatorChar);
        return builder.toString();
    }
}
