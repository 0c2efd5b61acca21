/*
 * Declares the backend's HTTP endpoints for Retrofit, which turns each method into a request
 * against a fixed path and returns it as an RxJava Observable, so an RxJava call adapter must be
 * registered on the Retrofit instance. getStatus is the only GET and the only method returning
 * StatusResponse; every other method is a POST answered with ApiResponse2. Methods with parameters
 * send them as form-encoded fields, mostly through an ArrayMap, or as multipart parts for images,
 * while bodyless POSTs take no arguments. Every path starts with a slash, so Retrofit resolves it
 * against the base URL's host and ignores any path the base URL carries.
 */
package com.ns.rentt.data.network.utils;

import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import unnamed.ApiResponse2;
import unnamed.StatusResponse;
import io.reactivex.Observable;
import okhttp3.RequestBody;
import android.support.v4.util.ArrayMap;

public interface RetrofitApis {

    // HEADER

    @GET("/en/NS/Index")
    Observable<StatusResponse> getStatus();

    @POST("/api/Public/getCountrieCities")
    Observable<ApiResponse2> getCountriesCities();

    @POST("/api/Public/getSiteSettings")
    Observable<ApiResponse2> getSiteSettings();


    // LOGIN

    @FormUrlEncoded
    @POST("/api/Account/RegisterUser")
    Observable<ApiResponse2> registerUser(@Header("Password") String Password, @FieldMap ArrayMap<String, String> param);

