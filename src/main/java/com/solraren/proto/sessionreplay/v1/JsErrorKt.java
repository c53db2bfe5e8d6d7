/*
 * Wraps a JsError protobuf builder in a small DSL object so an error record can be filled field by
 * field and then built. Callers get a Dsl from Companion._create, call its setters or clear
 * methods, and finish with _build. Every accessor forwards straight to the one builder the Dsl
 * holds, so the Dsl keeps no state of its own. The outer class serves only as a holder, with a
 * single INSTANCE and a private constructor.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class JsErrorKt {
  /**
   * The constructor is private, so this field is the only instance of the outer class.
   */
  public static final JsErrorKt INSTANCE = new JsErrorKt();

  private JsErrorKt() {
  }

  /**
   * Wraps a {@link SessionRecordingV1.JsError.Builder} for building
   * {@link SessionRecordingV1.JsError} messages.
   */
  public static final class Dsl {
    /**
     * This is the single shared companion, created through the marker constructor with a null
     * marker.
     */
    public static final Dsl.Companion Companion = new Dsl.Companion(null);
    /**
     * The builder passed in is stored by reference, not copied, so every set or clear goes
     * straight into it, and anyone else holding the same builder sees the changes.
     */
    private final SessionRecordingV1.JsError.Builder _builder;


    public static final class Companion {
      /** The marker argument is unused. */
      public Companion(DefaultConstructorMarker marker) {
        this();
      }

      private Companion() {
      }

      /**
       * Passes a null marker to the public constructor, which delegates to the private one that
       * stores the builder.
       */
      public final JsErrorKt.Dsl _create(SessionRecordingV1.JsError.Builder builder) {
        return new JsErrorKt.Dsl(builder, null);
      }
    }

    /** The marker argument is unused. */
    public Dsl(SessionRecordingV1.JsError.Builder builder, DefaultConstructorMarker marker) {
      this(builder);
    }

    private Dsl(SessionRecordingV1.JsError.Builder builder) {
      this._builder = builder;
    }

    public final SessionRecordingV1.JsError _build() {
      // The builder's build result is typed as the generic base message, so it is cast back to
      // JsError before being returned.
      GeneratedMessageLite message = this._builder.build();
      return (SessionRecordingV1.JsError) message;
    }

    public final String getPageUrl() {
      String pageUrl = this._builder.getPageUrl();
      return pageUrl;
    }

    public final void setPageUrl(String value) {
      this._builder.setPageUrl(value);
    }

    public final void clearPageUrl() {
      this._builder.clearPageUrl();
    }

    /**
     * The getter returns the field's default when the field is unset, so this check is the way to
     * tell an unset page URL from one set to that default.
     */
    public final boolean hasPageUrl() {
      return this._builder.hasPageUrl();
    }

    public final String getMessage() {
      String message = this._builder.getMessage();
      return message;
    }

    public final void setMessage(String value) {
      this._builder.setMessage(value);
    }

    public final void clearMessage() {
      this._builder.clearMessage();
    }

    public final String getFilename() {
      String filename = this._builder.getFilename();
      return filename;
    }

    public final void setFilename(String value) {
      this._builder.setFilename(value);
    }

    public final void clearFilename() {
      this._builder.clearFilename();
    }

    /**
     * @return Whether the filename field is set.
     */
    public final boolean hasFilename() {
      return this._builder.hasFilename();
    }

    public final int getLineNumber() {
      return this._builder.getLineNumber();
    }

    public final void setLineNumber(int value) {
      this._builder.setLineNumber(value);
    }

    public final void clearLineNumber() {
      this._builder.clearLineNumber();
    }

    public final int getColNumber() {
      return this._builder.getColNumber();
    }

    public final void setColNumber(int value) {
      this._builder.setColNumber(value);
    }

    public final void clearColNumber() {
      this._builder.clearColNumber();
    }

    public final String getErrorSource() {
      String errorSource = this._builder.getErrorSource();
      return errorSource;
    }

    public final void setErrorSource(String value) {
      this._builder.setErrorSource(value);
    }

    public final void clearErrorSource() {
      this._builder.clearErrorSource();
    }

    /**
     * @return Whether the errorSource field is set.
     */
    public final boolean hasErrorSource() {
      return this._builder.hasErrorSource();
    }

    /**
     * Two separate time fields are kept. This one holds the Unix timestamp in milliseconds, and
     * relative time is set on its own.
     */
    public final long getUnixTimestampMs() {
      return this._builder.getUnixTimestampMs();
    }

    public final void setUnixTimestampMs(long value) {
      this._builder.setUnixTimestampMs(value);
    }

    public final void clearUnixTimestampMs() {
      this._builder.clearUnixTimestampMs();
    }

    public final long getRelativeTime() {
      return this._builder.getRelativeTime();
    }

    public final void setRelativeTime(long value) {
      this._builder.setRelativeTime(value);
    }

    public final void clearRelativeTime() {
      this._builder.clearRelativeTime();
    }
  }
}
