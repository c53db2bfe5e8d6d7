/*
 * Gathers the five text inputs used to ask for one entitlement document from a cart: cart id,
 * traveler id, language, document id and last name. Gson maps each field to the JSON key of the
 * same name, and every field starts null until a fluent method or setter assigns it. The fluent
 * methods return this, so a request can be built in one chained expression. equals and hashCode
 * compare all five fields.
 */
package booking.model;

import java.io.Serializable;
import java.util.Objects;

public class CartEntitlementDocumentRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    @com.google.gson.annotations.SerializedName( "cartId" )
    private String cartId = null;
    @com.google.gson.annotations.SerializedName( "travelerId" )
    private String travelerId = null;
    @com.google.gson.annotations.SerializedName( "lang" )
    private String lang = null;
    @com.google.gson.annotations.SerializedName( "entitlementDocumentId" )
    private String entitlementDocumentId = null;
    @com.google.gson.annotations.SerializedName( "lastName" )
    private String lastName = null;

    /**
     * Indents continuation lines by four spaces; null becomes the text null.
     */
    private String toIndentedString( Object o ) {
        if ( o == null ) {
            return "null";
        }
        return o.toString().replace( "\n", "\n    " );
    }

    public CartEntitlementDocumentRequest cartId( String string ) {
        cartId = string;
        return this;
    }

    public CartEntitlementDocumentRequest entitlementDocumentId( String string ) {
        entitlementDocumentId = string;
        return this;
    }

    @Override
    public boolean equals( Object object ) {
        if ( this == object ) {
            return true;
        }

        // Exact-class check, so subclasses are never equal to this type.
        if ( object == null || getClass() != object.getClass() ) {
            return false;
        }

        CartEntitlementDocumentRequest that = (CartEntitlementDocumentRequest) object;
        // Strings compare by content, so two requests built separately with the same values are
        // equal and hash alike.
        return Objects.equals( cartId, that.cartId ) && Objects.equals( travelerId, that.travelerId ) && Objects.equals( lang, that.lang ) && Objects.equals( entitlementDocumentId,
                that.entitlementDocumentId ) && Objects.equals( lastName, that.lastName );
    }

    public String getCartId() {
        return cartId;
    }

    public String getEntitlementDocumentId() {
        return entitlementDocumentId;
    }

    public String getLang() {
        return lang;
    }

    public String getLastName() {
        return lastName;
    }

    public String getTravelerId() {
        return travelerId;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal requests always share a hash code.
        return Objects.hash( cartId, travelerId, lang, entitlementDocumentId, lastName );
    }

    public CartEntitlementDocumentRequest lang( String string ) {
        lang = string;
        return this;
    }

    public CartEntitlementDocumentRequest lastName( String string ) {
        lastName = string;
        return this;
    }

    /**
     * Assigns the same field as the fluent cartId method but does not return the instance.
     */
    public void setCartId( String string ) {
        cartId = string;
    }

    public void setEntitlementDocumentId( String entitlementDocumentId ) {
        this.entitlementDocumentId = entitlementDocumentId;
    }

    public void setLang( String lang ) {
        this.lang = lang;
    }

    public void setLastName( String lastName ) {
        this.lastName = lastName;
    }

    public void setTravelerId( String travelerId ) {
        this.travelerId = travelerId;
    }

    @Override
    public String toString()  {
        // Prints every field on its own indented line, with unset fields shown as null.
        return "class RetrieveEntitlementDocumentFromCartRequest {\n" +
               "    cartId: " + toIndentedString( cartId ) + "\n" +
               "    travelerId: " + toIndentedString( travelerId ) + "\n" +
               "    lang: " + toIndentedString( lang ) + "\n" +
               "    entitlementDocumentId: " + toIndentedString( entitlementDocumentId ) + "\n" +
               "    lastName: " + toIndentedString( lastName ) + "\n" +
               "}";
    }

    /**
     * Fluent form of setTravelerId, returning this for chaining.
     */
    public CartEntitlementDocumentRequest travelerId( String travelerId ) {
        this.travelerId = travelerId;
        return this;
    }
}
