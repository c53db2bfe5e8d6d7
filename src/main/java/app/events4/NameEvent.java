/*
 * Action holding a name string, read through a Lombok-generated getName; no setter is generated.
 */
package app.events4;

import org.rekotlin.Action;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Carries a name
 */
@NoArgsConstructor
@Getter
public final class NameEvent implements Action {
    private String name;
}
