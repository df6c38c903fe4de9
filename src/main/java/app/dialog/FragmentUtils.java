/*
 * Removes one fragment from the given manager in its own transaction; commit schedules the removal
 * asynchronously and throws if the manager's state is already saved.
 */
package app.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentUtils {
    public static void removeHierarchyFragments(FragmentManager fragmentManager, Fragment fragment) {
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }
}
