/*
 * Provides view animation helpers: a fade-in from a resource, a vertical slide, a sideways shake,
 * and a swap that slides two views into each other's on-screen positions. Swaps share one
 * file-level flag, so only one swap runs at a time. The flag is cleared only by the second view's
 * end action, which then resets both translations.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AnimationUtils
import app.resources5.AttrIds

/**
 * Set when a swap starts and cleared in finishSwap; any swapViews call made while it is true
 * returns without animating.
 */
private var swapInProgress = false

/**
 * Adds this view's x to the x of each ancestor until the parent is the root view, giving a
 * position in root coordinates.
 */
private fun View.getAbsoluteX(): Float {
    return if (parent == rootView) {
        x
    } else {
        x + (parent as View).getAbsoluteX()
    }
}

private fun View.getAbsoluteY(): Float {
    return if (parent == rootView) {
        y
    } else {
        y + (parent as View).getAbsoluteY()
    }
}

fun fadeIn(view: View, duration: Int = 50) {
    val animation = AnimationUtils.loadAnimation(view.context, AttrIds.attrResId)
    animation.duration = duration.toLong()
    view.startAnimation(animation)
}

fun animateTranslationY(
    view: View,
    duration: Long = 1_000,
    startY: Float,
    endY: Float,
    listener: Animator.AnimatorListener? = null
) {
    // The animator starts at once; a listener, when given, is attached before start so it receives
    // the start callback.
    val translationYAnimator = ObjectAnimator.ofFloat(
        view,"translationY", startY , endY
    ).apply {
        this.duration = duration
        listener?.let { listener -> addListener(listener) }
        start()
    }
}

fun swapViews(
    fromView: View,
    toView: View,
    duration: Long,
    onSwap: () -> Unit
) {
    if (swapInProgress) return
    swapInProgress = true

    val fromViewX = fromView.getAbsoluteX()
    val fromViewY = fromView.getAbsoluteY()
    val toViewX = toView.getAbsoluteX()
    val toViewY = toView.getAbsoluteY()
    // The difference moves each view onto the other, e.g. from at x 100 and to at x 300 gives
    // xDiff 200: fromView moves +200 and toView moves -200.
    val xDiff = toViewX - fromViewX
    val yDiff = toViewY - fromViewY
    val viewAnim1 = fromView.animate().xBy(xDiff).yBy(yDiff)
    val viewAnim2 =
        toView.animate().xBy(-xDiff).yBy(-yDiff).withEndAction { finishSwap(onSwap, fromView, toView) }

    viewAnim1.duration = duration
    viewAnim2.duration = duration
}

private fun finishSwap(onSwap: () -> Unit, fromView: View, toView: View) {
    swapInProgress = false
    onSwap()

    // onSwap runs first, then the translations return to zero so both views go back to their
    // laid-out positions.
    fromView.translationX = 0f
    fromView.translationY = 0f
    toView.translationX = 0f
    toView.translationY = 0f
}

/**
 * Shakes the view sideways, as a field left empty is pointed out; distance is the swing in pixels.
 */
fun shake(view: View, distance: Int = 10) {
    val d = distance.toFloat()
    // Keyframes 0, d, -d, d, -d, 0 over 400 ms, e.g. distance 10 swings between +10 and -10 pixels
    // and ends where it started.
    ObjectAnimator.ofFloat(view, "translationX", 0f, d, -d, d, -d, 0f).setDuration(400).start()
}
