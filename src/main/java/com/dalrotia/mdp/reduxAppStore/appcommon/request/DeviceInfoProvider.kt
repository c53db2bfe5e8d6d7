package com.dalrotia.mdp.reduxAppStore.appcommon.request

import android.os.Build
import app.network2.RequestFacade

/** The device and app facts that the embedded web flows (check-in, booking search) receive as deviceAppInfo. */
object DeviceInfoProvider {
    @JvmStatic
    fun getDeviceAppInfo() = "ANDROID|${Build.VERSION.RELEASE}|${Build.MANUFACTURER}|${Build.MODEL}|${RequestFacade.version}"
}
