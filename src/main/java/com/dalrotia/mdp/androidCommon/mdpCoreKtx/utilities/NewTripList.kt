package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import org.json.JSONArray

/**
 * The new trip list of a REFX trip retrieval: the reply text is the list itself, an array with one
 * array of trip objects per booking ("[[{...}], [{...}]]").
 */
fun parseNewTripList(data: String): JSONArray = JSONArray(data)
