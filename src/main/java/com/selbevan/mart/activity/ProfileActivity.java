/*
 * Lets the signed-in customer view and edit their profile and ask for the verification email
 * again. onCreate looks up the views and wires the date, save and resend controls. It shows the
 * session's customer through populateFields and then requests the server's copy with loadProfile.
 * Load and save both reply through ProfileReplyCallback and share the inherited subscriber field,
 * which onDestroy cancels along with any running countdown. A successful resend starts a
 * ResendEmailCountdown, and while that object exists populateFields no longer touches the resend
 * button or timer.
 */
package com.selbevan.mart.activity;

import com.selbevan.mart.R;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selbevan.mart.AppController;
import com.selbevan.mart.models.Customer;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.listeners.ProfileCallback;
import app.listeners.ProfileDialogDismissListener;
import app.listeners.ResendEmailCountdown;
import app.session.CrashReporter;
import app.session.DialogHelper;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The signed-in customer's profile: name, email, gender and date of birth can be edited and saved;
 * the phone number is shown only. The verification email can be sent again once the countdown
 * of ResendEmailCountdown has run out. ProfileCallback fills the fields from the server's customer.
 * There is no generated binding for this screen, so its views are looked up by id.
 */
public class ProfileActivity extends BaseActivity {
    /**
     * Wait between two verification emails; under a minute, as the countdown shows "00:ss".
     */
    public static final long RESEND_WAIT_MILLIS = 30000;

    /**
     * Created once in onCreate from the shared ApiClient Retrofit instance; the load, save and
     * resend requests all go through it.
     */
    public ApiService apiService;
    public Toolbar toolbar;
    public TextView titleToolbar;
    public EditText etName;
    public EditText etEmail;
    public TextView tvPhone;
    public RadioButton rbMale;
    public RadioButton rbFemale;
    public TextView tvDob;
    public Button btnSave;
    public Button btnResendEmail;
    /**
     * Shows the time left until the verification email may be sent again.
     */
    public TextView mTimer;
    /**
     * Ticks counted by ResendEmailCountdown since the last email was sent.
     */
    public int resendSeconds;
    /**
     * Null until the first successful resend; the shown code only ever replaces it, never clears
     * it. So once set, populateFields stops changing the resend button and timer visibility.
     */
    public ResendEmailCountdown resendCountdown;

