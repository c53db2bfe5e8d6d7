/*
 * Gson type token capturing ArrayList<SearchData> so deserialization keeps element type.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.search

import app.booking.model.SearchData
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class DealListTypeToken internal constructor() : TypeToken<ArrayList<SearchData>>()
