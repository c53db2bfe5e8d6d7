/*
 * Forwards an untyped list unchanged to the assistant's setDepartureList; this class does not
 * check the element types.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

import java.util.ArrayList

internal class SetDepartureListFunction(val receiver: SearchPageAssistant) : (ArrayList<Any>) -> Unit {
    override fun invoke(p1: ArrayList<Any>) {
        receiver.setDepartureList(p1)
    }
}