    /**
     * The password is sent in a Password header while the other login fields go in the form map;
     * Retrofit leaves the header out when the value is null.
     */
    @FormUrlEncoded
    @POST("/api/Account/LoginUser")
    Observable<ApiResponse2> loginUser(@Header("Password") String Password, @FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Account/ResetPassword")
    Observable<ApiResponse2> resetPassword(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Account/ChangePassword")
    Observable<ApiResponse2> changePassword(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Account/ValidationCodeChangeMyMobile")
    Observable<ApiResponse2> ValidationCodeChangeMyMobile(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Account/ReSendValidationCode")
    Observable<ApiResponse2> resendCode(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Account/ValidationCodeResetPassword")
    Observable<ApiResponse2> validationResetPw(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Account/ValidationCodeRegister")
    Observable<ApiResponse2> activateUser(@FieldMap ArrayMap<String, String> param);

    // MEMBERS

    @POST("/api/PublicMember/getMyProfile")
    Observable<ApiResponse2> getMyProfile();

    @FormUrlEncoded
    @POST("/api/PublicMember/EditMyProfile")
    Observable<ApiResponse2> editProfile(@FieldMap ArrayMap<String, String> param);

    /**
     * The part name closes its own quote and appends a filename, so the Content-Disposition header
     * Retrofit builds for this raw RequestBody carries the fixed file name myfile.jpg alongside
     * the name image; the media type comes from the RequestBody itself.
     */
    @Multipart
    @POST("/api/PublicMember/EditMyProfilePhoto")
    Observable<ApiResponse2> editProfileImage(@Part("image\"; filename=\"myfile.jpg\" ") RequestBody file);

    @POST("/api/PublicMember/getMyNotifications")
    Observable<ApiResponse2> getMyNotifications();

    /**
     * The method name differs from its path: it posts to Public/getProfileMember, outside the
     * PublicMember group used by getMyProfile and editProfile.
     */
    @FormUrlEncoded
    @POST("/api/Public/getProfileMember")
    Observable<ApiResponse2> getProductOwnerProfileData(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/DeleteNotifications")
    Observable<ApiResponse2> DeleteNotifications(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/AddNotifications")
    Observable<ApiResponse2> AddNotifications(@FieldMap ArrayMap<String, String> param);

    @POST("/api/Public/getTypeReportingMessage")
    Observable<ApiResponse2> getTypeReportingMessage();

    @POST("/api/Public/getTypeReportingProduct")
    Observable<ApiResponse2> getTypeReportingProduct();

    @FormUrlEncoded
    @POST("/api/Public/ReportingMessage")
    Observable<ApiResponse2> ReportingMessage(@FieldMap ArrayMap<String, String> param);

    // HOME

    @FormUrlEncoded
    @POST("/api/Public/getSlider")
    Observable<ApiResponse2> getSlider(@FieldMap ArrayMap<String, String> param);

    /**
     * Posts to the same getProductsPage path as searchProduct; what the server returns depends
     * only on the fields placed in the map.
     */
    @FormUrlEncoded
    @POST("/api/Public/getProductsPage")
    Observable<ApiResponse2> getOtherProducts(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Public/getProductsRequiredPage")
    Observable<ApiResponse2> getProductsRequiredPage(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Public/getCategory")
    Observable<ApiResponse2> getCategory(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Public/getProductsHomeOnlyByCategory")
    Observable<ApiResponse2> getProductsByCategory(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Public/getProductsHomeOnly")
    Observable<ApiResponse2> getHomeProduct(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Public/getProductsPage")
    Observable<ApiResponse2> searchProduct(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Public/getProductDetails")
    Observable<ApiResponse2> getProductDetails(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Public/getProductRequiredDetails")
    Observable<ApiResponse2> getRequiredProductDetails(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Public/getContaintPages")
    Observable<ApiResponse2> getContantPages(@FieldMap ArrayMap<String, String> param);

    /**
     * Unlike getProductsRequiredPage and getRequiredProductDetails, which post under Public, this
     * write goes to PublicMember.
     */
    @FormUrlEncoded
    @POST("/api/PublicMember/AddProductsRequired")
    Observable<ApiResponse2> AddProductsRequired(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Public/getProductsRelated")
    Observable<ApiResponse2> getProductsRelated(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Public/getWelcomeScreen")
    Observable<ApiResponse2> getWelcomeScreen(@FieldMap ArrayMap<String, String> param);

    /**
     * Single-image form of UploadImages, using the same fixed part name and file name as
     * editProfileImage.
     */
    @Multipart
    @POST("/api/PublicMember/UploadImages")
    Observable<ApiResponse2> uploadImage(@Part("image\"; filename=\"myfile.jpg\" ") RequestBody file);

    @Multipart
    @POST("/api/PublicMember/UploadImages")
    Observable<ApiResponse2> uploadImages(@Part MultipartBody.Part[] file);

    @FormUrlEncoded
    @POST("/api/PublicMember/AdvertisingCreate")
    Observable<ApiResponse2> makeMyProductStarInSpecificDays(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/AddProductOff")
    Observable<ApiResponse2> makeMyProductOffInSpecificDays(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/ChangeActionMyProduct")
    Observable<ApiResponse2> changeMyProductStatus(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/getMyInterests")
    Observable<ApiResponse2> getMyInterestCategory(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/setMyInterests")
    Observable<ApiResponse2> setMyInterests(@FieldMap ArrayMap<String, String> param);

    /**
     * Same path and signature as getMyInterestCategory, so the two methods send identical requests
     * for the same map.
     */
    @FormUrlEncoded
    @POST("/api/PublicMember/getMyInterests")
    Observable<ApiResponse2> getMyInterests(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/CheckEnableChat")
    Observable<ApiResponse2> CheckEnableChat(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/MyOrder/CheckProduct")
    Observable<ApiResponse2> checkProduct(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/MyOrder/SaveShoppingCart")
    Observable<ApiResponse2> saveShoppingCart(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/MyOrder/CheckAllProduct")
    Observable<ApiResponse2> CheckAllProduct(@FieldMap ArrayMap<String, String> param);

    @POST("/api/Account/LogOutUser")
    Observable<ApiResponse2> logout();

    // My Products

    @POST("/api/PublicMember/getMyProducts")
    Observable<ApiResponse2> getMyProducts();

    @POST("/api/PublicMember/getMyProductsAndProductsRequired")
    Observable<ApiResponse2> getMyProductsAndProductsRequired();

    @FormUrlEncoded
    @POST("/api/PublicMember/AddProducts")
    Observable<ApiResponse2> AddProduct(@FieldMap ArrayMap<String, String> param);

    /**
     * Like AddProduct, this sends the product data only as string form fields, not as multipart
     * parts.
     */
    @FormUrlEncoded
    @POST("/api/PublicMember/EditProducts")
    Observable<ApiResponse2> editProducts(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/getFeatureseProducts")
    Observable<ApiResponse2> getFeatureseProducts(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/deleteProductsRequired")
    Observable<ApiResponse2> deleteProductsRequired(@FieldMap ArrayMap<String, String> param);

    // product Off dates
    @FormUrlEncoded
    @POST("/api/PublicMember/getProductOffDate")
    Observable<ApiResponse2> getProductOffDate(@FieldMap ArrayMap<String, String> param);

    // favorites

    @FormUrlEncoded
    @POST("/api/PublicMember/AddDeleteFavorite")
    Observable<ApiResponse2> addProductToFavourite(@FieldMap ArrayMap<String, String> param);

    /**
     * Takes no parameters, unlike addProductToFavourite, which sends its map to the
     * AddDeleteFavorite path.
     */
    @POST("/api/PublicMember/getMyProductsFavorite")
    Observable<ApiResponse2> getFavoriteProducts();

    // orders
    @POST("/api/MyOrder/getMyPurchases")
    Observable<ApiResponse2> getMyPurchases();

    /**
     * Purchases and sales are listed by two bodyless calls; getOrderDetails below needs a form
     * map.
     */
    @POST("/api/MyOrder/getMySales")
    Observable<ApiResponse2> getMySales();

    @FormUrlEncoded
    @POST("/api/MyOrder/getOrderDetails")
    Observable<ApiResponse2> getOrderDetails(@FieldMap ArrayMap<String, String> param);

    /**
     * Ratings use two separate MyOrder paths, RatingOrderPurchases here and RatingOrderSales next,
     * each taking its own form map.
     */
    @FormUrlEncoded
    @POST("/api/MyOrder/RatingOrderPurchases")
    Observable<ApiResponse2> RatingOrderPurchases(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/MyOrder/RatingOrderSales")
    Observable<ApiResponse2> RatingOrderSales(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/MyOrder/ChangeStatusSales")
    Observable<ApiResponse2> changeStatusSales(@FieldMap ArrayMap<String, String> param);

    /* OTHER OPERATION */

    @FormUrlEncoded
    @POST("/api/Account/LoginSocial")
    Observable<ApiResponse2> loginBySocial(@FieldMap ArrayMap<String, String> param);

    /**
     * registerSocial and loginBySocial carry no Password header, unlike registerUser and
     * loginUser; everything they send is in the map.
     */
    @FormUrlEncoded
    @POST("/api/Account/RegisterSocial")
    Observable<ApiResponse2> registerSocial(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Account/RegisterApplication")
    Observable<ApiResponse2> registerApplication(@FieldMap ArrayMap<String, String> param);

    /**
     * Posts to Account/ChangeMyMobile, a different path from ValidationCodeChangeMyMobile above.
     */
    @FormUrlEncoded
    @POST("/api/Account/ChangeMyMobile")
    Observable<ApiResponse2> ChangeMyMobile(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Public/ReportingProduct")
    Observable<ApiResponse2> ReportingProduct(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/getRequestAdsProductType")
    Observable<ApiResponse2> getRequestAdsProductType(@FieldMap ArrayMap<String, String> param);

    /**
     * The only form call that names its fields instead of taking a map: the dates go out as
     * FromDate and ToDate, and Retrofit omits a field whose value is null.
     */
    @FormUrlEncoded
    @POST("/api/PublicMember/getDashboard")
    Observable<ApiResponse2> getDashboard(@Field("FromDate") String FromDate, @Field("ToDate") String ToDate);
}
