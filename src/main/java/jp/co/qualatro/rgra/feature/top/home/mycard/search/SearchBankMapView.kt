/*
 * Shows one marker at a settable location on an embedded map view, with its icon picked by an icon
 * state. The location and icon mode are kept in fields, so they can be set before the map exists.
 * Each run of updateMap (on map ready and on reattach) replaces the marker with one built from
 * those fields and centres the camera. releaseMap drops the map and marker, and the next attach
 * requests the map again through initMap.
 */
package jp.co.qualatro.rgra.feature.top.home.mycard.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.branch.map.IconState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import app.databinding.MapViewBinding
import kotlinx.coroutines.flow.MutableStateFlow

class SearchBankMapView : FrameLayout, OnMapReadyCallback {

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0
    ) {
        initMap()
    }

    private var map: GoogleMap? = null
    private val binding = MapViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stops initMap from running twice while a map request is pending. onMapReady sets it back to
     * false, so after releaseMap a later attach can request the map again.
     */
    private val initialized = MutableStateFlow(false)

    private var location: LatLng? = null
    private var marker: Marker? = null
    private var iconMode: IconState? = IconState.Hide

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        initialized.value = false
        map?.let { updateMap(it) }
    }

    private fun updateMap(map: GoogleMap) {
        val options = MarkerOptions().apply {
            anchor(
                0.5f,
                0.5f
            )
            // Until a location is set, the marker sits at 0,0 and the camera is not moved (see the
            // let below).
            position(location ?: LatLng(0.0, 0.0))
            // A null icon mode leaves the marker options' default icon and visibility.
            when (iconMode) {
                is IconState.Hide -> visible(false)
                is IconState.Show -> {
                    icon(createIcon((iconMode as IconState.Show).iconResId, context))
                    visible(true)
                }
                else -> Unit
            }
        }
        // The previous marker is removed first so that repeated updates do not stack markers.
        marker?.remove()
        marker = map.addMarker(options)
        map.mapType = GoogleMap.MAP_TYPE_NORMAL
        location?.let { map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 15.0f)) }
    }


    fun releaseMap() {
        map?.let { googleMap ->
            googleMap.clear()
            googleMap.mapType = GoogleMap.MAP_TYPE_NONE
            // clear has already taken the marker off the map, so only the reference is dropped.
            // The next updateMap builds a new one.
            marker = null
            map = null
        }
    }

    fun setLocation(latLng: LatLng?) {
        location = latLng
        // This moves an existing marker at once. When no map is held, the stored location is
        // applied by the next updateMap instead.
        marker?.position = latLng
        if (map == null) {
            return
        }
        // The camera moves only for a non-null location, and the marker stays where it was put
        // above.
        binding.mapView.getMapAsync { googleMap ->
            latLng?.let { googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 15.0f)) }
        }
    }

    private fun initMap() {
        if (initialized.value) return
        initialized.value = true
        // No saved state is passed, so the map view restores nothing on creation.
        binding.mapView.onCreate(null)
        binding.mapView.getMapAsync(this)
        binding.mapView.isClickable = false
    }

    fun setIconMode(iconMode: IconState?) {
        this.iconMode = iconMode
        // Without a marker only the stored mode changes, and updateMap applies it when it builds
        // the marker.
        marker?.let {
            when (iconMode) {
                is IconState.Hide -> {
                    it.isVisible = false
                }

                is IconState.Show -> {
                    it.isVisible = true
                    it.setIcon(createIcon(iconMode.iconResId, context))
                }

                else -> Unit
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (map == null) {
            initMap()
            return
        }
        // The map is kept across a detach, so on reattach the marker and camera are rebuilt from
        // the stored fields.
        updateMap(map!!)
    }

    /**
     * Throws if the resource id yields no drawable, because of the non-null assertion.
     */
    private fun createIcon(iconResId: Int, context: Context) = BitmapDescriptorFactory.fromBitmap(
        ContextCompat.getDrawable(
            context,
            iconResId
        )!!.toBitmap()
    )
}
