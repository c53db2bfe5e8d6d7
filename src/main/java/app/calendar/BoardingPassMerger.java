/*
 * Merges a new list of flights, each carrying passenger boarding passes, into an old list in place
 * and returns the old list. mergeBoardingPasses asks hasMatchingPass for the first new flight
 * whose non-blank flight ID equals an old flight's ID (case-sensitive). It then merges that
 * flight's passengers into the old flight through mergePaxIds, drops the flight from a copy of the
 * new list and recurses on the remainder. Once nothing matches, all remaining new flights are
 * appended. The helpers pass results through the static fields newBoardingPass and matchedIndex,
 * so hasMatchingPass must run before the others read them.
 */
package app.calendar;

import kotlin.text.StringsKt;

import flights.BoardingPass;
import flights.FlightInfo;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BoardingPassMerger {
    /**
     * Index into the old list of the flight that hasMatchingPass last matched. It is reset to 0 at
     * the start of each mergeBoardingPasses call.
     */
    private static int matchedIndex;
    /**
     * Set by hasMatchingPass to the new flight it is examining. After a match this is the matched
     * flight. Without a match it is the last flight examined.
     */
    private static FlightInfo newBoardingPass;
    public static final BoardingPassMerger INSTANCE = new BoardingPassMerger();

    private BoardingPassMerger() {
    }

    // Looks for an old pass with the same flight ID as a new one and remembers its index
    private final boolean hasMatchingPass(ArrayList<FlightInfo> oldBoardingPassList, ArrayList<FlightInfo> newBoardingPassList) {
        // Outer loop over new flights and inner loop over old ones. It stops at the first pair
        // that matches, so later new flights are handled by the recursive calls.
        int size = newBoardingPassList.size();
        boolean matched = false;
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            Object obj = newBoardingPassList.get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "newBoardingPassList[newBoardingPassListCount]");
            newBoardingPass = (FlightInfo) obj;
            int size2 = oldBoardingPassList.size();
            int i2 = 0;
            while (true) {
                if (i2 >= size2) {
                    break;
                }
                Object obj2 = oldBoardingPassList.get(i2);
                Intrinsics.checkNotNullExpressionValue(obj2, "oldBoardingPassList[oldBoardingPassListCount]");
                FlightInfo flightInfo = (FlightInfo) obj2;
                FlightInfo flightInfo2 = newBoardingPass;
                if (flightInfo2 == null) {
                    // Throws only if newBoardingPass was never assigned. The null assignment after
                    // it is never reached as a value.
                    Intrinsics.throwUninitializedPropertyAccessException("newBoardingPass");
                    flightInfo2 = null;
                }
                String flightID = flightInfo2.getFlightID();
                // A new flight with a null or blank ID never matches, so it ends up appended
                // unmerged once no other flight matches.
                if (flightID != null && !StringsKt.isBlank(flightID)) {
                    FlightInfo flightInfo3 = newBoardingPass;
                    if (flightInfo3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("newBoardingPass");
                        flightInfo3 = null;
                    }
                    // Passing false means the comparison is case-sensitive: "AB12" and "ab12" do
                    // not match.
                    if (StringsKt.equals(flightInfo3.getFlightID(), flightInfo.getFlightID(), false)) {
                        matchedIndex = i2;
                        matched = true;
                        break;
                    }
                }
                i2++;
            }
            if (matched) {
                break;
            }
            i++;
        }
        return matched;
    }

    // Replaces passengers of the old pass that also appear in the new pass, and adds the others
    // when at least one was replaced
    private final boolean mergePaxIds(FlightInfo flightInfo) {
        ArrayList<BoardingPass> unmatched = new ArrayList<>();
        FlightInfo flightInfo2 = newBoardingPass;
        if (flightInfo2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newBoardingPass");
            flightInfo2 = null;
        }
        // The size of the new passenger list is read once. Only the old flight's list is changed
        // below.
        int size = flightInfo2.getPaxIDs().size();
        boolean replacedAny = false;
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            FlightInfo flightInfo3 = newBoardingPass;
            if (flightInfo3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("newBoardingPass");
                flightInfo3 = null;
            }
            Object obj3 = flightInfo3.getPaxIDs().get(i);
            Intrinsics.checkNotNullExpressionValue(obj3, "newBoardingPass.paxIDs[newBoardingPassPaxCount]");
            BoardingPass boardingPass = (BoardingPass) obj3;
            int size2 = flightInfo.getPaxIDs().size();
            int i2 = 0;
            boolean found = false;
            while (true) {
                if (i2 >= size2) {
                    break;
                }
                Object obj4 = flightInfo.getPaxIDs().get(i2);
                Intrinsics.checkNotNullExpressionValue(obj4, "oldBoardingPass.paxIDs[oldBoardingPassPaxCount]");
                BoardingPass boardingPass2 = (BoardingPass) obj4;
                // Example: old pax [A,B] and new pax [B',C]. B' matches B, so B is removed and B'
                // appended, giving [A,B']. C is collected as unmatched. A replaced passenger moves
                // to the end of the list.
                if (StringsKt.equals(boardingPass.getPaxID(), boardingPass2.getPaxID(), false)) {
                    flightInfo.getPaxIDs().remove(i2);
                    flightInfo.getPaxIDs().add(boardingPass);
                    replacedAny = true;
                    found = true;
                    // Breaks right after the removal, so the cached size2 is never used with the
                    // changed list.
                    break;
                }
                i2++;
            }
            if (!found) {
                unmatched.add(boardingPass);
            }
            i++;
        }
        // Continuing the example, unmatched C is appended to give [A,B',C]. If nothing matched,
        // the old list is left untouched and false tells the caller to append every new pass
        // itself.
        if (replacedAny) {
            flightInfo.getPaxIDs().addAll(unmatched);
        }
        return replacedAny;
    }

    public final ArrayList<FlightInfo> mergeBoardingPasses(ArrayList<FlightInfo> oldBoardingPassList, ArrayList<FlightInfo> newBoardingPassList) {
        Intrinsics.checkNotNullParameter(oldBoardingPassList, "oldBoardingPassList");
        Intrinsics.checkNotNullParameter(newBoardingPassList, "newBoardingPassList");
        // Reset before the search. A stale index from an earlier call is only read when a match
        // sets it again.
        matchedIndex = 0;
        if (!hasMatchingPass(oldBoardingPassList, newBoardingPassList)) {
            // Also covers an empty new list, where nothing is added and the recursion ends.
            oldBoardingPassList.addAll(newBoardingPassList);
        } else {
            Object obj = oldBoardingPassList.get(matchedIndex);
            Intrinsics.checkNotNullExpressionValue(obj, "oldBoardingPassList[oldBoardingPassCount]");
            FlightInfo flightInfo = (FlightInfo) obj;
            // When none of the new passengers overlap the old ones, they are all appended here.
            // Otherwise mergePaxIds replaces the overlapping ones and adds the rest. paxIDLength is
            // updated in both cases. The other flights in the new list are merged afterwards.
            if (!mergePaxIds(flightInfo)) {
                ArrayList<BoardingPass> paxIDs = flightInfo.getPaxIDs();
                FlightInfo flightInfo2 = newBoardingPass;
                if (flightInfo2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("newBoardingPass");
                    flightInfo2 = null;
                }
                paxIDs.addAll(flightInfo2.getPaxIDs());
                flightInfo.setPaxIDLength(flightInfo.getPaxIDs().size());
            } else {
                flightInfo.setPaxIDLength(flightInfo.getPaxIDs().size());
            }
            // Copying leaves the caller's new list unchanged. remove drops the first element equal
            // to the matched flight, so each recursive call has one flight fewer and the recursion
            // ends.
            ArrayList<FlightInfo> rest = new ArrayList<>(newBoardingPassList);
            rest.remove(newBoardingPass);
            mergeBoardingPasses(oldBoardingPassList, rest);
        }
        return oldBoardingPassList;
    }
}
