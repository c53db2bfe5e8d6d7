package searchstate

import app.booking.model.SearchData
import app.card.DealObject

/** The flow a flight search was started from: the plain search form, chat, miles, a deal or a recent search. */
sealed class PaymentMethodData {
    object SearchFormFlow : PaymentMethodData()
    data class ChatFlow(val searchData: SearchData) : PaymentMethodData()
    data class MilesFlow(val searchData: SearchData) : PaymentMethodData()
    data class DealFlow(val dealObject: DealObject) : PaymentMethodData()
    data class RecentFlow(val searchData: SearchData) : PaymentMethodData()
}
