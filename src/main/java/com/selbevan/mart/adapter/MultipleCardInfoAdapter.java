/*
 * Shows a list of saved payment cards, plus two marker entries with card ids -1 and -2, and
 * reports taps through CardActionListener. onCreateViewHolder inflates a row and records the
 * parent's context. onBindViewHolder picks the row's icon, texts and visibilities from the card
 * id, and when the row lives in CheckoutActivity it also colors the card name from the session's
 * current payment method and allowed bank list. The holder's click handler repeats that same
 * payment-method test to choose between reporting a selection and asking CheckoutActivity to
 * confirm a payment change.
 */
package com.selbevan.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.session.AppSession;
import app.session.AppUtils;

import com.selbevan.mart.R;
import com.selbevan.mart.activity.CheckoutActivity;
import com.selbevan.mart.models.CardDetail;

import java.util.Collections;
import java.util.List;

public class MultipleCardInfoAdapter extends RecyclerView.Adapter {
    /**
     * Session whose promoPrefs payment method and allowed card list drive name coloring and tap
     * handling inside CheckoutActivity.
     */
    public AppSession checkout;
    /**
     * Set on every onCreateViewHolder call, so it holds the context of the most recently created
     * row. Bind and click code read it for colors and for the CheckoutActivity cast.
     */
    public Context parentContext;
    /**
     * The constructor overwrites this empty default, and getItemCount treats a null list passed
     * there as zero items.
     */
    public List<CardDetail> cards = Collections.emptyList();
    public CardActionListener listener;
    public int mode;

    public MultipleCardInfoAdapter(List<CardDetail> cards, int mode, AppSession checkout, CardActionListener listener) {
        this.cards = cards;
        this.mode = mode;
        this.listener = listener;
        this.checkout = checkout;
    }

    @Override
    public int getItemCount() {
        return cards != null ? cards.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder vh = (ViewHolder) viewHolder;
        // The card is kept on the holder because the click listeners are created once per holder
        // and must act on whichever card was bound last.
        CardDetail card = cards.get(i);
        vh.card = card;

        vh.mCardNumber.setText(card.getCardNumber());
        // Ids -1 and -2 mark the two non-card entries; every other id is a real card, shown with
        // brand icon, number and brand name.
        if (vh.card.getId() != -1 && vh.card.getId() != -2) {
            AppUtils.getInstance().setCardBrandIcon(vh.card, vh.mCardBrandImage);
            vh.mCardName.setVisibility(View.VISIBLE);
            vh.mCardNumber.setVisibility(View.VISIBLE);
            vh.mCardName.setText(vh.card.getCardBrand());


            // Name coloring happens only inside CheckoutActivity; elsewhere the name keeps
            // whatever color the layout or an earlier bind gave it.
            if (vh.itemView.getContext() instanceof CheckoutActivity) {
                // When the payment method is none of card, cod, easy_paisa or any (compared
                // ignoring case), the first color goes to cards whose bank is in the session's
                // allowed list or that have no bank name, and the second color goes to the rest.
                if(!checkout.promoPrefs.getPaymentMethod().equalsIgnoreCase("card") && !checkout.promoPrefs.getPaymentMethod().equalsIgnoreCase("cod") && !checkout.promoPrefs.getPaymentMethod().equalsIgnoreCase("easy_paisa") && !checkout.promoPrefs.getPaymentMethod().equalsIgnoreCase("any")){
                    List<String> allowedList = AppUtils.getInstance().getCardList(checkout);
                    if (vh.card.getBankName() == null) {
                        vh.mCardName.setTextColor(ContextCompat.getColor(parentContext, 2131099686));
                    } else {
                        if (allowedList.contains(vh.card.getBankName()) ) {
                            vh.mCardName.setTextColor(ContextCompat.getColor(parentContext, 2131099686));
                        } else {
                            vh.mCardName.setTextColor(ContextCompat.getColor(parentContext, 2131099836));
                        }
                    }
                }else{
                    // Example: a payment method of "Card" or "ANY" gives every card the first
                    // color, while "cod" or "easy_paisa" gives every card the second.
                    if (checkout.promoPrefs.getPaymentMethod().equalsIgnoreCase("card") || checkout.promoPrefs.getPaymentMethod().equalsIgnoreCase("any")) {
                        vh.mCardName.setTextColor(ContextCompat.getColor(parentContext, 2131099686));
                    } else {
                        vh.mCardName.setTextColor(ContextCompat.getColor(parentContext, 2131099836));
                    }
                }
            }
        } else if (vh.card.getId() == -1) {
            vh.mCardName.setVisibility(View.GONE);
            vh.mLineView.setVisibility(View.GONE);
            vh.mCardBrandImage.setImageResource(2131230846);

        } else if (vh.card.getId() == -2) {
            vh.mCardName.setVisibility(View.VISIBLE);
            vh.mCardName.setText(vh.card.getCardBrand());

            vh.mCardBrandImage.setImageResource(2131230805);

            vh.mCardNumber.setVisibility(View.GONE);
            vh.mLineView.setVisibility(View.GONE);
        }

        // The delete icon appears only for real cards whose getEdit is true. It is set back to
        // GONE in every other case because holders are reused.
        if (vh.card.getEdit() && vh.card.getId()!=-2 && vh.card.getId()!=-1)
            vh.mDeleteCardInf.setVisibility(View.VISIBLE);
        else vh.mDeleteCardInf.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching lets the parent's layout params apply to
        // the row root.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558493, viewGroup, false);
        parentContext = viewGroup.getContext();
        return new ViewHolder(view);
    }


