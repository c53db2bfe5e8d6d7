/*
 * Decides whether home-page cards are complete enough to use, and rewrites card texts through
 * remote-config lookups. Each ...Filled method requires a fixed set of Content fields to be
 * non-null and non-blank through allNotBlank. Each ...FilledFor variant wraps that check in a
 * Function0 and passes it to checkWith, which first requires the card's Action to pass isValidItem
 * and only then runs the field check. processItems walks the four home-page sections, keeps the
 * cards marked for display, orders them by their order value and normalizes each card's texts in
 * place through normalizeFields.
 */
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

public final class TripValidation {
    public static final boolean isBasicFilled(Content content) {
        Intrinsics.checkNotNullParameter(content, "<this>");
        // A basic card needs only a description; its title, reference image and CTA label may be
        // blank or null.
        return allNotBlank(content.getDescription());
    }

    public static final boolean isBasicFilledFor(final CustomCard2 card) {
        Intrinsics.checkNotNullParameter(card, "<this>");
        // The local class captures card, so the content check runs lazily and only after checkWith
        // has accepted the card's action.
        final class BasicFilledCheck extends Lambda<Boolean> implements Function0<Boolean> {
            BasicFilledCheck() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                return Boolean.valueOf(TripValidation.isBasicFilled(card.getContent()));
            }
        }
        return checkWith(card, new BasicFilledCheck());
    }

    /** True when every value is non-null and not blank. */
    private static final boolean allNotBlank(String... values) {
        for (String value : values) {
            // booleanValue ends up true when the value is null or blank, and false otherwise.
            boolean booleanValue = true;
            if (value != null && !StringsKt.isBlank(value)) {
                booleanValue = false;
            }
            // booleanValue ^ true negates the flag, so this returns as soon as a value is null or
            // blank; ("A", "  ") stops at the second element. With no values at all, the loop is
            // skipped and the result is true.
            if (!(booleanValue ^ true)) {
                return false;
            }
        }
        return true;
    }

    public static final boolean isContactFilled(Content content) {
        Intrinsics.checkNotNullParameter(content, "<this>");
        // A contact card needs a title, reference image and CTA label, and its description is
        // optional; the payment and extras checks apply the same three fields.
        return allNotBlank(content.getTitle(), content.getRefImg(), content.getCtaLabel());
    }

    public static final boolean isContactFilledFor(final CustomCard2 card) {
        Intrinsics.checkNotNullParameter(card, "<this>");
        final class ContactFilledCheck extends Lambda<Boolean> implements Function0<Boolean> {
            ContactFilledCheck() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                return Boolean.valueOf(TripValidation.isContactFilled(card.getContent()));
            }
        }
        return checkWith(card, new ContactFilledCheck());
    }

    public static final boolean isFullyFilled(Content content) {
        Intrinsics.checkNotNullParameter(content, "<this>");
        // A fully filled card needs all four fields, so a card with a blank description passes the
        // contact check but fails this one.
        return allNotBlank(content.getTitle(), content.getDescription(), content.getRefImg(), content.getCtaLabel());
    }

    public static final boolean isFullyFilledFor(final CustomCard2 card) {
        Intrinsics.checkNotNullParameter(card, "<this>");
        final class FullyFilledCheck extends Lambda<Boolean> implements Function0<Boolean> {
            FullyFilledCheck() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                return Boolean.valueOf(TripValidation.isFullyFilled(card.getContent()));
            }
        }
        return checkWith(card, new FullyFilledCheck());
    }

    public static final boolean isPaymentFilled(Content content) {
        Intrinsics.checkNotNullParameter(content, "<this>");
        return allNotBlank(content.getTitle(), content.getRefImg(), content.getCtaLabel());
    }

    public static final boolean isPaymentFilledFor(final CustomCard2 card) {
        Intrinsics.checkNotNullParameter(card, "<this>");
        final class PaymentFilledCheck extends Lambda<Boolean> implements Function0<Boolean> {
            PaymentFilledCheck() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                return Boolean.valueOf(TripValidation.isPaymentFilled(card.getContent()));
            }
        }
        return checkWith(card, new PaymentFilledCheck());
    }

    public static final boolean isExtrasFilled(Content content) {
        Intrinsics.checkNotNullParameter(content, "<this>");
        return allNotBlank(content.getTitle(), content.getRefImg(), content.getCtaLabel());
    }

    public static final boolean isExtrasFilledFor(final CustomCard2 card) {
        Intrinsics.checkNotNullParameter(card, "<this>");
        final class ExtrasFilledCheck extends Lambda<Boolean> implements Function0<Boolean> {
            ExtrasFilledCheck() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                return Boolean.valueOf(TripValidation.isExtrasFilled(card.getContent()));
            }
        }
        return checkWith(card, new ExtrasFilledCheck());
    }

    public static final boolean isValidItem(Action action) {
        Intrinsics.checkNotNullParameter(action, "<this>");
        // A page id that matches no key gives null here, and the action is then rejected.
        DeepLinkTarget asKeyValue = DeepLinkTarget.Companion.fromKey(action.getPageId());
        if (asKeyValue == null) {
            return false;
        }
        switch (asKeyValue) {
            case Browser:
            case WebView:
                String ctaLink = action.getCtaLink();
                // Browser and WebView targets need a non-blank link that URLUtil accepts as a URL,
                // and they return straight from this branch.
                if (ctaLink == null || StringsKt.isBlank(ctaLink) || !URLUtil.isValidUrl(action.getCtaLink())) {
                    return false;
                }
                return true;
            case BookFlight:
                Collection params = action.getParams();
                // Booking needs at least one parameter, so a null or empty collection rejects the
                // action.
                if (params == null || params.isEmpty()) {
                    return false;
                }
                break;
            case FlightStatus:
            case CheckIn:
            case MyTrips:
            case BoardingPass:
            case RateUs:
            case NotificationCenter:
            // These targets need no extra data, so any action naming one of them is valid.
            case Text:
                break;
            // Join has no case above and lands here, so an action whose page id is "join" is never
            // valid.
            default:
                return false;
        }
        return true;
    }

    private static final boolean checkWith(CustomCard2 card, Function0<Boolean> isFieldCheckPassed) {
        // Because && short-circuits, the field check is not invoked at all when the action is
        // invalid.
        return isValidItem(card.getAction()) && ((Boolean) isFieldCheckPassed.invoke()).booleanValue();
    }

    public static final void processItems(HomePageData homePageData) {
        Intrinsics.checkNotNullParameter(homePageData, "<this>");
        // Each section is read through its own getContent call; a null content leaves all four
        // lists null, and the loop then has nothing to visit.
        HomePageContent content = homePageData.getContent();
        List discover = null;
        List promo = content != null ? content.getPromoContent() : null;
        HomePageContent content2 = homePageData.getContent();
        List custom = content2 != null ? content2.getCustomCard() : null;
        HomePageContent content3 = homePageData.getContent();
        List loyalty = content3 != null ? content3.getLoyaltyCard() : null;
        HomePageContent content4 = homePageData.getContent();
        if (content4 != null) {
            discover = content4.getDiscoverContent();
        }
        // Normalizes the displayed cards of every section in their sort order.
        for (Iterable<CustomCard2> sections : CollectionsKt.listOfNotNull(new List[]{promo, custom, loyalty, discover})) {
            if (sections != null) {
                Iterable<CustomCard2> cards = sections;
                // Only cards whose display flag is set are kept; hidden cards are neither sorted
                // nor normalized.
                Collection displayed = new ArrayList<>();
                for (Object element : cards) {
                    if (((CustomCard2) element).getDisplay()) {
                        displayed.add(element);
                    }
                }
                // compareValues orders cards by getOrder ascending and places null orders first;
                // sortedWith is stable, so cards with equal orders keep their list order.
                Iterable sorted = CollectionsKt.sortedWith((List) displayed, new Comparator() {
                    @Override
                    public final int compare(Object o, Object o1) {
                        return ComparisonsKt.compareValues(((CustomCard2) o).getOrder(), ((CustomCard2) o1).getOrder());
                    }
                });
                if (sorted != null) {
                    for (CustomCard2 card : (Iterable<CustomCard2>) sorted) {
                        // Normalization mutates each Content in place, so the new texts are
                        // visible through the original section lists; the sorted list only fixes
                        // the order of the calls.
                        normalizeFields(card.getContent());
                    }
                }
            }
        }
    }

    /** Replaces title, description and CTA label with their looked-up texts, keeping the originals when the lookup is blank. */
    public static final void normalizeFields(Content content) {
        Intrinsics.checkNotNullParameter(content, "<this>");
        RemoteConfig.AppStringsAccessor accessor = RemoteConfig.accessor;
        // A blank lookup keeps the original text; for example, a lookup returning "" leaves a
        // title of "Book now" unchanged.
        String lookup = accessor.getText(content.getTitle());
        content.setTitle(StringsKt.isBlank(lookup) ? content.getTitle() : lookup);
        String str = null;
        String description = content.getDescription();
        // A null description skips the lookup, and the description stays null.
        if (description != null) {
            String desc = accessor.getText(description);
            if (desc != null) {
                if (StringsKt.isBlank(desc)) {
                    desc = content.getDescription();
                }
                str = desc;
            }
        }
        content.setDescription(str);
        String cta = accessor.getText(content.getCtaLabel());
        content.setCtaLabel(StringsKt.isBlank(cta) ? content.getCtaLabel() : cta);
    }
}
