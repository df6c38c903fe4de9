/*
 * Wraps an upstream Flow and passes on, in order, only the values for which the condition returns
 * true. Each collector restarts the upstream collection.
 */
package app.dialog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * フィルタリング用 Flow
 *
 * 特定の条件を満たした値をフィルタリングする Flow 実装です。
 * upstream から値を受け取り、filterCondition を満たす値のみを下流へ通します。
 */
class FilteredFlow<T>(
  private val upstream: Flow<T>,
  private val filterCondition: (T) -> Boolean
) : Flow<T> {
  
  override suspend fun collect(collector: FlowCollector<T>) {
    upstream.collect { value ->
      if (filterCondition(value)) {
        collector.emit(value)
      }
    }
  }
}
