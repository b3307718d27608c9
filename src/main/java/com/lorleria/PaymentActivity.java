/*
 * Runs the checkout screen for one order: it reads the order amount, id and note from the
 * launching intent, asks the backend for a payment-gateway token, and then lets the user pick a
 * payment method. onCreate starts the token request through Processpayment, and only its success
 * sets enablepaymentoptions, which every payment handler checks first. A gateway result reaches
 * onActivityResult, which calls ProcessStatus to report the outcome to the backend. Only on
 * SUCCESS does ProcessStatus call CompleteOrder, which opens OrderHistory on a cleared task. The
 * three backend calls share the bearer access_token and the mCustomDialog progress dialog, which
 * stays up across the status and completion calls.
 */
package com.lorleria;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.braintreepayments.cardform.view.CardForm;
import com.google.gson.JsonObject;
import com.lorleria.Retrofit.ApiClient;
import com.lorleria.Retrofit.ApiInterface;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.CustomDialog;
import com.lorleria.Utills.Util;
import com.lorleria.models.payment.GetTokenDetails;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentActivity extends AppCompatActivity {

    /**
     * Each option row is shown or hidden together with its matching divider view, depending on
     * whether that payment method is available on the device.
     */
    private RelativeLayout phonepe_lay, googlepay_lay;
    private View phonepe_lay_view, googlepay_lay_view;

    private TextView amounttopay;
    /**
     * Null until GenerateToken succeeds, so every read of it is placed behind the
     * enablepaymentoptions check.
     */
    private GetTokenDetails getTokenDetails;
    private CustomDialog mCustomDialog;
    private View parent_view;
    /**
     * Read once from shared preferences in onCreate and sent as "Bearer " plus this value on every
     * backend call.
     */
    private String access_token;
    /**
     * Overwritten with the cftoken from getTokenDetails each time a payment handler runs; the
     * backend calls build their own local bearer token instead of using this field.
     */
    private String token;
    /**
     * Taken from the intent extras in onCreate; a missing extra stays null, and the "" + value
     * concatenations later turn it into the text "null".
     */
    private String amount, orderid, ordernote;
    /**
     * Gate for all payment handlers: it starts false and is set true only in Processpayment's
     * success branch. No code path resets it or retries the request, so a failed token request
     * leaves every option showing the generic failure snackbar.
     */
    private boolean enablepaymentoptions;

    private static final String TAG = "PaymentActivity";
    Button fromcardbuy;

    private CardForm cardForm;

    /**
     * Last step of the flow, reached only from ProcessStatus after a SUCCESS status. It dismisses
     * the dialog that ProcessStatus left showing, whether the call succeeds or fails.
     */
    private void CompleteOrder(String checkId) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // This local shadows the token field; the gateway cftoken is not used for backend calls.
        final String token = "Bearer " + access_token;
        Call<ResponseBody> call = apiService.CompleteOrder(checkId, token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    try {
                        Intent i = new Intent(PaymentActivity.this, OrderHistory.class);
                        i.putExtra("orderplaced", true);
                        // CLEAR_TASK together with NEW_TASK empties the back stack, so pressing
                        // back from OrderHistory cannot return to this payment screen; the
                        // orderplaced extra is set to true here.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // A 500 response shows the server's reason phrase, and any other failure code
                    // shows the generic message; the dismiss calls inside these branches do
                    // nothing, because the dialog was already dismissed above.
                    if (response.code() == 500) {
                        if (mCustomDialog != null && mCustomDialog.isShowing()) {
                            mCustomDialog.dismiss();
                        }
                        Util.snackbar(parent_view, "" + response.message(), getResources().getColor(R.color.snackbar_failure));
                    } else {
                        if (mCustomDialog != null && mCustomDialog.isShowing()) {
                            mCustomDialog.dismiss();
                        }
                        Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
                    }
                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Unlike ProcessStatus, a network failure here only logs the error and shows the
                // user no snackbar.
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                // Log error here since request failed
                Log.d("response", "Getting response from server : " + t);
            }
        });
    }

    /**
     * Reports the gateway status to the backend as a boolean string. A txStatus of "SUCCESS" is
     * sent as "true", and any other text, for example "FAILED", is sent as "false".
     */
    private void ProcessStatus(String orderId, String payment_Status) {
        if (mCustomDialog != null) {
            mCustomDialog.show();
        }
        // An exact, case-sensitive match: "success" in lower case would be reported as a failed
        // payment.
        boolean payment_success = payment_Status.equals("SUCCESS");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        final String token = "Bearer " + access_token;
        // Concatenating with "" turns the boolean into the text "true" or "false" for the request.
        Call<ResponseBody> call = apiService.UpdateOrderStatus(orderId, "" + payment_success, token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // On success the dialog is left showing on purpose, so the spinner carries on
                    // until CompleteOrder's callback dismisses it.
                    if (payment_Status.equals("SUCCESS")) {
                        CompleteOrder(orderId);
                    } else {
                        if (mCustomDialog != null && mCustomDialog.isShowing()) {
                            mCustomDialog.dismiss();
                        }
                        // Shows the raw status, for example "Payment FAILED", after the backend
                        // has accepted the false flag.
                        Util.snackbar(parent_view, "Payment " + payment_Status, getResources().getColor(R.color.snackbar_failure));
                    }
                } else {
                    if (response.code() == 500) {
                        if (mCustomDialog != null && mCustomDialog.isShowing()) {
                            mCustomDialog.dismiss();
                        }
                        Util.snackbar(parent_view, "" + response.message(), getResources().getColor(R.color.snackbar_failure));
                    } else {
                        if (mCustomDialog != null && mCustomDialog.isShowing()) {
                            mCustomDialog.dismiss();
                        }
                        Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                // Log error here since request failed
                Log.d("response", "Getting response from server : " + t);
                Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
            }
        });
    }


    /**
     * Requests the gateway token for this order. The body holds orderId and orderAmount as strings
     * and a fixed currency of INR, and it runs once, from onCreate, when the device is online.
     */
    private void Processpayment() {
        if (mCustomDialog != null) {
            mCustomDialog.show();
        }
        JsonObject params = new JsonObject();
        params.addProperty("orderId", "" + orderid);
        params.addProperty("orderAmount", "" + amount);
        params.addProperty("orderCurrency", "INR");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        final String token = "Bearer " + access_token;
        Call<GetTokenDetails> call = apiService.GenerateToken(params, token);
        call.enqueue(new Callback<GetTokenDetails>() {
            @Override
            public void onResponse(@NonNull Call<GetTokenDetails> call, @NonNull Response<GetTokenDetails> response) {
                // The dialog is dismissed before the result is checked, so the later isShowing
                // checks in the error branches are always false.
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    getTokenDetails = response.body();
                    // Set only after the body is stored, so the handlers that read
                    // getTokenDetails.getAccessCode() first see this flag.
                    enablepaymentoptions = true;
                } else {
                    if (response.code() == 500) {
                        if (mCustomDialog != null && mCustomDialog.isShowing()) {
                            mCustomDialog.dismiss();
                        }
                        Util.snackbar(parent_view, "" + response.message(), getResources().getColor(R.color.snackbar_failure));
                    } else {
                        if (mCustomDialog != null && mCustomDialog.isShowing()) {
                            mCustomDialog.dismiss();
                        }
                        Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
                    }
                }
            }


            @Override
            public void onFailure(Call<GetTokenDetails> call, Throwable t) {
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                // Log error here since request failed
                Log.d("response", "Getting response from server : " + t);
            }
        });
    }


    /**
     * Use this method when you want to pay from Credit/Debit card
     *
     * @param view clicked view
     */
    public void Credit_Debit_Card(View view) {
        // The flag is checked before the form, so an unready token always gives the failure
        // message, even when the card form is filled in.
        if (!enablepaymentoptions) {
            Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
        } else if (cardForm.isValid()) {
            // The cftoken is read fresh from the token response on every tap and stored in the
            // token field.
            token = getTokenDetails.getAccessCode().getCftoken();
            // Customer name, email and phone come from shared preferences saved elsewhere in the
            // app, not from this form.
            String customerName = Util.getStringFromSP(this, Constants.FirstName);
            String customerEmail = Util.getStringFromSP(this, Constants.Email);
            String customerPhone = Util.getStringFromSP(this, Constants.Mobile);
            String appId = Constants.AppId;
            String orderId = "" + orderid;
            String orderAmount = "" + amount;
            String orderNote = "" + ordernote;
            // Concatenating with "" turns a null preference value into the text "null", so the map
            // never holds null for these keys.
            customerName = "" + customerName;
            customerPhone = "" + customerPhone;
            customerEmail = "" + customerEmail;
            Map<String, String> inputParams = new HashMap<>();

            inputParams.put("appId", appId);
            inputParams.put("orderId", orderId);
            inputParams.put("orderAmount", orderAmount);
            inputParams.put("orderNote", orderNote);
            inputParams.put("customerName", customerName);
            inputParams.put("customerPhone", customerPhone);
            inputParams.put("customerEmail", customerEmail);
            inputParams.put("orderCurrency", "INR");

            // Card mode sends the raw CardForm values, together with paymentOption "card", in the
            // same map as the order and customer fields.
            inputParams.put("paymentOption", "card");
            inputParams.put("card_number", "" + cardForm.getCardNumber());
            inputParams.put("card_expiryMonth", "" + cardForm.getExpirationMonth());
            inputParams.put("card_expiryYear", "" + cardForm.getExpirationYear());
            inputParams.put("card_holder", "" + cardForm.getCardholderName());
            inputParams.put("card_cvv", "" + cardForm.getCvv());
            // The map, the cftoken and the "PROD" environment string go to the gateway instance;
            // the result is handled in onActivityResult under request code c.
            e.d.a.a cashfreePayment = e.d.a.a.d();
            cashfreePayment.g(0);
            cashfreePayment.a(this, inputParams, token, "PROD", "#FF4081", "#FFFFFF", false);
        } else {
            Util.snackbar(parent_view, "Please complete the form", getResources().getColor(R.color.snackbar_info));
        }
    }


    /**
     * Use this method for net banking
     *
     * @param view clicked view
     */
    public void NetBanking(View view) {
        // Returns early rather than using else-if, so the token read below is reached only after a
        // successful token request.
        if (!enablepaymentoptions) {
            Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
            return;
        }
        token = getTokenDetails.getAccessCode().getCftoken();
        String customerName = Util.getStringFromSP(this, Constants.FirstName);
        String customerEmail = Util.getStringFromSP(this, Constants.Email);
        String customerPhone = Util.getStringFromSP(this, Constants.Mobile);
        String appId = Constants.AppId;
        String orderId = "" + orderid;
        String orderAmount = "" + amount;
        String orderNote = "" + ordernote;
        customerName = "" + customerName;
        customerPhone = "" + customerPhone;
        customerEmail = "" + customerEmail;
        Map<String, String> inputParams = new HashMap<>();
        inputParams.put("appId", appId);
        inputParams.put("orderId", orderId);
        inputParams.put("orderAmount", orderAmount);
        inputParams.put("orderNote", orderNote);
        inputParams.put("customerName", customerName);
        inputParams.put("customerPhone", customerPhone);
        inputParams.put("customerEmail", customerEmail);
        inputParams.put("orderCurrency", "INR");
        // This option uses the key paymentModes, while the card flow uses paymentOption.
        inputParams.put("paymentModes", "nb");
        e.d.a.a cashfreePayment = e.d.a.a.d();
        cashfreePayment.g(0);
        cashfreePayment.a(this, inputParams, token, "PROD", "#FF4081", "#FFFFFF", false);
    }

    /**
     * Listens to the response from the payment gateway
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "API Response : ");
        // Both the request code and a non-null intent are required; a cancelled or empty result
        // falls through without a message and without showing the dialog.
        if (requestCode == e.d.a.a.c && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String paymentMode = bundle.getString("paymentMode");
                String orderId = bundle.getString("orderId");
                String txTime = bundle.getString("txTime");
                String referenceId = bundle.getString("referenceId");
                String type = bundle.getString("type");
                String txMsg = bundle.getString("txMsg");
                String signature = bundle.getString("signature");
                String orderAmount = bundle.getString("orderAmount");
                String txStatus = bundle.getString("txStatus");
                // Only txStatus from the result is used: the order reported is the activity's own
                // orderid field, and the other extracted values are not passed on.
                ProcessStatus(orderid, txStatus);
            }
        }
    }

    /**
     * Click handler shared by each option's layout row and its select view. It applies the same
     * gate and builds the same base map as NetBanking before choosing a branch by view id.
     */
    public void onClick(View v) {
        if (!enablepaymentoptions) {
            Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
            return;
        }
        token = getTokenDetails.getAccessCode().getCftoken();
        String customerName = Util.getStringFromSP(this, Constants.FirstName);
        String customerEmail = Util.getStringFromSP(this, Constants.Email);
        String customerPhone = Util.getStringFromSP(this, Constants.Mobile);
        String appId = Constants.AppId;
        String orderId = "" + orderid;
        String orderAmount = "" + amount;
        String orderNote = "" + ordernote;
        customerName = "" + customerName;
        customerPhone = "" + customerPhone;
        customerEmail = "" + customerEmail;
        Map<String, String> inputParams = new HashMap<>();
        inputParams.put("appId", appId);
        inputParams.put("orderId", orderId);
        inputParams.put("orderAmount", orderAmount);
        inputParams.put("orderNote", orderNote);
        inputParams.put("customerName", customerName);
        inputParams.put("customerPhone", customerPhone);
        inputParams.put("customerEmail", customerEmail);
        inputParams.put("orderCurrency", "INR");
        // Every branch starts with paymentModes set to "nb", including the wallet, PayPal and the
        // last two wallet branches.
        inputParams.put("paymentModes", "nb");


        e.d.a.a cashfreePayment = e.d.a.a.d();
        cashfreePayment.g(0);
        // View ids not listed here fall through with no effect, after the token has been read and
        // the map built.
        switch (v.getId()) {
            case R.id.cc_db_lay:
            case R.id.cc_db_select:
                // The card branch only reveals the form and its button; the payment itself starts
                // from Credit_Debit_Card when that button is pressed.
                fromcardbuy.setVisibility(View.VISIBLE);
                cardForm.setVisibility(View.VISIBLE);
                break;
            case R.id.wallet_upi_lay:
            case R.id.wallet_upi_select:
                // Choosing any other option hides the card form again, so a half-filled form is
                // never left visible next to another method.
                fromcardbuy.setVisibility(View.GONE);
                cardForm.setVisibility(View.GONE);
                cashfreePayment.j(this, inputParams, token, "PROD");
                break;
            case R.id.netbanking_lay:
            case R.id.netbanking_select:
                fromcardbuy.setVisibility(View.GONE);
                cardForm.setVisibility(View.GONE);
                // Writes the same value that is already set, so the map for this branch is
                // unchanged.
                inputParams.put("paymentModes", "nb");
                cashfreePayment.a(this, inputParams, token, "PROD", "#FF4081", "#FFFFFF", false);
                break;
            case R.id.paypal_lay:
            case R.id.paypal_select:
                fromcardbuy.setVisibility(View.GONE);
                cardForm.setVisibility(View.GONE);
                // Adds paymentOption "paypal" while keeping the paymentModes "nb" entry from the
                // base map.
                inputParams.put("paymentOption", "paypal");
                cashfreePayment.a(this, inputParams, token, "PROD", "#FF4081", "#FFFFFF", false);
                break;
            case R.id.phonepe_lay:
            case R.id.phonepe_select:
                fromcardbuy.setVisibility(View.GONE);
                cardForm.setVisibility(View.GONE);
                cashfreePayment.f(this, inputParams, token, "PROD");
                break;
            case R.id.googlepay_lay:
            case R.id.googlepay_select:
                fromcardbuy.setVisibility(View.GONE);
                cardForm.setVisibility(View.GONE);
                cashfreePayment.c(this, inputParams, token, "PROD");
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymnet_layout);
        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);
        amounttopay = (TextView) findViewById(R.id.amounttopay);

        phonepe_lay = (RelativeLayout) findViewById(R.id.phonepe_lay);
        phonepe_lay_view = (View) findViewById(R.id.phonepe_lay_view);

        googlepay_lay = (RelativeLayout) findViewById(R.id.googlepay_lay);
        googlepay_lay_view = (View) findViewById(R.id.googlepay_lay_view);

        mCustomDialog = new CustomDialog(this);
        parent_view = findViewById(android.R.id.content);

        // All inputs are read before the amount label is built and before Processpayment needs
        // them.
        access_token = Util.getStringFromSP(this, Constants.access_token);
        amount = getIntent().getStringExtra("amount");
        orderid = getIntent().getStringExtra("orderid");
        ordernote = getIntent().getStringExtra("ordernote");

        // An amount extra of "499" shows "Pay Rs 499"; a missing extra shows "Pay Rs null".
        amounttopay.setText("Pay Rs " + amount);

        fromcardbuy = findViewById(R.id.fromcardbuy);
        cardForm = (CardForm) findViewById(R.id.card_form);
        EditText editText = cardForm.getCvvEditText();
        // The CVV field accepts digits only and hides them like a password.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        Typeface myTypeface = ResourcesCompat.getFont(this, R.font.calibri);
        cardForm.getCardEditText().setTypeface(myTypeface);
        cardForm.getCardEditText().setTextSize(15);
        cardForm.getCardEditText().setTextColor(getResources().getColor(R.color.black));
        // setPadding takes pixel values, so the 15 does not scale with screen density, unlike the
        // setTextSize value above.
        cardForm.getCardEditText().setPadding(0, 15, 0, 15);
        cardForm.getCardEditText().setHintTextColor(getResources().getColor(R.color.black));
        // Card number, expiry and CVV are required, and postal code and mobile are not;
        // cardForm.isValid() in Credit_Debit_Card checks against this setup.
        cardForm.cardRequired(true)
                .expirationRequired(true)
                .cvvRequired(true)
                .cardholderName(2)
                .postalCodeRequired(false)
                .mobileNumberRequired(false)
                .actionLabel("Purchase")
                .setup(this);
        // Hidden until the user picks the card option in onClick.
        cardForm.setVisibility(View.GONE);

        // Show the PhonePe option only when it is available on the device
        e.d.a.a instance = e.d.a.a.d();
        // The row and its divider are shown or hidden together, based on the boolean check against
        // the "PROD" environment.
        if (instance.b(this, "PROD")) {
            phonepe_lay.setVisibility(View.VISIBLE);
            phonepe_lay_view.setVisibility(View.VISIBLE);
        } else {
            phonepe_lay.setVisibility(View.GONE);
            phonepe_lay_view.setVisibility(View.GONE);
        }

        // Show the Google Pay option only when it is ready
        e.d.a.a instance1 = e.d.a.a.d();
        // The rows are updated from the callback rather than set here directly, so their
        // visibility is decided only when the callback fires.
        instance1.e(this, new com.cashfree.pg.ui.gpay.a() {
            @Override
            public void isReady() {
                googlepay_lay.setVisibility(View.VISIBLE);
                googlepay_lay_view.setVisibility(View.VISIBLE);
            }

            @Override
            public void isNotReady() {
                googlepay_lay.setVisibility(View.GONE);
                googlepay_lay_view.setVisibility(View.GONE);
            }
        });

        // When offline, the token is never requested, so enablepaymentoptions stays false for this
        // activity's lifetime and every option reports failure.
        if (Util.isOnline(this, true)) {
            Processpayment();
        } else {
            Util.snackbar(parent_view, "" + getResources().getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));
        }
    }
}
