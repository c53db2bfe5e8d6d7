package app.password;

import com.dalrotia.mdp.uiKitCommon.textinput.RegistrationFormEditText;
import com.google.android.material.textfield.TextInputEditText;

import jg.J_2;

import xg.l_2;

import yg.u_2;

/**
 * Callback for the flyer-id field that refreshes the field's input state; the TextInputEditText
 * argument is ignored.
 */
final class SafarFlyerIdInput extends u_2 implements l_2 {
    final RegistrationFormEditText editText;

    SafarFlyerIdInput(RegistrationFormEditText editText) {
        super(1);
        this.editText = editText;
    }

    public final void invoke(TextInputEditText textInput) {
        editText.refreshInputState();
    }

    @Override
    public Object k(Object o) {
        // A non-TextInputEditText argument throws ClassCastException here.
        invoke((TextInputEditText) o);
        return J_2.a;
    }
}
