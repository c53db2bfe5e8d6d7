package com.bridavia.ebtframework.di

import app.base.CheckInViewModel
import app.ebt.EbtLibrary

/**
 * Holds the framework's shared objects: one EBT library, and the one CheckInViewModel that the
 * screens of the check-in flow share.
 */
class ServiceLocator private constructor() {

    val bridaviaEbtLibrary: EbtLibrary by lazy { EbtLibrary() }

    private var checkIn: CheckInViewModel? = null

    val checkInViewModel: CheckInViewModel
        get() = checkIn ?: CheckInViewModel().also { checkIn = it }

    /** Drops the check-in flow's view model; the next screen gets a fresh one. */
    fun clearCheckInViewModel() {
        checkIn = null
    }

    companion object {
        private val instance = ServiceLocator()

        @JvmStatic
        fun getInstance(): ServiceLocator = instance
    }
}
