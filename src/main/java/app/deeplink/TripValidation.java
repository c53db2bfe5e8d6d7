package app.deeplink;

import kotlin.text.StringsKt;

import app.homepage.data.Action;
import app.homepage.data.Content;
import app.homepage.data.CustomCard2;
import app.homepage.data.HomePageContent;
import app.homepage.data.HomePageData;

import android.webkit.URLUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;

import strings.RemoteConfig;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Home-page card checks: a card passes only when its action is valid and its required content
 * fields are neither null nor blank.
 */
public final class TripValidation {
    public static final boolean isBasicFilled(Content $this$isBasicFilled) {
        Intrinsics.checkNotNullParameter($this$isBasicFilled, "<this>");
        // Basic cards require only a description.
        return allNotBlank($this$isBasicFilled.getDescription());
    }

    public static final boolean isBasicFilledFor(final CustomCard2 $this$isBasicFilledFor) {
        Intrinsics.checkNotNullParameter($this$isBasicFilledFor, "<this>");
        // The check is deferred so it runs only after the card's action has passed validation.
        final class BasicFilledCheck extends Lambda<Boolean> implements Function0<Boolean> {
            BasicFilledCheck() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                return Boolean.valueOf(TripValidation.isBasicFilled($this$isBasicFilledFor.getContent()));
            }
        }
        return checkWith($this$isBasicFilledFor, new BasicFilledCheck());
    }

    /** True when every value is non-null and not blank. */
    private static final boolean allNotBlank(String... str) {
        // An empty argument list passes. The first null or blank value ends the loop with false.
        for (String isBlank : str) {
            boolean booleanValue = true;
            if (isBlank != null && !StringsKt.isBlank(isBlank)) {
                booleanValue = false;
            }
            // booleanValue is true for a null or blank value. XOR with true inverts it, so the
            // method returns on a blank value.
            if (!(booleanValue ^ true)) {
                return false;
            }
        }
        return true;
    }

    public static final boolean isContactFilled(Content $this$isContactFilled) {
        Intrinsics.checkNotNullParameter($this$isContactFilled, "<this>");
        // Contact, payment and extras cards share this rule: title, image and CTA label are
        // required, and description is optional.
        return allNotBlank($this$isContactFilled.getTitle(), $this$isContactFilled.getRefImg(), $this$isContactFilled.getCtaLabel());
    }

    public static final boolean isContactFilledFor(final CustomCard2 $this$isContactFilledFor) {
        Intrinsics.checkNotNullParameter($this$isContactFilledFor, "<this>");
        final class ContactFilledCheck extends Lambda<Boolean> implements Function0<Boolean> {
            ContactFilledCheck() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                return Boolean.valueOf(TripValidation.isContactFilled($this$isContactFilledFor.getContent()));
            }
        }
        return checkWith($this$isContactFilledFor, new ContactFilledCheck());
    }

    public static final boolean isFullyFilled(Content $this$isFullyFilled) {
        Intrinsics.checkNotNullParameter($this$isFullyFilled, "<this>");
        // Fully filled cards require all four fields, including the description.
        return allNotBlank($this$isFullyFilled.getTitle(), $this$isFullyFilled.getDescription(), $this$isFullyFilled.getRefImg(), $this$isFullyFilled.getCtaLabel());
    }

    public static final boolean isFullyFilledFor(final CustomCard2 $this$isFullyFilledFor) {
        Intrinsics.checkNotNullParameter($this$isFullyFilledFor, "<this>");
        final class FullyFilledCheck extends Lambda<Boolean> implements Function0<Boolean> {
            FullyFilledCheck() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                return Boolean.valueOf(TripValidation.isFullyFilled($this$isFullyFilledFor.getContent()));
            }
        }
        return checkWith($this$isFullyFilledFor, new FullyFilledCheck());
    }

    public static final boolean isPaymentFilled(Content $this$isPaymentFilled) {
        Intrinsics.checkNotNullParameter($this$isPaymentFilled, "<this>");
        return allNotBlank($this$isPaymentFilled.getTitle(), $this$isPaymentFilled.getRefImg(), $this$isPaymentFilled.getCtaLabel());
    }

    public static final boolean isPaymentFilledFor(final CustomCard2 $this$isPaymentFilledFor) {
        Intrinsics.checkNotNullParameter($this$isPaymentFilledFor, "<this>");
        final class PaymentFilledCheck extends Lambda<Boolean> implements Function0<Boolean> {
            PaymentFilledCheck() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                return Boolean.valueOf(TripValidation.isPaymentFilled($this$isPaymentFilledFor.getContent()));
            }
        }
        return checkWith($this$isPaymentFilledFor, new PaymentFilledCheck());
    }

    public static final boolean isExtrasFilled(Content $this$isExtrasFilled) {
        Intrinsics.checkNotNullParameter($this$isExtrasFilled, "<this>");
        return allNotBlank($this$isExtrasFilled.getTitle(), $this$isExtrasFilled.getRefImg(), $this$isExtrasFilled.getCtaLabel());
    }

    public static final boolean isExtrasFilledFor(final CustomCard2 $this$isExtrasFilledFor) {
        Intrinsics.checkNotNullParameter($this$isExtrasFilledFor, "<this>");
        final class ExtrasFilledCheck extends Lambda<Boolean> implements Function0<Boolean> {
            ExtrasFilledCheck() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                return Boolean.valueOf(TripValidation.isExtrasFilled($this$isExtrasFilledFor.getContent()));
            }
        }
        return checkWith($this$isExtrasFilledFor, new ExtrasFilledCheck());
    }

    public static final boolean isValidItem(Action $this$isValidItem) {
        Intrinsics.checkNotNullParameter($this$isValidItem, "<this>");
        // An unknown or null page id makes the action invalid.
        DeepLinkTarget asKeyValue = DeepLinkTarget.Companion.fromKey($this$isValidItem.getPageId());
        if (asKeyValue == null) {
            return false;
        }
        switch (asKeyValue) {
            // Browser and WebView targets need a non-blank ctaLink that URLUtil accepts as a URL.
            case Browser:
            case WebView:
                String ctaLink = $this$isValidItem.getCtaLink();
                if (ctaLink == null || StringsKt.isBlank(ctaLink) || !URLUtil.isValidUrl($this$isValidItem.getCtaLink())) {
                    return false;
                }
                return true;
            // Booking needs at least one parameter. A null or empty collection fails.
            case BookFlight:
                Collection params = $this$isValidItem.getParams();
                if (params == null || params.isEmpty()) {
                    return false;
                }
                break;
            // These targets need nothing beyond a recognised key.
            case FlightStatus:
            case CheckIn:
            case MyTrips:
            case BoardingPass:
            case RateUs:
            case NotificationCenter:
            case Text:
                break;
            // Join and any target not listed above are rejected.
            default:
                return false;
        }
        return true;
    }

    private static final boolean checkWith(CustomCard2 $this$checkWith, Function0<Boolean> isFieldCheckPassed) {
        // The && short-circuits, so the field check never runs for an invalid action.
        return isValidItem($this$checkWith.getAction()) && ((Boolean) isFieldCheckPassed.invoke()).booleanValue();
    }

    public static final void processItems(HomePageData $this$processItems) {
        Intrinsics.checkNotNullParameter($this$processItems, "<this>");
        HomePageContent content = $this$processItems.getContent();
        List discover = null;
        // When content is missing, all four sections are null and listOfNotNull drops them.
        List promo = content != null ? content.getPromoContent() : null;
        HomePageContent content2 = $this$processItems.getContent();
        List custom = content2 != null ? content2.getCustomCard() : null;
        HomePageContent content3 = $this$processItems.getContent();
        List loyalty = content3 != null ? content3.getLoyaltyCard() : null;
        HomePageContent content4 = $this$processItems.getContent();
        if (content4 != null) {
            discover = content4.getDiscoverContent();
        }
        // Normalizes the displayed cards of every section in their sort order.
        for (Iterable<CustomCard2> sections : CollectionsKt.listOfNotNull(new List[]{promo, custom, loyalty, discover})) {
            if (sections != null) {
                Iterable<CustomCard2> cards = sections;
                Collection displayed = new ArrayList<>();
                for (Object element : cards) {
                    // Hidden cards are skipped and never normalized.
                    if (((CustomCard2) element).getDisplay()) {
                        displayed.add(element);
                    }
                }
                // The sort is stable, so equal orders keep list order, and compareValues puts a
                // null order first. The sorted copy is not stored; only the card contents change,
                // in place.
                Iterable sorted = CollectionsKt.sortedWith((List) displayed, new Comparator() {
                    @Override
                    public final int compare(Object o, Object o1) {
                        return ComparisonsKt.compareValues(((CustomCard2) o).getOrder(), ((CustomCard2) o1).getOrder());
                    }
                });
                if (sorted != null) {
                    for (CustomCard2 card : (Iterable<CustomCard2>) sorted) {
                        normalizeFields(card.getContent());
                    }
                }
            }
        }
    }

    /** Replaces title, description and CTA label with their looked-up texts, keeping the originals when the lookup is blank. */
    public static final void normalizeFields(Content $this$normalizeFields) {
        Intrinsics.checkNotNullParameter($this$normalizeFields, "<this>");
        RemoteConfig.AppStringsAccessor accessor = RemoteConfig.accessor;
        // A blank lookup result keeps the original title.
        String lookup = accessor.getText($this$normalizeFields.getTitle());
        $this$normalizeFields.setTitle(StringsKt.isBlank(lookup) ? $this$normalizeFields.getTitle() : lookup);
        String str = null;
        String description = $this$normalizeFields.getDescription();
        // A null description stays null without a lookup. A null lookup result also sets it to
        // null, while a blank result keeps the original.
        if (description != null) {
            String desc = accessor.getText(description);
            if (desc != null) {
                if (StringsKt.isBlank(desc)) {
                    desc = $this$normalizeFields.getDescription();
                }
                str = desc;
            }
        }
        $this$normalizeFields.setDescription(str);
        // The CTA label follows the same rule as the title.
        String cta = accessor.getText($this$normalizeFields.getCtaLabel());
        $this$normalizeFields.setCtaLabel(StringsKt.isBlank(cta) ? $this$normalizeFields.getCtaLabel() : cta);
    }
}
