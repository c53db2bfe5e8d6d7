package tabselector

/** One tab of the tab selector: its title, an optional subtitle, and whether it is the selected one. */
class TabItem(private val title: String, private val subtitle: String? = null) {
    private var selected = false

    fun getTitle() = title

    fun getSubtitle() = subtitle

    fun getSelected() = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
