package state

/** Kind of the recent-search list: not loaded, empty, or holding searches. */
sealed class RecentSearchType {
    object NullSearchKind : RecentSearchType()
    object EmptySearchKind : RecentSearchType()
    object SearchKind : RecentSearchType()
}
