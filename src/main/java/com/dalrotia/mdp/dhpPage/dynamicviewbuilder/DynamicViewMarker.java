/*
 * Empty marker interface, returned only as null by DynamicHomeRepository.getDynamicState.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

public interface DynamicViewMarker {
}
