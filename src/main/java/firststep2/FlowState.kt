/*
 * Defines the states of a parcelable flow state machine as one sealed hierarchy, grouped into
 * initial, request, attempt, review and terminal branches, so a `when` over FlowState can be
 * exhaustive. Data-free states are singleton objects: each writes one int, and its creator reads
 * that int back and returns the same object, so identity survives a restore. States with data
 * write a Throwable through Java serialization and write requests as Parcelables. Each CREATOR
 * must read fields in exactly the order writeToParcel wrote them. States that carry an error
 * expose their throwable through `error` from RequestError or ErrorSource.
 */
package firststep2

import android.os.Parcel
import android.os.Parcelable
import app.syrador.SyraDorReq
import app.push.PushToken
import app.statemachine.ErrorSource
import app.statemachine.RequestError

sealed class FlowState : Parcelable {

  internal object InitialState : FlowState() {
    @JvmField
    val CREATOR: Parcelable.Creator<InitialState> = InitialStateCreator

    override fun describeContents(): Int = 0
    /**
     * Writes an int of 1 that carries no data. The matching createFromParcel reads and drops it,
     * so both sides must change together, or later values in the same parcel would be read from
     * the wrong position.
     */
    override fun writeToParcel(
      parcel: Parcel,
      flags: Int
    ) = parcel.writeInt(1)

    object InitialStateCreator : Parcelable.Creator<InitialState> {
      // Returns an array of nulls of the requested size, as Parcelable.Creator requires for typed
      // arrays.
      override fun newArray(size: Int): Array<InitialState?> = arrayOfNulls(size)
      override fun createFromParcel(source: Parcel): InitialState {
        // Returns the existing object instead of building a new one, so after a restore the state
        // is still identical to InitialState and identity checks keep working.
        source.readInt(); return InitialState
      }
    }
  }

  /**
   * Groups the states around a SyraDorReq exchange; DoneBranch moves IdleState to CancelledState
   * on SyraDor.
   */
  internal sealed class RequestState : FlowState() {

    internal object IdleState : RequestState() {
      @JvmField
      val CREATOR: Parcelable.Creator<IdleState> = IdleStateCreator

      override fun describeContents(): Int = 0
      override fun writeToParcel(
        parcel: Parcel,
        flags: Int
      ) = parcel.writeInt(1)

      object IdleStateCreator : Parcelable.Creator<IdleState> {
        override fun newArray(size: Int): Array<IdleState?> = arrayOfNulls(size)
        override fun createFromParcel(source: Parcel): IdleState {
          source.readInt(); return IdleState
        }
      }
    }

    /**
     * Holds a failed request together with its cause. writeSerializable sends the whole throwable
     * through Java serialization, including its cause chain and anything it references, so any
     * non-serializable object reachable from it makes writing fail.
     */
    internal data class ErrorState(
      val throwable: Throwable,
      override val request: SyraDorReq
    ) : RequestState(),

      RequestError<SyraDorReq>,

      Parcelable {

      /**
       * Prints with the prefix Error rather than the class name, the same prefix that
       * RetryErrorState, ReviewErrorState, AbortedState and FailedState use; for example, this
       * state and ReviewErrorState both print Error(throwable=..., request=...), so a log line
       * alone may not tell them apart.
       */
      override fun toString(): String = "Error(throwable=$throwable, request=$request)"
      /**
       * Exposes throwable under the name RequestError expects; both names return the same object.
       */
      override val error: Throwable get() = throwable

      override fun describeContents(): Int = 0
      override fun writeToParcel(
        parcel: Parcel,
        flags: Int
      ) {
        // Throwable first, request second; createFromParcel reads them in that same order.
        parcel.writeSerializable(throwable)
        parcel.writeParcelable(request, flags)
      }

      /**
       * Naming the companion CREATOR gives the class the static CREATOR member that Android looks
       * up when it restores this Parcelable.
       */
      companion object CREATOR : Parcelable.Creator<ErrorState> {
        /**
         * If a null throwable or request is read back, the cast or `!!` throws and the restore
         * fails, rather than yielding a partly empty state; the class loader passed in lets the
         * SyraDorReq class be resolved.
         */
        override fun createFromParcel(source: Parcel): ErrorState =
          ErrorState(
            source.readSerializable() as Throwable,
            source.readParcelable<SyraDorReq>(ErrorState::class.java.classLoader)!!
          )

        override fun newArray(size: Int): Array<ErrorState?> = arrayOfNulls(size)
      }
    }

