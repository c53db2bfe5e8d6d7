package com.dalrotia.mdp.searchpage.searchPage.assistant

import app.booking.model.SearchData
import app.flightsearch.SearchPresenter
import app.webview3.WebViewData
import app.search.SearchUtils

/**
 * Search Result Handler
 */
internal class SearchResultHandler(
    private val presenter: SearchPresenter,
    private val receiver: SearchPageAssistant,
    private val searchData: SearchData
) : (WebViewData) -> Unit {
    override fun invoke(result: WebViewData) {
        // These presenter steps run first, in this order (the search is kept among the recent ones).
        presenter.cancelAirportSearch()
        presenter.postSetSearchPageState()
        presenter.postHandleRecentSearch()
        presenter.postPrepareSearch()
        // If the context reference was cleared, the web view is skipped but searchData is still
        // bound.
        receiver.getContextRef().get()?.let { ctx ->
            SearchUtils.openWebView(ctx, result)
        }
        receiver.bindSearchData(searchData)
    }
}
