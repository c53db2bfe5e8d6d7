/*
 * Wraps a reply about a traveler in a cart: optional error and warning lists, the traveler profile
 * in data and cart metadata in meta. Gson fills each field from the matching JSON key, and any
 * absent part stays null. The lists can be set whole or grown one entry at a time by the add-item
 * methods, which create the list on first use.
 */
package booking.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CartTravelerReply implements Serializable {
    private static final long serialVersionUID = 1L;
    @com.google.gson.annotations.SerializedName( "errors" )
    private List<ApiError> errors = null;
    @com.google.gson.annotations.SerializedName( "warnings" )
    private List<ApiWarning> warnings = null;
    @com.google.gson.annotations.SerializedName( "data" )
    private TravelerProfile data = null;
    @com.google.gson.annotations.SerializedName( "meta" )
    private CartMeta meta = null;

    /**
     * Shifts every line after the first four spaces right so nested toString output stays aligned;
     * null prints as null.
     */
    private String toIndentedString( Object o ) {
        if ( o == null ) {
            return "null";
        }
        return o.toString().replace( "\n", "\n    " );
    }

    /**
     * Creates the list lazily. A list passed to errors or setErrors is held by reference, so later
     * additions land in the caller's list.
     */
    public CartTravelerReply addErrorsItem( ApiError errorsItem ) {
        if ( errors == null ) {
            errors = new ArrayList<>();
        }
        errors.add( errorsItem );
        return this;
    }

    /**
     * Same lazy creation as addErrorsItem, applied to warnings.
     */
    public CartTravelerReply addWarningsItem( ApiWarning warningsItem ) {
        if ( warnings == null ) {
            warnings = new ArrayList<>();
        }
        warnings.add( warningsItem );
        return this;
    }

    public CartTravelerReply data( TravelerProfile data ) {
        this.data = data;
        return this;
    }

    @Override
    public boolean equals( Object object ) {
        if ( this == object ) {
            return true;
        }

        // The getClass comparison makes a subclass instance unequal to this type.
        if ( object == null || getClass() != object.getClass() ) {
            return false;
        }

        CartTravelerReply that = (CartTravelerReply) object;
        // Lists compare element by element in order, so the same errors in a different order make
        // two replies unequal.
        return Objects.equals( errors, that.errors ) && Objects.equals( warnings, that.warnings ) && Objects.equals( data, that.data ) && Objects.equals( meta, that.meta );
    }

    public CartTravelerReply errors( List<ApiError> errors ) {
        this.errors = errors;
        return this;
    }

    public TravelerProfile getData() {
        return data;
    }

    public List<ApiError> getErrors() {
        return errors;
    }

    public CartMeta getMeta() {
        return meta;
    }

    public List<ApiWarning> getWarnings() {
        return warnings;
    }

    @Override
    public int hashCode() {
        // Built from the four fields equals uses, so equal replies hash alike.
        return Objects.hash( errors, warnings, data, meta );
    }

    public CartTravelerReply meta( CartMeta meta ) {
        this.meta = meta;
        return this;
    }

    public void setData( TravelerProfile data ) {
        this.data = data;
    }

    public void setErrors( List<ApiError> errors ) {
        this.errors = errors;
    }

    public void setMeta( CartMeta meta ) {
        this.meta = meta;
    }

    public void setWarnings( List<ApiWarning> warnings ) {
        this.warnings = warnings;
    }

    @Override
    public String toString()  {
        return "class TravelerInCartReply {\n" +
               "    errors: " + toIndentedString( errors ) + "\n" +
               "    warnings: " + toIndentedString( warnings ) + "\n" +
               "    data: " + toIndentedString( data ) + "\n" +
               "    meta: " + toIndentedString( meta ) + "\n" +
               "}";
    }

    public CartTravelerReply warnings( List<ApiWarning> warnings ) {
        this.warnings = warnings;
        return this;
    }
}
