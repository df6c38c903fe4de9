package api.deposit.model

import android.os.Parcelable
import app.validation.Error

/**
 * Deposit statement search (input model)
 * Inquiry Options
 *
 */
sealed interface InquiryOption: Error, Parcelable
