/*
 * Binds the branch-search card to its map layout and, for some card states, fetches one device
 * location for the view model. For RefreshWaiting or None it finds the hosting fragment from the
 * item view, resolves that fragment's FragmentLocationHost for a location client, and waits for
 * the first value of a shared flow fed by LocationCallbackImpl. Location updates are tied to that
 * flow's subscriber count and are removed once a value arrives or the coroutine ends. Unbinding
 * releases the map.
 */
package app.branch.map

import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import android.annotation.SuppressLint
import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.xwray.groupie.viewbinding.GroupieViewHolder as BindingHolder
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder
import app.api.errors.ForceUpdateException
import app.api.errors.MaintenanceException
import app.card.flow.MyCardState
import app.databinding.BankMapBinding
import logging.Logger
import app.mycard.ui.MyCardItemBinder
import app.mycard.ui.MyCardItemState
import app.mycard.MyCard
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.feature.resona_auth.ComponentResolver
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import widget.binding.LifecycleViewHolder

class SearchBranchCardItem(
    viewModel: SearchBranchViewModel
) : MyCardItemBinder<MyCard.SearchBranch, BankMapBinding, SearchBranchViewModel>(viewModel) {

    override fun getLayoutId(): Int = R.layout.item_my_card_search_branch

    override fun createBinding(itemView: View): BankMapBinding = BankMapBinding.bind(itemView)

    override fun bindViewModel(binding: BankMapBinding, viewModel: SearchBranchViewModel) {
        binding.setViewModel(viewModel)
    }

    override fun findViewModel(binding: BankMapBinding): SearchBranchViewModel? {
        return binding.viewModel
    }

    override fun onStateBound(viewHolder: LifecycleViewHolder<BankMapBinding>, newState: MyCardItemState<MyCard.SearchBranch>, wasModified: Boolean) {
        val smState = newState.smState
        when(smState) {
            is MyCardState.Loaded.RefreshWaiting<*, *>,
            is MyCardState.None ->
                viewHolder.lifecycleScope.launchWhenStarted {
                    // launchWhenStarted suspends this block whenever the holder's lifecycle drops
                    // below STARTED.
                    startLocationUpdate(viewHolder.binding)
                }
            is MyCardState.Error<*, *> -> {
                // Only forced-update and maintenance errors reach the view model; other errors
                // leave the card as it is.
                when (smState.error) {
                    is ForceUpdateException,
                    is MaintenanceException ->
                        getViewModel().showError(smState.error)
                    else -> {}
                }
            }
            else -> {}
        }
    }

    override fun unbind(holder: BindingHolder<BankMapBinding>) {
        val binding = holder.binding
        // Releases the map held by this binding before the base class unbinds the holder.
        binding.bankMap.releaseMap()
        super.unbind(holder)
    }

    @SuppressLint("MissingPermission")
    private suspend fun startLocationUpdate(
        mapBinding: BankMapBinding,
    ) {
        // Throws IllegalArgumentException if the binding has no view model set.
        val viewModel = requireNotNull(mapBinding.viewModel)

        val fragment = awaitBindingValue(mapBinding) { binding -> with(binding) {
            // The root view is checked first for a fragment lifecycle tag; otherwise ancestors are
            // walked until one carries it.
            val fragmentView = root.takeIf { it.getTag(R.id.fragment_container_view_tag) is LifecycleOwner }
            val fragmentInView = when {
                fragmentView != null -> fragmentView.findFragment<Fragment>()
                else -> {
                    // walk up to the nearest parent tagged with a lifecycle owner
                    var ownerView: View? = null
                    var parent = root.parent
                    while (ownerView == null && parent is View) {
                        ownerView = parent.takeIf { it.getTag(R.id.fragment_container_view_tag) is LifecycleOwner }
                        parent = parent.parent
                    }
                    // findFragment can throw, so a failure becomes null and then fails
                    // requireNotNull below.
                    ownerView?.let { runCatching { it.findFragment<Fragment>() }.getOrNull() }
                }
            }
            requireNotNull(fragmentInView)
        } }
        // If no FragmentLocationHost is resolved, requireNotNull throws before any location update
        // is requested.
        val mLocationClient = requireNotNull(ComponentResolver.resolveComponent(fragment, FragmentLocationHost::class.java)).locationClient

        val lifecycleContext = fragment

        // The request runs in the fragment's lifecycleScope, so it is cancelled with the fragment
        // rather than with the view holder.
        lifecycleContext.lifecycleScope.launch {
            try { coroutineScope {
                // No replay and one extra slot that drops the oldest value means emit never
                // suspends; a value emitted with no collector is lost.
                val subscription = MutableSharedFlow<LocationResult?>(
                    replay = 0,
                    extraBufferCapacity = 1,
                    onBufferOverflow = BufferOverflow.DROP_OLDEST
                )
                // The callback launches its emissions in this launch's scope, so they stop when
                // this coroutine is cancelled.
                val locCallback = LocationCallbackImpl(this@launch to subscription)
                val countJob = subscription.subscriptionCount
                    .onEach { count ->
                        when {
                            // subscriptionCount starts at 0, which triggers a removal before
                            // anything was requested; updates start when first() below subscribes
                            // (count 1) and are removed when the count falls back to 0.
                            LocationConstants.INITIAL_FLAG < count -> mLocationClient.requestLocationUpdates(
                                LOCATION_REQUEST,
                                locCallback,
                                Looper.getMainLooper()
                            )
                            else -> mLocationClient.removeLocationUpdates(locCallback)
                        }
                    }
                    .launchIn(this)
                try {
                    // first() suspends until one value arrives; a null from unavailability ends
                    // the wait without updating the view model.
                    subscription.asSharedFlow().first()?.let{ result ->
                        viewModel.updateLocation(result.lastLocation)
                    }
                } finally {
                    // Whether first() returned or threw, the count watcher is stopped and updates
                    // are removed directly here.
                    countJob.cancel()
                    mLocationClient.removeLocationUpdates(locCallback)
                }
            } } catch (e: Throwable) {
                // Any failure, cancellation included, is only logged and not rethrown.
                Logger.i(e)
            }
        }
    }

    companion object {
        /**
         * One request object shared by every item of this class.
         */
        private val LOCATION_REQUEST = LocationRequest().apply {
            interval = 6000 // 位置情報の取得間隔(ミリ秒)
            fastestInterval = 500 // 位置情報の取得最短間隔(ミリ秒)
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }
}
