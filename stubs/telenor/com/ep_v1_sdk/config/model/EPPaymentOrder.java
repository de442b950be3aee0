// Stand-in for the Easypay SDK's EPPaymentOrder (the private SDK is not served here): the payment the
// form sends, as EasypaySdk.startPayment opens it and the pay button (PayButtonListener) fills it in.
package telenor.com.ep_v1_sdk.config.model;

import java.io.Serializable;

public class EPPaymentOrder implements Serializable {
    private final String orderRefNum;
    private final String amount;
    private String email;
    private String phone;
    private String creditCard;
    private String creditCardMonth;
    private String creditCardYear;
    private String creditCardCVV;

    public EPPaymentOrder(String orderRefNum, String amount, String email, String phone) {
        this.orderRefNum = orderRefNum;
        this.amount = amount;
        this.email = email;
        this.phone = phone;
    }

    public String getOrderRefNum() { return orderRefNum; }
    public String getAmount() { return amount; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getCreditCard() { return creditCard; }
    public void setCreditCard(String creditCard) { this.creditCard = creditCard; }
    public String getCreditCardMonth() { return creditCardMonth; }
    public void setCreditCardMonth(String creditCardMonth) { this.creditCardMonth = creditCardMonth; }
    public String getCreditCardYear() { return creditCardYear; }
    public void setCreditCardYear(String creditCardYear) { this.creditCardYear = creditCardYear; }
    public String getCreditCardCVV() { return creditCardCVV; }
    public void setCreditCardCVV(String creditCardCVV) { this.creditCardCVV = creditCardCVV; }
}
