/*
 * Holds the three text inputs (cart id, last name and language) for a request to read the
 * travelers in a cart, mapped by Gson to JSON keys of the same names. Each field starts null. The
 * fluent methods return this for chaining, and the setters assign the same fields. equals and
 * hashCode both use all three fields.
 */
package booking.model;

import java.io.Serializable;
import java.util.Objects;

public class TravelersFromCartRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    @com.google.gson.annotations.SerializedName( "cartId" )
    private String cartId = null;
    @com.google.gson.annotations.SerializedName( "lastName" )
    private String lastName = null;
    @com.google.gson.annotations.SerializedName( "lang" )
    private String lang = null;

    /**
     * Indents lines after the first by four spaces; null prints as null.
     */
    private String toIndentedString( Object o ) {
        if ( o == null ) {
            return "null";
        }
        return o.toString().replace( "\n", "\n    " );
    }

    public TravelersFromCartRequest cartId( String string ) {
        cartId = string;
        return this;
    }

    @Override
    public boolean equals( Object object ) {
        if ( this == object ) {
            return true;
        }

        // The getClass check keeps subclass instances unequal to this type.
        if ( object == null || getClass() != object.getClass() ) {
            return false;
        }

        TravelersFromCartRequest that = (TravelersFromCartRequest) object;
        // String fields compare by content, and two nulls count as equal.
        return Objects.equals( cartId, that.cartId ) && Objects.equals( lastName, that.lastName ) && Objects.equals( lang, that.lang );
    }

    public String getCartId() {
        return cartId;
    }

    public String getLang() {
        return lang;
    }

    public String getLastName() {
        return lastName;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals.
        return Objects.hash( cartId, lastName, lang );
    }

    public TravelersFromCartRequest lang( String string ) {
        lang = string;
        return this;
    }

    public TravelersFromCartRequest lastName( String string ) {
        lastName = string;
        return this;
    }

    public void setCartId( String cartId ) {
        this.cartId = cartId;
    }

    public void setLang( String lang ) {
        this.lang = lang;
    }

    public void setLastName( String lastName ) {
        this.lastName = lastName;
    }

    @Override
    public String toString()  {
        // Prints each field on its own indented line, with unset ones shown as null.
        return "class RetrieveTravelersFromCartRequest {\n" +
               "    cartId: " + toIndentedString( cartId ) + "\n" +
               "    lastName: " + toIndentedString( lastName ) + "\n" +
               "    lang: " + toIndentedString( lang ) + "\n" +
               "}";
    }
}
