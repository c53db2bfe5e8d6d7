/*
 * Action with a final field carrying one ClaimRequest; the constructor's retroClaimObject is
 * stored as retroClaim and returned by reference from getRetroClaim.
 */
package app.events4;

import app.passenger2.ClaimRequest;
import org.rekotlin.Action;

/**
 * Event class
 */

public final class RetroClaimEvent implements Action {
    private final ClaimRequest retroClaim;

    public RetroClaimEvent(ClaimRequest retroClaimObject) {
        this.retroClaim = retroClaimObject;
    }

    public final ClaimRequest getRetroClaim() {
        return retroClaim;
    }
}
