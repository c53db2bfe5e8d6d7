/*
 * Describes a request for a catalogue of services tied to an order. It has optional tags,
 * catalogue type, language, promotion details, loyalty card details, a company code and two
 * Boolean switches. Gson maps each field to the JSON key named in its SerializedName annotation,
 * and every field stays null until assigned. Values are set either by fluent methods that return
 * this for chaining or by plain setters, and the tags list can also be grown an item at a time.
 * Equality, hashing and the text form each cover all twelve fields.
 */
package booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ServicesCatalogueRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * By default Gson omits null fields when writing, so an unset field is left out of the JSON
     * rather than sent as null.
     */
    @SerializedName( "orderId" )
    private String orderId = null;
    /**
     * Tags start null rather than empty; addTagsItem creates the list on its first call.
     */
    @SerializedName( "tags" )
    private List<String> tags = null;
    @SerializedName( "catalogueType" )
    private String catalogueType = null;
    @SerializedName( "lang" )
    private String lang = null;
    @SerializedName( "promotionCode" )
    private String promotionCode = null;
    @SerializedName( "promotionAirlineCode" )
    private String promotionAirlineCode = null;
    /**
     * Boxed Boolean, so the flag has three states: true, false, or null when never set.
     */
    @SerializedName( "enableBundleDiscountRules" )
    private Boolean enableBundleDiscountRules = null;
    @SerializedName( "lastName" )
    private String lastName = null;
    /**
     * Boxed like enableBundleDiscountRules; null means unset, not false.
     */
    @SerializedName( "showMilesPrice" )
    private Boolean showMilesPrice = null;
    @SerializedName( "frequentFlyerCardNumber" )
    private String frequentFlyerCardNumber = null;
    @SerializedName( "companyCode" )
    private String companyCode = null;
    @SerializedName( "frequentFlyerCardId" )
    private String frequentFlyerCardId = null;

    /**
     * Indents continuation lines by four spaces, so a nested object's multi-line text is shifted
     * under its key; null prints as null.
     */
    private String toIndentedString( Object o ) {
        if ( o == null ) {
            return "null";
        }
        return o.toString().replace( "\n", "\n    " );
    }

    /**
     * Creates the tags list on first use and appends in call order; duplicates are kept, since
     * ArrayList allows them.
     */
    public ServicesCatalogueRequest addTagsItem( String tagsItem ) {
        if ( tags == null ) {
            tags = new ArrayList<>();
        }
        tags.add( tagsItem );
        return this;
    }

    public ServicesCatalogueRequest catalogueType( String catalogueType ) {
        this.catalogueType = catalogueType;
        return this;
    }

    public ServicesCatalogueRequest companyCode( String companyCode ) {
        this.companyCode = companyCode;
        return this;
    }

    /**
     * Accepts null, which returns the flag to the unset state.
     */
    public ServicesCatalogueRequest enableBundleDiscountRules( Boolean enableBundleDiscountRules ) {
        this.enableBundleDiscountRules = enableBundleDiscountRules;
        return this;
    }

    @Override
    public boolean equals( Object object ) {
        if ( this == object ) {
            return true;
        }

        // Exact-class match, so a subclass instance is never equal to this type.
        if ( object == null || getClass() != object.getClass() ) {
            return false;
        }

        ServicesCatalogueRequest that = (ServicesCatalogueRequest) object;
        // Compares all twelve fields; tags compare in order, so [a, b] and [b, a] make two
        // requests unequal.
        return Objects.equals( orderId, that.orderId ) && Objects.equals( tags, that.tags ) && Objects.equals( catalogueType, that.catalogueType ) && Objects.equals( lang,
                that.lang ) && Objects.equals( promotionCode, that.promotionCode ) && Objects.equals( promotionAirlineCode, that.promotionAirlineCode ) && Objects.equals(
                        enableBundleDiscountRules, that.enableBundleDiscountRules ) && Objects.equals( lastName, that.lastName ) && Objects.equals( showMilesPrice,
                                that.showMilesPrice ) && Objects.equals( frequentFlyerCardNumber, that.frequentFlyerCardNumber ) && Objects.equals( companyCode, that.companyCode )
               && Objects.equals( frequentFlyerCardId, that.frequentFlyerCardId );
    }

    public ServicesCatalogueRequest frequentFlyerCardId( String frequentFlyerCardId ) {
        this.frequentFlyerCardId = frequentFlyerCardId;
        return this;
    }

    public ServicesCatalogueRequest frequentFlyerCardNumber( String frequentFlyerCardNumber ) {
        this.frequentFlyerCardNumber = frequentFlyerCardNumber;
        return this;
    }

    public String getCatalogueType() {
        return catalogueType;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getFrequentFlyerCardId() {
        return frequentFlyerCardId;
    }

    public String getFrequentFlyerCardNumber() {
        return frequentFlyerCardNumber;
    }

    public String getLang() {
        return lang;
    }

    public String getLastName() {
        return lastName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPromotionAirlineCode() {
        return promotionAirlineCode;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public List<String> getTags() {
        return tags;
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields as equals, keeping equal requests at equal hash codes.
        return Objects.hash( orderId, tags, catalogueType, lang, promotionCode, promotionAirlineCode, enableBundleDiscountRules, lastName, showMilesPrice, frequentFlyerCardNumber,
                companyCode, frequentFlyerCardId );
    }

    /**
     * Returns the boxed value, which is null when unset; unboxing it straight into a boolean would
     * throw NullPointerException.
     */
    public Boolean isEnableBundleDiscountRules() {
        return enableBundleDiscountRules;
    }

    /**
     * Same null-when-unset rule as isEnableBundleDiscountRules.
     */
    public Boolean isShowMilesPrice() {
        return showMilesPrice;
    }

    /**
     * Fluent setters like this one return the same instance, so calls such as orderId(x).lang(y)
     * chain.
     */
    public ServicesCatalogueRequest lang( String string ) {
        lang = string;
        return this;
    }

    public ServicesCatalogueRequest lastName( String string ) {
        lastName = string;
        return this;
    }

    public ServicesCatalogueRequest orderId( String string ) {
        orderId = string;
        return this;
    }

    public ServicesCatalogueRequest promotionAirlineCode( String string ) {
        promotionAirlineCode = string;
        return this;
    }

    public ServicesCatalogueRequest promotionCode( String string ) {
        promotionCode = string;
        return this;
    }

    /**
     * Plain setters assign the same fields as the fluent methods but return nothing.
     */
    public void setCatalogueType( String catalogueType ) {
        this.catalogueType = catalogueType;
    }

    public void setCompanyCode( String companyCode ) {
        this.companyCode = companyCode;
    }

    public void setEnableBundleDiscountRules( Boolean enableBundleDiscountRules ) {
        this.enableBundleDiscountRules = enableBundleDiscountRules;
    }

    public void setFrequentFlyerCardId( String frequentFlyerCardId ) {
        this.frequentFlyerCardId = frequentFlyerCardId;
    }

    public void setFrequentFlyerCardNumber( String frequentFlyerCardNumber ) {
        this.frequentFlyerCardNumber = frequentFlyerCardNumber;
    }

    public void setLang( String lang ) {
        this.lang = lang;
    }

    public void setLastName( String lastName ) {
        this.lastName = lastName;
    }

    public void setOrderId( String orderId ) {
        this.orderId = orderId;
    }

    public void setPromotionAirlineCode( String promotionAirlineCode ) {
        this.promotionAirlineCode = promotionAirlineCode;
    }

    public void setPromotionCode( String promotionCode ) {
        this.promotionCode = promotionCode;
    }

    /**
     * Null is accepted and returns the flag to its unset state.
     */
    public void setShowMilesPrice( Boolean showMilesPrice ) {
        this.showMilesPrice = showMilesPrice;
    }

    /**
     * Stores the given list by reference, so later addTagsItem calls append to that same list.
     */
    public void setTags( List<String> tags ) {
        this.tags = tags;
    }

    public ServicesCatalogueRequest showMilesPrice( Boolean showMilesPrice ) {
        this.showMilesPrice = showMilesPrice;
        return this;
    }

    /**
     * Fluent twin of setTags, with the same by-reference storage.
     */
    public ServicesCatalogueRequest tags( List<String> tags ) {
        this.tags = tags;
        return this;
    }

    @Override
    public String toString()  {
        // Writes one line per field in declaration order, each indented four spaces.
        return "class ServicesCatalogueFromOrderRequest {\n" +
               "    orderId: " + toIndentedString( orderId ) + "\n" +
               "    tags: " + toIndentedString( tags ) + "\n" +
               "    catalogueType: " + toIndentedString( catalogueType ) + "\n" +
               "    lang: " + toIndentedString( lang ) + "\n" +
               "    promotionCode: " + toIndentedString( promotionCode ) + "\n" +
               "    promotionAirlineCode: " + toIndentedString( promotionAirlineCode ) + "\n" +
               "    enableBundleDiscountRules: " + toIndentedString( enableBundleDiscountRules ) + "\n" +
               "    lastName: " + toIndentedString( lastName ) + "\n" +
               "    showMilesPrice: " + toIndentedString( showMilesPrice ) + "\n" +
               "    frequentFlyerCardNumber: " + toIndentedString( frequentFlyerCardNumber ) + "\n" +
               "    companyCode: " + toIndentedString( companyCode ) + "\n" +
               "    frequentFlyerCardId: " + toIndentedString( frequentFlyerCardId ) + "\n" +
               "}";
    }
}
