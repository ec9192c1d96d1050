/*
 * Builds and launches the intent that opens MapLocationChooserActivity in adding mode, with
 * optional pick data. The result comes back to the activity's onActivityResult under a fixed
 * request code.
 */
package app.location.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.norravia.common.location.LocationPickData
import pl.velvolin.activities.MapLocationChooserActivity

object LocationPickerIntents {

    @JvmStatic
    fun startPicker(activity: Activity, pickData: LocationPickData?) {
        activity.startActivityForResult(createIntent(activity, pickData), REQUEST_CODE)
    }

    fun createIntent(context: Context, pickData: LocationPickData?): Intent =
        Intent(context, MapLocationChooserActivity::class.java)
            .putExtra("isAdding", true)
            .putExtra("location_pick", pickData)

    private const val REQUEST_CODE = 1239
}