    /**
     * Singleton reached from IdleState on SyraDor; like the other data-free states, it is restored
     * as the same object.
     */
    internal object CancelledState : RequestState() {
      @JvmField
      val CREATOR: Parcelable.Creator<CancelledState> = CancelledStateCreator

      override fun describeContents(): Int = 0
      override fun writeToParcel(
        parcel: Parcel,
        flags: Int
      ) = parcel.writeInt(1)

      object CancelledStateCreator : Parcelable.Creator<CancelledState> {
        override fun newArray(size: Int): Array<CancelledState?> = arrayOfNulls(size)
        override fun createFromParcel(source: Parcel): CancelledState {
          source.readInt(); return CancelledState
        }
      }
    }

    /**
     * Every pending subtype must supply originalRequest, so code holding any PendingState can read
     * it without knowing which subtype it has.
     */
    internal sealed class PendingState : RequestState() {

      internal abstract val originalRequest: SyraDorReq

      internal data class LoadingState(
        override val originalRequest: SyraDorReq
      ) : PendingState(), Parcelable {

        override fun toString(): String = "Loading(originalRequest=$originalRequest)"

        override fun describeContents(): Int = 0

        /**
         * Writes only originalRequest; WaitingState writes the same single field, so the two share
         * one parcel layout.
         */
        override fun writeToParcel(
          parcel: Parcel,
          flags: Int
        ) = parcel.writeParcelable(originalRequest, flags)

        companion object CREATOR : Parcelable.Creator<LoadingState> {
          override fun createFromParcel(source: Parcel): LoadingState =
            LoadingState(source.readParcelable<SyraDorReq>(LoadingState::class.java.classLoader)!!)

          override fun newArray(size: Int): Array<LoadingState?> = arrayOfNulls(size)
        }
      }

      /**
       * Keeps both the request that failed and originalRequest. They share one type, so only their
       * position in the constructor and in the parcel tells them apart.
       */
      internal data class RetryErrorState(
        val throwable: Throwable,
        override val request: SyraDorReq,
        override val originalRequest: SyraDorReq
      ) : PendingState(),

        RequestError<SyraDorReq>,

        Parcelable {

        /**
         * Unlike LoadingState and WaitingState, which print their own prefixes, this prints the
         * shared Error prefix.
         */
        override fun toString(): String =
          "Error(throwable=$throwable, request=$request, originalRequest=$originalRequest)"
        override val error: Throwable get() = throwable

        override fun describeContents(): Int = 0

        override fun writeToParcel(
          parcel: Parcel,
          flags: Int
        ) {
          // Order is throwable, request, originalRequest. Both requests have the same type, so
          // reading them in swapped order would not fail; it would silently restore request as
          // originalRequest and the reverse.
          parcel.writeSerializable(throwable)
          parcel.writeParcelable(request, flags)
          parcel.writeParcelable(originalRequest, flags)
        }

        companion object CREATOR : Parcelable.Creator<RetryErrorState> {
          /**
           * Reads the two requests in write order; each `!!` fails the restore if a null was read.
           */
          override fun createFromParcel(source: Parcel): RetryErrorState =
            RetryErrorState(
              source.readSerializable() as Throwable,
              source.readParcelable<SyraDorReq>(RetryErrorState::class.java.classLoader)!!,
              source.readParcelable<SyraDorReq>(RetryErrorState::class.java.classLoader)!!
            )

          override fun newArray(size: Int): Array<RetryErrorState?> = arrayOfNulls(size)
        }
      }

      /**
       * Same single-field shape and parcel layout as LoadingState; only the class and its toString
       * prefix Waiting differ.
       */
      internal data class WaitingState(override val originalRequest: SyraDorReq) :
        PendingState(),

