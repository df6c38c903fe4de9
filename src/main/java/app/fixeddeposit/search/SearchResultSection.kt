package app.fixeddeposit.search

import adapter.BaseItemAdapter
import adapter.ItemViewHolder

/**
 * Declares no members of its own; everything comes from BaseItemAdapter.
 */
class SearchResultSection() : BaseItemAdapter<ItemViewHolder>()
