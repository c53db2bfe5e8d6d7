/*
 * Contract for loading a list of TripObject items, given a Context and a Handler.
 */
package app.view;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import app.booking.model2.TripObject;

public interface ItemsLoader {
    void load(List<TripObject> list, Context context, Handler handler);
}
