/*
 * Applies a received location to a parameter controller's city, distance, district and region
 * fields, saves those four fields through ApiLocationStorage, and then notifies one optional
 * listener. The owner registers that listener with setOnUpdateCallback. As a lifecycle observer,
 * the updater drops the listener on destroy, so no later location can trigger it.
 */
package app.location.update

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.util.ApiLocationStorage
import com.norravia.common.location.Location
import com.norravia.common.parameter.ParamFieldsController
import com.norravia.common.parameter.fields.ApiLocationParameters
import user.UserManager

class LocationParametersUpdater(
    private val context: Context,
    private val userManager: UserManager,
    private val currentParametersController: ParamFieldsController,
) : DefaultLifecycleObserver {

    interface Factory {
        fun create(parametersController: ParamFieldsController): LocationParametersUpdater
    }

    /**
     * Only one listener is held at a time. Setting a new one replaces the old one, and passing
     * null clears it.
     */
    private var onUpdateCallback: (() -> Unit)? = null

    /**
     * Resets only the four location fields. Nothing is saved and no callback fires.
     */
    fun clearParameters() {
        currentParametersController.districtField().reset()
        currentParametersController.distanceField().reset()
        currentParametersController.cityField().reset()
        currentParametersController.regionField().reset()
    }

    /**
     * The region is reset and then set to "0", so the previous region selection is not carried
     * over next to the new city. Storage is called only after every field is written, so it saves
     * the new values, and the listener runs last.
     */
    fun onLocationReceived(locationResult: Location) {
        userManager.setLocationUpdated(true)
        currentParametersController.cityField().value = locationResult.cityId
        currentParametersController.cityField().displayValue = locationResult.cityName
        currentParametersController.distanceField().value = locationResult.distance
        currentParametersController.districtField().value = locationResult.districtId
        // Reset the region
        currentParametersController.regionField().reset()
        currentParametersController.regionField().value = "0"
        ApiLocationStorage.saveLocationParameters(
            context,
            ApiLocationParameters(
                currentParametersController.cityField(),
                currentParametersController.districtField(),
                currentParametersController.regionField(),
                currentParametersController.distanceField(),
            )
        )
        invokeUpdateCallback()
    }

    fun invokeUpdateCallback() {
        onUpdateCallback?.invoke()
    }

    fun setOnUpdateCallback(callback: (() -> Unit)?) {
        onUpdateCallback = callback
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onUpdateCallback = null
        super.onDestroy(owner)
    }
}
