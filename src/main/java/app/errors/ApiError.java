package app.errors;

import com.android.volley.VolleyError;

/**
 * The transport error a RequestCallback receives: the VolleyError of the failed request, keeping
 * its network response (status code, headers and body bytes).
 */
public class ApiError extends VolleyError {
    public ApiError(VolleyError error) {
        super(error.networkResponse);
        initCause(error);
    }

    @Override
    public String getMessage() {
        return getCause().toString();
    }
}