    /**
     * Implemented by the hosting screen. The position passed to onCardSelected comes from indexOf
     * on the card list, not from the holder.
     */
    public interface CardActionListener {
        void onCardSelected(CardDetail card, int position);

        void onCardDelete(CardDetail card);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        @BindView(R.id.rb_card_number)
        public TextView mCardNumber;

        @BindView(R.id.rb_card_name)
        public TextView mCardName;

        @BindView(R.id.line_view)
        public View mLineView;

        @BindView(R.id.delete_card_info)
        public ImageView mDeleteCardInf;

        @BindView(R.id.card_brand)
        public ImageView mCardBrandImage;
        /**
         * The card last bound to this holder; both click handlers read it.
         */
        public CardDetail card;

        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, view);
            // Delete taps are passed on with no payment-method check.
            mDeleteCardInf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAdapter().listener.onCardDelete(card);
                }
            });
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemView.getContext() instanceof CheckoutActivity) {
                        // Same payment-method test as in onBindViewHolder, so a card drawn in the
                        // first color is reported as selected. A card drawn in the second color
                        // instead calls confirmPaymentChange("Card") on the activity.
                        if(!checkout.promoPrefs.getPaymentMethod().equalsIgnoreCase("card") && !checkout.promoPrefs.getPaymentMethod().equalsIgnoreCase("cod") && !checkout.promoPrefs.getPaymentMethod().equalsIgnoreCase("easy_paisa") && !checkout.promoPrefs.getPaymentMethod().equalsIgnoreCase("any")){
                            List<String> allowedList = AppUtils.getInstance().getCardList(checkout);
                            if(card.getBankName()==null){
                                // indexOf returns the first element equal to the card, so a
                                // duplicate entry reports the earlier position, and a card no
                                // longer in the list reports -1.
                                getAdapter().listener.onCardSelected(card, getAdapter().cards.indexOf(card));
                            }else {
                                if (allowedList.contains(card.getBankName())) {
                                    getAdapter().listener.onCardSelected(card, getAdapter().cards.indexOf(card));
                                }else {
                                    ((CheckoutActivity)parentContext).confirmPaymentChange("Card");
                                }
                            }
                        }else {
                            if (checkout.promoPrefs.getPaymentMethod().equalsIgnoreCase("card") || checkout.promoPrefs.getPaymentMethod().equalsIgnoreCase("any")) {
                                getAdapter().listener.onCardSelected(card, getAdapter().cards.indexOf(card));
                            } else {
                                ((CheckoutActivity)parentContext).confirmPaymentChange("Card");
                            }
                        }
                    }else {
                        // Outside CheckoutActivity every tap counts as a selection, including taps
                        // on the -1 and -2 entries.
                        getAdapter().listener.onCardSelected(card, getAdapter().cards.indexOf(card));
                    }

                }
            });
        }

        /**
         * Gives the listeners the outer adapter, so they read its listener and cards at click time
         * rather than at holder creation.
         */
        MultipleCardInfoAdapter getAdapter() {
            return MultipleCardInfoAdapter.this;
        }
    }
}
