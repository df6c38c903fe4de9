/*
 * Creates a MiscTopStore configured by StoreConfigurator, starting from Initial unless another
 * state is given.
 */
package app.misc.top

import mycard.repository.MyCardSource

object StoreFactory {

    fun create(
        miscRepository: MyCardSource,
        initialState: MiscTopState = MiscTopState.Initial
    ): MiscTopStore = MiscTopStore(miscRepository, initialState, StoreConfigurator)
}
