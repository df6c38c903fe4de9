package app.deposit

import app.cache2.CacheInfo

/** No-op callback for the sorted cache entries. */
internal val EmptyListCheck: (entries: List<CacheInfo>) -> Unit = { }
