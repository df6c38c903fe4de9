/*
 * Registers one configurator per state on the graph builder, covering nine states, but
 * MiscTopState.Unavailable gets none here. StoreFactory passes this object as init, so it runs
 * while MiscTopStore builds its graph.
 */
package app.misc.top

import app.statemachine.StateMachine

object StoreConfigurator : (StateMachine.GraphBuilder<MiscTopState, MiscTopAction>) -> Unit {

    override fun invoke(builder: StateMachine.GraphBuilder<MiscTopState, MiscTopAction>) {
        // Initial's configurator sends Start to Checking.
        builder.state<MiscTopState.Initial>(StateConfigurator)
        builder.state<MiscTopState.Checking>(ConfigurePendingState)
        builder.state<MiscTopState.Ready.Loading>(ConfigureOpeningState)
        builder.state<MiscTopState.Ready.Loaded>(ConfigureActiveState)
        builder.state<MiscTopState.Ready.Result.Success>(ConfigureStreamingState)
        builder.state<MiscTopState.Ready.Result.Reloading>(ConfigurePausedState)
        builder.state<MiscTopState.Ready.Result.ReloadError>(ConfigureStalledState)
        builder.state<MiscTopState.Ready.Error>(ConfigureBrokenState)
        builder.state<MiscTopState.Error>(ConfigureFailedState)
    }
}
