/*
 * Fragment that shows one check-in form. newInstance stores the method id in the arguments, and
 * onViewCreated reads it back to pick the identifier hint. On submit it validates the two fields
 * and builds a CheckInObject whose identification type, field codes and identifier setter all
 * follow from that id. It then passes the object to CheckinService.openCheckin. Hints and labels
 * come from RemoteConfig by key, and a validation error stays on the form and stops the submit.
 */
package app.checkin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.R;
import app.service.CheckinService;
import app.validation.FormValidator;

import checkin.CheckInObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import strings.RemoteConfig;

/**
 * The form of one check-in method of CheckinFragment's tabs (REC_LOC: booking reference, E_TKT:
 * ticket number, FF_NUM: frequent flyer number), with the traveller's last name; the check-in
 * button opens the web check-in for them through the screen's CheckinService.
 */
public final class CheckinFragment2 extends Fragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public CheckinFragment2 newInstance(String methodId) {
            CheckinFragment2 fragment = new CheckinFragment2();
            Bundle args = new Bundle();
            // The key must match the one onViewCreated reads; a fragment made without arguments
            // makes requireArguments throw.
            args.putString("CHECKIN_METHOD", methodId);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /** The CheckInObject identification type of a method id: BOOKINGREF, TICKET or FF. */
    static String identificationType(String methodId) {
        // Any id other than E_TKT or FF_NUM, REC_LOC included, falls to BOOKINGREF; a null id
        // would throw from the string switch.
        switch (methodId) {
            case "E_TKT":
                return "TICKET";
            case "FF_NUM":
                return "FF";
            default:
                return "BOOKINGREF";
        }
    }

    private static String hintKey(String methodId) {
        switch (methodId) {
            case "E_TKT":
                return "tx_merci_text_ticketnumber";
            case "FF_NUM":
                return "tx_merciapps_lbl_frequent_flyer";
            default:
                return "tx_merci_checkin_bookingref";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.checkin_form, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to REC_LOC when the argument is absent, so the form then acts as a
        // booking-reference form.
        String methodId = requireArguments().getString("CHECKIN_METHOD", "REC_LOC");
        EditText identifier = view.findViewById(R.id.checkinIdentifier);
        EditText lastName = view.findViewById(R.id.checkinLastName);
        TextView error = view.findViewById(R.id.checkinError);
        TextView submit = view.findViewById(R.id.checkinSubmit);
        identifier.setHint(RemoteConfig.INSTANCE.getText(hintKey(methodId)));
        lastName.setHint(RemoteConfig.INSTANCE.getText("tx_merci_text_home_lastname"));
        submit.setText(RemoteConfig.INSTANCE.getText("tx_merciapps_mytrip_checkin"));
        submit.setOnClickListener(v -> {
            String id = identifier.getText().toString().trim();
            // An empty trimmed identifier shows the required-field text; otherwise the last-name
            // validator's result is used, where null means both fields passed.
            String message = id.isEmpty() ? RemoteConfig.INSTANCE.getText("tx_checkin_eticket_no_required")
                    : FormValidator.INSTANCE.validateLastName(lastName.getText().toString());
            error.setText(message);
            error.setVisibility(message == null ? View.GONE : View.VISIBLE);
            if (message != null) {
                return;
            }
            CheckInObject checkInObject = new CheckInObject();
            String type = identificationType(methodId);
            checkInObject.setIdentificationType(type);
            // Each identification asks for the traveller's surname (SN) with it.
            Map<String, List<String>> fieldCodes = new HashMap<>();
            // Example: E_TKT gives type TICKET and the map {ET: [SN]}; FF_NUM gives {FF: [SN]};
            // any other id gives {RL: [SN]}.
            fieldCodes.put(type.equals("TICKET") ? "ET" : type.equals("FF") ? "FF" : "RL", Collections.singletonList("SN"));
            checkInObject.setFieldCodes(fieldCodes);
            if (type.equals("TICKET")) {
                checkInObject.setETicket(id);
            } else if (type.equals("FF")) {
                checkInObject.setFrequentFlyerNumber(id);
            } else {
                // Locale.ROOT keeps the uppercasing independent of the device language, so
                // "abc12i" becomes "ABC12I" even under a Turkish locale.
                checkInObject.setBookingRef(id.toUpperCase(java.util.Locale.ROOT));
            }
            checkInObject.setLastName(lastName.getText().toString().trim());
            // The cast requires the fragment to be hosted by an AppCompatActivity; the same remote
            // text used for the button is passed as the third argument.
            CheckinService.openCheckin((AppCompatActivity) requireActivity(), checkInObject, RemoteConfig.INSTANCE.getText("tx_merciapps_mytrip_checkin"));
        });
    }
}
