package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import android.content.Context

/**
 * The home page's switch for the rule-driven cards: initialize starts the dynamic home repository's
 * refreshing while the page is shown, release stops it.
 */
object DynamicCardManager {
    fun initialize(context: Context) {
        DynamicHomeRepository.instance.initialize(context)
    }

    fun release() {
        DynamicHomeRepository.instance.release()
    }
}
