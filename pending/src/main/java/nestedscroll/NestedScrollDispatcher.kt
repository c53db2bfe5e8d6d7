/*
 * Forwards each pre-scroll, post-scroll, pre-fling and post-fling request to a parent connection
 * resolved from parentNode, and returns a fixed default when no parent resolves. The parent is
 * looked up again on every dispatch, so changing parentNode takes effect on the next call.
 * requireCoroutineScope needs scope to be set, or scopeProvider to be replaced, before it is
 * called.
 */
package nestedscroll

import Jg.L_2
import V.f_2
import nestedscroll.a_2
import nestedscroll.c_2
import nestedscroll.d_2
import h0.h_2
import q0.t_2

class NestedScrollDispatcher {

    internal var parentNode: h_2? = null

    // Connection of the parent, looked up through the attached node
    internal val parentDispatcher: a_2?
        get() = parentNode?.f0(d_2.a()) as c_2?

    internal var scopeProvider: () -> L_2? = { scope }
    /**
     * Read by the default scopeProvider; stays null until assigned.
     */
    internal var scope: L_2? = null

    /**
     * Suspends on the parent's call and falls back to t_2.b.a() when parentNode is null or its
     * lookup gives null.
     */
    suspend fun dispatchPostFling(consumed: Long, available: Long): t_2 {
        return parentDispatcher?.U(
            consumed,
            available
        ) ?: t_2.b.a()
    }

    fun dispatchPreScroll(available: Long, consumed: Long, source: Int): Long {
        return parentDispatcher?.h0(
            available,
            consumed,
            source
        ) ?: f_2.b.c()
    }

    suspend fun dispatchPreFling(available: Long): t_2 {
        return parentDispatcher?.i0(available) ?: t_2.b.a()
    }

    fun dispatchPostScroll(available: Long, source: Int): Long {
        return parentDispatcher?.K(
            available,
            source
        ) ?: f_2.b.c()
    }

    /**
     * Throws IllegalStateException with the attach hint when the provider returns null.
     */
    fun requireCoroutineScope(): L_2 {
        return checkNotNull(
            scopeProvider(),
            { "in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first." }
        )
    }
}
