/*
 * Wraps a Material BottomNavigationView. It fills the menu from CustomButton entries, gives each
 * tab a checked and an unchecked icon, styles the tab labels and maps taps back to their buttons.
 * setButtons is the entry point: it rebuilds the menu, caps it at four items, checks the selected
 * item, styles the labels and applies the text colors. The buttons list is shared state.
 * setChecked finds a button in it by flowType and the item listener finds one by label, so the
 * list has to match the menu that setButtons built. Label styling walks the navigation view's own
 * child views.
 */
package com.dalrotia.mdp.uikit.tabbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.BottomNavigationBinding
import app.style.StyleKit
import app.style.applyColor
import app.style.applyTextStyle
import app.text.loadDrawableByName
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJSON
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.internal.BaselineLayout
import logging.Logger2
import model.button.CustomButton
import org.json.JSONObject
import strings.RemoteConfig

class BottomNavigationComponent(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var binding: BottomNavigationBinding
    private var bottomNavigationView: BottomNavigationView
    /**
     * These colors stay in use whenever applyTabTextColors cannot parse the styled colors.
     */
    private var tabColors: IntArray = intArrayOf(Color.RED, Color.GREEN)
    /**
     * ColorStateList uses the first state set that matches. A checked item gets tabColors[0], and
     * any item that is not selected gets tabColors[1].
     */
    private var stateSets: Array<IntArray> = arrayOf(
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(-android.R.attr.state_selected))
    /**
     * This is the index of the More item, which setButtons puts in fourth place when it is given
     * more than four buttons.
     */
    private val moreTabIndex: Int = 3
    private var textColors = ColorStateList(stateSets, tabColors)
    private var buttons = mutableListOf<CustomButton>()

    init {
        val inflater = LayoutInflater.from(context)
        binding = BottomNavigationBinding.inflate(inflater, this, true)
        bottomNavigationView = binding.bottomNavigation
        applyBackground()
    }

    private fun applyTabTextColors() {
        try {
            // Only the first gradient color of each key is used. An empty color list throws
            // IndexOutOfBoundsException and an unparseable color string throws
            // IllegalArgumentException. In both cases the error is logged and the previous colors
            // are kept.
            tabColors = intArrayOf(Color.parseColor(StyleKit.getGradientColors("tabBarTextActive")[0]), Color.parseColor(StyleKit.getGradientColors("tabBarTextNormal")[0]))
            textColors = ColorStateList(stateSets, tabColors)
        } catch (e: IndexOutOfBoundsException) {
            Logger2.error("Illegal Colors passed")
        } catch (e: IllegalArgumentException) {
            Logger2.error("Illegal Colors passed")
        }
        // The colors are assigned in every case, including after a parse failure.
        bottomNavigationView.itemTextColor = textColors
    }

    private fun applyBackground() {
        bottomNavigationView.applyColor("tabBarBg")
    }

    /**
     * Iterates over the tab item views of the given ViewGroup,
     * finds their BaselineLayout children and styles the text views inside them.
     */
    private fun updateTabLabels(item: ViewGroup, tabName: String) {
        for (tabItem in 0 until item.childCount) {
            // Each child of the container is cast to ViewGroup. A ClassCastException is caught by
            // the callers inside setButtons and the item listener, but not by selectTab or
            // selectMoreTab.
            val tabItemMenu = item.getChildAt(tabItem) as ViewGroup
            for (tabItemData in 0 until tabItemMenu.childCount) {
                when (val tabItemDataInfo = tabItemMenu.getChildAt(tabItemData)) {
                    is BaselineLayout -> {
                        for (index in 0 until tabItemDataInfo.childCount) {
                            tabItemDataInfo.getChildAt(index)
                            val child = tabItemDataInfo.getChildAt(index)
                            styleTabLabel(child, tabName, tabItem)
                        }
                    }
                }
            }
        }
    }

    private fun styleTabLabel(child: View, tabName: String, tabPosition: Int) {
        if (child is TextView) {
            child.ellipsize = TextUtils.TruncateAt.END
            child.setPaddingRelative(0, 0, 0, 0)
            // A label is styled active when its text equals tabName, or when tabName is empty and
            // the label is in the first tab. For example, with tabs "Home" and "Search" and an
            // empty name, only "Home" is styled active.
            if ((tabName.isEmpty() && tabPosition == 0) || (child.text == tabName))
                child.applyTextStyle("tabBarTextActive",context)
            else
                child.applyTextStyle("tabBarTextNormal",context)
        }
    }

    private fun setChecked(button: CustomButton) {
        var index = 0
        // The first button with a matching flowType wins. If none matches, the index stays 0 and
        // the first tab is checked.
        for (i in 0 until buttons.size) {
            if (button.flowType == buttons[i].flowType) {
                index = i
                break
            }
        }
        setChecked(index)
    }

    fun setButtons(customButtons: List<CustomButton>, selected: CustomButton? = null) {
        bottomNavigationView.menu.clear()
        // Lists of up to four buttons are kept whole. Six buttons become the first three plus a
        // More item, which gives indexes 0 to 3 with More at moreTabIndex.
        if (customButtons.size <= 4) {
            buttons = customButtons.toMutableList()
        } else {
            buttons = customButtons.subList(0, 3).toMutableList()
            buttons.add(CustomButton(RemoteConfig.getText("tx_merciapps_more"), 0, "MORE-N", null, null, null, 0,
                JSONObject().put("image", "img_tab_bar_more").toString(), null, null, false))
        }

        for (button in buttons) {
            try {
                val imageDrawable = button.actionData.toJSON().getString("image")
                loadDrawableByName(imageDrawable, context)
            } catch (e: Exception) {
                Logger2.error(e.toString())
            }
            var stateListDrawable: StateListDrawable?

            try {
                // The checked icon uses the image name with "_active" appended. For example,
                // "img_tab_bar_more" pairs with "img_tab_bar_more_active".
                val imageDrawable = button.actionData.toJSON().getString("image")
                val imageSelected = button.actionData.toJSON().getString("image") + "_active"
                val drawable = loadDrawableByName(imageDrawable, context)
                val drawable2 = loadDrawableByName(imageSelected, context)

                // Create a new StateListDrawable
                stateListDrawable = StateListDrawable()

                // Define and set the state of the selected item
                val stateChecked = intArrayOf(android.R.attr.state_checked)
                // StateListDrawable picks the first state that matches, so the checked state is
                // added before the unselected state.
                stateListDrawable.addState(stateChecked, drawable2)

                // Define and set the state of the unselected item
                stateListDrawable.addState(stateSets[1], drawable)
            } catch (e: Exception) {
                // If anything fails here, such as missing "image" data or a drawable that cannot
                // load, the menu item gets no icon.
                stateListDrawable = null
                Logger2.error(e.toString())
            }

            // Removing the tint lets the drawables show their own colors instead of the view's
            // tint.
            bottomNavigationView.itemIconTintList = null

            // The menu title is the button's label, and the item listener later matches taps on
            // this label.
            bottomNavigationView.menu.add("${button.label}")
                .setIcon(stateListDrawable)
        }

        if (selected != null) {
            setChecked(selected)
        }

        try {
            // The selected button's label is styled as active; an empty name styles the first tab.
            val selectedLabel = selected?.let { s -> buttons.firstOrNull { it.flowType == s.flowType }?.label } ?: ""
            updateTabLabels(bottomNavigationView.getChildAt(0) as ViewGroup, "$selectedLabel")
        } catch (e: Exception) {
            Logger2.error(e.toString())
        }
        // Text colors are applied after the menu items exist.
        applyTabTextColors()
    }

    fun selectTab(index: Int, label: String) {
        // There is no exception handling here, so an index beyond the menu size makes getItem
        // throw.
        setChecked(index)
        updateTabLabels(bottomNavigationView.getChildAt(0) as ViewGroup, label)
    }

    fun selectMoreTab() {
        // This needs at least four menu items. With fewer, getItem(3) throws.
        setChecked(moreTabIndex)
        // Styles as active only a tab whose text equals the More item's title.
        updateTabLabels(bottomNavigationView.getChildAt(0) as ViewGroup, bottomNavigationView.menu.getItem(moreTabIndex).title.toString())
    }

    fun setBottomTabListener(listener: ((CustomButton) -> Unit)) {
        // Every button whose label equals the tapped title gets its labels restyled and the
        // listener called, so duplicate labels call the listener more than once. Returning true
        // lets the tapped item show as selected.
        bottomNavigationView.setOnNavigationItemSelectedListener { menuItem ->
            val menuItemTitle = menuItem.title
            for (button in buttons) {
                if (button.label == menuItemTitle) {
                    try {
                        updateTabLabels(bottomNavigationView.getChildAt(0) as ViewGroup, menuItemTitle as String)
                    } catch (e: Exception) {
                        Logger2.error(e.toString())
                    }
                    listener(button)
                }
            }
            true
        }
    }

    private fun setChecked(index: Int) {
        // The item is marked checked only if it is not already checked.
        if (!bottomNavigationView.menu.getItem(index).isChecked) {
            bottomNavigationView.menu.getItem(index).isChecked = true
        }
    }
}
