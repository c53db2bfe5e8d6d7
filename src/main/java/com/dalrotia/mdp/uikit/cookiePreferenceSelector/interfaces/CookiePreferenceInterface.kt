package com.dalrotia.mdp.uikit.cookiePreferenceSelector.interfaces

import android.view.View
import android.widget.TextView
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView
import com.dalrotia.mdp.uikit.pageheader.PageHeader

/** The views of the cookie preference page that CookiePreferencePresenter fills and wires. */
interface CookiePreferenceInterface {
    var cookieOne: ToggleInfoView
    var cookieTwo: ToggleInfoView
    var cookieThree: ToggleInfoView
    var cookieFour: ToggleInfoView
    var cookieFive: ToggleInfoView
    var cookieTitle: TextView
    var cookieContent: TextView
    var acceptCookies: ActionButton
    var pageFooter: TextView
    var cookieHeader: PageHeader
    var dividerThree: View
    var dividerFour: View
    var dividerFive: View

    /** Called once the choices are saved (the page then closes). */
    var cookieListener: (() -> Unit)?
}
