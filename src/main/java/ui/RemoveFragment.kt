package ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Takes [fragment] out of [manager] (a dialog about to be shown again under its tag). */
fun removeFragment(manager: FragmentManager, fragment: Fragment) {
    manager.beginTransaction().remove(fragment).commit()
}
