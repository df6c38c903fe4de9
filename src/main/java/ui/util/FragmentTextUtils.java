/*
 * Joins prefix, the fragment's string form and suffix; a null fragment appears as "null".
 */
package ui.util;

import androidx.fragment.app.Fragment;

public final class FragmentTextUtils {
    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }
}
