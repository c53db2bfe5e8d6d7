/*
 * Builds OnlineAssets messages through a Dsl object that wraps a single builder and exposes the
 * repeated urls field as a DslList. Callers get a Dsl only through Companion._create, because the
 * one-argument constructor is private. Each urls operation null-checks its DslList receiver and
 * then forwards to the shared builder. Edits made through any method land in that one builder, and
 * _build turns its current state into a message.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.kotlin.DslList;
import com.google.protobuf.kotlin.DslProxy;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OnlineAssetsKt {
  public static final OnlineAssetsKt INSTANCE = new OnlineAssetsKt();

  /**
   * The private constructor leaves INSTANCE as the only instance.
   */
  private OnlineAssetsKt() {}

  public static final class Dsl {
    public static final Companion Companion = new Companion(null);
    private final SessionRecordingV1.OnlineAssets.Builder _builder;

    // The marker parameter only tells this constructor apart; it is ignored.
    public Dsl(SessionRecordingV1.OnlineAssets.Builder _builder, DefaultConstructorMarker marker) {
      this(_builder);
    }

    /**
     * Builds from the wrapped builder, checks the result is non-null, then casts it back from the
     * generic message type to OnlineAssets.
     */
    public final SessionRecordingV1.OnlineAssets _build() {
      GeneratedMessageLite built = _builder.build();
      Intrinsics.checkNotNullExpressionValue(built, "_builder.build()");
      return (SessionRecordingV1.OnlineAssets) built;
    }

    /**
     * The list argument is only a receiver for the call syntax: it is null-checked, never read,
     * and values are appended to the builder in iteration order.
     */
    public final void addAllUrls(DslList list, Iterable values) {
      Intrinsics.checkNotNullParameter(list, "<this>");
      Intrinsics.checkNotNullParameter(values, "values");
      _builder.addAllUrls(values);
    }

    public final void addUrls(DslList list, String value) {
      Intrinsics.checkNotNullParameter(list, "<this>");
      Intrinsics.checkNotNullParameter(value, "value");
      _builder.addUrls(value);
    }

    public final void clearUrls(DslList list) {
      Intrinsics.checkNotNullParameter(list, "<this>");
      _builder.clearUrls();
    }

    /**
     * Each call wraps the builder's current urls list in a new DslList. The UrlsProxy type
     * argument ties the view to these urls-only extension methods.
     */
    public final DslList<String, UrlsProxy> getUrls() {
      List list = _builder.getUrlsList();
      Intrinsics.checkNotNullExpressionValue(list, "_builder.getUrlsList()");
      return new DslList<>(list);
    }

    /**
     * Backs the += form for a collection by delegating to addAllUrls, so both spellings reach the
     * same builder call.
     */
    public final void plusAssignAllUrls(
        DslList<String, UrlsProxy> list,
        Iterable<String> values
    ) {
      Intrinsics.checkNotNullParameter(list, "<this>");
      Intrinsics.checkNotNullParameter(values, "values");
      addAllUrls(list, values);
    }

    /**
     * Backs the += form for one string by delegating to addUrls.
     */
    public final void plusAssignUrls(
        DslList<String, UrlsProxy> list,
        String value
    ) {
      Intrinsics.checkNotNullParameter(list, "<this>");
      Intrinsics.checkNotNullParameter(value, "value");
      addUrls(list, value);
    }

    /**
     * Replaces the url at index rather than inserting, so index must be an existing position: with
     * two urls, only 0 and 1 are valid.
     */
    public final void setUrls(DslList list, int index, String value) {
      Intrinsics.checkNotNullParameter(list, "<this>");
      Intrinsics.checkNotNullParameter(value, "value");
      _builder.setUrls(index, value);
    }

    /**
     * Stores the builder reference itself, so edits through this Dsl change the caller's builder.
     */
    private Dsl(SessionRecordingV1.OnlineAssets.Builder _builder) {
      this._builder = _builder;
    }

    public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
        this();
      }

      /**
       * Entry point for creating a Dsl; it rejects a null builder and passes null as the unused
       * marker.
       */
      public final Dsl _create(SessionRecordingV1.OnlineAssets.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        return new Dsl(builder, null);
      }

      private Companion() {}
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    public static final class UrlsProxy extends DslProxy {
      private UrlsProxy() {}
    }
  }
}