    /**
     * Fills the fields from the session's customer. A countdown that is still running keeps the
     * resend button hidden.
     */
    public static void populateFields(ProfileActivity activity) {
        Customer customer = activity.appSession.customer;
        if (customer == null) {
            return;
        }
        activity.etName.setText(customer.getName() != null ? customer.getName() : "");
        activity.etEmail.setText(customer.getEmail() != null ? customer.getEmail() : "");
        activity.tvPhone.setText(customer.getPhone_number() != null ? customer.getPhone_number() : "");
        String gender = customer.getGender() != null ? customer.getGender() : "";
        // Gender matches case-insensitively, so "Male" checks rbMale. A missing or other value
        // such as "other" leaves both buttons unchecked, and saveProfile then sends no gender.
        activity.rbMale.setChecked(gender.equalsIgnoreCase("male"));
        activity.rbFemale.setChecked(gender.equalsIgnoreCase("female"));
        activity.tvDob.setText(customer.getDateOfBirth() != null ? customer.getDateOfBirth() : "");

        boolean hasEmail = customer.getEmail() != null && !customer.getEmail().isEmpty();
        if (activity.resendCountdown == null) {
            // The button is offered only when the customer already has a non-empty email; the
            // timer stays hidden until a countdown begins.
            activity.btnResendEmail.setVisibility(hasEmail ? View.VISIBLE : View.GONE);
            activity.mTimer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        // Every view must be found before populateFields runs further down, since it writes to
        // these fields without null checks.
        toolbar = findViewById(R.id.toolbar);
        titleToolbar = findViewById(R.id.titleToolbar);
        etName = findViewById(R.id.et_name);
        etEmail = findViewById(R.id.et_email);
        tvPhone = findViewById(R.id.tv_profile_phone);
        rbMale = findViewById(R.id.rb_profile_male);
        rbFemale = findViewById(R.id.rb_profile_female);
        tvDob = findViewById(R.id.tv_profile_dob);
        btnSave = findViewById(R.id.btn_profile_save);
        btnResendEmail = findViewById(R.id.btn_resend_email);
        mTimer = findViewById(R.id.tv_resend_timer);

        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar just set, so these calls do not hit a null
        // bar.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The default title is blanked so only the custom titleToolbar text shows in the bar.
        setTitle("");
        titleToolbar.setText(getString(R.string.nav_my_profile));

        apiService = ApiClient.getInstance().retrofit.create(ApiService.class);

        tvDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProfile();
            }
        });
        btnResendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendEmail();
            }
        });

        // The stored customer shows at once; the server's copy replaces it when it arrives.
        populateFields(this);
        loadProfile();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning to this screen from another one counts as a new
        // view.
        AppController.getInstance().trackScreen("ProfileScreen");
        CrashReporter.getInstance().logMessage("Profile Screen View");
    }

    @Override
    public void onDestroy() {
        // The countdown is cancelled first so it stops ticking against a destroyed screen.
        // Cancelling subscriber stops a pending load or save from calling back afterwards.
        if (resendCountdown != null) {
            resendCountdown.cancel();
        }
        if (subscriber != null) {
            subscriber.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen rather than navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadProfile() {
        showProgressMessage(getString(R.string.please_wait));
        // The call is kept in subscriber so onDestroy can cancel it; a later save replaces it
        // there.
        subscriber = apiService.getCustomerInfo();
        // isUpdate is false, so a successful load closes the progress dialog without the "profile
        // updated" toast.
        subscriber.enqueue(new ProfileReplyCallback(this, false));
    }

    /**
     * Sends the edited fields; the email is left out while empty, and a bad one is refused here.
     */
    public final void saveProfile() {
        String name = etName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        // Trimming first means a name of only spaces counts as empty and is refused before any
        // request.
        if (name.isEmpty()) {
            DialogHelper.getInstance().showOkDialog(this, getString(R.string.nav_my_profile), getString(R.string.profile_name_required), new ProfileDialogDismissListener(this), true);
            return;
        }
        // An empty email passes on purpose; only a non-empty one must match the Android email
        // pattern.
        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            DialogHelper.getInstance().showOkDialog(this, getString(R.string.nav_my_profile), getString(R.string.email_error), new ProfileDialogDismissListener(this), true);
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("name", name);
        if (!email.isEmpty()) {
            params.addProperty("email", email);
        }
        // With neither radio checked, no gender key is sent.
        if (rbMale.isChecked()) {
            params.addProperty("gender", "male");
        } else if (rbFemale.isChecked()) {
            params.addProperty("gender", "female");
        }
        // The date text comes from showDatePicker or the server, e.g. "1990-05-17"; when empty no
        // dob key is sent.
        String dob = tvDob.getText().toString().trim();
        if (!dob.isEmpty()) {
            params.addProperty("dob", dob);
        }
        AppController.getInstance().trackEvent("User", "Profile", "Save Tapped");
        showProgressMessage(getString(R.string.updating_profile));
        // This replaces any load call held in subscriber, so onDestroy cancels only the latest
        // request.
        subscriber = apiService.updateCustomer(params);
        subscriber.enqueue(new ProfileReplyCallback(this, true));
    }

    /**
     * Asks the server to send the verification email to the address in the field (or the stored
     * one) and starts the countdown before it may be asked again.
     */
    public final void resendEmail() {
        String email = etEmail.getText().toString().trim();
        // The same rule as saveProfile applies: an empty field passes and sends no email key.
        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            DialogHelper.getInstance().showOkDialog(this, getString(R.string.nav_my_profile), getString(R.string.email_error), new ProfileDialogDismissListener(this), true);
            return;
        }
        JsonObject params = new JsonObject();
        if (!email.isEmpty()) {
            params.addProperty("email", email);
        }
        // The button is disabled at once so repeated taps send only one request. Each failure path
        // below re-enables it, while the success paths leave it disabled and start the countdown.
        btnResendEmail.setEnabled(false);
        showProgressMessage(getString(R.string.please_wait));
        apiService.resendVerificationEmail(params).enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                // The progress dialog closes after the base handler has processed the response, on
                // any outcome.
                dismissProgress();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgress();
                btnResendEmail.setEnabled(true);
            }

            @Override
            public void onSuccessString(String message) {
                Toast.makeText(ProfileActivity.this, message, Toast.LENGTH_LONG).show();
                // Both success shapes, a plain message or a JSON object, start the countdown; only
                // the string form is shown to the user.
                startResendCountdown();
            }

            @Override
            public void onSuccessObject(JSONObject data) {
                startResendCountdown();
            }

            @Override
            public void onFailMessage(String message) {
                btnResendEmail.setEnabled(true);
                DialogHelper.getInstance().showOkDialog(ProfileActivity.this, getString(R.string.nav_my_profile), message, new ProfileDialogDismissListener(ProfileActivity.this), true);
            }

            @Override
            public void onErrorMessage(String message, boolean isNetworkError) {
                btnResendEmail.setEnabled(true);
                Toast.makeText(ProfileActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void logError(String message) {
                super.logError(message);
                btnResendEmail.setEnabled(true);
                Toast.makeText(ProfileActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUnauthorized() {
                logout();
                goHome();
            }
        });
    }

    public final void startResendCountdown() {
        // Any running countdown is cancelled so two timers never tick at once.
        if (resendCountdown != null) {
            resendCountdown.cancel();
        }
        // The tick count restarts from zero because the new countdown counts its own ticks into
        // this field.
        resendSeconds = 0;
        // At one tick per 1000 ms over RESEND_WAIT_MILLIS, that makes about 30 ticks before the
        // wait ends.
        resendCountdown = new ResendEmailCountdown(this, RESEND_WAIT_MILLIS, 1000);
        resendCountdown.start();
    }

    public final void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        String dob = tvDob.getText().toString().trim();
        // A stored yyyy-MM-dd date opens the picker on that day; anything else opens on today.
        if (dob.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            // Calendar months are zero-based. "1990-05-17T00:00:00" gives year 1990, month 5 − 1 =
            // 4 (May) and day 17, with the trailing text ignored by the ".*".
            calendar.set(Integer.parseInt(dob.substring(0, 4)), Integer.parseInt(dob.substring(5, 7)) - 1, Integer.parseInt(dob.substring(8, 10)));
        }
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based too, so 1 is added back. Locale.US keeps the
                // digits ASCII, in the same yyyy-MM-dd form parsed above.
                tvDob.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Setting the max date to now stops a future date of birth from being picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * ProfileCallback for this screen's two requests (load and save): it also closes the progress
     * dialog, confirms a save, and leaves for home when the session has expired.
     */
    static class ProfileReplyCallback extends ProfileCallback {
        private final ProfileActivity activity;
        /**
         * True for the save request, false for the initial load; only a save shows the success
         * toast.
         */
        private final boolean isUpdate;

        ProfileReplyCallback(ProfileActivity activity, boolean isUpdate) {
            super(activity);
            this.activity = activity;
            this.isUpdate = isUpdate;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            super.onResponse(call, response);
            // The base class handles the reply before the progress dialog closes.
            activity.dismissProgress();
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            super.onFailure(call, t);
            activity.dismissProgress();
        }

        @Override
        public void onSuccessObject(JSONObject responseObject) {
            // The base handler runs first, so for both load and save the fields are refilled
            // before the confirmation toast.
            super.onSuccessObject(responseObject);
            if (isUpdate) {
                CrashReporter.getInstance().logMessage("Profile Updated");
                Toast.makeText(activity, R.string.profile_updated, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void logError(String message) {
            super.logError(message);
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onUnauthorized() {
            // The progress dialog closes before the base handling and the jump home, so it is not
            // left open over the leaving screen.
            activity.dismissProgress();
            super.onUnauthorized();
            activity.goHome();
        }
    }
}
