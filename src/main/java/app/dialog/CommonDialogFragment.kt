/*
 * Shows a reusable alert dialog with a title, a message and up to three buttons, hosted by an
 * activity or a fragment. The companion turns the title and message into strings and builds the
 * fragment with its texts and button label ids in the arguments. It then removes an earlier
 * CommonDialogFragment under the same tag and shows the new one in the activity's support manager
 * or in the fragment's child manager. onCreateDialog rebuilds the dialog from the arguments,
 * giving each button a listener object built with this fragment. dismissWithResult hands a result
 * and the fragment's tag to the first host that can take it.
 */
package app.dialog

import android.app.AlertDialog
import android.content.res.Resources
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

open class CommonDialogFragment : DialogFragment() {
    /**
     * Receives the result code and the dialog fragment's tag, which may be null.
     */
    fun interface ResultCallback {
        fun onResult(result: Int, tag: String?)
    }

    /**
     * A host implements this to receive results from dismissWithResult.
     */
    interface CallbackProvider {
        val callback: ResultCallback
    }

    companion object {
        /**
         * Label ids are stored as plain ints; Resources.ID_NULL in the negative or neutral slot
         * means that button is left out.
         */
        private fun createInstance(
            title: String?,
            message: String?,
            positiveLabel: Int,
            negativeLabel: Int,
            neutralLabel: Int,
            cancelable: Boolean
        ): CommonDialogFragment {
            return CommonDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("message", message)
                    putInt("positive", positiveLabel)
                    putInt("negative", negativeLabel)
                    putInt("neutral", neutralLabel)
                }

                // Cancelability is set on the fragment, not written into the arguments bundle.
                isCancelable = cancelable
            }
        }

        private fun <T : AppCompatActivity> showInActivity(
            activity: T,
            title: String?,
            message: String?,
            detail: String?,
            positiveLabel: Int,
            negativeLabel: Int,
            neutralLabel: Int,
            tag: String,
            cancelable: Boolean,
            useCommit: Boolean
        ) {
            val instance = CommonDialogFragment.createInstance(
                title,
                message,
                positiveLabel,
                negativeLabel,
                neutralLabel,
                cancelable
            )

            // Activity dialogs live in the support manager, so their parentFragment is null and,
            // without a target fragment, results fall through to the activity.
            val fragmentManager: FragmentManager = activity.supportFragmentManager

            // Only a CommonDialogFragment under this tag is removed first; other fragment types
            // under the same tag are left alone.
            val existingDialog: Fragment? = fragmentManager.findFragmentByTag(tag)
            if (null != existingDialog && existingDialog is CommonDialogFragment) {
                fragmentManager.beginTransaction().remove(existingDialog).commit()
            }

            // useCommit adds the fragment in an explicit transaction rather than through show().
            // Either way the removal above was committed first, and committed transactions run in
            // the order they were committed.
            if (useCommit) {
                fragmentManager.beginTransaction().apply {
                    add(instance, tag)
                    commit()
                }
            } else {
                instance.show(fragmentManager, tag)
            }
        }

        private fun <T : Fragment> showInFragment(
            fragment: T,
            title: String?,
            message: String?,
            detail: String?,
            positiveLabel: Int,
            negativeLabel: Int,
            neutralLabel: Int,
            tag: String,
            cancelable: Boolean
        ) {
            CommonDialogFragment.createInstance(
                title,
                message,
                positiveLabel,
                negativeLabel,
                neutralLabel,
                cancelable
            ).apply {
                // Removal and show both use the calling fragment's child manager, so the lookup
                // finds only dialogs shown from this fragment.
                val fragmentManager = fragment.childFragmentManager

                val existingDialog: Fragment? = fragmentManager.findFragmentByTag(tag)
                if (null != existingDialog && existingDialog is CommonDialogFragment) {
                    fragmentManager.beginTransaction().remove(existingDialog).commit()
                }

                // In the child manager the calling fragment is the parent that dismissWithResult reports to
                // (a target fragment outside this manager is refused).
                show(fragment.childFragmentManager, tag)
            }
        }

        /**
         * Takes the title and message as ready strings. An owner that is neither an
         * AppCompatActivity nor a Fragment matches no branch, and nothing is shown. Fragment hosts
         * always go through show(), whatever useCommit says.
         */
        fun showInLifecycle(
            lifecycleOwner: LifecycleOwner,
            title: String? = null,
            message: String? = null,
            detail: String? = null,
            positiveLabel: Int,
            negativeLabel: Int = Resources.ID_NULL,
            neutralLabel: Int = Resources.ID_NULL,
            tag: String,
            cancelable: Boolean = false,
            useCommit: Boolean = false
        ) {
            when (lifecycleOwner) {
                is AppCompatActivity -> showInActivity(
                    lifecycleOwner,
                    title,
                    message,
                    detail,
                    positiveLabel,
                    negativeLabel,
                    neutralLabel,
                    tag,
                    cancelable,
                    useCommit
                )
                is Fragment -> showInFragment(
                    lifecycleOwner,
                    title,
                    message,
                    detail,
                    positiveLabel,
                    negativeLabel,
                    neutralLabel,
                    tag,
                    cancelable
                )
            }
        }

        /**
         * Works like showInLifecycle, but the title and message are string resource ids resolved
         * with the owner's getString. A null id stays null, so the dialog gets no title or
         * message. Button labels stay as ids and are resolved by AlertDialog.Builder.
         */
        fun show(
            lifecycleOwner: LifecycleOwner,
            @StringRes title: Int? = null,
            @StringRes message: Int? = null,
            detail: String? = null,
            @StringRes positiveLabel: Int,
            @StringRes negativeLabel: Int = Resources.ID_NULL,
            @StringRes neutralLabel: Int = Resources.ID_NULL,
            tag: String,
            cancelable: Boolean = false,
            useCommit: Boolean = false
        ) {
            when (lifecycleOwner) {
                is AppCompatActivity -> {
                    showInActivity(
                        lifecycleOwner,
                        title?.let { lifecycleOwner.getString(it) },
                        message?.let { lifecycleOwner.getString(it) },
                        detail,
                        positiveLabel,
                        negativeLabel,
                        neutralLabel,
                        tag,
                        cancelable,
                        useCommit
                    )
                }
                is Fragment -> {
                    showInFragment(
                        lifecycleOwner,
                        title?.let { lifecycleOwner.getString(it) },
                        message?.let { lifecycleOwner.getString(it) },
                        detail,
                        positiveLabel,
                        negativeLabel,
                        neutralLabel,
                        tag,
                        cancelable
                    )
                }
            }
        }
    }

    /**
     * Missing arguments leave the title and message null and the negative and neutral ids at
     * Resources.ID_NULL; getInt also yields 0 for an absent key.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val title = arguments?.getString("title")
        val message = arguments?.getString("message")
        val positive = arguments?.getInt("positive")
        val negative = arguments?.getInt("negative") ?: Resources.ID_NULL
        val neutral = arguments?.getInt("neutral") ?: Resources.ID_NULL

        return AlertDialog.Builder(requireContext())
            .apply {
                title?.let {
                    setTitle(it)
                }

                message?.let {
                    setMessage(it)
                }

                // positive is null only when the fragment has no arguments, so otherwise a
                // positive button is always added.
                positive?.let {
                    setPositiveButton(
                        it,
                        DialogOptionClickListener(this@CommonDialogFragment)
                    )
                }

                // Example: show(..., positiveLabel = ok) leaves negative and neutral at
                // Resources.ID_NULL, so neither check adds a button and the dialog has only the
                // positive one.
                if (Resources.ID_NULL != negative) {
                    setNegativeButton(negative, DialogOptionClickHandler(this@CommonDialogFragment))
                }

                if (Resources.ID_NULL != neutral) {
                    setNeutralButton(neutral, DialogOptionClickAdapter(this@CommonDialogFragment))
                }
            }
            .create()
    }

    /**
     * The target fragment, then the calling (parent) fragment, take precedence over the activity; if none is a
     * CallbackProvider, the result is dropped. tag is this fragment's own tag.
     */
    protected open fun dismissWithResult(result: Int) {
        // Only the first matching host is called. A TextCallback parent receives just the tag, as
        // an empty string when the fragment has no tag, and does not receive the result.
        when {
            targetFragment != null && targetFragment is CallbackProvider ->
                (targetFragment as CallbackProvider).callback.onResult(
                    result,
                    tag
                )
            parentFragment != null && parentFragment is CallbackProvider ->
                (parentFragment as CallbackProvider).callback.onResult(
                    result,
                    tag
                )
            // The first step's pass-code screens take the dialog's tag as a TextCallback.
            parentFragment is jp.co.qualatro.rgra.common.util.TextCallback ->
                (parentFragment as jp.co.qualatro.rgra.common.util.TextCallback).onResult(tag.orEmpty())
            activity != null && activity is CallbackProvider ->
                (activity as CallbackProvider).callback.onResult(
                    result,
                    tag
                )
        }
    }
}
