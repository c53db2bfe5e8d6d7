/*
 * Pairs a code with a display name as a dropdown entry.
 */
package com.dalrotia.mdp.reduxAppStore.models.registration

data class DropDownOptions (
    override val code: String,
    override val name : String
) : DropdownItem
