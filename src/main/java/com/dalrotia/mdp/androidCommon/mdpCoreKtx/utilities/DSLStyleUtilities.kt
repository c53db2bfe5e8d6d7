/*
 * Runs a blocking function on the IO dispatcher inside a GlobalScope coroutine, then passes its
 * result to a callback on the Main dispatcher.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun <T> asyncCoroutinesExecutor(heavyFunction: () -> T, response: (T) -> Unit) {
    GlobalScope.launch(Dispatchers.Main) {
        val data = async(Dispatchers.IO) {
            // Heavy task here
            heavyFunction.invoke()
        }.await()
        // UI update here
        response(data)
    }
}