        Parcelable {

        override fun toString(): String = "Waiting(originalRequest=$originalRequest)"

        override fun describeContents(): Int = 0

        override fun writeToParcel(
          parcel: Parcel,
          flags: Int
        ) = parcel.writeParcelable(originalRequest, flags)

        companion object CREATOR : Parcelable.Creator<WaitingState> {
          override fun createFromParcel(source: Parcel): WaitingState =
            WaitingState(source.readParcelable<SyraDorReq>(WaitingState::class.java.classLoader)!!)

          override fun newArray(size: Int): Array<WaitingState?> = arrayOfNulls(size)
        }
      }
    }
  }

  /**
   * Groups the states of an attempt step; DeniedBranch moves DeniedState to SuspendedState on
   * SaveUseBiometrics.
   */
  internal sealed class AttemptState : FlowState() {

    internal object DeniedState : AttemptState() {
      @JvmField
      val CREATOR: Parcelable.Creator<DeniedState> = DeniedStateCreator

      override fun describeContents(): Int = 0
      override fun writeToParcel(
        parcel: Parcel,
        flags: Int
      ) = parcel.writeInt(1)

      object DeniedStateCreator : Parcelable.Creator<DeniedState> {
        override fun newArray(size: Int): Array<DeniedState?> = arrayOfNulls(size)
        override fun createFromParcel(source: Parcel): DeniedState {
          source.readInt(); return DeniedState
        }
      }
    }

    internal object SuspendedState : AttemptState() {
      @JvmField
      val CREATOR: Parcelable.Creator<SuspendedState> = SuspendedStateCreator

      override fun describeContents(): Int = 0
      override fun writeToParcel(
        parcel: Parcel,
        flags: Int
      ) = parcel.writeInt(1)

      object SuspendedStateCreator : Parcelable.Creator<SuspendedState> {
        override fun newArray(size: Int): Array<SuspendedState?> = arrayOfNulls(size)
        override fun createFromParcel(source: Parcel): SuspendedState {
          source.readInt(); return SuspendedState
        }
      }
    }

    /**
     * Carries only a cause and no request, so it implements ErrorSource rather than RequestError;
     * its parcel holds just the serialized throwable.
     */
    internal data class AbortedState(val throwable: Throwable) : AttemptState(),

      ErrorSource,

      Parcelable {
      /**
       * Prints the same text as FailedState for the same throwable; for an IOException with no
       * message, both give Error(throwable=java.io.IOException).
       */
      override fun toString(): String = "Error(throwable=$throwable)"
      override val error: Throwable get() = throwable

      override fun describeContents(): Int = 0
      override fun writeToParcel(
        parcel: Parcel,
        flags: Int
      ) = parcel.writeSerializable(throwable)

      companion object CREATOR : Parcelable.Creator<AbortedState> {
        // Casts the deserialized object back to Throwable; a null or non-Throwable value makes the
        // cast throw.
        override fun createFromParcel(source: Parcel): AbortedState =
          AbortedState(source.readSerializable() as Throwable)

        override fun newArray(size: Int): Array<AbortedState?> = arrayOfNulls(size)
      }
    }
  }

  /**
   * Groups the review outcomes: two singleton results and an error tied to a PushToken.
   */
  internal sealed class ReviewState : FlowState() {

    internal object ApprovedState : ReviewState() {
      @JvmField
      val CREATOR: Parcelable.Creator<ApprovedState> = ApprovedStateCreator

      override fun describeContents(): Int = 0

      override fun writeToParcel(
        parcel: Parcel,
        flags: Int
      ) = parcel.writeInt(1)

      object ApprovedStateCreator : Parcelable.Creator<ApprovedState> {
        override fun newArray(size: Int): Array<ApprovedState?> = arrayOfNulls(size)
        override fun createFromParcel(source: Parcel): ApprovedState {
          source.readInt(); return ApprovedState
        }
      }
    }

    internal object RejectedState : ReviewState() {
      @JvmField
      val CREATOR: Parcelable.Creator<RejectedState> = RejectedStateCreator

