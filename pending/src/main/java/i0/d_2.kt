/*
 * Declares private file-level values: an empty h0.k_2 object, two c_2 callbacks and a c_2
 * predicate.
 */
@file:JvmName("d_2")

package i0

private val a = object : h0.k_2 {}

private val b_5: (c_2) -> Unit = { node -> node.T0() }

private val c_4: (c_2) -> Unit = { node -> node.X0() }

private fun c_2.e(): Boolean {
    return (k_2.i(this).nodes.o() as f0_2).R0()
}
