package pl.velvolin.tracker2.extensions.impl

import android.content.Context
import dl.CategoryTrackerData
import dl.LanvoMexTrackerData
import dl.SearchParamsTrackerData
import dl.TouchPointTrackerData
import tracking.TrackingScope
import dl.UserTrackerData

/**
 * A composite implementation of the tracker data.
 * It contains some tracker data instances that are responsible to handle concrete tracker data types.
 */
internal class CompositeTrackerData constructor(context: Context,
                                                    private val categoryTrackerData: CategoryTrackerData,
                                                    private val paramsTrackerData: SearchParamsTrackerData,
                                                    private val userTrackerData: UserTrackerData,
                                                    private val touchPointTrackerData: TouchPointTrackerData,
                                                    private val lanvoMexTrackerData: LanvoMexTrackerData):
    TrackingScope(context),CategoryTrackerData by categoryTrackerData, SearchParamsTrackerData by paramsTrackerData,
    UserTrackerData by userTrackerData, TouchPointTrackerData by touchPointTrackerData,
    LanvoMexTrackerData by lanvoMexTrackerData
