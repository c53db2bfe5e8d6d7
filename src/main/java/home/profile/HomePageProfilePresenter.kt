package home.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.drawable.DrawableResolver
import io.reactivex.disposables.Disposable

/**
 * The home page's image state: hands each map of loaded destination images (card position to
 * image) to the subscriber. A new subscription replaces the previous one.
 */
class HomePageProfilePresenter(private val page: Fragment) {
    private var subscription: Disposable? = null

    init {
        page.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                subscription?.dispose()
                subscription = null
            }
        })
    }

    fun subscribe(callback: (Map<Int, String>) -> Unit) {
        subscription?.dispose()
        subscription = DrawableResolver.instance.subject.subscribe { callback(it) }
    }
}
