/*
 * Renders an order receipt as one RecyclerView list. The items list mixes String section titles
 * and Product rows, and one extra footer row after the last item shows the totals handed in
 * through setDeliveryDetail. getItemViewType assigns 0 to headers, 1 to products and 2 to the
 * footer; onCreateViewHolder inflates the matching layout and onBindViewHolder hands the position
 * to the matching holder. The inner holders are non-static and read the adapter's context,
 * preferences, items and total fields directly. Product rows pick a price layout from the
 * product's state string, setting visibility, strike-through, font and colour on reused views.
 */
package com.selbevan.mart.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.R;
import com.selbevan.mart.models.Product;

import java.util.List;

import androidx.core.content.res.ResourcesCompat;

import app.session.AppSession;
import app.session.CrashReporter;
import app.session.AppUtils;

public class OrderReceiptListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by bindItem to choose between the Urdu and the default product name.
     */
    public AppSession preferences;

    /**
     * Any entry that is not a String is cast to Product in bindItem. An entry of another type
     * throws ClassCastException, which onBindViewHolder catches and reports.
     */
    public List<Object> items;
    public Context context;
    /**
     * These totals feed the footer only and stay 0 until setDeliveryDetail runs. With a promo
     * discount or wallet amount of 0, bindTotals hides that row.
     */
    public double subTotal;
    public double totalAmount;
    public double deliveryCharges;
    public double promoDiscount;
    public double walletAmount;
    /**
     * Null or empty hides the instruction row in the footer.
     */
    public String instruction;

    public OrderReceiptListAdapter(Context c, List<Object> objectList) {
        context = c;
        // The caller's list is held, not copied, so later changes to it show up after the next
        // notify call.
        items = objectList;
        preferences = AppSession.initialize(c);
    }

    /**
     * Sets the instruction and the totals shown in the footer row and redraws the list.
     */
    public void setDeliveryDetail(String instruction, double subTotal, double totalAmount, double deliveryCharges, double promoDiscount, double walletAmount) {
        this.instruction = instruction;
        this.subTotal = subTotal;
        this.totalAmount = totalAmount;
        this.deliveryCharges = deliveryCharges;
        this.promoDiscount = promoDiscount;
        this.walletAmount = walletAmount;
        // Rebinds every visible row, not only the footer, because the footer has no stable
        // position to notify on its own.
        notifyDataSetChanged();
    }

    /**
     * Expects originalUnit as "<integer> <unit>" separated by one space; the first token is parsed
     * as an int only in the gm branches. A unit without a space, or an unmatched pair such as kg
     * to unit, returns 0. A non-integer size like "0.5 gm" throws NumberFormatException. A size of
     * 0 gives Infinity or NaN, because the division is done in double.
     */
    public double convertQuantity(final double quantity, String originalUnit, String convertTo) {

        double newQuantity = 0;
        final String[] originalDivided = originalUnit.split(" ");

        if (originalDivided.length > 1) {
            if (originalDivided[1].equalsIgnoreCase("kg") && convertTo.equalsIgnoreCase("kg")) {
                newQuantity = quantity;
            } else if (originalDivided[1].equalsIgnoreCase("kg") && convertTo.equalsIgnoreCase("gm")) {
                // Example: quantity 500 with originalUnit "1 kg" and convertTo "gm" gives 0.5.
                newQuantity = quantity / 1000;
            } else if (originalDivided[1].equalsIgnoreCase("gm") && convertTo.equalsIgnoreCase("kg")) {
                // Example: quantity 0.5 with originalUnit "250 gm" and convertTo "kg" gives 2 packs.
                newQuantity = quantity * 1000 / Integer.parseInt(originalDivided[0]);
            } else if (originalDivided[1].equalsIgnoreCase("gm") && convertTo.equalsIgnoreCase("gm")) {
                // Example: quantity 500 with originalUnit "250 gm" and convertTo "gm" gives 2.
                newQuantity = quantity / Integer.parseInt(originalDivided[0]);
            } else if (originalDivided[1].equalsIgnoreCase("unit")) {
                newQuantity = quantity;
            }
        }

        return newQuantity;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer. A null or empty list shows no rows at all, not even the
        // footer, so the totals are never drawn for an empty order.
        return items != null && items.size() > 0 ? items.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits one past the last list index, so this check must come before items.get,
        // which would throw at that position.
        if (position == items.size()) {
            return 2;
        }
        // Only Strings become headers; every other entry is treated as a product row.
        if (items.get(position) instanceof String) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is caught, so one bad product does not crash the list. The
        // row keeps whatever was set before the failure, which on a recycled holder may include
        // the previous row's values.
        try {
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindItem(position);
            } else if (holder instanceof FooterViewHolder) {
                ((FooterViewHolder) holder).bindTotals();
            } else if (holder instanceof HeaderViewHolder) {
                // The first header hides its top separator so the list does not open with a line.
                // Every later header shows one to divide it from the section above.
                if (position == 0) {
                    ((HeaderViewHolder) holder).sectionTopSeparator.setVisibility(View.GONE);
                } else {
                    ((HeaderViewHolder) holder).sectionTopSeparator.setVisibility(View.VISIBLE);
                }
                ((HeaderViewHolder) holder).tvSectionHeader.setText(String.valueOf(items.get(position)));
            }
        } catch (Exception e) {
            // Reports the error and carries on binding the other rows.
            CrashReporter.getInstance().recordError(e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // These view type numbers must match getItemViewType; a new type added there needs its own
        // branch here, or it falls into the product layout.
        if (viewType == 2) {
            View footer = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer_receipt, viewGroup, false);
            return new FooterViewHolder(footer);
        } else if (viewType == 0) {
            View footer = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_section_receipt_header, viewGroup, false);
            return new HeaderViewHolder(footer);
        } else {
            View footer = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_receipt_order_item, viewGroup, false);
            return new ItemViewHolder(footer);
        }
    }

    /**
     * Holders are recycled between products of different states. Each pricing branch therefore
     * sets visibility, paint flags, font and colour on the views it shows, instead of relying on
     * the layout defaults.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvProductName)
        public TextView tvProductName;

        @BindView(R.id.tvQuantity)
        public TextView tvQuantity;

        @BindView(R.id.tvNewQuantity)
        public TextView tvNewQuantity;

        @BindView(R.id.tvOldPrice)
        public TextView tvOldPrice;

        @BindView(R.id.tvNewSubTotal)
        public TextView tvNewSubTotal;

        @BindView(R.id.tvOldSubTotal)
        public TextView tvOldSubTotal;

        /**
         * Bound to id tvSubTotal; in the row it holds the deal subtotal.
         */
        @BindView(R.id.tvSubTotal)
        public TextView tvDealSubTotal;

        @BindView(R.id.tvNewPrice)
        public TextView tvNewPrice;

        @BindView(R.id.tvDealPrice)
        public TextView tvDealPrice;

        @BindView(R.id.tvDealTitle)
        public TextView tvDealTitle;


        public ItemViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Shows the base price and subtotal struck through in gray, with the deal price and
         * subtotal in bold green below a deal title. Plain deal states read the old deal prices
         * and the deal title. The flash deal state reads the old flash deal prices and the flash
         * deal's title. Quantity shows newQuantity when it is above 0.
         */
        public final void showDealPricing(final Product product) {
            tvNewPrice.setVisibility(View.GONE);
            tvNewSubTotal.setVisibility(View.GONE);
            tvNewQuantity.setVisibility(View.GONE);
            tvOldPrice.setVisibility(View.VISIBLE);         // OLD PRICE IS THE PURE PRICE
            tvOldSubTotal.setVisibility(View.VISIBLE);
            tvDealTitle.setVisibility(View.VISIBLE);
            tvDealPrice.setVisibility(View.VISIBLE);
            tvDealSubTotal.setVisibility(View.VISIBLE);

            // OR-ing adds the strike flag and AND-ing with its complement removes it, leaving the
            // view's other paint flags as they were.
            tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOldSubTotal.setPaintFlags(tvOldSubTotal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvQuantity.setPaintFlags(tvQuantity.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

            // A font that fails to load is skipped, and the view keeps its previous typeface.
            try {
                tvOldPrice.setTypeface(ResourcesCompat.getFont(context, R.font.montserrat_semibold));
                tvOldSubTotal.setTypeface(ResourcesCompat.getFont(context, R.font.montserrat_semibold));

                tvDealPrice.setTypeface(ResourcesCompat.getFont(context, R.font.montserrat_bold));
                tvDealSubTotal.setTypeface(ResourcesCompat.getFont(context, R.font.montserrat_bold));
            } catch (Exception ignored) {

            }

            tvOldPrice.setTextColor(context.getResources().getColor(R.color.new_gray1));
            tvOldSubTotal.setTextColor(context.getResources().getColor(R.color.new_gray1));

            tvDealPrice.setTextColor(context.getResources().getColor(R.color.colorAccentGreen));
            tvDealSubTotal.setTextColor(context.getResources().getColor(R.color.colorAccentGreen));

            tvOldPrice.setText(AppUtils.getInstance().formatWithThousands(product.getPrice()));
            tvOldSubTotal.setText(AppUtils.getInstance().formatWithThousands(product.getOldSubTotal()));

            // A null state throws here; onBindViewHolder catches it and reports it.
            if (product.getState().equals(Product.PRODUCT_STATE.WITH_FLASH_DEAL.toString())) {
                tvDealPrice.setText(AppUtils.getInstance().formatWithThousands(product.getOldFlashDealPrice()));
                tvDealSubTotal.setText(AppUtils.getInstance().formatWithThousands(product.getOldFlashDealSubTotal()));

                // Example: deal title "summer" with saved amount 1500 fills the format string with
                // "SUMMER" and the formatted 1500.
                tvDealTitle.setText(String.format(context.getResources().getString(R.string.format_deal_savings), product.getFlashDeal().getTitle().toUpperCase(), AppUtils.getInstance().formatWithThousands(product.getSavedAmount())));
            } else {
                tvDealPrice.setText(AppUtils.getInstance().formatWithThousands(product.getOldDealPrice()));
                tvDealSubTotal.setText(AppUtils.getInstance().formatWithThousands(product.getOldDealSubTotal()));

                tvDealTitle.setText(String.format(context.getResources().getString(R.string.format_deal_savings), product.getDealTitle().toUpperCase(), AppUtils.getInstance().formatWithThousands(product.getSavedAmount())));
            }

            // A positive newQuantity replaces the ordered quantity in the label, for example "3 x
            // 1 kg".
            if (product.getNewQuantity() > 0) {
                tvQuantity.setText(product.getNewQuantity() + " x " + product.getUnit());
            } else {
                tvQuantity.setText(product.getQuantity() + " x " + product.getUnit());
            }
        }

        /**
         * Hides the new-quantity and deal views and shows the base price and subtotal unstruck, in
         * bold green. Every view a deal or new-quantity bind may have struck or shown is reset
         * here.
         */
        public final void showNormalPricing(final Product product) {
            tvNewPrice.setVisibility(View.GONE);
            tvNewSubTotal.setVisibility(View.GONE);
            tvNewQuantity.setVisibility(View.GONE);
            tvDealTitle.setVisibility(View.GONE);
            tvDealPrice.setVisibility(View.GONE);
            tvDealSubTotal.setVisibility(View.GONE);
            tvOldPrice.setVisibility(View.VISIBLE);
            tvOldSubTotal.setVisibility(View.VISIBLE);

            tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            tvOldSubTotal.setPaintFlags(tvOldSubTotal.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            // Takes tvOldSubTotal's flags, which were cleared of strike-through just above, so
            // tvQuantity ends up with that view's flags and no strike.
            tvQuantity.setPaintFlags(tvOldSubTotal.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

            try {
                tvOldPrice.setTypeface(ResourcesCompat.getFont(context, R.font.montserrat_bold));
                tvOldSubTotal.setTypeface(ResourcesCompat.getFont(context, R.font.montserrat_bold));
            } catch (Exception ignored) {

            }

            tvOldPrice.setTextColor(context.getResources().getColor(R.color.colorAccentGreen));
            tvOldSubTotal.setTextColor(context.getResources().getColor(R.color.colorAccentGreen));

            tvOldPrice.setText(AppUtils.getInstance().formatWithThousands(product.getPrice()));
            tvOldSubTotal.setText(AppUtils.getInstance().formatWithThousands(product.getOldSubTotal()));

            // The shopper quantity is cast to int for display, so 2.7 shows as "2 x".
            if (product.getShopperQuantity() > 0) {
                tvQuantity.setText((int) product.getShopperQuantity() + " x " + product.getUnit());
            } else {
                tvQuantity.setText(product.getQuantity() + " x " + product.getUnit());
            }
        }

        /**
         * The position indexes items directly. The footer uses a different holder, so it never
         * reaches this method. A non-empty locale other than "en" shows the Urdu name; an empty
         * locale falls back to the default name.
         */
        public void bindItem(int position) {


            Product product = (Product) items.get(position);

            if (!preferences.prefs.getSelectedLocale().isEmpty() && !preferences.prefs.getSelectedLocale().equalsIgnoreCase("en")) {
                tvProductName.setText(product.getUrduName());
            } else {
                tvProductName.setText(product.getName());
            }

            // A state matching none of these branches changes only the name, so the price views
            // keep what the holder showed last.
            if (product.getState().equals(Product.PRODUCT_STATE.NORMAL.toString())) {
                showNormalPricing(product);

            } else if (product.getState().equals(Product.PRODUCT_STATE.WITH_DEAL.toString()) ||
                    product.getState().equals(Product.PRODUCT_STATE.WITH_FLASH_DEAL.toString())) {

                showDealPricing(product);

            } else if (product.getState().equals(Product.PRODUCT_STATE.WITH_NEW_QUANTITY.toString())) {

                // Falls back to normal pricing when there is no positive new price or the quantity
                // did not change.
                if (product.getNewPrice() <= 0 || product.getQuantity() == product.getNewQuantity()) {

                    showNormalPricing(product);

                } else {
                    // Hides the deal views, strikes through the original price, subtotal and
                    // quantity, and shows the new price and subtotal in bold green beside them.
                    tvDealPrice.setVisibility(View.GONE);
                    tvDealSubTotal.setVisibility(View.GONE);
                    tvDealTitle.setVisibility(View.GONE);

                    tvOldPrice.setVisibility(View.VISIBLE);         // OLD PRICE IS THE PURE PRICE
                    tvOldSubTotal.setVisibility(View.VISIBLE);

                    tvNewPrice.setVisibility(View.VISIBLE);
                    tvNewSubTotal.setVisibility(View.VISIBLE);
                    tvNewQuantity.setVisibility(View.VISIBLE);

                    tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvOldSubTotal.setPaintFlags(tvOldSubTotal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // tvQuantity takes tvOldSubTotal's flags with strike added, so the ordered
                    // quantity is struck through.
                    tvQuantity.setPaintFlags(tvOldSubTotal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    try {
                        tvOldPrice.setTypeface(ResourcesCompat.getFont(context, R.font.montserrat_semibold));
                        tvOldSubTotal.setTypeface(ResourcesCompat.getFont(context, R.font.montserrat_semibold));
                        tvNewPrice.setTypeface(ResourcesCompat.getFont(context, R.font.montserrat_bold));
                        tvNewSubTotal.setTypeface(ResourcesCompat.getFont(context, R.font.montserrat_bold));
                    } catch (Exception e) {

                    }

                    tvOldPrice.setTextColor(context.getResources().getColor(R.color.new_gray1));
                    tvOldSubTotal.setTextColor(context.getResources().getColor(R.color.new_gray1));
                    tvNewPrice.setTextColor(context.getResources().getColor(R.color.colorAccentGreen));
                    tvNewSubTotal.setTextColor(context.getResources().getColor(R.color.colorAccentGreen));

                    // Copies the old views' flags without strike, so the new price and subtotal
                    // share their other flags but are never struck.
                    tvNewPrice.setPaintFlags(tvOldPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    tvNewSubTotal.setPaintFlags(tvOldSubTotal.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                    tvOldPrice.setText(AppUtils.getInstance().formatWithThousands(product.getPrice()));
                    tvOldSubTotal.setText(AppUtils.getInstance().formatWithThousands(product.getOldSubTotal()));
                    tvNewPrice.setText(AppUtils.getInstance().formatWithThousands(product.getNewPrice()));
                    // Both new views show getNewPrice; the branch below may replace them with
                    // values worked out from a converted quantity.
                    tvNewSubTotal.setText(AppUtils.getInstance().formatWithThousands(product.getNewPrice()));

                    tvQuantity.setText(product.getQuantity() + " x " + product.getUnit());

                    if (product.getNewQuantity() > 0) {
                        double convertedValue = product.getNewQuantity();
                        // Recomputes only when no shopper quantity is recorded and the unit names
                        // gm, kg or unit. Example: price 100, newQuantity 0.5, unit "250 gm" and
                        // newUnit "kg" convert to 2, so the new price shows 100 and the subtotal
                        // 200.
                        if (product.getShopperQuantity() == 0 && (product.getUnit().contains("gm") || product.getUnit().contains("kg") || product.getUnit().contains("unit"))) {
                            if (product.getShopperQuantity() == 0) {
                                convertedValue = convertQuantity(product.getNewQuantity(), product.getUnit(), product.getNewUnit());
                                tvNewPrice.setText(AppUtils.getInstance().formatWithThousands(product.getPrice()));
                                tvNewSubTotal.setText(AppUtils.getInstance().formatWithThousands(product.getPrice() * convertedValue));
                            }
                        }
                        // Shows the converted value when it was recomputed, otherwise newQuantity
                        // as given.
                        tvNewQuantity.setText(AppUtils.getInstance().formatDecimal(convertedValue) + " x " + product.getUnit());
                    } else {
                        // Without a positive newQuantity, the new-quantity label repeats the
                        // ordered quantity.
                        tvNewQuantity.setText(AppUtils.getInstance().formatDecimal(product.getQuantity()) + " x " + product.getUnit());
                    }
                }
            } else if (product.getState().equals(Product.PRODUCT_STATE.WITH_NEW_QUANTITY_AND_DEAL.toString()) ||
                    product.getState().equals(Product.PRODUCT_STATE.WITH_NEW_QUANTITY_AND_FLASH_DEAL.toString())) {

                // Falls back to plain deal pricing when there is no positive new price or the
                // quantity did not change.
                if (product.getNewPrice() <= 0 || product.getQuantity() == product.getNewQuantity()) {

                    showDealPricing(product);

                } else {
                    tvOldPrice.setVisibility(View.VISIBLE);         // OLD PRICE IS THE PURE PRICE
                    tvOldSubTotal.setVisibility(View.VISIBLE);

                    tvNewPrice.setVisibility(View.VISIBLE);
                    tvNewSubTotal.setVisibility(View.VISIBLE);
                    tvNewQuantity.setVisibility(View.VISIBLE);

                    tvDealTitle.setVisibility(View.VISIBLE);
                    tvDealPrice.setVisibility(View.VISIBLE);
                    tvDealSubTotal.setVisibility(View.VISIBLE);

                    // Original price, subtotal, quantity and new price and subtotal are all
                    // struck; only the deal price and subtotal stay unstruck as the payable
                    // amounts.
                    tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvOldSubTotal.setPaintFlags(tvOldSubTotal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvQuantity.setPaintFlags(tvOldSubTotal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvNewPrice.setPaintFlags(tvOldSubTotal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvNewSubTotal.setPaintFlags(tvOldSubTotal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    try {
                        tvOldPrice.setTypeface(ResourcesCompat.getFont(context, R.font.montserrat_semibold));
                        tvOldSubTotal.setTypeface(ResourcesCompat.getFont(context, R.font.montserrat_semibold));
                        // New price and subtotal use the same semibold gray style as the original,
                        // so the bold green deal figures stand out.
                        tvNewPrice.setTypeface(ResourcesCompat.getFont(context, R.font.montserrat_semibold));
                        tvNewSubTotal.setTypeface(ResourcesCompat.getFont(context, R.font.montserrat_semibold));

                        tvDealPrice.setTypeface(ResourcesCompat.getFont(context, R.font.montserrat_bold));
                        tvDealSubTotal.setTypeface(ResourcesCompat.getFont(context, R.font.montserrat_bold));
                    } catch (Exception e) {

                    }

                    tvOldPrice.setTextColor(context.getResources().getColor(R.color.new_gray1));
                    tvOldSubTotal.setTextColor(context.getResources().getColor(R.color.new_gray1));
                    tvNewPrice.setTextColor(context.getResources().getColor(R.color.new_gray1));
                    tvNewSubTotal.setTextColor(context.getResources().getColor(R.color.new_gray1));
                    tvDealPrice.setTextColor(context.getResources().getColor(R.color.colorAccentGreen));
                    tvDealSubTotal.setTextColor(context.getResources().getColor(R.color.colorAccentGreen));

                    tvOldPrice.setText(AppUtils.getInstance().formatWithThousands(product.getPrice()));
                    tvOldSubTotal.setText(AppUtils.getInstance().formatWithThousands(product.getOldSubTotal()));

                    tvNewPrice.setText(AppUtils.getInstance().formatWithThousands(product.getNewPrice()));
                    tvNewSubTotal.setText(AppUtils.getInstance().formatWithThousands(product.getNewPrice()));

                    // The flash deal state reads the new flash deal price, other deal states the
                    // new deal price, and both views get that same value.
                    if (product.getState().equals(Product.PRODUCT_STATE.WITH_NEW_QUANTITY_AND_FLASH_DEAL.toString())) {
                        tvDealPrice.setText(AppUtils.getInstance().formatWithThousands(product.getNewFlashDealPrice()));
                        tvDealSubTotal.setText(AppUtils.getInstance().formatWithThousands(product.getNewFlashDealPrice()));
                    } else {
                        tvDealPrice.setText(AppUtils.getInstance().formatWithThousands(product.getNewDealPrice()));
                        tvDealSubTotal.setText(AppUtils.getInstance().formatWithThousands(product.getNewDealPrice()));
                    }

                    tvQuantity.setText(product.getQuantity() + " x " + product.getUnit());

                    if (product.getNewQuantity() > 0) {

                        double convertedValue = product.getNewQuantity();
                        // Same unit check as the plain new-quantity branch, but the deal figures
                        // are also recomputed here from dealPercentage. Example: price 200,
                        // dealPercentage 10, converted value 2 gives deal price 180, subtotal 400,
                        // deal subtotal 360 and savings 40.
                        if (product.getShopperQuantity() == 0 && (product.getUnit().contains("gm") || product.getUnit().contains("kg") || product.getUnit().contains("unit"))) {
                            convertedValue = convertQuantity(product.getNewQuantity(), product.getUnit(), product.getNewUnit());
                            tvNewPrice.setText(AppUtils.getInstance().formatWithThousands(product.getPrice()));
                            tvNewSubTotal.setText(AppUtils.getInstance().formatWithThousands(product.getPrice() * convertedValue));

                            // Divides by 100.0 so an integer percentage is not truncated to 0 by
                            // integer division.
                            tvDealPrice.setText(AppUtils.getInstance().formatWithThousands(product.getPrice() - ((product.getDealPercentage() / 100.0) * product.getPrice())));
                            tvDealSubTotal.setText(AppUtils.getInstance().formatWithThousands((product.getPrice() * convertedValue) - ((product.getDealPercentage() / 100.0) * (product.getPrice() * convertedValue))));

                            if (product.getState().equals(Product.PRODUCT_STATE.WITH_NEW_QUANTITY_AND_FLASH_DEAL.toString())) {
                                // The savings in the title are the percentage cut of the
                                // recomputed subtotal, not the product's stored saved amount.
                                tvDealTitle.setText(String.format(context.getResources().getString(R.string.format_deal_savings), product.getFlashDeal().getTitle().toUpperCase(), AppUtils.getInstance().formatWithThousands(((product.getDealPercentage() / 100.0) * (product.getPrice() * convertedValue)))));
                            } else {
                                tvDealTitle.setText(String.format(context.getResources().getString(R.string.format_deal_savings), product.getDealTitle().toUpperCase(), AppUtils.getInstance().formatWithThousands(((product.getDealPercentage() / 100.0) * (product.getPrice() * convertedValue)))));
                            }
                        }

                        tvNewQuantity.setText(AppUtils.getInstance().formatDecimal(convertedValue) + " x " + product.getUnit());
                    } else {
                        // Without a positive newQuantity, the label repeats the ordered quantity,
                        // and the title uses the stored saved amount.
                        tvNewQuantity.setText(AppUtils.getInstance().formatDecimal(product.getQuantity()) + " x " + product.getUnit());

                        if (product.getState().equals(Product.PRODUCT_STATE.WITH_NEW_QUANTITY_AND_FLASH_DEAL.toString())) {
                            tvDealTitle.setText(String.format(context.getResources().getString(R.string.format_deal_savings), product.getFlashDeal().getTitle().toUpperCase(), AppUtils.getInstance().formatWithThousands(product.getSavedAmount())));
                        } else {
                            tvDealTitle.setText(String.format(context.getResources().getString(R.string.format_deal_savings), product.getDealTitle().toUpperCase(), AppUtils.getInstance().formatWithThousands(product.getSavedAmount())));
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds a section title and the separator above it. onBindViewHolder sets both directly, with
     * no method on this holder.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSectionHeader)
        public TextView tvSectionHeader;

        @BindView(R.id.sectionTopSeparator)
        public View sectionTopSeparator;


        public HeaderViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Shows the order totals from the adapter's fields, so its values change only after
     * setDeliveryDetail stores new ones and notifies.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSubTotal)
        public TextView tvSubTotal;

        @BindView(R.id.tvPromoDiscount)
        public TextView tvPromoDiscount;

        @BindView(R.id.tvDeliveryCharges)
        public TextView tvDeliveryCharges;

        @BindView(R.id.tvTotalAmount)
        public TextView tvTotalAmount;

        @BindView(R.id.tvWalletAmount)
        public TextView tvWalletAmount;

        @BindView(R.id.tvLblWalletAmount)
        public TextView tvLblWalletAmount;

        @BindView(R.id.tvInstruction)
        public TextView tvInstruction;

        @BindView(R.id.promoDiscountGroup)
        public Group promoDiscountGroup;

        @BindView(R.id.walletGroup)
        public Group walletGroup;

        @BindView(R.id.instructionGroup)
        public Group instructionGroup;

        public FooterViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Subtotal, total and delivery charges are always shown with an "Rs " prefix. The promo
         * row shows only for a positive discount, and the instruction row only for non-null,
         * non-empty text. The wallet row shows a positive amount as credit and a negative amount
         * as used, and hides at exactly 0.
         */
        public void bindTotals() {

            tvSubTotal.setText(new StringBuilder().append("Rs ").append(AppUtils.getInstance().formatWithThousands(subTotal)).toString());
            tvTotalAmount.setText(new StringBuilder().append("Rs ").append(AppUtils.getInstance().formatWithThousands(totalAmount)).toString());
            tvDeliveryCharges.setText(new StringBuilder().append("Rs ").append(AppUtils.getInstance().formatWithThousands(deliveryCharges)).toString());

            if (promoDiscount > 0) {
                promoDiscountGroup.setVisibility(View.VISIBLE);
                tvPromoDiscount.setText(new StringBuilder().append("Rs ").append(AppUtils.getInstance().formatWithThousands(promoDiscount)).toString());
            } else {
                promoDiscountGroup.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty treats null as empty, so a null instruction hides the row without
            // throwing.
            if (!TextUtils.isEmpty(instruction)) {
                tvInstruction.setText(instruction);
                instructionGroup.setVisibility(View.VISIBLE);
            } else {
                instructionGroup.setVisibility(View.GONE);
            }

            if (walletAmount > 0) {
                walletGroup.setVisibility(View.VISIBLE);

                tvLblWalletAmount.setText(context.getResources().getString(R.string.wallet_amount));
                // The wallet figure uses a " PKR " prefix, unlike the "Rs " used on the other
                // totals.
                tvWalletAmount.setText(new StringBuilder().append(" PKR ").append(AppUtils.getInstance().formatWithThousands(walletAmount)).toString());
                tvLblWalletAmount.setTextColor(context.getResources().getColor(R.color.wallet_credit));
                tvWalletAmount.setTextColor(context.getResources().getColor(R.color.wallet_credit));

            } else if (walletAmount < 0) {
                walletGroup.setVisibility(View.VISIBLE);

                tvLblWalletAmount.setText(context.getResources().getString(R.string.wallet_amount_used));
                // Negated so a used amount shows as positive; for example -150 displays as "PKR
                // 150" under the used label in the error colour.
                tvWalletAmount.setText(new StringBuilder().append(" PKR ").append(AppUtils.getInstance().formatWithThousands(walletAmount * -1)).toString());
                tvLblWalletAmount.setTextColor(context.getResources().getColor(R.color.errorColor));
                tvWalletAmount.setTextColor(context.getResources().getColor(R.color.errorColor));

            } else {
                // A zero balance hides the whole wallet row, label included.
                walletGroup.setVisibility(View.GONE);
            }

        }
    }
}
