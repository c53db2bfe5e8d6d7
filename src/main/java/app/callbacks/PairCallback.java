/*
 * Callback interface that receives two strings in a single call.
 */
package app.callbacks;

public interface PairCallback {
   void onPair(String first, String second);
}
