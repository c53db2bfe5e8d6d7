/*
 * Carries one confirmation job as an id plus four progress fields (overall, rebooking, reissuance
 * and reacceptance), each typed by its own two-value enum. Gson reads and writes the enums through
 * the adapters named in their JsonAdapter annotations, which convert between each constant and its
 * lower camel case text such as inProgress. The fluent methods and setters assign the same fields,
 * and the fluent ones return this for chaining. Equality and hashing compare all five fields, and
 * toString prints each one through the shared indenting helper.
 */
package booking.model;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

public class AlternativeOfferConfirmationJob implements Serializable {
    private static final long serialVersionUID = 1L;
    @com.google.gson.annotations.SerializedName( "id" )
    private String id = null;
    @com.google.gson.annotations.SerializedName( "status" )
    private Status status = null;
    @com.google.gson.annotations.SerializedName( "rebookingStatus" )
    private RebookingStatus rebookingStatus = null;
    @com.google.gson.annotations.SerializedName( "reissuanceStatus" )
    private ReissuanceStatus reissuanceStatus = null;
    @com.google.gson.annotations.SerializedName( "reacceptanceStatus" )
    private ReacceptanceStatus reacceptanceStatus = null;

    /**
     * Pads each line break with four spaces so nested text stays indented under its field; null
     * yields the text null.
     */
    private String toIndentedString( Object o ) {
        if ( o == null ) {
            return "null";
        }
        return o.toString().replace( "\n", "\n    " );
    }

    @Override
    public boolean equals( Object object ) {
        if ( this == object ) {
            return true;
        }

        // Checks the exact runtime class, so subclasses never compare equal to this type.
        if ( object == null || getClass() != object.getClass() ) {
            return false;
        }

        AlternativeOfferConfirmationJob that = (AlternativeOfferConfirmationJob) object;
        // Enum fields compare by identity under Objects.equals, so two jobs match only when each
        // status holds the same constant or both are null.
        return Objects.equals( id, that.id ) && Objects.equals( status, that.status ) && Objects.equals( rebookingStatus, that.rebookingStatus ) && Objects.equals( reissuanceStatus,
                that.reissuanceStatus ) && Objects.equals( reacceptanceStatus, that.reacceptanceStatus );
    }

    public String getId() {
        return id;
    }

    public ReacceptanceStatus getReacceptanceStatus() {
        return reacceptanceStatus;
    }

    public RebookingStatus getRebookingStatus() {
        return rebookingStatus;
    }

    public ReissuanceStatus getReissuanceStatus() {
        return reissuanceStatus;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, keeping equal jobs at equal hash
        // codes.
        return Objects.hash( id, status, rebookingStatus, reissuanceStatus, reacceptanceStatus );
    }

    public AlternativeOfferConfirmationJob id( String id ) {
        this.id = id;
        return this;
    }

    public AlternativeOfferConfirmationJob reacceptanceStatus( ReacceptanceStatus reacceptanceStatus ) {
        this.reacceptanceStatus = reacceptanceStatus;
        return this;
    }

    public AlternativeOfferConfirmationJob rebookingStatus( RebookingStatus rebookingStatus ) {
        this.rebookingStatus = rebookingStatus;
        return this;
    }

    public AlternativeOfferConfirmationJob reissuanceStatus( ReissuanceStatus reissuanceStatus ) {
        this.reissuanceStatus = reissuanceStatus;
        return this;
    }

    public void setId( String id ) {
        this.id = id;
    }

    public void setReacceptanceStatus( ReacceptanceStatus reacceptanceStatus ) {
        this.reacceptanceStatus = reacceptanceStatus;
    }

    public void setRebookingStatus( RebookingStatus rebookingStatus ) {
        this.rebookingStatus = rebookingStatus;
    }

    public void setReissuanceStatus( ReissuanceStatus reissuanceStatus ) {
        this.reissuanceStatus = reissuanceStatus;
    }

    public void setStatus( Status status ) {
        this.status = status;
    }

    public AlternativeOfferConfirmationJob status( Status status ) {
        this.status = status;
        return this;
    }

    @Override
    public String toString()  {
        return "class AlternativeOfferConfirmationJob {\n" +
               "    id: " + toIndentedString( id ) + "\n" +
               "    status: " + toIndentedString( status ) + "\n" +
               "    rebookingStatus: " + toIndentedString( rebookingStatus ) + "\n" +
               "    reissuanceStatus: " + toIndentedString( reissuanceStatus ) + "\n" +
               "    reacceptanceStatus: " + toIndentedString( reacceptanceStatus ) + "\n" +
               "}";
    }

    /**
     * The four status enums are built the same way: each keeps the JSON text of its constant in
     * value and maps that text back through fromValue.
     */
    @com.google.gson.annotations.JsonAdapter( ReacceptanceStatus.ReacceptanceStatusAdapter.class )
    public enum ReacceptanceStatus {
        INPROGRESS( "inProgress" ),
        
        COMPLETED( "completed" );

        /**
         * Text written to and read from JSON. toString returns it too, so printing a job shows
         * inProgress rather than INPROGRESS.
         */
        private String value;

        ReacceptanceStatus( String value ) {
            this.value = value;
        }

