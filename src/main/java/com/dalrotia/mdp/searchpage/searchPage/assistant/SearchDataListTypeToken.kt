package com.dalrotia.mdp.searchpage.searchPage.assistant

import app.booking.model.SearchData
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

/**
 * Gson type token for a list of SearchData
 */
class SearchDataListTypeToken : TypeToken<ArrayList<SearchData>>()
