/*
 * Builds one OkHttp client whose first interceptor stamps headers on every outgoing request, then
 * wraps it in two Retrofit proxies of RetrofitApis: apiService for the main API host and statusApi
 * for the status host. The constructor chooses the header interceptor from the login flag and
 * hands it to setupClients, which fills all four fields before any request method can be called.
 * Each public method forwards its arguments to the matching RetrofitApis method and returns that
 * Observable with the same scheduler pair applied. The HTTP call therefore runs on the RxJava IO
 * pool and results reach the Android main thread. Only getStatus goes through statusApi and
 * returns StatusResponse; all the others use apiService and return ApiResponse2.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.ns.rentt.data.network.utils.RetrofitApis;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * An instance fixes its login mode at construction: a client built with false never sends member
 * headers, even after the user logs in, so a new instance is needed when that changes. The
 * logged-in variant reads PrefsHelper on each request, so token updates are picked up without
 * rebuilding.
 */
public class ApiClient2 {
    /**
     * Main-host proxy; every request method except getStatus calls it.
     */
    private RetrofitApis apiService;
    /**
     * Built from the same RetrofitApis interface as apiService but resolved against the status
     * host; getStatus is its only caller here.
     */
    private RetrofitApis statusApi;
    /**
     * Holds Schedulers.io(). The Retrofit call executes synchronously on whichever thread
     * subscribes, so subscribeOn keeps the blocking request off the main thread.
     */
    private Scheduler subscribeScheduler;
    /**
     * Holds AndroidSchedulers.mainThread(). onNext, onError and onComplete are delivered there, so
     * subscribers may update views directly but must not block.
     */
    private Scheduler observeScheduler;

    /**
     * isUserLoggedIn is a boxed Boolean that the if unboxes, so passing null throws
     * NullPointerException before any client exists.
     */
    public ApiClient2(Boolean isUserLoggedIn) {
        Interceptor interceptor;

        // The lambda body runs once per request on the thread executing the call, so PrefsHelper
        // is read at send time. getAppData() is dereferenced directly, while a null getUser()
        // yields empty member id and token values instead of an exception. header() replaces
        // rather than appends, so any same-named header already on the Retrofit-built request is
        // overwritten.
        if (isUserLoggedIn) {
            // Adds the app and member authentication headers to every request
            interceptor = chain -> chain.proceed(chain.request().newBuilder()
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .header("AuthIdApp", PrefsHelper.getAppData().getAuthId())
                    .header("AuthTokenApp", PrefsHelper.getAppData().getAuthToken())
                    .header("MyVersionCodeApp", DeviceInfo.appVersion)
                    .header("AuthIdMember", PrefsHelper.getUser() == null ? "" : PrefsHelper.getUser().getMemberId())
                    .header("AuthTokenMember", PrefsHelper.getUser() == null ? "" : PrefsHelper.getUser().getAuthToken())
                    .header("MySystemType", "1")
                    .build());
        } else {
            // Anonymous variant: only the Content-Type override is applied, so the client itself
            // adds no app or member credentials.
            interceptor = chain -> chain.proceed(chain.request().newBuilder()
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .build());
        }
        // Must run inside the constructor, because every field is assigned only in setupClients.
        setupClients(interceptor);
    }

