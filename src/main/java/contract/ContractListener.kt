/*
 * Callback that receives a new contract view state whenever the holder pushes one.
 */
package contract

interface ContractListener {
    fun onViewStateChanged(viewState: ContractViewState)
}
