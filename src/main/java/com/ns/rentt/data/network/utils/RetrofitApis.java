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
import unnamed.ApiCall;
import unnamed.FileRequestBody;
import android.support.v4.util.ArrayMap;

/**
 * Paths start with a slash, so Retrofit resolves them against the host of the base URL and drops
 * any path the base URL carries.
 */
public interface RetrofitApis {

    // HEADER

    @GET("/en/NS/Index")
    ApiCall<StatusResponse> getStatus();

    /**
     * Path spellings are the server's and must be kept as written.
     */
    @POST("/api/Public/getCountrieCities")
    ApiCall<ApiResponse2> getCountriesCities();

    @POST("/api/Public/getSiteSettings")
    ApiCall<ApiResponse2> getSiteSettings();


    // LOGIN

    @FormUrlEncoded
    @POST("/api/Account/RegisterUser")
    ApiCall<ApiResponse2> registerUser(@Header("Password") String Password, @FieldMap ArrayMap<String, String> param);

    /**
     * As in registerUser, the password goes in a request header named Password, not in the form
     * fields.
     */
    @FormUrlEncoded
    @POST("/api/Account/LoginUser")
    ApiCall<ApiResponse2> loginUser(@Header("Password") String Password, @FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Account/ResetPassword")
    ApiCall<ApiResponse2> resetPassword(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Account/ChangePassword")
    ApiCall<ApiResponse2> changePassword(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Account/ValidationCodeChangeMyMobile")
    ApiCall<ApiResponse2> ValidationCodeChangeMyMobile(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Account/ReSendValidationCode")
    ApiCall<ApiResponse2> resendCode(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Account/ValidationCodeResetPassword")
    ApiCall<ApiResponse2> validationResetPw(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Account/ValidationCodeRegister")
    ApiCall<ApiResponse2> activateUser(@FieldMap ArrayMap<String, String> param);

    // MEMBERS

    @POST("/api/PublicMember/getMyProfile")
    ApiCall<ApiResponse2> getMyProfile();

    /**
     * Text fields and the photo are edited through separate calls; this one is form-encoded and
     * cannot carry the image.
     */
    @FormUrlEncoded
    @POST("/api/PublicMember/EditMyProfile")
    ApiCall<ApiResponse2> editProfile(@FieldMap ArrayMap<String, String> param);

    /**
     * The part name closes the quoted name and appends a filename, so the server receives field
     * image as file myfile.jpg; the escaped quotes must stay exactly as written.
     */
    @Multipart
    @POST("/api/PublicMember/EditMyProfilePhoto")
    ApiCall<ApiResponse2> editProfileImage(@Part("image\"; filename=\"myfile.jpg\" ") FileRequestBody file);

    @POST("/api/PublicMember/getMyNotifications")
    ApiCall<ApiResponse2> getMyNotifications();

    /**
     * Sits under Public rather than PublicMember, although it is grouped with the member calls.
     */
    @FormUrlEncoded
    @POST("/api/Public/getProfileMember")
    ApiCall<ApiResponse2> getProductOwnerProfileData(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/DeleteNotifications")
    ApiCall<ApiResponse2> DeleteNotifications(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/AddNotifications")
    ApiCall<ApiResponse2> AddNotifications(@FieldMap ArrayMap<String, String> param);

    @POST("/api/Public/getTypeReportingMessage")
    ApiCall<ApiResponse2> getTypeReportingMessage();

    @POST("/api/Public/getTypeReportingProduct")
    ApiCall<ApiResponse2> getTypeReportingProduct();

    @FormUrlEncoded
    @POST("/api/Public/ReportingMessage")
    ApiCall<ApiResponse2> ReportingMessage(@FieldMap ArrayMap<String, String> param);

    // HOME

    @FormUrlEncoded
    @POST("/api/Public/getSlider")
    ApiCall<ApiResponse2> getSlider(@FieldMap ArrayMap<String, String> param);

    /**
     * Same path as searchProduct; the two differ only in the fields callers put in the map.
     */
    @FormUrlEncoded
    @POST("/api/Public/getProductsPage")
    ApiCall<ApiResponse2> getOtherProducts(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Public/getProductsRequiredPage")
    ApiCall<ApiResponse2> getProductsRequiredPage(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Public/getCategory")
    ApiCall<ApiResponse2> getCategory(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Public/getProductsHomeOnlyByCategory")
    ApiCall<ApiResponse2> getProductsByCategory(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Public/getProductsHomeOnly")
    ApiCall<ApiResponse2> getHomeProduct(@FieldMap ArrayMap<String, String> param);

    /**
     * Shares getProductsPage with getOtherProducts.
     */
    @FormUrlEncoded
    @POST("/api/Public/getProductsPage")
    ApiCall<ApiResponse2> searchProduct(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Public/getProductDetails")
    ApiCall<ApiResponse2> getProductDetails(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Public/getProductRequiredDetails")
    ApiCall<ApiResponse2> getRequiredProductDetails(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Public/getContaintPages")
    ApiCall<ApiResponse2> getContantPages(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/AddProductsRequired")
    ApiCall<ApiResponse2> AddProductsRequired(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Public/getProductsRelated")
    ApiCall<ApiResponse2> getProductsRelated(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Public/getWelcomeScreen")
    ApiCall<ApiResponse2> getWelcomeScreen(@FieldMap ArrayMap<String, String> param);

    /**
     * Same path as uploadImages; this variant sends a single part with the fixed field name and
     * filename.
     */
    @Multipart
    @POST("/api/PublicMember/UploadImages")
    ApiCall<ApiResponse2> uploadImage(@Part("image\"; filename=\"myfile.jpg\" ") FileRequestBody file);

    /**
     * The annotation gives no name, so each part must carry its own name and headers.
     */
    @Multipart
    @POST("/api/PublicMember/UploadImages")
    ApiCall<ApiResponse2> uploadImages(@Part MultipartBody.Part[] file);

    @FormUrlEncoded
    @POST("/api/PublicMember/AdvertisingCreate")
    ApiCall<ApiResponse2> makeMyProductStarInSpecificDays(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/AddProductOff")
    ApiCall<ApiResponse2> makeMyProductOffInSpecificDays(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/ChangeActionMyProduct")
    ApiCall<ApiResponse2> changeMyProductStatus(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/getMyInterests")
    ApiCall<ApiResponse2> getMyInterestCategory(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/setMyInterests")
    ApiCall<ApiResponse2> setMyInterests(@FieldMap ArrayMap<String, String> param);

    /**
     * Same endpoint as getMyInterestCategory.
     */
    @FormUrlEncoded
    @POST("/api/PublicMember/getMyInterests")
    ApiCall<ApiResponse2> getMyInterests(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/CheckEnableChat")
    ApiCall<ApiResponse2> CheckEnableChat(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/MyOrder/CheckProduct")
    ApiCall<ApiResponse2> checkProduct(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/MyOrder/SaveShoppingCart")
    ApiCall<ApiResponse2> saveShoppingCart(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/MyOrder/CheckAllProduct")
    ApiCall<ApiResponse2> CheckAllProduct(@FieldMap ArrayMap<String, String> param);

    @POST("/api/Account/LogOutUser")
    ApiCall<ApiResponse2> logout();

    // My Products

    @POST("/api/PublicMember/getMyProducts")
    ApiCall<ApiResponse2> getMyProducts();

    @POST("/api/PublicMember/getMyProductsAndProductsRequired")
    ApiCall<ApiResponse2> getMyProductsAndProductsRequired();

    @FormUrlEncoded
    @POST("/api/PublicMember/AddProducts")
    ApiCall<ApiResponse2> AddProduct(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/EditProducts")
    ApiCall<ApiResponse2> editProducts(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/getFeatureseProducts")
    ApiCall<ApiResponse2> getFeatureseProducts(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/deleteProductsRequired")
    ApiCall<ApiResponse2> deleteProductsRequired(@FieldMap ArrayMap<String, String> param);

    // product Off dates
    @FormUrlEncoded
    @POST("/api/PublicMember/getProductOffDate")
    ApiCall<ApiResponse2> getProductOffDate(@FieldMap ArrayMap<String, String> param);

    // favorites

    @FormUrlEncoded
    @POST("/api/PublicMember/AddDeleteFavorite")
    ApiCall<ApiResponse2> addProductToFavourite(@FieldMap ArrayMap<String, String> param);

    @POST("/api/PublicMember/getMyProductsFavorite")
    ApiCall<ApiResponse2> getFavoriteProducts();

    // orders
    @POST("/api/MyOrder/getMyPurchases")
    ApiCall<ApiResponse2> getMyPurchases();

    @POST("/api/MyOrder/getMySales")
    ApiCall<ApiResponse2> getMySales();

    @FormUrlEncoded
    @POST("/api/MyOrder/getOrderDetails")
    ApiCall<ApiResponse2> getOrderDetails(@FieldMap ArrayMap<String, String> param);

    /**
     * Purchases and sales are rated through separate endpoints; use the one matching the user's
     * side of the order.
     */
    @FormUrlEncoded
    @POST("/api/MyOrder/RatingOrderPurchases")
    ApiCall<ApiResponse2> RatingOrderPurchases(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/MyOrder/RatingOrderSales")
    ApiCall<ApiResponse2> RatingOrderSales(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/MyOrder/ChangeStatusSales")
    ApiCall<ApiResponse2> changeStatusSales(@FieldMap ArrayMap<String, String> param);

    /* OTHER OPERATION */

    @FormUrlEncoded
    @POST("/api/Account/LoginSocial")
    ApiCall<ApiResponse2> loginBySocial(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Account/RegisterSocial")
    ApiCall<ApiResponse2> registerSocial(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Account/RegisterApplication")
    ApiCall<ApiResponse2> registerApplication(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Account/ChangeMyMobile")
    ApiCall<ApiResponse2> ChangeMyMobile(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/Public/ReportingProduct")
    ApiCall<ApiResponse2> ReportingProduct(@FieldMap ArrayMap<String, String> param);

    @FormUrlEncoded
    @POST("/api/PublicMember/getRequestAdsProductType")
    ApiCall<ApiResponse2> getRequestAdsProductType(@FieldMap ArrayMap<String, String> param);

    /**
     * Both dates go as separate form fields, FromDate and ToDate; Retrofit leaves out a field
     * whose value is null.
     */
    @FormUrlEncoded
    @POST("/api/PublicMember/getDashboard")
    ApiCall<ApiResponse2> getDashboard(@Field("FromDate") String FromDate, @Field("ToDate") String ToDate);
}