    /**
     * Both Retrofit instances share one OkHttpClient, so the chosen header interceptor, the
     * timeouts and the connection pool apply equally to the main and status hosts.
     */
    private void setupClients(Interceptor interceptor) {
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE passes requests through without logging. The logger sits after the header
        // interceptor, so at a higher level it would show requests with those headers already
        // stamped.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Application interceptors run in the order added. Each timeout is 40000 ms, i.e. 40 s,
        // and applies to its own phase. Connect, write and read can each use up to 40 s, so one
        // slow call can last longer than 40 s overall.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(loggingInterceptor)
                .connectTimeout(40000L, TimeUnit.MILLISECONDS)
                .readTimeout(40000L, TimeUnit.MILLISECONDS)
                .writeTimeout(40000L, TimeUnit.MILLISECONDS)
                .build();

        // The base URL comes from the rentt.api.url system property, falling back to the built-in
        // default when unset. Retrofit throws IllegalArgumentException if the URL's path does not
        // end in '/', so a property value with a path needs the trailing slash. Gson converts JSON
        // bodies to the response classes, and the RxJava2 adapter lets interface methods return
        // Observable.
        apiService = new Retrofit.Builder()
                .baseUrl(System.getProperty("rentt.api.url", "https://api.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build()
                .create(RetrofitApis.class);

        // A second Retrofit is needed because each Retrofit has exactly one base URL; this one
        // reads rentt.status.url with its own default.
        statusApi = new Retrofit.Builder()
                .baseUrl(System.getProperty("rentt.status.url", "https://status.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build()
                .create(RetrofitApis.class);

        // Every request method applies subscribeOn(subscribeScheduler) before
        // observeOn(observeScheduler), so only delivery moves to the main thread, never the
        // network call.
        subscribeScheduler = Schedulers.io();
        observeScheduler = AndroidSchedulers.mainThread();
    }

    /**
     * The returned Observable is cold: nothing is sent until something subscribes, each
     * subscription sends the request again, and disposing cancels the in-flight call. The body map
     * is forwarded unchanged; no key is added or checked here.
     */
    public Observable<ApiResponse2> makeMyProductStarInSpecificDays(ArrayMap<String, String> body) {
        return apiService.makeMyProductStarInSpecificDays(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> getProductOffDate(ArrayMap<String, String> body) {
        return apiService.getProductOffDate(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * As with every map-taking method, an empty map is sent as is and a null map is passed on
     * without a check.
     */
    public Observable<ApiResponse2> getProductsRelated(ArrayMap<String, String> body) {
        return apiService.getProductsRelated(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> getOtherProducts(ArrayMap<String, String> body) {
        return apiService.getOtherProducts(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> checkProduct(ArrayMap<String, String> body) {
        return apiService.checkProduct(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> editProfile(ArrayMap<String, String> body) {
        return apiService.editProfile(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> getProductOwnerProfileData(ArrayMap<String, String> body) {
        return apiService.getProductOwnerProfileData(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> getRequiredProductDetails(ArrayMap<String, String> body) {
        return apiService.getRequiredProductDetails(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> editProducts(ArrayMap<String, String> body) {
        return apiService.editProducts(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * Forwards to AddProductsRequired on the interface; the wrapper's lower-camel name differs
     * from it, so search both spellings.
     */
    public Observable<ApiResponse2> addProductsRequired(ArrayMap<String, String> body) {
        return apiService.AddProductsRequired(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> changeStatusSales(ArrayMap<String, String> body) {
        return apiService.changeStatusSales(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> getOrderDetails(ArrayMap<String, String> body) {
        return apiService.getOrderDetails(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> saveShoppingCart(ArrayMap<String, String> body) {
        return apiService.saveShoppingCart(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * Forwards to CheckAllProduct, capitalised on the interface.
     */
    public Observable<ApiResponse2> checkAllProduct(ArrayMap<String, String> body) {
        return apiService.CheckAllProduct(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * Spelled getFeatureseProducts on both sides; renaming one requires renaming the call.
     */
    public Observable<ApiResponse2> getFeatureseProducts(ArrayMap<String, String> body) {
        return apiService.getFeatureseProducts(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * Forwards to AddProduct on the interface.
     */
    public Observable<ApiResponse2> addProduct(ArrayMap<String, String> body) {
        return apiService.AddProduct(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> deleteProductsRequired(ArrayMap<String, String> body) {
        return apiService.deleteProductsRequired(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * Forwards to DeleteNotifications on the interface.
     */
    public Observable<ApiResponse2> deleteNotifications(ArrayMap<String, String> body) {
        return apiService.DeleteNotifications(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * Forwards to ReportingProduct on the interface.
     */
    public Observable<ApiResponse2> reportingProduct(ArrayMap<String, String> body) {
        return apiService.ReportingProduct(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * Forwards to ReportingMessage on the interface.
     */
    public Observable<ApiResponse2> reportingMessage(ArrayMap<String, String> body) {
        return apiService.ReportingMessage(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * Forwards to RatingOrderPurchases on the interface.
     */
    public Observable<ApiResponse2> ratingOrderPurchases(ArrayMap<String, String> body) {
        return apiService.RatingOrderPurchases(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * Forwards to RatingOrderSales on the interface.
     */
    public Observable<ApiResponse2> ratingOrderSales(ArrayMap<String, String> body) {
        return apiService.RatingOrderSales(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> getRequestAdsProductType(ArrayMap<String, String> body) {
        return apiService.getRequestAdsProductType(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * Sends no body, so the only per-user data on the request is what the interceptor adds. On a
     * client built with false, no member headers go out.
     */
    public Observable<ApiResponse2> logout() {
        return apiService.logout()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
    }

    /**
     * Takes a caller-built RequestBody rather than a map, so the caller chooses its encoding and
     * media type.
     */
    public Observable<ApiResponse2> editProfileImage(RequestBody body) {
        return apiService.editProfileImage(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * Passes the app id and token as explicit arguments to RetrofitApis.getDashboard. On a
     * logged-in client the interceptor also sends its own PrefsHelper values under the AuthIdApp
     * and AuthTokenApp header names.
     */
    public Observable<ApiResponse2> getDashboard(String AuthIdApp, String AuthTokenApp) {
        return apiService.getDashboard(AuthIdApp, AuthTokenApp)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * Takes MySystemType from the caller. The anonymous interceptor never adds a MySystemType
     * header, while the logged-in one always sets it to "1".
     */
    public Observable<ApiResponse2> loginUser(String MySystemType, ArrayMap<String, String> body) {
        return apiService.loginUser(MySystemType, body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> registerApplication(ArrayMap<String, String> body) {
        return apiService.registerApplication(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * Each part must already carry its form name and media type; the array is forwarded unchanged,
     * including when empty.
     */
    public Observable<ApiResponse2> uploadImages(MultipartBody.Part[] imagesParts) {
        return apiService.uploadImages(imagesParts)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * No arguments, so the request is identical for every caller apart from the interceptor
     * headers.
     */
    public Observable<ApiResponse2> getSiteSettings() {
        return apiService.getSiteSettings()
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * Same argument shape as loginUser.
     */
    public Observable<ApiResponse2> registerUser(String MySystemType, ArrayMap<String, String> body) {
        return apiService.registerUser(MySystemType, body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> activateUser(ArrayMap<String, String> body) {
        return apiService.activateUser(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> getCountriesCities() {
        return apiService.getCountriesCities()
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * Forwards to ValidationCodeChangeMyMobile on the interface.
     */
    public Observable<ApiResponse2> validationCodeChangeMyMobile(ArrayMap<String, String> body) {
        return apiService.ValidationCodeChangeMyMobile(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * Takes no arguments, so member identity can only come from the interceptor's AuthIdMember and
     * AuthTokenMember headers. The same holds for getMyProfile, getMySales, getMyPurchases and
     * getMyNotifications.
     */
    public Observable<ApiResponse2> getFavoriteProducts() {
        return apiService.getFavoriteProducts()
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> resendCode(ArrayMap<String, String> body) {
        return apiService.resendCode(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> getMyProductsAndProductsRequired() {
        return apiService.getMyProductsAndProductsRequired()
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> resetPassword(ArrayMap<String, String> body) {
        return apiService.resetPassword(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> getMyProfile() {
        return apiService.getMyProfile()
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> validationResetPw(ArrayMap<String, String> body) {
        return apiService.validationResetPw(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> getMySales() {
        return apiService.getMySales()
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> loginBySocial(ArrayMap<String, String> body) {
        return apiService.loginBySocial(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> getMyPurchases() {
        return apiService.getMyPurchases()
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> registerSocial(ArrayMap<String, String> body) {
        return apiService.registerSocial(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> getMyNotifications() {
        return apiService.getMyNotifications()
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> changePassword(ArrayMap<String, String> body) {
        return apiService.changePassword(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> getTypeReportingProduct() {
        return apiService.getTypeReportingProduct()
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * Forwards to ChangeMyMobile on the interface.
     */
    public Observable<ApiResponse2> changeMyMobile(ArrayMap<String, String> body) {
        return apiService.ChangeMyMobile(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> getTypeReportingMessage() {
        return apiService.getTypeReportingMessage()
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * Forwards to CheckEnableChat on the interface.
     */
    public Observable<ApiResponse2> checkEnableChat(ArrayMap<String, String> body) {
        return apiService.CheckEnableChat(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * The only call through statusApi and the only one returning StatusResponse, whose lowercase
     * JSON keys differ from ApiResponse2's.
     */
    public Observable<StatusResponse> getStatus() {
        return statusApi.getStatus()
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * Forwards to AddNotifications on the interface.
     */
    public Observable<ApiResponse2> addNotifications(ArrayMap<String, String> body) {
        return apiService.AddNotifications(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> getCategory(ArrayMap<String, String> body) {
        return apiService.getCategory(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> getMyInterestCategory(ArrayMap<String, String> body) {
        return apiService.getMyInterestCategory(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> getSlider(ArrayMap<String, String> body) {
        return apiService.getSlider(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }


    public Observable<ApiResponse2> getWelcomeScreen(ArrayMap<String, String> body) {
        return apiService.getWelcomeScreen(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * Spelled getContantPages to match the interface method it calls.
     */
    public Observable<ApiResponse2> getContantPages(ArrayMap<String, String> body) {
        return apiService.getContantPages(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> getHomeProduct(ArrayMap<String, String> body) {
        return apiService.getHomeProduct(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> getProductsByCategory(ArrayMap<String, String> body) {
        return apiService.getProductsByCategory(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> setMyInterests(ArrayMap<String, String> body) {
        return apiService.setMyInterests(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> searchProduct(ArrayMap<String, String> body) {
        return apiService.searchProduct(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> getProductsRequiredPage(ArrayMap<String, String> body) {
        return apiService.getProductsRequiredPage(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> getProductDetails(ArrayMap<String, String> body) {
        return apiService.getProductDetails(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> addProductToFavourite(ArrayMap<String, String> body) {
        return apiService.addProductToFavourite(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public Observable<ApiResponse2> changeMyProductStatus(ArrayMap<String, String> body) {
        return apiService.changeMyProductStatus(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    /**
     * Same shape as makeMyProductStarInSpecificDays: a body map in, ApiResponse2 out.
     */
    public Observable<ApiResponse2> makeMyProductOffInSpecificDays(ArrayMap<String, String> body) {
        return apiService.makeMyProductOffInSpecificDays(body)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }
}
