/*
 * Factory for the licenses multiton: it returns libraries() for any key and resolves nothing from
 * the container.
 */
package app.di.modules3

import app.licenses.LicenseItem
import app.licenses.libraries
import org.kodein.di.bindings.BindingDI

internal object DataSourceBinding : (BindingDI<Any>, String) -> LicenseItem {
    override
    fun invoke(
        phrase: BindingDI<Any>,
        key: String,
    ): LicenseItem = libraries()
}
