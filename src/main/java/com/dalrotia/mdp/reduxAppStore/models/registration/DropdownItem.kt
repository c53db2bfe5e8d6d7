package com.dalrotia.mdp.reduxAppStore.models.registration

/**
 * An entry of a dropdown list: the code it stands for and the name it shows.
 */
interface DropdownItem {
    val code: String
    val name: String
}
