/*
 * Takes an ItemModel; ModelListItem puts one on each row's binding.
 */
package app.ui.list

interface ItemViewModel {
    fun setModel(model: ItemModel)
}
