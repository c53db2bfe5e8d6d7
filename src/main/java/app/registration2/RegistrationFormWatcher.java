/*
 * Watches a registration text field. After each edit that leaves non-blank text, it asks the field
 * to validate itself against its own field type. Valid text goes to onValid together with the
 * field type's name; invalid text fires onInvalid. Both listeners are optional and may be null,
 * and the before-change and on-change hooks do nothing.
 */
package app.registration2;

import kotlin.text.StringsKt;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalrotia.mdp.uiKitCommon.textinput.RegistrationFormEditText;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * TextWatcher that validates non-blank field input after each change and notifies listeners.
 */
public final class RegistrationFormWatcher implements TextWatcher {
    private final RegistrationFormEditText field;
    private final Function0<Unit> onInvalid;
    private final Function2<String, String, Unit> onValid;

    public RegistrationFormWatcher(RegistrationFormEditText field, Function0<Unit> onInvalid, Function2<? super String, ? super String, Unit> onValid) {
        Intrinsics.checkNotNullParameter(field, "field");
        this.field = field;
        this.onInvalid = onInvalid;
        this.onValid = (Function2<String, String, Unit>) onValid;
    }

    /**
     * Kotlin default-argument bridge. Mask bit 2 replaces onInvalid with null and bit 4 replaces
     * onValid; for example, a mask of 6 builds a watcher with no listeners.
     */
    public RegistrationFormWatcher(RegistrationFormEditText registrationFormEditText, Function0 onInvalid, Function2 onValid, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(registrationFormEditText, (i & 2) != 0 ? null : onInvalid, (i & 4) != 0 ? null : onValid);
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // Blank or whitespace-only text returns early, so clearing the field fires neither
        // listener.
        if (StringsKt.isBlank(s)) {
            return;
        }
        if (this.field.isInputValid(this.field.getFieldType(), true)) {
            if (this.onValid != null) {
                // onValid receives the enum constant name of the field type and the full current
                // text, not just the change.
                this.onValid.invoke(this.field.getFieldType().name(), s.toString());
                return;
            }
            return;
        }
        // A missing onInvalid listener means invalid input is silently ignored.
        if (this.onInvalid != null) {
            this.onInvalid.invoke();
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
