package booking.model;

import java.io.Serializable;

/** One payment record of an order, filled by Gson and carried with the trip it was paid for. */
public class PaymentRecord implements Serializable {
}
