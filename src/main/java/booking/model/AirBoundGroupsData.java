/*
 * Holds two optional lists, itinerary view metrics and air bound groups, as a Gson-mapped,
 * Java-serializable data object. Both lists start null. They are either replaced whole through the
 * setters and fluent methods, or created on first use by the add-item methods, so a list stays
 * null until one of these runs. Equality, hashing and the text form all cover both lists.
 */
package booking.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AirBoundGroupsData implements Serializable {
    private static final long serialVersionUID = 1L;
    @com.google.gson.annotations.SerializedName( "itineraryViewMetrics" )
    private List<ItineraryViewMetric> itineraryViewMetrics = null;
    @com.google.gson.annotations.SerializedName( "airBoundGroups" )
    private List<AirBoundGroup> airBoundGroups = null;

    /**
     * Indents every line after the first by four spaces so a nested object's multi-line toString
     * lines up under its field; for example "a\nb" becomes "a\n    b", and null prints as the text
     * null.
     */
    private String toIndentedString( Object o ) {
        if ( o == null ) {
            return "null";
        }
        return o.toString().replace( "\n", "\n    " );
    }

    /**
     * Creates the list only when it is still null. The list is held by reference without copying,
     * so an item added after a setter call goes into the caller's own list.
     */
    public AirBoundGroupsData addAirBoundGroupsItem( AirBoundGroup airBoundGroupsItem ) {
        if ( airBoundGroups == null ) {
            airBoundGroups = new ArrayList<>();
        }
        airBoundGroups.add( airBoundGroupsItem );
        return this;
    }

    public AirBoundGroupsData addItineraryViewMetricsItem( ItineraryViewMetric itineraryViewMetricsItem ) {
        if ( itineraryViewMetrics == null ) {
            itineraryViewMetrics = new ArrayList<>();
        }
        itineraryViewMetrics.add( itineraryViewMetricsItem );
        return this;
    }

    public AirBoundGroupsData airBoundGroups( List<AirBoundGroup> airBoundGroups ) {
        this.airBoundGroups = airBoundGroups;
        return this;
    }

    @Override
    public boolean equals( Object object ) {
        if ( this == object ) {
            return true;
        }

        // Uses getClass rather than instanceof, so an instance of a subclass never equals an
        // instance of this class.
        if ( object == null || getClass() != object.getClass() ) {
            return false;
        }

        AirBoundGroupsData that = (AirBoundGroupsData) object;
        return Objects.equals( itineraryViewMetrics, that.itineraryViewMetrics ) && Objects.equals( airBoundGroups, that.airBoundGroups );
    }

    public List<AirBoundGroup> getAirBoundGroups() {
        return airBoundGroups;
    }

    public List<ItineraryViewMetric> getItineraryViewMetrics() {
        return itineraryViewMetrics;
    }

    @Override
    public int hashCode() {
        return Objects.hash( itineraryViewMetrics, airBoundGroups );
    }

    public AirBoundGroupsData itineraryViewMetrics( List<ItineraryViewMetric> itineraryViewMetrics ) {
        this.itineraryViewMetrics = itineraryViewMetrics;
        return this;
    }

    public void setAirBoundGroups( List<AirBoundGroup> airBoundGroups ) {
        this.airBoundGroups = airBoundGroups;
    }

    public void setItineraryViewMetrics( List<ItineraryViewMetric> itineraryViewMetrics ) {
        this.itineraryViewMetrics = itineraryViewMetrics;
    }

    @Override
    public String toString()  {
        return "class AirBoundGroupsListReplyData {\n" +
               "    itineraryViewMetrics: " + toIndentedString( itineraryViewMetrics ) + "\n" +
               "    airBoundGroups: " + toIndentedString( airBoundGroups ) + "\n" +
               "}";
    }
}
