/*
 * Groupie adapter for search result rows, adding nothing to GroupAdapter.
 */
package app.fixeddeposit.search

import com.xwray.groupie.GroupAdapter as BaseItemAdapter
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder

class SearchResultSection() : BaseItemAdapter<ItemViewHolder>()
