/*
 * Default extension for cardFlow; it accepts any graph builder and changes nothing.
 */
package app.card.flow

import app.statemachine.StateMachine.GraphBuilder

internal object NoOpCardConfig : (GraphBuilder<*, *>) -> Unit {
    override fun invoke(builder: GraphBuilder<*, *>) {
        //no-op
    }
}
