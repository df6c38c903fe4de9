package app.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentUtils {
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment) {
        androidx.fragment.app.J_2 transaction = fragmentManager.i();
        // Only the fragment is given; no container id or tag.
        transaction.o(fragment);
        transaction.h();
    }
}
