package booking.model

import java.io.Serializable

/** The "meta" part of a cart reply (CartTravelerReply); no caller reads its fields. */
class CartMeta : Serializable

/** One entry of an air-bound groups reply's "itineraryViewMetrics" (AirBoundGroupsData); no caller reads its fields. */
class ItineraryViewMetric : Serializable

/** One group of air bounds in an air-bound groups reply (AirBoundGroupsData); no caller reads its fields. */
class AirBoundGroup : Serializable
