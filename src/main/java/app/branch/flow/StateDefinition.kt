package app.branch.flow

import app.statemachine.StateMachine.GraphBuilder

/**
 * The transitions of one search state [S], written as a builder block and installed into the graph
 * by `state<S>(definition)`.
 */
internal open class StateDefinition<S : T, E : Any, T : Any>(
    private val install: GraphBuilder<T, E>.StateConfigBuilder<S>.() -> Unit,
) : (GraphBuilder<T, E>.StateConfigBuilder<S>) -> Unit {
    override fun invoke(builder: GraphBuilder<T, E>.StateConfigBuilder<S>) = builder.install()
}
