// Stand-in for the licence-list UI library that the licences screen uses (not served here): the library and
// licence models and the list adapter, with only the members the app's code calls. The rows themselves are
// the app's license.list view holders.
package licenses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.qualatro.rgra.R
import license.list.ExpandableLibrary
import license.list.ExpandedLicenseViewHolder
import license.list.LicenseCache
import license.list.LicenseViewHolder
import license.list.LicenseViewHolderBase
import java.io.File

/** A licence: its name, where its text is, and the text once loaded. */
class License(val name: String, val url: String, var text: String? = null)

/** One library of the list. */
interface Library {
    val name: String
    val author: String
    val license: License
    val isLoaded: Boolean
    val isExpandable: Boolean

    /** Makes [license]'s text available; [cacheFile] is where it may be kept. */
    fun load(cacheFile: File)
}

/** A library whose title opens a link. */
interface LinkedLibrary : Library {
    val linkUrl: String
}

abstract class BaseLibrary(override val name: String, override val author: String, override val license: License) : Library {
    override fun load(cacheFile: File) {
        license.text = cacheFile.takeIf { it.isFile }?.readText() ?: license.url
    }
}

/** The list: a title row per library, and under it the licence row that shows when the library is expanded. */
class LicenseAdapter(libraries: List<Library>) : RecyclerView.Adapter<LicenseViewHolderBase>(), ExpandableLibrary.ExpandListener {
    private val items = libraries.map { ExpandableLibrary(it, this) }

    override fun getItemCount() = items.size * 2

    override fun getItemViewType(position: Int) = position % 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicenseViewHolderBase {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            LicenseViewHolder(inflater.inflate(R.layout.license_adapter_item, parent, false))
        } else {
            val app = parent.context.applicationContext as android.app.Application
            ExpandedLicenseViewHolder(inflater.inflate(R.layout.license_adapter_license, parent, false), LicenseCache(app))
        }
    }

    override fun onBindViewHolder(holder: LicenseViewHolderBase, position: Int) = holder.bind(items[position / 2])

    fun onExpandChanged(item: ExpandableLibrary, expanded: Boolean) {
        notifyItemChanged(items.indexOf(item) * 2 + 1)
    }
}
