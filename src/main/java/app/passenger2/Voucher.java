package app.passenger2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A loyalty voucher as VoucherParser reads it: its definition, the expiry, issue and used dates (as
 * given and in millis for sorting), the barcode, and whether it is expired or used.
 */
@Data
@AllArgsConstructor
public final class Voucher {
    private String definition;
    private String expireDate;
    private long expireDateMillis;
    private String issueDate;
    private long issueDateMillis;
    private String usedDate;
    private long usedDateMillis;
    private Long barcode;
    private boolean expired;
    private boolean used;

    /** A set bit i of mask gives field i its default instead of the argument. */
    public Voucher(String definition, String expireDate, long expireDateMillis, String issueDate, long issueDateMillis, String usedDate, long usedDateMillis, Long barcode, boolean expired, boolean used, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : definition, (mask & 2) != 0 ? "" : expireDate, (mask & 4) != 0 ? 0L : expireDateMillis, (mask & 8) != 0 ? "" : issueDate, (mask & 16) != 0 ? 0L : issueDateMillis, (mask & 32) != 0 ? "" : usedDate, (mask & 64) != 0 ? 0L : usedDateMillis, (mask & 128) != 0 ? null : barcode, (mask & 256) != 0 ? false : expired, (mask & 512) != 0 ? false : used);
    }
}
