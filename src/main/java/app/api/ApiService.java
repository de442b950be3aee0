/*
 * Declares the backend's endpoints as Retrofit calls. Each path is relative to ApiClient's base
 * URL and carries its own version segment, so endpoints of different versions share one base. POST
 * and PUT methods send a Gson JsonObject body whose keys the caller chooses. GET methods take
 * Query or Path values. Every method returns a raw Call<ResponseBody>. DeviceRegistrar shows the
 * usual pattern: create the service from ApiClient's retrofit, then enqueue the Call with a
 * ResponseCallback that unwraps the status/data envelope.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

public interface ApiService {

    /**
     * The JsonObject is written as the request body through the Gson converter that ApiClient
     * registers.
     */
    @POST("v6/customer/register")
    Call<ResponseBody> registerCustomer(@Body JsonObject params);

    @POST("v6/customer/login")
    Call<ResponseBody> loginCustomer(@Body JsonObject params);

    @POST("v3/customer/resend/verification/email")
    Call<ResponseBody> resendVerificationEmail(@Body JsonObject params);

    @POST("v1/customer/invite-code")
    Call<ResponseBody> submitInviteCode(@Body JsonObject params);

    /**
     * This is the only PUT in the interface; everything else is GET or POST.
     */
    @PUT("v1/customer/onesignalid")
    Call<ResponseBody> updateOneSignalId(@Body JsonObject params);

    @GET("v4/customer/info")
    Call<ResponseBody> getCustomerInfo();

    @GET("v2/customer/infoWithWalletDetail")
    Call<ResponseBody> getCustomerInfoWithWallet();

    @POST("v1/customer/update")
    Call<ResponseBody> updateCustomer(@Body JsonObject params);

    @GET("v1/customer/referral-balance")
    Call<ResponseBody> getReferralBalance();

    @GET("v1/plans")
    Call<ResponseBody> getPlans();

    @POST("v1/customer-plans/create")
    Call<ResponseBody> createCustomerPlan(@Body JsonObject params);

    /**
     * An int query value can never be null, so "customer_id" is always sent; for example, 0 gives
     * "?customer_id=0".
     */
    @GET("v1/customer/plan/stats")
    Call<ResponseBody> getCustomerPlanStats(@Query("customer_id") int customerId);

    @POST("v1/customer/plan/cancel")
    Call<ResponseBody> cancelCustomerPlan(@Body JsonObject params);

    @GET("v5/orders/history")
    Call<ResponseBody> getOrderHistory();

    /**
     * The id fills the {id} segment; for example, 42 requests "v4/order/detail/42".
     */
    @GET("v4/order/detail/{id}")
    Call<ResponseBody> getOrderDetail(@Path("id") int orderId);

    @GET("v2/last/order")
    Call<ResponseBody> getLastOrder();

    @GET("v1/last/delivered/order")
    Call<ResponseBody> getLastDeliveredOrder();

    @GET("v1/order/last/israted")
    Call<ResponseBody> getLastOrderRated();

    @POST("v1/order/cancel")
    Call<ResponseBody> cancelOrder(@Body JsonObject params);

    @POST("v1/order/giverating")
    Call<ResponseBody> submitOrderRating(@Body JsonObject params);

    @POST("v1/customer/ticket/generate")
    Call<ResponseBody> generateTicket(@Body JsonObject params);

    @GET("v2/customer/tickets")
    Call<ResponseBody> getTickets();

    @GET("v1/customer/tickets/detail")
    Call<ResponseBody> getTicketDetail(@Query("ticket_id") int ticketId);

    @POST("v1/upload/ticket/image")
    Call<ResponseBody> uploadTicketImage(@Body JsonObject params);

    @POST("v1/customer/ticket/appeal/review")
    Call<ResponseBody> reviewTicketAppeal(@Body JsonObject params);

    @GET("v2/notifications-panel")
    Call<ResponseBody> getNotificationsPanel();

    @GET("v1/feedbacks")
    Call<ResponseBody> getFeedbacks();

    /**
     * feedbackIds is one string built by the caller; Retrofit leaves out a query parameter whose
     * value is null.
     */
    @GET("v1/order/report/tags")
    Call<ResponseBody> getOrderReportTags(@Query("order_id") int orderId, @Query("feedbackIds") String feedbackIds);

    @POST("v1/complaints/log")
    Call<ResponseBody> logComplaint(@Body JsonObject params);

    @GET("v1/complaints/all")
    Call<ResponseBody> getComplaints();

    @POST("v1/update/order/checkout")
    Call<ResponseBody> updateCheckout(@Body JsonObject params);

    /**
     * An absolute URL overrides the base URL. When "shop.api.baseUrl" is set, ApiClient's
     * interceptor moves this request to that host.
     */
    @GET("https://maps.googleapis.com/maps/api/geocode/json")
    Call<ResponseBody> geocodeLatLng(@Query("latlng") String latlng, @Query("key") String apiKey);

    @GET("v2/sliders")
    Call<ResponseBody> getSliders(@Query("vendor_id") int vendorId);

    @GET("v1/categories/list")
    Call<ResponseBody> getCategories(@Query("vendor_id") int vendorId);

    @GET("v2/deals")
    Call<ResponseBody> getDeals(@Query("vendor_id") int vendorId);

    @GET("v2/products/featured")
    Call<ResponseBody> getFeaturedProducts(@Query("vendor_id") int vendorId);

    /**
     * page is sent as given; this interface sets no starting value or page size.
     */
    @GET("v1/products/aws-based-similar")
    Call<ResponseBody> getAwsSimilarProducts(@Query("vendor_id") int vendorId, @Query("product_id") int productId, @Query("page") int page);

    @GET("v4/products/similar")
    Call<ResponseBody> getSimilarProducts(@Query("vendor_id") int vendorId, @Query("product_id") int productId);

    @POST("v2/products/fetch/by/vendor-id/product-ids")
    Call<ResponseBody> fetchProductsByIds(@Body JsonObject params);

    @GET("v1/products/web/detail")
    Call<ResponseBody> getProductDetail(@Query("vendor_id") int vendorId, @Query("product_id") int productId);

    /**
     * A null userDeviceId leaves "user_device_id" out of the query.
     */
    @GET("v1/recommendations/user")
    Call<ResponseBody> getUserRecommendations(@Query("page") int page, @Query("user_device_id") String userDeviceId);

    @GET("v3/products/listByParent")
    Call<ResponseBody> getProductsByParent(@Query("vendor_id") int vendorId, @Query("category_id") int categoryId, @Query("page") int page);

    /**
     * Shares its path with searchProducts; the two differ only in sending category_id or q.
     */
    @GET("v3/products/list")
    Call<ResponseBody> getProducts(@Query("vendor_id") int vendorId, @Query("category_id") int categoryId);

    /** The catalogue's product list filtered by the search text. */
    @GET("v3/products/list")
    Call<ResponseBody> searchProducts(@Query("vendor_id") int vendorId, @Query("q") String query);

    /**
     * page_size is a long and is written in decimal; for example, 20L gives "page_size=20".
     */
    @GET("v2/products/reorder")
    Call<ResponseBody> getReorderProducts(@Query("vendor_id") int vendorId, @Query("page") int page, @Query("page_size") long pageSize);

    @GET("v2/brands/all")
    Call<ResponseBody> getBrands(@Query("vendor_id") int vendorId);

    /**
     * Retrofit URL-encodes the slug value.
     */
    @GET("v1/brands/detail")
    Call<ResponseBody> getBrandDetail(@Query("vendor_id") int vendorId, @Query("slug") String slug);

    @GET("v2/brands/products")
    Call<ResponseBody> getBrandProducts(@Query("vendor_id") int vendorId, @Query("slug") String slug, @Query("page") int page);

    /**
     * Same path as getBrandProducts, with category_id added to narrow the result.
     */
    @GET("v2/brands/products")
    Call<ResponseBody> getBrandProductsByCategory(@Query("vendor_id") int vendorId, @Query("slug") String slug, @Query("page") int page, @Query("category_id") int categoryId);

    @POST("v8/customer/promocode/check")
    Call<ResponseBody> checkPromoCode(@Body JsonObject params);

    @GET("v1/slot/details")
    Call<ResponseBody> getSlotDetails(@Query("vendor_id") int vendorId);

    @GET("v1/suggested-searches")
    Call<ResponseBody> getSuggestedSearches();

    @GET("v2/faqs")
    Call<ResponseBody> getFaqs();

    @GET("v1/vendors/all")
    Call<ResponseBody> getVendors();

    /**
     * Sends its parameters as a POST body rather than as a query.
     */
    @POST("v4/vendor/detail")
    Call<ResponseBody> getVendorDetail(@Body JsonObject params);

    @GET("v1/global/settings")
    Call<ResponseBody> getGlobalSettings();

    @POST("v1/product-stock-reminder")
    Call<ResponseBody> setStockReminder(@Body JsonObject params);

    @POST("v3/user/device")
    Call<ResponseBody> registerUserDevice(@Body JsonObject params);

    @POST("v1/product-stock-reminded")
    Call<ResponseBody> markStockReminded(@Body JsonObject params);

    @POST("v2/customer/card/retry/payment")
    Call<ResponseBody> retryCardPayment(@Body JsonObject params);

    @GET("v1/customer/card/listing")
    Call<ResponseBody> getCards();

    @POST("v2/customer/card/verify")
    Call<ResponseBody> verifyCard(@Body JsonObject params);

    @POST("v1/otp/generate")
    Call<ResponseBody> generateOtp(@Body JsonObject params);

    @POST("v1/customer/card/delete")
    Call<ResponseBody> deleteCard(@Body JsonObject params);

    @GET("v1/customer/wallet-amount")
    Call<ResponseBody> getWalletAmount();

    /**
     * The only v12 path; its body fields are whatever the caller puts in params.
     */
    @POST("v12/order/create")
    Call<ResponseBody> createOrder(@Body JsonObject params);
}
