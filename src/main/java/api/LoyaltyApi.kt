package api

import enrollment.data.AppConfig
import enrollment.data.City
import enrollment.data.EnrollUserRequest
import enrollment.data.State

/**
 * The loyalty enrolment endpoints (LoyaltyEnrollmentService): each call answers its callback with
 * success and the result (the config, states, cities, or the new member's id or code).
 */
interface LoyaltyApi {
    fun fetchConfig(callback: (Boolean, AppConfig?) -> Unit)
    fun fetchStates(countryCode: String, callback: (Boolean, ArrayList<State>?) -> Unit)
    fun fetchCities(state: String?, countryCode: String, callback: (Boolean, ArrayList<City>?) -> Unit)
    fun enrollUser(params: EnrollUserRequest, callback: (Boolean, String?) -> Unit)
    fun quickEnrollUser(accessToken: String, params: EnrollUserRequest, callback: (Boolean, String?) -> Unit)
}
