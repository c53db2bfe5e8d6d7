/*
 * Pages through a list whose elements must themselves be Views. Each page's key object is the view
 * itself, which is added to and removed from the container directly.
 */
package home.cards

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class CardPagerAdapter(
    private var cards: List<Any>
) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(cards[position] as View)
    }

    override fun getCount(): Int {
        return cards.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(cards[position] as View)
        return cards[position]
    }

    /**
     * An identity check is enough here, because instantiateItem returns the page view itself as
     * the key.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view === any
    }

    /**
     * Views already attached are not removed here.
     */
    fun setCards(cardsToBeInjected: List<Any>) {
        this.cards = cardsToBeInjected
        notifyDataSetChanged()
    }
}
