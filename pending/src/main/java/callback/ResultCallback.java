/*
 * Single-method callback that hands back a call result along with its request info.
 */
package callback;

public interface ResultCallback {

    void onResult(CallResult result, RequestInfo apiRequestInfo);
}
