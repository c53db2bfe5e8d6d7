/*
 * Receives a list of profiles and shows the first profile's formatted initials in the page header.
 * It then gives the header's logged-in layout a click listener that dispatches a profile-click
 * navigation event on the event bus. That event carries a weak reference to the assistant's
 * activity.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

import app.eventbus.EventBus
import com.dalrotia.mdp.searchpage.searchPage.interfaces.SearchPageInterface
import app.events4.NavigationData as PageActionEvent
import app.deeplink.NameFormatter
import java.lang.ref.WeakReference
import java.util.ArrayList
import app.passenger2.Flight as UserProfile

/**
 * Profile Data Handler
 */
internal class ProfileDataHandler(
    private val pageInterface: SearchPageInterface,
    private val receiver: SearchPageAssistant
) : (ArrayList<UserProfile>) -> Unit {
    override fun invoke(profileData: ArrayList<UserProfile>) {
        // Only the first element is used, and an empty list throws IndexOutOfBoundsException here
        // before the header changes.
        val profile = profileData[0]
        pageInterface.pageHeader.setProfile(
            NameFormatter.formatInitials(profile)
        )
        // Each call replaces any earlier listener on this layout; the activity is fetched when the
        // click happens, not when the listener is set.
        pageInterface.pageHeader.getLoggedInLayout()
            .setOnClickListener { view ->
                EventBus.getInstance().dispatch(
                    PageActionEvent(
                        "search_page_fragment",
                        "PROFILE_CLICK",
                        WeakReference(receiver.getActivityRef())
                    )
                )
            }
    }
}
