/*
 * Compares the incoming text with the text captured at construction; only when they differ does it
 * store the new text as the departure code and mark the departure as selected.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

/**
 * Text Change Listener
 */
internal class TextChangeListener(
    private val originalText: String,
    private val receiver: SearchPageAssistant
) : (Any?) -> Unit {
    override fun invoke(text: Any?) {
        // A null input becomes the string "null", so it counts as a change unless originalText is
        // also "null".
        val currentText = text.toString()
        if (currentText != originalText) {
            receiver.setDepartureCode(currentText)
            receiver.setDepartureSelected(true)
        }
    }
}
