package com.dalrotia.mdp.reduxAppStore.appcommon.search

/**
 * Function object that hands its list to onDealsDataLoaded, usable wherever an (ArrayList<Any>) -> Unit
 * is expected.
 */
internal object SetDealsDataFunction : (ArrayList<Any>) -> Unit {
    override fun invoke(p1: ArrayList<Any>) {
        onDealsDataLoaded(p1)
    }
}
