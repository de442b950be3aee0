/*
 * Enables the call and SMS buttons on phoneVerificationStep1 only while the entered number has
 * exactly nine characters once spaces are removed.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.selbevan.mart.activity.phoneVerificationStep1;

public class PhoneNumberWatcher
  implements TextWatcher
{
  public final phoneVerificationStep1 step;
  
  public PhoneNumberWatcher(phoneVerificationStep1 step)
  {
    this.step = step;
  }
  
  public void afterTextChanged(Editable editable) {}
  
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
  
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
    // Reads the field itself rather than the text argument; for example "12 345 6789" strips to 9
    // characters and enables both buttons, while 8 or 10 characters disable them.
    if (this.step.editTextCarrierNumber.getText().toString().replace(" ", "").length() == 9)
    {
      this.step.callButton.setEnabled(true);
      this.step.smsButton.setEnabled(true);
      return;
    }
    this.step.callButton.setEnabled(false);
    this.step.smsButton.setEnabled(false);
  }
}
