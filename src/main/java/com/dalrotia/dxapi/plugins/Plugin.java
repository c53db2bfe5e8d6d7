/*
 * Produces a Transformer whose transform takes a V and returns a T.
 */
package com.dalrotia.dxapi.plugins;

public interface Plugin<T, V> {

    Transformer<T, V> load();
}
