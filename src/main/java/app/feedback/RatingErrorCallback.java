/*
 * Reports a failed rating request as a short toast on RatingDialog.appContext and resets the
 * dialog's submit button on each failure path. It overrides no success handler.
 */
package app.feedback;

import android.widget.Toast;

import app.api.ResponseCallback;
import okhttp3.ResponseBody;

public class RatingErrorCallback extends ResponseCallback<ResponseBody>
{

	public final RatingDialog dialog;

	public RatingErrorCallback(RatingDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void logError(String msg)
	{
		super.logError(msg);

		Toast.makeText(RatingDialog.appContext, msg, Toast.LENGTH_SHORT).show();
		dialog.resetSubmitButton();
	}

	@Override
	public void onFailMessage(String msg)
	{
		Toast.makeText(RatingDialog.appContext, msg, Toast.LENGTH_SHORT).show();
		dialog.resetSubmitButton();
	}

	@Override
	public void onErrorMessage(String msg, boolean networkError)
	{
		dialog.resetSubmitButton();

		// Only network errors get the retry hint added to the shown message.
		if (networkError) {
			msg += "Retry once your connection is back";
		}

		Toast.makeText(RatingDialog.appContext, msg, Toast.LENGTH_SHORT).show();
	}
}
