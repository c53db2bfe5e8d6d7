package home.profile

import androidx.fragment.app.Fragment
import app.drawable.DrawableResolver
import io.reactivex.disposables.Disposable

/**
 * The home page's image state: hands each map of loaded destination images (card position to
 * image) to the subscriber. A new subscription replaces the previous one.
 */
class HomePageProfilePresenter(private val page: Fragment) {
    private var subscription: Disposable? = null

    fun subscribe(callback: (Map<Int, String>) -> Unit) {
        subscription?.dispose()
        subscription = DrawableResolver.instance.subject.subscribe { callback(it) }
    }
}
