/*
 * Describes a view that exposes the multi-city RecyclerView and the add-flight button, and takes a
 * callback for taps on that button.
 */
package app.multicity;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface MultiCityView2 {
    @NotNull
    RecyclerView getMultiCityRecyclerView();

    @NotNull
    TextView getAddFlightButtonView();

    void setOnAddFlightButtonClicked(@NotNull Function0<Unit> callback);
}
