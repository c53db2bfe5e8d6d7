/*
 * Holds the text, link, image and flag values for one screen as a mutable bean, with one getter
 * and one setter per field. No value is validated, derived or combined: each setter stores its
 * argument as given and each getter returns what was last stored. Any formatting or fallback has
 * to happen in the code that fills or reads it. Nothing is synchronized, so sharing one instance
 * across threads needs coordination outside this class.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenContent {
   /**
    * Every String field here, like this one, starts null and its setter accepts null, so readers
    * of any String getter except getLocale must handle null.
    */
   private String title;
   private String footer;
   private String body;
   private String buttonLabel;
   private String caption;
   /**
    * Primitive, so it reads as 0 until set; setTimestamp stores any long, negative values
    * included, with no unit conversion or range check.
    */
   private long timestamp;
   private String badge;
   private String subtitle;
   private String hint;
   private String iconUrl;
   private String imageUrl;
   private String linkUrl;
   private String linkText;
   private String tagline;
   private String note;
   /**
    * Primitive flag that stays false until setVisible(true) is called; its getter is named
    * isVisible rather than getVisible.
    */
   private boolean visible;
   private String header;
   private String extra;
   private String secondaryText;
   private String summary;
   private String heading;
   private String description;
   private String category;
   private String legalText;
   private String reference;
   /**
    * Boxed Integer, unlike timestamp, so it can stay null to mean no value was set. Unboxing
    * getCount() straight into an int throws NullPointerException while it is null.
    */
   private Integer count;
   private String icon;
   /**
    * The only field with a non-null start value; setLocale keeps it non-null from then on.
    */
   private String locale = "";

   /**
    * Getters and setters below are not grouped by field; each one only reads or writes its
    * matching field, with no side effect on any other field.
    */
   public final String getButtonLabel() {
      return this.buttonLabel;
   }

   public final boolean isVisible() {
      return this.visible;
   }

   public final void setButtonLabel(String buttonLabel) {
      this.buttonLabel = buttonLabel;
   }

   public final void setCategory(String category) {
      this.category = category;
   }

   public final void setCaption(String caption) {
      this.caption = caption;
   }

   public final void setBadge(String badge) {
      this.badge = badge;
   }

   public final void setLegalText(String legalText) {
      this.legalText = legalText;
   }

   public final void setFooter(String footer) {
      this.footer = footer;
   }

   public final void setLinkText(String linkText) {
      this.linkText = linkText;
   }

   public final void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }

   public final void setExtra(String extra) {
      this.extra = extra;
   }

   public final void setLinkUrl(String linkUrl) {
      this.linkUrl = linkUrl;
   }

   public final void setHint(String hint) {
      this.hint = hint;
   }

   public final void setSummary(String summary) {
      this.summary = summary;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final void setCount(Integer count) {
      this.count = count;
   }

   public final void setSecondaryText(String secondaryText) {
      this.secondaryText = secondaryText;
   }

   public final void setTagline(String tagline) {
      this.tagline = tagline;
   }

   public final void setNote(String note) {
      this.note = note;
   }

   public final void setIconUrl(String iconUrl) {
      this.iconUrl = iconUrl;
   }

   public final void setHeading(String heading) {
      this.heading = heading;
   }

   public final void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
   }

   public final void setBody(String body) {
      this.body = body;
   }

   public final void setIcon(String icon) {
      this.icon = icon;
   }

   public final void setReference(String reference) {
      this.reference = reference;
   }

   public final void setDescription(String description) {
      this.description = description;
   }

   public final void setVisible(boolean visible) {
      this.visible = visible;
   }

   public final void setHeader(String header) {
      this.header = header;
   }

   public final void setSubtitle(String subtitle) {
      this.subtitle = subtitle;
   }

   public final void setLocale(String locale) {
      // Throws on a null argument, so getLocale never returns null; an empty string is still
      // accepted and stored.
      Intrinsics.checkNotNullParameter(locale, "<set-?>");
      this.locale = locale;
   }

   public final String getHeader() {
      return this.header;
   }

   public final String getDescription() {
      return this.description;
   }

   public final String getCaption() {
      return this.caption;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getSecondaryText() {
      return this.secondaryText;
   }

   public final String getLinkUrl() {
      return this.linkUrl;
   }

   public final String getImageUrl() {
      return this.imageUrl;
   }

   public final String getIconUrl() {
      return this.iconUrl;
   }

   public final String getNote() {
      return this.note;
   }

   public final String getTagline() {
      return this.tagline;
   }

   public final String getLinkText() {
      return this.linkText;
   }

   public final String getSubtitle() {
      return this.subtitle;
   }

   public final String getBadge() {
      return this.badge;
   }

   public final String getBody() {
      return this.body;
   }

   public final String getFooter() {
      return this.footer;
   }

   public final Integer getCount() {
      return this.count;
   }

   public final String getLocale() {
      return this.locale;
   }

   public final String getSummary() {
      return this.summary;
   }

   public final String getLegalText() {
      return this.legalText;
   }

   public final String getHint() {
      return this.hint;
   }

   public final String getHeading() {
      return this.heading;
   }

   public final String getReference() {
      return this.reference;
   }

   public final String getIcon() {
      return this.icon;
   }

   public final String getCategory() {
      return this.category;
   }

   public final String getExtra() {
      return this.extra;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }
}
