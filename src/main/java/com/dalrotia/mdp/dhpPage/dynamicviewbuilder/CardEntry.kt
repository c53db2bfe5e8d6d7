package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

/**
 * One section of the dynamic home page ("stack", "list" or "carousel"): its position (-1 until one
 * is given) and the items loaded for it. A section with no items is not shown.
 */
class CardEntry(val type: String) {
    var index: Int = -1
    var items: List<Any>? = null

    val isValid: Boolean
        get() = !items.isNullOrEmpty()
}