      override fun describeContents(): Int = 0

      override fun writeToParcel(
        parcel: Parcel,
        flags: Int
      ) = parcel.writeInt(1)

      object RejectedStateCreator : Parcelable.Creator<RejectedState> {
        override fun newArray(size: Int): Array<RejectedState?> = arrayOfNulls(size)
        override fun createFromParcel(source: Parcel): RejectedState {
          source.readInt(); return RejectedState
        }
      }
    }

    /**
     * Here request is a PushToken, not a SyraDorReq, so code reading RequestError.request
     * cannot rely on one request type.
     */
    internal data class ReviewErrorState(
      val throwable: Throwable,
      override val request: PushToken
    ) : ReviewState(),

      RequestError<PushToken>,

      Parcelable {

      override fun toString(): String = "Error(throwable=$throwable, request=$request)"
      override val error: Throwable get() = throwable

      override fun describeContents(): Int = 0

      override fun writeToParcel(
        parcel: Parcel,
        flags: Int
      ) {
        // Throwable, then PushToken, matching the read order in CREATOR.
        parcel.writeSerializable(throwable)
        parcel.writeParcelable(request, flags)
      }

      companion object CREATOR : Parcelable.Creator<ReviewErrorState> {
        /**
         * Restores the token with ReviewErrorState's class loader; a null token fails the restore
         * at `!!`.
         */
        override fun createFromParcel(source: Parcel): ReviewErrorState =
          ReviewErrorState(
            source.readSerializable() as Throwable,
            source.readParcelable<PushToken>(ReviewErrorState::class.java.classLoader)!!
          )

        override fun newArray(size: Int): Array<ReviewErrorState?> = arrayOfNulls(size)
      }
    }
  }

  /**
   * Groups the end states: two singletons and FailedState, which carries a cause.
   */
  internal sealed class TerminalState : FlowState() {

    internal object SkippedState : TerminalState() {
      @JvmField
      val CREATOR: Parcelable.Creator<SkippedState> = SkippedStateCreator

      override fun describeContents(): Int = 0
      override fun writeToParcel(
        parcel: Parcel,
        flags: Int
      ) = parcel.writeInt(1)

      object SkippedStateCreator : Parcelable.Creator<SkippedState> {
        // This creator lists its methods in a different order from the others, which has no
        // effect; createFromParcel still consumes the int that writeToParcel wrote.
        override fun createFromParcel(source: Parcel): SkippedState {
          source.readInt(); return SkippedState
        }

        override fun newArray(size: Int): Array<SkippedState?> = arrayOfNulls(size)
      }
    }

    internal object CompletedState : TerminalState() {
      @JvmField
      val CREATOR: Parcelable.Creator<CompletedState> = CompletedStateCreator

      override fun describeContents(): Int = 0
      override fun writeToParcel(
        parcel: Parcel,
        flags: Int
      ) = parcel.writeInt(1)

      object CompletedStateCreator : Parcelable.Creator<CompletedState> {
        override fun createFromParcel(source: Parcel): CompletedState {
          source.readInt(); return CompletedState
        }

        override fun newArray(size: Int): Array<CompletedState?> = arrayOfNulls(size)
      }
    }

    /**
     * Same fields, interfaces, parcel layout and toString as AbortedState, but placed under
     * TerminalState; only the class decides which branch a `when` on FlowState takes.
     */
    internal data class FailedState(val throwable: Throwable) : TerminalState(),

      ErrorSource,

      Parcelable {
      override fun toString(): String = "Error(throwable=$throwable)"
      override val error: Throwable get() = throwable

      override fun describeContents(): Int = 0

      override fun writeToParcel(
        parcel: Parcel,
        flags: Int
      ) = parcel.writeSerializable(throwable)

      companion object CREATOR : Parcelable.Creator<FailedState> {
        // Reads back the single serialized throwable, which is all this state's parcel holds.
        override fun createFromParcel(source: Parcel): FailedState =
          FailedState(source.readSerializable() as Throwable)

        override fun newArray(size: Int): Array<FailedState?> = arrayOfNulls(size)
      }
    }
  }
}
