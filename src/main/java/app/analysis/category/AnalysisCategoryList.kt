/*
 * Recycler adapter that turns the view models from an AnalysisCategorySource into category rows,
 * or into a single empty-message item when there are none. Rows are rebuilt only when
 * loadCategories is called, and the constructor calls it only for a non-empty source.
 */
package app.analysis.category

import app.dialog.ViewUtils
import emptyitem.EmptyItemBinder
import emptyitem.EmptyItemState
import emptyitem.EmptyItemViewModel
import jp.co.qualatro.rgra.common.AppString
import widget.binding.LifecycleRecyclerAdapter
import widget.binding.StatefulItem

class AnalysisCategoryList(
    private val viewModel: AnalysisCategorySource
) : LifecycleRecyclerAdapter() {

    init {
        // If the source is empty at construction, the adapter has no items until loadCategories
        // runs.
        if (viewModel.categories.isNotEmpty()) {
            loadCategories()
        }
    }

    fun loadCategories() {
        update(viewModel.categories.map {
            AnalysisCategoryRow(it)
        }.takeIf { it.isNotEmpty() } ?: listOf(emptyState))
    }

    companion object {
        /**
         * One shared empty item; its id comes from the companion object's hash code.
         */
        private val emptyState = EmptyItemBinder(object : EmptyItemViewModel {
            private val message = ViewUtils.stringRes(R.string.analysis_category_empty)

            override val title: AppString
                get() = message

            override val id: Long
                get() = AnalysisCategoryList.hashCode().toLong()

            override val state: EmptyItemState
                get() = EmptyItemState(title)

            override val variableValues: Array<Any?>
                get() = arrayOf(message)

            override fun computeChange(
                newState: EmptyItemState
            ): EmptyItemState {
                return newState as EmptyItemState
            }

            override fun applyState(newState: EmptyItemState) {}
        })
    }
}
