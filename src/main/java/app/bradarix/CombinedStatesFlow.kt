/*
 * Combines an array of card-status flows into one flow of lists, one slot per source flow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bradarix

import app.cardstatus.CardStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class CombinedStatesFlow(private val flows: Array<Flow<CardStatus>>) : Flow<List<CardStatus>> {

	/**
	 * The file-level suppression is what allows this call to the library-internal combineInternal.
	 * The list order follows the flows array.
	 */
	override suspend fun collect(collector: FlowCollector<List<CardStatus>>) =
		collector.combineInternal(
			flows
			,arrayFactory = { arrayOfNulls<CardStatus>(flows.size) }
			,transform = { emit(it.toList()) }
		)
}
