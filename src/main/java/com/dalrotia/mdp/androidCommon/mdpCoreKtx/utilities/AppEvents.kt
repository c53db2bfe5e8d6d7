package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import app.cart2.Cart

/**
 * App-wide trip and cart hooks: the stores (TripListStore, CartStore) invoke the listener set here
 * after a change, NavigationEventHandler sets them. One listener each; a later one replaces it.
 */
object AppEvents {
    @JvmStatic var onTripListChanged: ((String) -> Unit)? = null
        private set
    @JvmStatic var onCartSaved: ((Cart) -> Unit)? = null
        private set
    @JvmStatic var onCartDeleted: ((String) -> Unit)? = null
        private set

    fun onTripListChanged(listener: (String) -> Unit) { onTripListChanged = listener }
    fun onCartChanged(listener: (Cart) -> Unit) { onCartSaved = listener }
    fun onCartCancelled(listener: (String) -> Unit) { onCartDeleted = listener }
}
