package biometric;

import androidx.appcompat.app.c_2;

import jg.J_2;

import p.f_2;

/**
 * Every error code finishes the activity passed in; success only runs onSuccess and leaves the
 * activity open.
 */
public final class AuthCallback extends f_2.a_2 {
    final xg.a_2<J_2> onSuccess;
    final c_2 activity;

    AuthCallback(xg.a_2<J_2> onSuccess, c_2 activity) {
        this.onSuccess = onSuccess;
        this.activity = activity;
    }

    @Override
    public void a(int errorCode, CharSequence errString) {
        super.a(errorCode, errString);
        activity.finish();
    }

    @Override
    public void c(f_2.b_2 result) {
        super.c(result);
        onSuccess.d();
    }
}
