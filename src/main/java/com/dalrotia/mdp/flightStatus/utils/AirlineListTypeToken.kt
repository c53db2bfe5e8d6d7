/*
 * Captures List<NamedCode> as a Gson type so loadAirlines can parse the airline list.
 */
package com.dalrotia.mdp.flightStatus.utils

import app.model2.NamedCode
import com.google.gson.reflect.TypeToken

class AirlineListTypeToken : TypeToken<List<NamedCode>>()
