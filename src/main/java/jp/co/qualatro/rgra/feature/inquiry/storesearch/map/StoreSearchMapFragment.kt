/*
 * Shows stores on a Google map with category pins and a list, and turns camera moves and location
 * updates into view-model searches. onCreateView inflates the layout and configures the map
 * through getMapAsync. onViewCreated then requests location permission and binds view-model
 * LiveData to the progress dialog, pins, list reloads and navigation or dialog actions. Each
 * camera idle sets marker visibility from the zoom, reports the visible region and target to the
 * view model, and may start a new search. The markers map links every added Marker to its model,
 * and onDestroyView clears it, drops the map view and stops fused location updates.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.map

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.Event
import app.dialog.EventObserver
import app.dialog.MapViewHolder
import app.dialog.ViewUtils
import app.dialog.autoCleared
import app.ui.list.DividerItemDecoration as ListDividerDecoration
import app.api.errors.RetryableException
import app.async2.observeOnce

import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import app.storesearch.databinding.StoreSearchMapBinding as FragmentStoreSearchMapBinding
import jp.co.qualatro.rgra.feature.inquiry.storesearch.StoreSearchListener
import app.storesearch.map.StoreSearchMapController as StoreSearchMapAdapter
import jp.co.qualatro.rgra.mpp.domain.BranchCategory

class StoreSearchMapFragment :
    StoreSearchMapFragmentBase(),
    ErrorDisplay,
    MapViewHolder,
    CommonDialogFragment.CallbackProvider,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraMoveStartedListener {

    lateinit var viewModelFactory: StoreSearchListener

    val viewModel: StoreSearchMapViewModel by viewModels()
    private var binding: FragmentStoreSearchMapBinding by autoCleared()
    var adapter: StoreSearchMapAdapter by autoCleared()
    private var progress: ProgressDialog by autoCleared()
    /**
     * Set to null in onDestroyView, so later getMapAsync calls through mapView?. do nothing.
     */
    override var mapView: MapView? = null
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Links each added Marker to its model. addNewPins uses it to skip pins already shown, and
     * onMarkerClick uses it to find the clicked store.
     */
    private val markers = mutableMapOf<Marker, StoreSearchMapMarkerModel>()
    /**
     * Builds one descriptor per category on the first pin drawn and reuses it; requireContext
     * throws if the fragment is detached at that moment.
     */
    private val categoryIcons by lazy {
        BranchCategory.values().associateWith { BranchMarkerIcons.markerIcon(it, requireContext()) }
    }
    /**
     * Written by onCameraMoveStarted and read in onCameraChanged, where only user pans are
     * throttled.
     */
    private var userGesture = false
    /**
     * Zoom seen at the last camera idle. It starts at 15f to match moveCamera's zoom and decides
     * whether new markers start visible.
     */
    private var currentZoom = 15f

    /**
     * Lazy so that the same instance is passed to requestLocationUpdates and
     * removeLocationUpdates.
     */
    private val locationCallback by lazy { StoreSearchLocationCallback(this) }

    /**
     * Any dialog result, whatever its arguments, is handled as a back press by the view model.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { _, _ -> viewModel.onBackPressed() }

    override fun logRetryable(throwable: RetryableException) {
    }

    private fun updateProgress(progress: Boolean) {
        if (progress) {
            this.progress.show()
        } else {
            this.progress.dismiss()
        }
    }

    private fun drawPins(pins: List<StoreSearchMapMarkerModel>) {
        mapView?.getMapAsync { googleMap ->
            addNewPins(pins, googleMap)
        }
    }

    /**
     * With a known location the camera animates there; otherwise it jumps without animation to
     * fixed fallback coordinates.
     */
    fun moveToCurrentLocation(googleMap: GoogleMap) {
        viewModel.currentLocation.value?.let { currentLocation ->
            moveCamera(googleMap, currentLocation, false)
        } ?: run {
            moveCamera(googleMap, LatLng(36.56627311160234, 139.86755859989438), true)
        }
    }

    /**
     * Registers this fragment for camera and marker events, turns off indoor maps, rotation and
     * tilt, and animates to the current or fallback location at zoom 15.
     */
    fun setupMap(googleMap: GoogleMap) {
        googleMap.setOnCameraIdleListener(this)
        googleMap.setOnMarkerClickListener(this)
        googleMap.setOnCameraMoveStartedListener(this)

        googleMap.isIndoorEnabled = false
        googleMap.uiSettings.apply {
            isCompassEnabled = true
            isMyLocationButtonEnabled = true
            isMapToolbarEnabled = false
            isZoomGesturesEnabled = true
            isRotateGesturesEnabled = false
            isScrollGesturesEnabled = true
            isIndoorLevelPickerEnabled = false
            isTiltGesturesEnabled = false
            isZoomControlsEnabled = false
        }
        moveCamera(
            googleMap,
            viewModel.currentLocation.value
                ?: LatLng(36.56627311160234, 139.86755859989438),
            false
        )
    }

    /**
     * Deduplicates by model equality against markers.values, a linear scan for each pin. New
     * markers are visible only above zoom 12, the same threshold onCameraChanged uses, and a null
     * addMarker result is not recorded.
     */
    private fun addNewPins(storePinsFromEvent: List<StoreSearchMapMarkerModel>, googleMap: GoogleMap) {
        storePinsFromEvent
            .filterNot(markers.values::contains)
            .forEach {
                googleMap.addMarker(
                    MarkerOptions()
                        .position(it.location)
                        .icon(categoryIcons[it.category])
                        .visible(currentZoom > 12f)
                )?.also { marker ->
                    markers[marker] = it
                }
            }
    }

    /**
     * The event's content is ignored; every emission reloads the adapter.
     */
    private fun reloadList(x: Event<*>) {
        adapter.loadItems()
    }

    private fun centerOnLocation(currentLocation: LatLng) {
        mapView?.getMapAsync { googleMap ->
            moveCameraTo(currentLocation, googleMap)
        }
    }

    /**
     * priorSearchLocation is read before the view-model updates below, so the distance check
     * compares against the location held before this idle.
     */
    private fun onCameraChanged(googleMap: GoogleMap) {
        val prevZoom = currentZoom
        val newZoom = googleMap.cameraPosition.zoom
        val priorSearchLocation = viewModel.currentLocation.value
        val targetCurrentCameraPosition = googleMap.cameraPosition.target
        currentZoom = newZoom
        viewModel.updateVisibleRegion(googleMap.projection.visibleRegion.farLeft to googleMap.projection.visibleRegion.nearRight)
        viewModel.updateCameraTarget(targetCurrentCameraPosition)

        // Markers are only shown when zoomed in beyond level 12
        if (newZoom > 12f) {
            binding.titleText.visibility = View.GONE
            markers
                .filterNot { it.key.isVisible }
                .forEach { (marker, _) ->
                    marker.isVisible = true
                    // Fades in shown markers through Marker.setAlpha over 400 ms; hidden markers
                    // disappear without animation.
                    ObjectAnimator.ofFloat(marker, "alpha", 0f, 1f).apply {
                        duration = 400L
                        start()
                    }
                }
        } else {
            binding.titleText.visibility = View.VISIBLE
            markers
                .filter { it.key.isVisible }
                .forEach { (marker, _) ->
                    marker.isVisible = false
                }
        }

        // After a user pan, search again only if the camera moved far enough relative to the visible area
        if (userGesture && !(prevZoom > newZoom)) {
            // Example: farLeft is 2000 m from the target, so the threshold is 600 m. A 400 m pan
            // returns without searching. With no prior location the default 1000f searches
            // whenever that far-left distance is at most about 3333 m. Zooming out or a
            // non-gesture move always searches.
            val currentDistance = priorSearchLocation?.let {
                it.distanceMeters(
                    targetCurrentCameraPosition
                )
            } ?: 1000f
            if (!(currentDistance >= 0.3 * googleMap.projection.visibleRegion.farLeft.distanceMeters(
                    targetCurrentCameraPosition
                ))
            ) {
                return
            }
        }
        viewModel.searchStores()
    }

    /**
     * Distance in metres through android.location.Location.distanceTo; the provider string plays
     * no part in the result.
     */
    private fun LatLng.distanceMeters(other: LatLng): Float {
        val location = Location("gps")
        location.latitude = latitude
        location.longitude = longitude
        val otherLocation = Location("gps")
        otherLocation.latitude = other.latitude
        otherLocation.longitude = other.longitude
        return location.distanceTo(otherLocation)
    }

    private fun moveCameraTo(it: LatLng, googleMap: GoogleMap) {
        moveCamera(
            googleMap,
            LatLng(it.latitude, it.longitude),
            true
        )
    }

    /**
     * True jumps the camera, false animates it. Both use zoom 15.
     */
    fun moveCamera(googleMap: GoogleMap, latLng: LatLng, immidiate: Boolean = true) {
        if (immidiate) {
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    15f
                )
            )
        } else {
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    15f
                )
            )
        }
    }

    /**
     * Returning true consumes the click so the map skips its default marker handling. Markers not
     * in the map return false and get the default.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        markers[marker]?.also { store ->
            viewModel.selectStore(store)
        } ?: return false
        return true
    }

    override fun onCameraIdle() {
        mapView?.getMapAsync {
            onCameraChanged(it)
        }
    }

    /**
     * Any non-gesture reason, such as a programmatic animation, resets the flag to false.
     */
    override fun onCameraMoveStarted(reason: Int) {
        userGesture = reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
    }

    @SuppressLint("MissingPermission")
    fun enableMyLocation() {
        // Only the coarse permission is checked. Without it the camera just moves to the stored or
        // fallback location and no updates are requested.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            locationUpdatesLogic()
        } else {
            mapView?.getMapAsync { googleMap ->
                moveToCurrentLocation(googleMap)
            }
        }
    }

    private fun locationUpdatesLogic() {
        // Asks for high-accuracy updates about every 6000 ms, accepting them as often as every 500
        // ms, delivered on the main looper.
        val locationRequest = LocationRequest.create().apply {
            interval = 6000
            fastestInterval = 500
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        // While no location is known yet, the first value to arrive centers the camera once
        // without animation.
        if (viewModel.currentLocation.value == null) {
            viewModel.currentLocation.observeOnce(viewLifecycleOwner, this::centerOnLocation)
        }
    }

    fun restartLocationUpdates() {
        locationUpdatesLogic()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackPressed()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The progress dialog, adapter and location client are created before inflation because
        // the binding and observers use them.
        progress = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        adapter = StoreSearchMapAdapter(viewModel)
        fusedLocationProviderClient = FusedLocationProviderClient(requireContext())

        return FragmentStoreSearchMapBinding.inflate(inflater, container, false).also {
            binding = it
            binding.setMapViewModel(viewModel)
            binding.lifecycleOwner = viewLifecycleOwner
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addItemDecoration(ListDividerDecoration())
            binding.appBar.layoutParams = binding.appBar.layoutParams.apply {
                // Example: on a 2000 px tall screen the app bar becomes 1048 px.
                height = (ViewUtils.screenHeight(requireContext()) * 0.524).toInt()
            }
            val map = binding.mapView
            map.getMapAsync { googleMap -> setupMap(googleMap) }
            mapView = map
        }.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) =
        handlePermissionResult(requestCode, grantResults)

    override fun onSaveInstanceState(outState: Bundle) {
        mapView?.onSaveInstanceState(outState)
    }

    /**
     * The permission request starts first. Every observer uses viewLifecycleOwner, so it stops
     * when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requestLocationPermission()

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading -> updateProgress(isLoading) }
        viewModel.searchResultEvent.observe(viewLifecycleOwner, EventObserver(NavigateToSearchResultAction(this)))
        viewModel.currentLocationEvent.observe(viewLifecycleOwner, EventObserver(MoveCameraToCurrentLocationAction(this)))
        viewModel.branchDetailEvent.observe(viewLifecycleOwner, EventObserver(NavigateToBranchDetailAction(this)))
        viewModel.pins.observe(viewLifecycleOwner) { pins -> drawPins(pins) }
        viewModel.finishDialogEvent.observe(viewLifecycleOwner, EventObserver(ShowDialogWithFinishAction(this)))
        viewModel.listReloadEvent.observe(viewLifecycleOwner) { reloadList(it) }
        viewModel.reportErrorEvent.observe(viewLifecycleOwner, EventObserver(ReportErrorAction(this)))
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(ShowErrorDialogAction(this)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops location delivery and forgets markers, so a recreated view does not treat markers
        // from the old map as already drawn.
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        mapView = null
        markers.clear()
    }
}
