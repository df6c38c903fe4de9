package app.di.modules3

import app.repository2.LoanRepository
import org.kodein.type.TypeReference

/**
 * This resolves the same LoanRepository binding as LoanRepositoryTypeToken, because only the
 * captured type counts.
 */
class BradaRixLoanRepositoryTypeToken : TypeReference<LoanRepository>()
