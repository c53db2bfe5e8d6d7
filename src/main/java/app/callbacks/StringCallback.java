/*
 * Callback interface that receives one string value.
 */
package app.callbacks;

public interface StringCallback {
   void onString(String value);
}
