/*
 * Events for the deposit flow: InitEvent starts it for an account, and the PlacementStep events
 * carry execution, its result or its failure.
 */
package app.savings.placement

/**
 * 預入イベント
 *
 */
sealed class PlacementEvent {

    data class InitEvent(val accountNo: String) :
        PlacementEvent()

    object EmptyEvent: PlacementEvent()

    /**
     * 預入ステップイベント
     *
     */
    sealed class PlacementStep : PlacementEvent() {
        data class ExecuteEvent(val depositAmount: Long) :
            PlacementStep()

        data class SucceedEvent(val isExecuted: Boolean) :
            PlacementStep()

        data class FailEvent(val throwable: Throwable) :
            PlacementStep()
    }
}
