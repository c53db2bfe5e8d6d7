package com.bridavia.ebtframework.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.CheckInViewModel

/**
 * Builds the framework's view models: the check-in flow's one comes from the ServiceLocator, so
 * its screens share it; any other is created new for its owner.
 */
object Injector {

    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            if (modelClass == CheckInViewModel::class.java) ServiceLocator.getInstance().checkInViewModel as T
            else modelClass.getDeclaredConstructor().newInstance()
    }

    @JvmStatic
    fun get(): Injector = this

    @JvmStatic
    fun provideViewModelFactory(): ViewModelProvider.Factory = factory

    @JvmStatic
    fun provideCheckInViewModel(): CheckInViewModel = ServiceLocator.getInstance().checkInViewModel
}
