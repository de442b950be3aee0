/*
 * Handles the choice of a feedback question on ProductDetailActivity: it reveals the description
 * field, restyles the submit button, records the chosen index and sets a hint in the user's
 * language.
 */
package app.listeners;

import android.view.View;

import com.selbevan.mart.activity.ProductDetailActivity;

import app.listeners3.QuantityListener;

public class ProductFeedbackRatingListener
  implements QuantityListener
{
  public final ProductDetailActivity activity;
  
  public ProductFeedbackRatingListener(ProductDetailActivity activity)
  {
    this.activity = activity;
  }
  
  public void onQuantityChanged(int position)
  {
    ProductDetailActivity productDetailActivity = this.activity;
    productDetailActivity.feedBackDescription.setVisibility(View.VISIBLE);
    productDetailActivity.submit.setBackgroundColor(productDetailActivity.getResources().getColor(2131100026));
    productDetailActivity.submit.setTextColor(productDetailActivity.getResources().getColor(2131100470));
    // position must be a valid index into feedbackQuestions, since both branches below read it.
    productDetailActivity.selectedQuestion = position;
    // A stored locale of "ur", in any letter case, uses the Urdu description; any other locale
    // uses the default one.
    if (productDetailActivity.appSession.prefs.getSelectedLocale().equalsIgnoreCase("ur"))
    {
      productDetailActivity.feedBackDescription.setHint(productDetailActivity.feedbackQuestions.get(position).getInputDescriptionUrdu());
      return;
    }
    productDetailActivity.feedBackDescription.setHint(productDetailActivity.feedbackQuestions.get(position).getInputDescription());
  }
}
