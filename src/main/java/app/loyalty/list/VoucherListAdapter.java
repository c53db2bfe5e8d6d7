/*
 * Shows a card per voucher with its description, code, expiry date and used date, and lets the
 * user copy the code of a voucher that has not expired. Each bind fills the texts from the voucher
 * at the holder's current position and formats dates from their leading yyyyMMdd digits. It then
 * restyles the card for the active or expired state and sets or clears the copy listener to match.
 * The inner view holder reads its views from the adapter's binding field, not from its own view.
 * So it must be built right after onCreateViewHolder inflates and stores that binding.
 */
package app.loyalty.list;

import kotlin.text.StringsKt;

import app.binding.DetailsBinding;
import strings.RemoteConfig;
import app.passenger2.Voucher;
import resources.DrawableIds;
import app.style.StyleKit;
import app.style.ViewStyleUtils;
import app.text.StringUtilsKt;
import app.toast.ToastUtils;
import app.ui.cardshadow.ShadowCardDrawable;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public final class VoucherListAdapter extends RecyclerView.Adapter<VoucherListAdapter.VoucherViewHolder> {

    private final Context context;
    /**
     * Read without null checks by getItemCount and every bind, so it must be non-null.
     */
    private final ArrayList<Voucher> vouchers;

    /**
     * Binding of the most recently inflated card. Each inflate replaces it, and the holder
     * constructor reads it.
     */
    private DetailsBinding binding;

    public final class VoucherViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout voucherCodeContainer;
        private final ConstraintLayout voucherContainer;
        private final ImageView voucherImage;
        private final TextView voucherDefinition;
        private final TextView voucherValidity;
        private final TextView voucherCode;
        private final TextView voucherCodeValue;
        private final TextView voucherCodeSeparator;
        private final TextView voucherValidityValue;
        private final TextView voucherUsedOn;
        private final TextView voucherUsedOnValue;
        private final TextView voucherExpiredBadge;

        /**
         * The view argument only goes to the base class. Every field comes from the adapter's
         * current binding, so a holder built at any other time would pick up another card's views.
         */
        public VoucherViewHolder(View view) {
            super(view);

            ConstraintLayout containerLayout = VoucherListAdapter.this.getBinding().contentLayout;
            voucherContainer = containerLayout;
            ImageView imageView = VoucherListAdapter.this.getBinding().iconImage;
            voucherImage = imageView;
            TextView definitionView = VoucherListAdapter.this.getBinding().durationText;
            voucherDefinition = definitionView;
            TextView codeView = VoucherListAdapter.this.getBinding().titleText;
            voucherCode = codeView;
            TextView codeValueView = VoucherListAdapter.this.getBinding().dateText;
            voucherCodeValue = codeValueView;
            TextView usedOnView = VoucherListAdapter.this.getBinding().statusText;
            voucherUsedOn = usedOnView;
            ConstraintLayout codeContainerLayout = VoucherListAdapter.this.getBinding().headerLayout;
            voucherCodeContainer = codeContainerLayout;
            TextView usedOnValueView = VoucherListAdapter.this.getBinding().amountText;
            voucherUsedOnValue = usedOnValueView;
            TextView validityView = VoucherListAdapter.this.getBinding().codeText;
            voucherValidity = validityView;
            TextView validityValueView = VoucherListAdapter.this.getBinding().noteText;
            voucherValidityValue = validityValueView;
            TextView codeSeparatorView = VoucherListAdapter.this.getBinding().priceText;
            voucherCodeSeparator = codeSeparatorView;
            TextView expiredBadgeView = VoucherListAdapter.this.getBinding().subtitleText;
            voucherExpiredBadge = expiredBadgeView;
        }

        // Copies the voucher code to the clipboard and confirms it with a toast.
        private static final void copyVoucherCode(VoucherListAdapter adapter, VoucherViewHolder holder, View view) {
            // The voucher is looked up by the holder's position at click time, so the copied code
            // is that of the voucher shown then. If no clipboard service is returned, nothing is
            // copied but the toast still appears.
            ClipboardManager systemService = ContextCompat.getSystemService(adapter.context, ClipboardManager.class);
            ClipData newPlainText = ClipData.newPlainText("voucher", String.valueOf(adapter.vouchers.get(holder.getAdapterPosition()).getBarcode()));
            if (systemService != null) {
                systemService.setPrimaryClip(newPlainText);
            }
            ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, adapter.context, RemoteConfig.INSTANCE.getString("tx_merciapps_loyalty_voucher_copied"), 0, 0, 0, 0, 60, null);
        }

        /**
         * Must run on every bind. Holders are recycled, so an expired voucher has to clear any
         * listener an earlier active voucher left in the same holder.
         */
        public final void bindCopyClick() {
            if (!VoucherListAdapter.this.vouchers.get(getAdapterPosition()).isExpired()) {
                this.voucherContainer.setOnClickListener(view -> copyVoucherCode(VoucherListAdapter.this, this, view));
            } else {
                this.voucherContainer.setOnClickListener(null);
            }
        }

        public final TextView getVoucherCode() {
            return voucherCode;
        }

        public final ConstraintLayout getCodeContainer() {
            return voucherCodeContainer;
        }

        public final TextView getExpiredBadge() {
            return voucherExpiredBadge;
        }

        public final TextView getCodeSeparator() {
            return voucherCodeSeparator;
        }

        public final TextView getCodeValue() {
            return voucherCodeValue;
        }

        public final ConstraintLayout getContainer() {
            return voucherContainer;
        }

        public final TextView getDefinition() {
            return voucherDefinition;
        }

        public final ImageView getImage() {
            return voucherImage;
        }

        public final TextView getUsedOn() {
            return voucherUsedOn;
        }

        public final TextView getUsedOnValue() {
            return voucherUsedOnValue;
        }

        public final TextView getValidity() {
            return voucherValidity;
        }

        public final TextView getValidityValue() {
            return voucherValidityValue;
        }
    }

    public VoucherListAdapter(Context localContext, ArrayList<Voucher> voucherList) {
        super();
        this.context = localContext;
        this.vouchers = voucherList;
    }

    /**
     * Private here. Throws NullPointerException before the first card is inflated.
     */
    private final DetailsBinding getBinding() {
        DetailsBinding binding = this.binding;
        Objects.requireNonNull(binding);
        return binding;
    }

    /**
     * Both branches set the text styles, the container colour and background, the code-area
     * background, the separator and badge visibility, and the image filter. That way a recycled
     * card fully switches state. The branch is chosen by the same expired flag that bindCopyClick
     * reads.
     */
    private final void applyVoucherStyle(VoucherViewHolder holder) {
        if (!this.vouchers.get(holder.getAdapterPosition()).isExpired()) {
            ViewStyleUtils.applyViewStyle(holder.getDefinition(), "voucherTitle", this.context);
            ViewStyleUtils.applyViewStyle(holder.getValidity(), "voucherHeading", this.context);
            ViewStyleUtils.applyViewStyle(holder.getVoucherCode(), "voucherCouponTitle", this.context);
            ViewStyleUtils.applyViewStyle(holder.getCodeValue(), "voucherCouponContent", this.context);
            ViewStyleUtils.applyViewStyle(holder.getValidityValue(), "voucherContent", this.context);
            ViewStyleUtils.applyViewStyle(holder.getUsedOn(), "voucherHeading", this.context);
            ViewStyleUtils.applyColor(holder.getContainer(), "voucherContainerBg");
            ViewStyleUtils.applyViewStyle(holder.getUsedOnValue(), "voucherContent", this.context);
            View container = holder.getContainer();
            ShadowCardDrawable containerBackground = new ShadowCardDrawable("voucherContainerBorder", 1, "voucherContainerBg", "voucherContainerShadow", "TR,TL,BR,BL", 0.0f, 32, null);
            // Shadow height and inset are adjusted only for the active card; the expired
            // background keeps its constructor settings.
            containerBackground.setShadowHeight(10.0f);
            containerBackground.setInset(2.0f);
            container.setBackground(containerBackground);
            holder.getCodeSeparator().setVisibility(View.GONE);
            holder.getExpiredBadge().setVisibility(View.GONE);
            holder.getCodeContainer().setBackground(new ShadowCardDrawable("voucherCouponBg", 2, null, null, "TR,TL,BR,BL", 0.0f, 44, null));
            // Removes the filter an expired voucher may have left on this recycled image.
            holder.getImage().clearColorFilter();
        } else {
            ViewStyleUtils.applyViewStyle(holder.getDefinition(), "voucherExpiredTitle", this.context);
            ViewStyleUtils.applyViewStyle(holder.getValidity(), "voucherExpiredHeading", this.context);
            ViewStyleUtils.applyViewStyle(holder.getVoucherCode(), "voucherExpiredTitle2", this.context);
            ViewStyleUtils.applyViewStyle(holder.getCodeValue(), "voucherExpiredContent2", this.context);
            ViewStyleUtils.applyViewStyle(holder.getValidityValue(), "voucherExpiredContent", this.context);
            ViewStyleUtils.applyColor(holder.getContainer(), "voucherExpiredOverlay");
            ViewStyleUtils.applyViewStyle(holder.getUsedOn(), "voucherExpiredHeading", this.context);
            ViewStyleUtils.applyViewStyle(holder.getUsedOnValue(), "voucherExpiredContent", this.context);
            holder.getContainer().setBackground(new ShadowCardDrawable("voucherExpiredOverlay", 2, null, "voucherContainerShadow", "TR,TL,BR,BL", 0.0f, 36, null));
            holder.getCodeContainer().setBackground(new ShadowCardDrawable("voucherExpiredBg", 2, null, null, "TR,TL,BR,BL", 0.0f, 44, null));
            holder.getCodeSeparator().setVisibility(View.VISIBLE);
            holder.getExpiredBadge().setVisibility(View.VISIBLE);
            ViewStyleUtils.applyViewStyle(holder.getCodeSeparator(), "voucherExpiredContent2", this.context);
            ViewStyleUtils.applyViewStyle(holder.getExpiredBadge(), "voucherExpiredContent2", this.context);
            // The overlay colour is parsed from its style value, and Color.parseColor throws
            // IllegalArgumentException for an unparsable string. LIGHTEN keeps the lighter of icon
            // and overlay colour for each channel, so the icon fades toward the overlay.
            holder.getImage().setColorFilter(Color.parseColor(StyleKit.Companion.getColor("voucherExpiredOverlay")), PorterDuff.Mode.LIGHTEN);
        }
    }

    @Override
    public void onBindViewHolder(VoucherViewHolder holder, int position) {
        CharSequence definition = this.vouchers.get(holder.getAdapterPosition()).getDefinition();
        // Only null or zero-length descriptions become a dash; a whitespace-only description is
        // shown as is.
        if (definition == null || definition.length() == 0) {
            holder.getDefinition().setText("-");
        } else {
            holder.getDefinition().setText(this.vouchers.get(holder.getAdapterPosition()).getDefinition());
        }
        // The barcode is turned into text with String.valueOf before display, and the copy action
        // does the same.
        holder.getCodeValue().setText(String.valueOf(this.vouchers.get(holder.getAdapterPosition()).getBarcode()));
        // A voucher whose expiry millis equal Long.MAX_VALUE shows a dash; every other voucher
        // formats its expiry string.
        if (this.vouchers.get(holder.getAdapterPosition()).getExpireDateMillis() == Long.MAX_VALUE) {
            holder.getValidityValue().setText("-");
        } else {
            TextView validityValue = holder.getValidityValue();
            String expiryDate = this.vouchers.get(holder.getAdapterPosition()).getExpireDate();
            String str = null;
            // Only the first eight characters are kept, read as yyyyMMdd and rewritten as
            // dd-MMM-yyyy, so any trailing time part is dropped. A shorter string is passed whole,
            // and a null expiry string leaves the text null.
            String shortExpiryDate = expiryDate != null ? StringsKt.take(expiryDate, 8) : null;
            if (shortExpiryDate != null) {
                str = StringUtilsKt.reformatDate$default(shortExpiryDate, "yyyyMMdd", "dd-MMM-yyyy", null, 4, null);
            }
            validityValue.setText(str);
        }
        // Headings come from remote config strings and are reset on every bind.
        holder.getValidity().setText(RemoteConfig.INSTANCE.getString("tx_merciapps_loyalty_valid_until"));
        holder.getUsedOn().setText(RemoteConfig.INSTANCE.getString("tx_merciapps_loyalty_used_on"));
        // A null or empty used date shows a dash.
        if (this.vouchers.get(holder.getAdapterPosition()).getUsedDate() != null && this.vouchers.get(holder.getAdapterPosition()).getUsedDate().length() > 0) {
            TextView usedOnValue = holder.getUsedOnValue();
            String usedDate = this.vouchers.get(holder.getAdapterPosition()).getUsedDate();
            String shortUsedDate = usedDate != null ? StringsKt.take(usedDate, 8) : null;
            usedOnValue.setText(shortUsedDate != null ? StringUtilsKt.reformatDate$default(shortUsedDate, "yyyyMMdd", "dd-MMM-yyyy", null, 4, null) : null);
        } else {
            holder.getUsedOnValue().setText("-");
        }
        holder.getVoucherCode().setText(RemoteConfig.INSTANCE.getString("tx_merciapps_loyalty_coupon_code"));
        // Every voucher gets the same icon resource; only the colour filter from applyVoucherStyle
        // marks expiry.
        holder.getImage().setImageResource(DrawableIds.VOUCHER_ICON);
        // Styling and the click listener come last and both read the voucher's expired flag, so a
        // card's look and whether it copies agree.
        applyVoucherStyle(holder);
        holder.bindCopyClick();
    }

    @Override
    public VoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is stored first because the VoucherViewHolder constructor reads it through
        // getBinding. In reverse order, the first card would throw and later cards would take the
        // previous card's views.
        this.binding = DetailsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ConstraintLayout root = getBinding().getRoot();
        return new VoucherViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return this.vouchers.size();
    }
}
