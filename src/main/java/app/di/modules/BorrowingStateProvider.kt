package app.di.modules

import app.borrowing.BorrowingStateMachine
import app.borrowing.BorrowingStoreFactory
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/** Builds the borrowing machine of each new key from the account-summary repository. */
internal object BorrowingStateProvider : (BindingDI<Any>, String) -> BorrowingStateMachine {
    override fun invoke(binding: BindingDI<Any>, key: String): BorrowingStateMachine =
        BorrowingStoreFactory.create(binding.directDI.instance())
}