        /**
         * Scans the constants in declaration order and returns the first whose text equals the
         * argument exactly. So "inProgress" gives INPROGRESS, while "INPROGRESS", any other
         * unknown text, or null gives null rather than an exception.
         */
        public static ReacceptanceStatus fromValue( String string ) {
            for (ReacceptanceStatus b : values()) {
                if (String.valueOf( b.value ).equals( string )) {
                    return b;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString()  {
            return String.valueOf( value );
        }

        /**
         * Gson adapter named by the annotation above; read takes the next JSON string and resolves
         * it by fromValue, and write emits the constant's text.
         */
        public static class ReacceptanceStatusAdapter extends com.google.gson.TypeAdapter< ReacceptanceStatus > {
            @Override
            public ReacceptanceStatus read( com.google.gson.stream.JsonReader jsonReader ) throws IOException {
                // An unrecognised string yields a null field rather than a parse failure.
                return ReacceptanceStatus.fromValue( String.valueOf( jsonReader.nextString() ) );
            }
            @Override
            public void write( com.google.gson.stream.JsonWriter jsonWriter, ReacceptanceStatus enumeration ) throws IOException {
                // Writes getValue, so COMPLETED is written as "completed".
                jsonWriter.value( enumeration.getValue() );
            }
        }
    }

    /**
     * Same shape as ReacceptanceStatus: two constants mapped to inProgress and completed, resolved
     * case-sensitively by fromValue.
     */
    @com.google.gson.annotations.JsonAdapter( ReissuanceStatus.ReissuanceStatusAdapter.class )
    public enum ReissuanceStatus {
        INPROGRESS( "inProgress" ),
        
        COMPLETED( "completed" );

        private String value;

        ReissuanceStatus( String value ) {
            this.value = value;
        }

        /**
         * Exact match on value; unknown or null text returns null.
         */
        public static ReissuanceStatus fromValue( String string ) {
            for (ReissuanceStatus b : values()) {
                if (String.valueOf( b.value ).equals( string )) {
                    return b;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString()  {
            return String.valueOf( value );
        }

        /**
         * Adapter wiring this enum to Gson by its text form; read uses fromValue and write uses
         * getValue.
         */
        public static class ReissuanceStatusAdapter extends com.google.gson.TypeAdapter< ReissuanceStatus > {
            @Override
            public ReissuanceStatus read( com.google.gson.stream.JsonReader jsonReader ) throws IOException {
                return ReissuanceStatus.fromValue( String.valueOf( jsonReader.nextString() ) );
            }
            @Override
            public void write( com.google.gson.stream.JsonWriter jsonWriter, ReissuanceStatus enumeration ) throws IOException {
                jsonWriter.value( enumeration.getValue() );
            }
        }
    }

    /**
     * Same two-constant mapping, used for the rebooking field.
     */
    @com.google.gson.annotations.JsonAdapter( RebookingStatus.RebookingStatusAdapter.class )
    public enum RebookingStatus {
        INPROGRESS( "inProgress" ),
        
        COMPLETED( "completed" );

        private String value;

        RebookingStatus( String value ) {
            this.value = value;
        }

        /**
         * Returns null for any text other than the two exact values.
         */
        public static RebookingStatus fromValue( String string ) {
            for (RebookingStatus b : values()) {
                if (String.valueOf( b.value ).equals( string )) {
                    return b;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString()  {
            return String.valueOf( value );
        }

        /**
         * Reads through fromValue and writes through getValue, so a round trip keeps the lower
         * camel case text.
         */
        public static class RebookingStatusAdapter extends com.google.gson.TypeAdapter< RebookingStatus > {
            @Override
            public RebookingStatus read( com.google.gson.stream.JsonReader jsonReader ) throws IOException {
                return RebookingStatus.fromValue( String.valueOf( jsonReader.nextString() ) );
            }
            @Override
            public void write( com.google.gson.stream.JsonWriter jsonWriter, RebookingStatus enumeration ) throws IOException {
                jsonWriter.value( enumeration.getValue() );
            }
        }
    }

    /**
     * Enum for the job's overall status, with the same two values and adapter pattern as the three
     * step enums.
     */
    @com.google.gson.annotations.JsonAdapter( Status.StatusAdapter.class )
    public enum Status {
        INPROGRESS( "inProgress" ),
        
        COMPLETED( "completed" );

        private String value;

        Status( String value ) {
            this.value = value;
        }

        /**
         * Linear scan over the two constants; unmatched input returns null.
         */
        public static Status fromValue( String string ) {
            for (Status b : values()) {
                if (String.valueOf( b.value ).equals( string )) {
                    return b;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString()  {
            return String.valueOf( value );
        }

        /**
         * Gson adapter for the overall status, converting by fromValue on read and getValue on
         * write.
         */
        public static class StatusAdapter extends com.google.gson.TypeAdapter< Status > {
            @Override
            public Status read( com.google.gson.stream.JsonReader jsonReader ) throws IOException {
                // String.valueOf leaves the read text unchanged, so matching stays exact and
                // case-sensitive.
                return Status.fromValue( String.valueOf( jsonReader.nextString() ) );
            }
            @Override
            public void write( com.google.gson.stream.JsonWriter jsonWriter, Status enumeration ) throws IOException {
                jsonWriter.value( enumeration.getValue() );
            }
        }
    }
}
