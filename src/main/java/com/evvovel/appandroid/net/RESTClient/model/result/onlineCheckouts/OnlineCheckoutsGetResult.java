/*
 * Holds a checkout record from a JSON response: identifiers, price and discount totals as nullable
 * Doubles, a state string, several fields typed as Object, and two nested lists. Gson fills the
 * fields by their @SerializedName keys after the no-argument constructor runs. The Parcelable part
 * copies every field into a Parcel in one fixed order and rebuilds the object from it in that same
 * order through CREATOR and the protected constructor. Both lists start empty. Gson replaces them
 * when their keys are present, while the Parcel constructor appends into them.
 */
package com.evvovel.appandroid.net.RESTClient.model.result.onlineCheckouts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class OnlineCheckoutsGetResult implements Parcelable {

    /**
     * Ids and amounts are boxed, so a key that is missing from the JSON or set to null reads back
     * as null, and callers must check before unboxing.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * Because this field is declared as Object, Gson stores whatever JSON shape arrives (null,
     * string, number, boolean, list or map), and callers must test the runtime type before
     * casting. The same holds for paymentTransaction, lockedAt, canceledAt and failedAt.
     */
    @SerializedName("customer_id")
    @Expose
    private Object customerId;
    @SerializedName("venue_id")
    @Expose
    private Integer venueId;
    /**
     * The list starts empty so that a response without this key gives an empty list rather than
     * null, and so that the Parcel constructor has a list to append into.
     */
    @SerializedName("appointments_data")
    @Expose
    private List<AppointmentsDatum> appointmentsData = new ArrayList<AppointmentsDatum>();
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * The amounts are kept exactly as received. Nothing in this class computes one total from
     * another, so no relation among them is enforced here.
     */
    @SerializedName("using_wallet_amount")
    @Expose
    private Double usingWalletAmount;
    @SerializedName("total_price")
    @Expose
    private Double totalPrice;
    @SerializedName("total_paid_amount")
    @Expose
    private Double totalPaidAmount;
    @SerializedName("total_billable_discounted_amount")
    @Expose
    private Double totalBillableDiscountedAmount;
    @SerializedName("total_not_billable_discounted_amount")
    @Expose
    private Double totalNotBillableDiscountedAmount;
    @SerializedName("total_discounted_price")
    @Expose
    private Double totalDiscountedPrice;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("payment_transaction")
    @Expose
    private Object paymentTransaction;
    @SerializedName("locked_at")
    @Expose
    private Object lockedAt;
    @SerializedName("canceled_at")
    @Expose
    private Object canceledAt;
    @SerializedName("failed_at")
    @Expose
    private Object failedAt;
    @SerializedName("client_token")
    @Expose
    private String clientToken;
    /**
     * Each element is itself Parcelable, so writeList can store it with its class name and
     * readList can rebuild it through AvailableCreditCard.CREATOR.
     */
    @SerializedName("available_credit_cards")
    @Expose
    private List<AvailableCreditCard> availableCreditCards = new ArrayList<AvailableCreditCard>();

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return The userId
     */
    public Integer getUserId()
    {
        return userId;
    }

    /**
     * @param userId The user_id
     */
    public void setUserId(Integer userId)
    {
        this.userId = userId;
    }

    /**
     * @return The customerId
     */
    public Object getCustomerId() {
        return customerId;
    }

    /**
     * @param customerId The customer_id
     */
    public void setCustomerId(Object customerId) {
        this.customerId = customerId;
    }

    /**
     * @return The venueId
     */
    public Integer getVenueId() {
        return venueId;
    }

    /**
     * @param venueId The venue_id
     */
    public void setVenueId(Integer venueId) {
        this.venueId = venueId;
    }

    /**
     * @return The appointmentsData
     */
    public List<AppointmentsDatum> getAppointmentsData() {
        return appointmentsData;
    }

    /**
     * @param appointmentsData The appointments_data
     */
    public void setAppointmentsData(List<AppointmentsDatum> appointmentsData) {
        // Stores the given list reference itself, not a copy, so later changes the caller makes to
        // that list show through getAppointmentsData, and passing null leaves the field null.
        this.appointmentsData = appointmentsData;
    }

    /**
     * @return The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * @param createdAt The created_at
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * @return The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * @param updatedAt The updated_at
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * @return The usingWalletAmount
     */
    public Double getUsingWalletAmount() {
        return usingWalletAmount;
    }

    /**
     * @param usingWalletAmount The using_wallet_amount
     */
    public void setUsingWalletAmount(Double usingWalletAmount) {
        this.usingWalletAmount = usingWalletAmount;
    }

    /**
     * @return The totalPrice
     */
    public Double getTotalPrice() {
        return totalPrice;
    }

    /**
     * @param totalPrice The total_price
     */
    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * @return The totalPaidAmount
     */
    public Double getTotalPaidAmount() {
        return totalPaidAmount;
    }

    /**
     * @param totalPaidAmount The total_paid_amount
     */
    public void setTotalPaidAmount(Double totalPaidAmount) {
        this.totalPaidAmount = totalPaidAmount;
    }

    /**
     * @return The totalBillableDiscountedAmount
     */
    public Double getTotalBillableDiscountedAmount() {
        return totalBillableDiscountedAmount;
    }

    /**
     * @param totalBillableDiscountedAmount The total_billable_discounted_amount
     */
    public void setTotalBillableDiscountedAmount(Double totalBillableDiscountedAmount) {
        this.totalBillableDiscountedAmount = totalBillableDiscountedAmount;
    }

    /**
     * @return The totalNotBillableDiscountedAmount
     */
    public Double getTotalNotBillableDiscountedAmount() {
        return totalNotBillableDiscountedAmount;
    }

    /**
     * @param totalNotBillableDiscountedAmount The total_not_billable_discounted_amount
     */
    public void setTotalNotBillableDiscountedAmount(Double totalNotBillableDiscountedAmount) {
        this.totalNotBillableDiscountedAmount = totalNotBillableDiscountedAmount;
    }

    /**
     * @return The totalDiscountedPrice
     */
    public Double getTotalDiscountedPrice() {
        return totalDiscountedPrice;
    }

    /**
     * @param totalDiscountedPrice The total_discounted_price
     */
    public void setTotalDiscountedPrice(Double totalDiscountedPrice) {
        this.totalDiscountedPrice = totalDiscountedPrice;
    }

    /**
     * @return The state
     */
    public String getState() {
        return state;
    }

    /**
     * @param state The state
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * @return The paymentTransaction
     */
    public Object getPaymentTransaction() {
        return paymentTransaction;
    }

    /**
     * @param paymentTransaction The payment_transaction
     */
    public void setPaymentTransaction(Object paymentTransaction) {
        this.paymentTransaction = paymentTransaction;
    }

    /**
     * @return The lockedAt
     */
    public Object getLockedAt() {
        return lockedAt;
    }

    /**
     * @param lockedAt The locked_at
     */
    public void setLockedAt(Object lockedAt) {
        this.lockedAt = lockedAt;
    }

    /**
     * @return The canceledAt
     */
    public Object getCanceledAt() {
        return canceledAt;
    }

    /**
     * @param canceledAt The canceled_at
     */
    public void setCanceledAt(Object canceledAt) {
        this.canceledAt = canceledAt;
    }

    /**
     * @return The failedAt
     */
    public Object getFailedAt() {
        return failedAt;
    }

    /**
     * @param failedAt The failed_at
     */
    public void setFailedAt(Object failedAt) {
        this.failedAt = failedAt;
    }

    /**
     * @return The clientToken
     */
    public String getClientToken() {
        return clientToken;
    }

    /**
     * @param clientToken The client_token
     */
    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    /**
     * @return The availableCreditCards
     */
    public List<AvailableCreditCard> getAvailableCreditCards()
    {
        return availableCreditCards;
    }

    /**
     * @param availableCreditCards The available_credit_cards
     */
    public void setAvailableCreditCards(List<AvailableCreditCard> availableCreditCards)
    {
        // Like setAppointmentsData, this keeps the caller's list object, so both sides see the
        // same elements.
        this.availableCreditCards = availableCreditCards;
    }


    /**
     * Gson uses this constructor when it is present, so the list initializers have run before any
     * field is filled.
     */
    public OnlineCheckoutsGetResult() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, since each read takes the next
     * tagged value. For example, if the totalDiscountedPrice read were dropped, the state read
     * would receive that Double and its String cast would throw ClassCastException.
     */
    protected OnlineCheckoutsGetResult(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        // No cast is applied to Object-typed fields: readValue returns a value whose class comes
        // from the tag writeValue wrote, and that value is stored as it is.
        this.customerId = in.readValue(Object.class.getClassLoader());
        this.venueId = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList appends into the list created by the field initializer, using the given class
        // loader to resolve the classes of Parcelable items that writeList stored.
        in.readList(this.appointmentsData, AppointmentsDatum.class.getClassLoader());
        this.createdAt = (String) in.readValue(String.class.getClassLoader());
        this.updatedAt = (String) in.readValue(String.class.getClassLoader());
        this.usingWalletAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.totalPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.totalPaidAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.totalBillableDiscountedAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.totalNotBillableDiscountedAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.totalDiscountedPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.state = (String) in.readValue(String.class.getClassLoader());
        this.paymentTransaction = in.readValue(Object.class.getClassLoader());
        this.lockedAt = in.readValue(Object.class.getClassLoader());
        this.canceledAt = in.readValue(Object.class.getClassLoader());
        this.failedAt = in.readValue(Object.class.getClassLoader());
        this.clientToken = (String) in.readValue(String.class.getClassLoader());
        // The last read matches the last write. Each card is rebuilt through
        // AvailableCreditCard.CREATOR, which is why that class's loader is passed.
        in.readList(this.availableCreditCards, AvailableCreditCard.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring that no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read at the same position in the Parcel constructor,
        // because the sequence of tagged values is the only thing that links the two.
        dest.writeValue(this.id);
        dest.writeValue(this.userId);
        // writeValue throws a RuntimeException for a type Parcel cannot write. The shapes Gson
        // gives an Object field (strings, numbers, booleans, lists, maps, null) are all accepted.
        dest.writeValue(this.customerId);
        dest.writeValue(this.venueId);
        // writeList writes the list size and then each element through writeValue, so every
        // element must be a type Parcel supports.
        dest.writeList(this.appointmentsData);
        dest.writeValue(this.createdAt);
        dest.writeValue(this.updatedAt);
        dest.writeValue(this.usingWalletAmount);
        dest.writeValue(this.totalPrice);
        dest.writeValue(this.totalPaidAmount);
        dest.writeValue(this.totalBillableDiscountedAmount);
        dest.writeValue(this.totalNotBillableDiscountedAmount);
        dest.writeValue(this.totalDiscountedPrice);
        dest.writeValue(this.state);
        dest.writeValue(this.paymentTransaction);
        dest.writeValue(this.lockedAt);
        dest.writeValue(this.canceledAt);
        dest.writeValue(this.failedAt);
        dest.writeValue(this.clientToken);
        dest.writeList(this.availableCreditCards);
    }

    /**
     * Parcel finds this field by name to rebuild instances, so it must remain public, static,
     * final and named CREATOR.
     */
    public static final Parcelable.Creator<OnlineCheckoutsGetResult> CREATOR = new Parcelable.Creator<OnlineCheckoutsGetResult>() {
        @Override
        public OnlineCheckoutsGetResult createFromParcel(Parcel source) {
            return new OnlineCheckoutsGetResult(source);
        }

        @Override
        public OnlineCheckoutsGetResult[] newArray(int size) {
            // Allocates an array of the requested length with every slot null, for the caller to
            // fill.
            return new OnlineCheckoutsGetResult[size];
        }
    };
}
