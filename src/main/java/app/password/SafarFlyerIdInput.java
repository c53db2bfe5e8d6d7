/*
 * Kotlin one-argument function that ignores the text field it receives and refreshes the captured
 * RegistrationFormEditText's input state. ForgotPasswordDialog passes it to the Safar flyer id
 * field's setup.
 */
package app.password;

import com.dalrotia.mdp.uiKitCommon.textinput.RegistrationFormEditText;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class SafarFlyerIdInput extends Lambda implements Function1 {
    final RegistrationFormEditText editText;

    SafarFlyerIdInput(RegistrationFormEditText editText) {
        // The arity 1 matches Function1.
        super(1);
        this.editText = editText;
    }

    public final void invoke(TextInputEditText textInput) {
        editText.refreshInputState();
    }

    @Override
    public Object invoke(Object o) {
        // Casts the untyped argument, delegates to the typed overload and returns Unit to the
        // Kotlin caller.
        invoke((TextInputEditText) o);
        return Unit.INSTANCE;
    }
}
