/*
 * Shows a non-cancelable dialog that lists the user's saved cards and acts on the one tapped.
 * onAttach loads the AppSession into cardStore, and onCreateView binds views, builds the
 * ApiService and fills the list from cardStore.cards. onResume requests the cards again through
 * CardSelectionCallback, which is given this fragment. Choosing a card stores it as the payment
 * method and opens a CVV prompt; a card with id -2 instead asks the host activity to start card
 * collection.
 */
package com.selbevan.mart.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.activity.CheckoutActivity;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.OrderHistoryActivity;
import com.selbevan.mart.adapter.MultipleCardInfoAdapter;
import com.selbevan.mart.models.CardDetail;

import java.util.List;

import app.api.ApiClient;
import app.api.ApiService;
import app.callbacks.CardSelectionCallback;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;
import app.session.UserPrefs;

public class MultipleCardSelection extends DialogFragment {
	public MultipleCardInfoAdapter cardAdapter;
	public AppSession cardStore;
	@BindView (2131363200) public RecyclerView multipleCardInfRecylerView;
	public ApiService apiService;
	public String cardSource;

	/**
	 * Returns early when cardStore.cards is null, so it relies on onAttach having set cardStore
	 * and on binding having set the RecyclerView. Any exception is passed to CrashReporter instead
	 * of propagating.
	 */
	public void setupCardList() {
		AppSession cardstore;
		try {
			if (cardStore.cards == null) {
				return;
			}
			// Orientation 1 is LinearLayoutManager.VERTICAL, so the cards stack top to bottom.
			multipleCardInfRecylerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
			cardstore = cardStore;
			List < CardDetail > cardList = cardstore.cards;
			MultipleCardInfoAdapter adapter = new MultipleCardInfoAdapter(cardList, 0, cardstore, new MultipleCardInfoAdapter.CardActionListener() {
				@Override
				public void onCardSelected(CardDetail card, int index) {
					// Only the three listed host activities react to this id; under any other host
					// the tap does nothing and no choice is saved.
					if (card.getId() == -2)
					{
						if (getActivity() instanceof HomeActivity) {
							((HomeActivity) getActivity()).startCardCollection("", 0.0, 0);
						} else if (getActivity() instanceof OrderHistoryActivity) {
							((OrderHistoryActivity) getActivity()).startCardCollection("", 0.0, 0);
						} else if(getActivity() instanceof CheckoutActivity){
							((CheckoutActivity) getActivity()).startCardCollection("", 0.0, 0);
						}
						return;
					}
					// The choice is written twice: the payment_method key gets "existingcard",
					// then savePaymentMethodWithKey receives the list position, so index 2 gives
					// "existingcard/2".
					UserPrefs prefs = cardStore.prefs;
					prefs.editor.putString("payment_method", "existingcard");
					prefs.editor.apply();
					cardStore.prefs.savePaymentMethodWithKey("existingcard/" + index);
					// cardSource comes from the "param1" argument read in onCreate and is null
					// when no arguments were set.
					AppUtils.getInstance().showCvvDialog(card, cardSource, true, getContext());
				}

				@Override
				public void onCardDelete(CardDetail card) {

				}
			});
			cardAdapter = adapter ;

			multipleCardInfRecylerView.setAdapter(adapter);
		} catch (Exception ex) {
			CrashReporter.getInstance().recordError(ex);
		}
	}

	@OnClick
	public void cancelDialog() {
		dismiss();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		cardStore = AppSession.initialize(getActivity());

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			cardSource = getArguments().getString("param1");
			getArguments().getString("param2");
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// With both flags false, back presses and outside taps leave the dialog open;
		// cancelDialog's dismiss closes it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature((int) Window.FEATURE_NO_TITLE);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		View inflate = inflater.inflate(2131558578, viewGroup, false);
		ButterKnife.bind(this, inflate);
		apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
		setupCardList();
		return inflate;
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, so returning to the dialog issues a new getCards request.
		apiService.getCards().enqueue(new CardSelectionCallback(this));
	}
}
