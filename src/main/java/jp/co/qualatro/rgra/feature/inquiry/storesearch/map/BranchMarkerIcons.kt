/*
 * Maps each branch category to a Google Maps marker icon by loading that category's drawable
 * resource, drawing it to a bitmap and wrapping it in a BitmapDescriptor.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.map

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

import jp.co.qualatro.rgra.mpp.domain.BranchCategory

object BranchMarkerIcons {
    fun markerIcon(category: BranchCategory, context: Context): BitmapDescriptor {
        val drawable =
            when (category) {
                // The exhaustive when means a new category won't compile until it is given an
                // icon, and the !! throws if the drawable lookup returns null.
                BranchCategory.Joyo -> ContextCompat.getDrawable(context, 2131231012)!!
                BranchCategory.Ashikaga -> ContextCompat.getDrawable(context, 2131231013)!!
                BranchCategory.JoyoAtm -> ContextCompat.getDrawable(context, 2131231014)!!
                BranchCategory.AshikagaAtm -> ContextCompat.getDrawable(context, 2131231015)!!
            }
        // With no size arguments, toBitmap draws at the drawable's intrinsic width and height.
        val bitmap = drawable.toBitmap()

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
