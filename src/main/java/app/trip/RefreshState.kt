package app.trip

/** Whether a refresh of all the trips is running (the trip cards show their shimmer meanwhile). */
object RefreshState {
    @Volatile
    private var refreshing = false

    @JvmStatic fun isRefreshing() = refreshing

    @JvmStatic fun setRefreshing(value: Boolean) {
        refreshing = value
    }
}
