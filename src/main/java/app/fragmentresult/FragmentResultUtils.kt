package app.fragmentresult

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Hands a fragment's result to the screen hosting it: a page inside a pager or sheet sets it on the
 * fragment manager of its host fragment, where the host's listener waits for it.
 */
object FragmentResultUtils {
    @JvmStatic
    fun setResult(fragment: Fragment, requestKey: String, result: Bundle) {
        (fragment.parentFragment ?: fragment).parentFragmentManager.setFragmentResult(requestKey, result)
    }
}
