package app.registration2;

import Hg.n_2;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalrotia.mdp.uiKitCommon.textinput.RegistrationFormEditText;

import jg.J_2;

import xg.a_2;
import xg.p_2;

import yg.k_2;
import yg.t_2;

/**
 * TextWatcher that validates non-blank field input after each change and notifies listeners.
 */
public final class RegistrationFormWatcher implements TextWatcher {
    private final RegistrationFormEditText field;
    private final a_2<J_2> onInvalid;
    private final p_2<String, String, J_2> onValid;

    public RegistrationFormWatcher(RegistrationFormEditText field, a_2<J_2> onInvalid, p_2<? super String, ? super String, J_2> onValid) {
        t_2.f(field, "field");
        this.field = field;
        this.onInvalid = onInvalid;
        this.onValid = (p_2<String, String, J_2>) onValid;
    }

    /**
     * Bit 2 of i nulls onInvalid and bit 4 nulls onValid. Example: i = 6 leaves both listeners
     * null.
     */
    public RegistrationFormWatcher(RegistrationFormEditText registrationFormEditText, a_2 onInvalid, p_2 onValid, int i, k_2 defaultConstructorMarker) {
        this(registrationFormEditText, (i & 2) != 0 ? null : onInvalid, (i & 4) != 0 ? null : onValid);
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        t_2.f(s, "s");
        if (n_2.z(s)) {
            return;
        }
        // The field is checked against its own field type. On success the listener receives that
        // type's enum name and the full current text.
        if (RegistrationFormEditText.isInputValid(this.field, this.field.getFieldType(), false, 2, null)) {
            if (this.onValid != null) {
                this.onValid.o(this.field.getFieldType().name(), s.toString());
                return;
            }
            // Valid input with no onValid listener does nothing.
            return;
        }
        // Invalid input notifies only onInvalid, and is skipped when that listener is null.
        if (this.onInvalid != null) {
            this.onInvalid.d();
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
