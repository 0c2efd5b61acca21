/*
 * Wraps the app's server calls behind callback methods, so callers never touch the reactive
 * clients or the response wrappers. Most methods build an ArrayMap of form fields, subscribe to
 * one call on secureApi or publicApi, log the raw payload, and turn the response into exactly one
 * callback. A true status leads to onSuccess with a value parsed by the shared Gson instance; a
 * false status leads to onFailure with the server's text and status code. A transport error leads
 * to onFailure with the localized connection message. register and registerSocialMedia deliver an
 * Id and a ValidationCode, the same two fields that verifyValidationCode sends back.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ns.rentt.R;
import com.ns.rentt.utils.RenttApp;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ApiRepository {

    /**
     * Client built with false; only getAppConfig, getLinks and fetchData go through it.
     */
    private final ApiClient2 publicApi = new ApiClient2(false);
    /**
     * Client built with true; every other method in this class sends its request through it.
     */
    private final ApiClient2 secureApi = new ApiClient2(true);
    /**
     * One Gson instance, created in the constructor and shared by all the parsing callbacks; they
     * only read from it.
     */
    private Gson gson;

    public ApiRepository() {
        this.gson = new Gson();
    }

    /**
     * Sends Mobile and Id to resendCode. The int is sent as its decimal text, so 42 becomes "42".
     * On success the caller gets getResultTextDev rather than getResultText, unlike methods such
     * as updateProfile.
     */
    @SuppressLint("CheckResult")
    public void sendValidationCode(int number, String phoneNumber,
                                   DataCallback<String> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("Mobile", phoneNumber);
        map.put("Id", String.valueOf(number));
        Log.e("Params", "registerApplication: " + map.toString());

        secureApi.resendCode(map).subscribe(response -> {
            Log.e("Response success", response.toString());
            Log.e("Response success", response.getDataJson());
            if (response.getStatus()) {
                callback.onSuccess(response.getResultTextDev());
            } else {
                callback.onFailure(response.getResultText(),
                        response.getStatusCode());

            }
        }, error -> {
            Log.e("Response error", "" + error.getMessage());
            // Code 0 here marks a transport failure. A server-side rejection instead reports
            // response.getStatusCode(), so a caller that checks the code can tell the two cases
            // apart.
            callback.onFailure(RenttApp.getInstance().
                    getString(R.string.check_internet_connection), 0);
        });
    }

    /**
     * LastUpdate is the current epoch time in milliseconds, so each call sends a different value.
     * getCategories and getRegions always send "0".
     */
    @SuppressLint("CheckResult")
    public void getProducts(DataCallback<ArrayList<Feature>> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("LastUpdate", String.valueOf(System.currentTimeMillis()));
        Log.e("Params", "Products: " + map.toString());
        secureApi.getWelcomeScreen(map).subscribe(response -> {
            Log.e("Response success", response.getDataJson());
            if (response.getStatus()) {
                // The anonymous TypeToken subclass keeps the generic type List<ProductPromotion>,
                // which a plain Class argument cannot express. Gson needs it to build typed
                // elements instead of maps.
                Type productsType = new TypeToken<List<ProductPromotion>>() {
                }.getType();
                callback.onSuccess(Feature.fromPromotions(gson
                        .fromJson(response.getDataJson(), productsType)));
            } else {
                callback.onFailure(response.getResultText(),
                        response.getStatusCode());
            }
        }, error -> {
            Log.e("Response error", "" + error.getMessage());
            callback.onFailure(RenttApp.getInstance()
                    .getString(R.string.check_internet_connection), 0);
        });
    }

    /**
     * Each server field takes the value of the UserData getter paired with it on its line. The
     * three boolean getters become the strings "true" or "false" through String.valueOf. On
     * success the caller gets only the server's result text, not an updated user.
     */
    @SuppressLint("CheckResult")
    public void updateProfile(UserData userData, DataCallback<String> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("FullName", userData.getEmail());
        map.put("Email", userData.getPassword());
        map.put("IdCountrieCities", userData.getPhone());
        map.put("About", userData.getAddress());
        map.put("gender", userData.getCity());
        map.put("IsReceivedFromMylocation", String.valueOf(userData.isAgreedToTerms()));
        map.put("IsServiceDelivery",
                String.valueOf(userData.isSubscribed()));
        map.put("IsServiceShipping", String.valueOf(userData.isRemembered()));

        secureApi.editProfile(map).subscribe(response -> {
            Log.e("Response success", response.getDataJson());
            if (response.getStatus()) {
                callback.onSuccess(response.getResultText());
            } else {
                callback.onFailure(response.getResultText(),
                        response.getStatusCode());

            }
        }, error -> {
            Log.e("Response error", "" + error.getMessage());
            callback.onFailure(RenttApp.getInstance().
                    getString(R.string.check_internet_connection), 0);
        });
    }

    /**
     * Username comes from getLabel() and FcmToken from getUrl(). getDescription() is not put in
     * the map but passed to loginUser as a separate first argument. On success the payload is
     * parsed as a UserAccount and wrapped in a User.
     */
    @SuppressLint("CheckResult")
    public void login(LabeledItem credentials, DataCallback<User> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("Username", credentials.getLabel());
        map.put("FcmToken", credentials.getUrl());

        secureApi.loginUser(credentials.getDescription(), map).subscribe(response -> {
            Log.e("Response success", response.getDataJson());
            if (response.getStatus()) {
                UserAccount userAccount = gson.fromJson(response.getDataJson(), UserAccount.class);
                callback.onSuccess(new User(userAccount));
            } else {
                callback.onFailure(response.getResultText(),
                        response.getStatusCode());
            }
        }, error -> {
            Log.e("Response error", "" + error.getMessage());
            callback.onFailure(RenttApp.getInstance().
                    getString(R.string.check_internet_connection), 0);
        });
    }

    /**
     * getSecond() goes to registerUser as a separate argument. Username and FullName both take
     * getFirst(), and Email is sent empty.
     */
    @SuppressLint("CheckResult")
    public void register(CredentialHolder credentials,
                         DataCallback<Map<String, Object>> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("Username", credentials.getFirst());
        // The token is read at call time and can be null if Firebase has not produced one yet.
        // Unlike getAppConfig, nothing here substitutes a placeholder.
        map.put("FcmToken", FirebaseInstanceId.getInstance().getToken());
        map.put("Mobile", credentials.getThird());
        map.put("Email", "");
        map.put("FullName", credentials.getFirst());

        secureApi.registerUser(credentials.getSecond(), map).
                subscribe(new Consumer<ApiResponse2>() {
                    @Override
                    public void accept(ApiResponse2 response) throws Exception {
                        Log.e("Response success", response.toString());
                        Log.e("Response success", response.getDataJson());
                        if (response.getStatus()) {
                            // The result is a plain map, not a parsed object. "Id" holds
                            // response.getNumber() and "ValidationCode" holds the dev result text,
                            // the two values verifyValidationCode later takes as id and
                            // validationCode.
                            Map<String, Object> responseMap = new HashMap<>();
                            responseMap.put("Id", response.getNumber());
                            responseMap.put("ValidationCode",
                                    response.getResultTextDev());
                            callback.onSuccess(responseMap);
                        } else {
                            callback.onFailure(response.getResultText(),
                                    response.getStatusCode());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        Log.e("Response error", "" + error.getMessage());
                        callback.onFailure(RenttApp.getInstance().
                                        getString(R.string.check_internet_connection),
                                0);

                    }
                });
    }

    /**
     * Sends the three social-login fields, a subset of what registerSocialMedia sends.
     */
    @SuppressLint("CheckResult")
    public void loginWithSocialMedia(LoginRequest loginRequest, DataCallback<User> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("IdSocialMedia", loginRequest.getIdSocialMedia());
        map.put("FcmToken", loginRequest.getFcmToken());
        map.put("TypeSocialMedia", loginRequest.getTypeSocialMedia());

        secureApi.loginBySocial(map).subscribe(new Consumer<ApiResponse2>() {
            @Override
            public void accept(ApiResponse2 response) throws Exception {
                Log.e("Response success", response.getDataJson());
                if (response.getStatus()) {
                    // A JSON payload of the literal text null still counts as success but yields
                    // onSuccess(null). Callers must therefore treat a null User as a successful
                    // call that carried no account data.
                    if (!response.getDataJson().equals("null")) {
                        UserAccount userAccount = gson.fromJson(
                                response.getDataJson(), UserAccount.class);
                        callback.onSuccess(new User(userAccount));
                    } else {
                        callback.onSuccess(null);
                    }
                } else {
                    callback.onFailure(response.getResultText(),
                            response.getStatusCode());

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) throws Exception {
                Log.e("Response error", "" + error.getMessage());
                callback.onFailure(RenttApp.getInstance().
                                getString(R.string.check_internet_connection),
                        0);
            }
        });
    }

    /**
     * The whole file becomes one request body with the multipart/form-data media type. It is
     * handed to editProfileImage as is, with no part name added here.
     */
    @SuppressLint("CheckResult")
    public void uploadFile(File file, DataCallback<String> callback) {
        RequestBody reqFile = RequestBody.create(
                MediaType.parse("multipart/form-data"), file);
        secureApi.editProfileImage(reqFile).subscribe(response -> {
            Log.e("Response success", response.getDataJson());
            if (response.getStatus()) {
                // The payload is returned as a bare string: outer whitespace is trimmed and every
                // double quote is removed. A payload of  "pic.jpg"  becomes pic.jpg, and any quote
                // inside the value would be dropped as well.
                callback.onSuccess(response.getDataJson().trim()
                        .replace("\"", ""));
            } else {
                callback.onFailure(response.getResultText(),
                        response.getStatusCode());

            }
        }, error -> {
            Log.e("Response error", "" + error.getMessage());
            callback.onFailure(RenttApp.getInstance().
                    getString(R.string.check_internet_connection), 0);
        });
    }

    /**
     * Sends only ValidationCode and Id. On success the payload is parsed as a MemberAuth, not the
     * UserAccount that login uses, and is wrapped in a User.
     */
    @SuppressLint("CheckResult")
    public void verifyValidationCode(String validationCode, int id,
                                     String phoneNumber, DataCallback<User> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("ValidationCode", validationCode);
        map.put("Id", String.valueOf(id));

        secureApi.activateUser(map).subscribe(response -> {
            Log.e("Response success", response.toString());
            Log.e("Response success", response.getDataJson());

            if (response.getStatus()) {
                MemberAuth memberAuth = gson.fromJson(
                        response.getDataJson(), MemberAuth.class);
                callback.onSuccess(new User(memberAuth));
            } else {
                callback.onFailure(response.getResultText(),
                        response.getStatusCode());
            }
        }, error -> {
            Log.e("Response error", "" + error.getMessage());
            callback.onFailure(
                    RenttApp.getInstance().getString(R.string.check_internet_connection),
                    0);

        });
    }

    /**
     * Sends NewMobile to changeMyMobile and, on success, returns getResultTextDev.
     * confirmMobileChange later sends the same NewMobile together with a ValidationCode.
     */
    @SuppressLint("CheckResult")
    public void requestMobileChange(String mobileNumber,
                                    DataCallback<String> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("NewMobile", mobileNumber);
        Log.e("Params", "registerApplication: " + map.toString());

        secureApi.changeMyMobile(map).subscribe(response -> {
            Log.e("Response success", response.toString());
            Log.e("Response success", response.getDataJson());

            if (response.getStatus()) {
                callback.onSuccess(response.getResultTextDev());
            } else {
                callback.onFailure(response.getResultText(),
                        response.getStatusCode());
            }
        }, error -> {
            Log.e("Response error", "" + error.getMessage());
            callback.onFailure(
                    RenttApp.getInstance().getString(R.string.check_internet_connection),
                    0);

        });
    }

    /**
     * Completes the mobile change by sending NewMobile and ValidationCode together. On success the
     * caller gets the ordinary result text.
     */
    @SuppressLint("CheckResult")
    public void confirmMobileChange(String validationCode, String mobileNumber,
                                    DataCallback<String> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("NewMobile", mobileNumber);
        map.put("ValidationCode", validationCode);

        secureApi.validationCodeChangeMyMobile(map).subscribe(response -> {
            Log.e("Response success", response.toString());
            Log.e("Response success", response.getDataJson());

            if (response.getStatus()) {
                callback.onSuccess(response.getResultText());
            } else {
                callback.onFailure(response.getResultText(),
                        response.getStatusCode());
            }
        }, error -> {
            Log.e("Response error", "" + error.getMessage());
            callback.onFailure(
                    RenttApp.getInstance().getString(R.string.check_internet_connection),
                    0);

        });
    }

    /**
     * Uses MessageCallback, not DataCallback. onError carries only a message, so a server
     * rejection and a transport failure reach the caller with no status code to tell them apart.
     * Success delivers both the result text and the parsed UserAccount.
     */
    @SuppressLint("CheckResult")
    public void changePassword(String oldPassword, String newPassword,
                               MessageCallback<UserAccount> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("OldPassword", oldPassword);
        map.put("NewPassword", newPassword);

        secureApi.changePassword(map).subscribe(response -> {
            Log.e("Response success", response.getDataJson());

            if (response.getStatus()) {
                UserAccount userAccount = gson.fromJson(
                        response.getDataJson(), UserAccount.class);
                callback.onResult(response.getResultText(), userAccount);
            } else {
                callback.onError(response.getResultText());
            }
        }, error -> {
            Log.e("Response error", "" + error.getMessage());

            callback.onError(
                    RenttApp.getInstance().getString(R.string.check_internet_connection));
        });
    }

    /**
     * Posts Mobile, ValidationCode and NewPassword to validationResetPw. The code it sends comes
     * from the request that requestLoginCode makes to the resetPassword endpoint.
     */
    @SuppressLint("CheckResult")
    public void resetPassword(String phoneNumber,
                              String validationCode,
                              String newPassword,
                              DataCallback<String> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("Mobile", phoneNumber);
        map.put("ValidationCode", validationCode);
        map.put("NewPassword", newPassword);

        secureApi.validationResetPw(map).
                subscribe(new Consumer<ApiResponse2>() {
                    @Override
                    public void accept(ApiResponse2 response) throws Exception {

                        Log.e("Response success", response.getDataJson());

                        if (response.getStatus()) {
                            callback.onSuccess(response.getResultText());
                        } else {
                            callback.onFailure(response.getResultText(),
                                    response.getStatusCode());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        Log.e("Response error", "" + error.getMessage());
                        callback.onFailure(
                                RenttApp.getInstance().
                                        getString(R.string.check_internet_connection),
                                0);

                    }
                });
    }

    /**
     * LinkTableName is fixed to ChatConstants.chatPath, and LinkValue is the message uid, so each
     * notification points at one chat message.
     */
    @SuppressLint("CheckResult")
    public void sendNotification(String idMember, String title, String body,
                                 String messageUid,
                                 DataCallback<Boolean> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("IdMember", idMember);
        map.put("Title", title);
        map.put("Body", body);
        map.put("LinkTableName", ChatConstants.chatPath);
        map.put("LinkValue", messageUid);
        secureApi.addNotifications(map).subscribe(response -> {
            Log.e("Response success", response.getDataJson());

            if (response.getStatus()) {
                // Passes response.getStatus(), the same value that just selected this branch, so
                // the success value carries no more information than the callback itself.
                callback.onSuccess(response.getStatus());
            } else {
                callback.onFailure(response.getResultText(),
                        response.getStatusCode());
            }
        }, error -> {
            Log.e("Response error", "" + error.getMessage());
            callback.onFailure(
                    RenttApp.getInstance().getString(R.string.check_internet_connection),
                    0);
        });
    }

    /**
     * The category ids are collected in list order into a JSONArray and sent as one JSON string
     * under listObjJson. Integer ids 3 and 7 give "[3,7]", and an empty list gives "[]".
     */
    @SuppressLint("CheckResult")
    public void saveItems(ArrayList<InterestCategory2> list,
                          DataCallback<String> callback) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            jsonArray.put(list.get(i).getCategoryId());
        }
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("listObjJson", jsonArray.toString());
        Log.e("Params", "registerApplication: " + map.toString());
        secureApi.setMyInterests(map).subscribe(response -> {
            Log.e("Response success", response.getDataJson());
            if (response.getStatus()) {
                callback.onSuccess(response.getResultText());
            } else {
                callback.onFailure(response.getResultText(),
                        response.getStatusCode());
            }
        }, error -> {
            Log.e("Response error", "" + error.getMessage());
            callback.onFailure(
                    RenttApp.getInstance().getString(R.string.check_internet_connection),
                    0);
        });
    }
    /**
     * Forwards the caller's map to reportingMessage unchanged, so the caller owns the field names.
     * The map is also written to the log as is.
     */
    @SuppressLint("CheckResult")
    public void postParams(ArrayMap<String,String> map, DataCallback<String> callback) {
        Log.e("Params", "" + map.toString());
        secureApi.reportingMessage(map).
                subscribe(response -> {
                    Log.e("Response success", response.getDataJson());
                    Log.e("Response success", response.toString());
                    if (response.getStatus()) {
                        callback.onSuccess(response.getResultText());
                    } else {
                        callback.onFailure(response.getResultText(),
                                response.getStatusCode());
                    }
                }, error -> {
                    // Unlike most error handlers here, this one also logs the throwable's cause.
                    Log.e("Response error", error.getMessage() + ":" + error.getCause());
                    callback.onFailure(RenttApp.getInstance()
                            .getString(R.string.check_internet_connection), 0);

                });
    }

    /**
     * Registers the device through publicApi with SystemType "1", the DeviceInfo values and the
     * FCM token. On success the payload is parsed into a MemberProfile2.
     */
    @SuppressLint("CheckResult")
    public void getAppConfig(DataCallback<MemberProfile2> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("SystemType", "1");
        map.put("UUId", DeviceInfo.androidId);
        map.put("VersionCodeApp", DeviceInfo.appVersion);
        map.put("DeviceName", DeviceInfo.deviceModel);
        // Placeholder token while no FCM token is available yet
        map.put("FcmToken", FirebaseInstanceId.getInstance().getToken() == null ?
                "testtest" : FirebaseInstanceId.getInstance().getToken());

        publicApi.registerApplication(map).subscribe(response -> {
            Log.e("Response success", response.getDataJson());
            if (response.getStatus()) {
                callback.onSuccess(
                        gson.fromJson(response.getDataJson(), MemberProfile2.class));
            } else {
                callback.onFailure(response.getResultText(),
                        response.getStatusCode());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                Log.e("Response error", "" + error.getMessage());
                callback.onFailure(RenttApp.getInstance().
                        getString(R.string.check_internet_connection), 0);
            }
        });
    }

    /**
     * Sends the social-login fields plus profile data, and on success delivers the same Id and
     * ValidationCode map that register builds.
     */
    @SuppressLint("CheckResult")
    public void registerSocialMedia(LoginRequest loginRequest,
                                    DataCallback<Map<String, Object>> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("IdSocialMedia", loginRequest.getIdSocialMedia());
        map.put("FcmToken", loginRequest.getFcmToken());
        map.put("TypeSocialMedia", loginRequest.getTypeSocialMedia());
        map.put("Username", loginRequest.getUsername());
        map.put("FullName", loginRequest.getFullName());
        map.put("Mobile", loginRequest.getPhoneNumber());
        map.put("Email", loginRequest.getEmail());
        secureApi.registerSocial(map).subscribe(new Consumer<ApiResponse2>() {
            @Override
            public void accept(ApiResponse2 response) throws Exception {
                Log.e("Response success", response.getDataJson());
                if (response.getStatus()) {
                    Map<String, Object> responseMap = new HashMap<>();
                    responseMap.put("Id", response.getNumber());
                    responseMap.put("ValidationCode",
                            response.getResultTextDev());
                    callback.onSuccess(responseMap);
                } else {
                    callback.onFailure(response.getResultText(),
                            response.getStatusCode());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) throws Exception {
                Log.e("Response error", "" + error.getMessage());
                callback.onFailure(
                        RenttApp.getInstance()
                                .getString(R.string.check_internet_connection),
                        0);
            }
        });
    }

    /**
     * Sends the Id to getContantPages and expects the payload to be a JSON object. Only its "Body"
     * string is returned. JSONObject's constructor and getString throw if the payload is not an
     * object or has no Body key.
     */
    @SuppressLint("CheckResult")
    public void getMessageBody(String messageId, DataCallback<String> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("Id", messageId);
        Log.e("Params", "registerApplication: " + map.toString());

        secureApi.getContantPages(map).subscribe(response -> {
            Log.e("Response success", response.getDataJson());

            if (response.getStatus()) {
                JSONObject jsonObject = new JSONObject(response.getDataJson());
                callback.onSuccess(jsonObject.getString("Body"));
            } else {
                callback.onFailure(response.getResultText(),
                        response.getStatusCode());
            }
        }, error -> {
            Log.e("Response error", "" + error.getMessage());
            callback.onFailure(
                    RenttApp.getInstance().getString(R.string.check_internet_connection),
                    0);
        });
    }

    /**
     * countryId and localityId go to getDashboard as separate arguments rather than in a map. The
     * payload is parsed as a list of MenuItem2.
     */
    @SuppressLint("CheckResult")
    public void fetchRecords(String countryId, String localityId, DataCallback<ArrayList<MenuItem2>> callback) {
        Log.e("Params", countryId + " : " + localityId);
        secureApi.getDashboard(countryId, localityId).
                subscribe(response -> {
                    Log.e("Response success", response.toString());
                    if (response.getStatus()) {
                        Log.e("Response success res: ", response.getDataJson());
                        // Gson builds an ArrayList for a List type by default. That is what allows
                        // the parsed value to be passed where ArrayList<MenuItem2> is expected.
                        Type listType = new TypeToken<List<MenuItem2>>() {
                        }.getType();
                        callback.onSuccess(gson.fromJson(response.getDataJson(), listType));
                    } else {
                        callback.onFailure(response.getResultText(),
                                response.getStatusCode());
                    }
                }, error -> {
                    Log.e("Response error", "" + error.getMessage());
                    callback.onFailure(RenttApp.getInstance()
                            .getString(R.string.check_internet_connection), 0);
                });
    }

    /**
     * LastUpdate is always "0" here, unlike getProducts, which sends the current time.
     */
    @SuppressLint("CheckResult")
    public void getCategories(DataCallback<ArrayList<InterestCategory2>> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("LastUpdate", "0");
        Log.e("Params", "registerApplication: " + map.toString());
        secureApi.getCategory(map).subscribe(response -> {
            Log.e("Response success", response.getDataJson());
            if (response.getStatus()) {
                Type productsType = new TypeToken<List<Category>>() {
                }.getType();
                // Raw Category elements are converted through InterestCategory2.fromCategories before
                // delivery.
                callback.onSuccess(InterestCategory2.fromCategories(gson
                        .fromJson(response.getDataJson(), productsType)));
            } else {
                callback.onFailure(response.getResultText(),
                        response.getStatusCode());
            }
        }, error -> {
            Log.e("Response error", "" + error.getMessage());
            callback.onFailure(RenttApp.getInstance()
                    .getString(R.string.check_internet_connection), 0);
        });
    }

    /**
     * Sends Mobile to secureApi.resetPassword. On success it returns getResultTextDev, which pairs
     * with the ValidationCode that the resetPassword method of this class later sends.
     */
    @SuppressLint("CheckResult")
    public void requestLoginCode(String phoneNumber,
                                 DataCallback<String> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("Mobile", phoneNumber);
        Log.e("Params", "registerApplication: " + map.toString());

        secureApi.resetPassword(map).
                subscribe(new Consumer<ApiResponse2>() {
                    @Override
                    public void accept(ApiResponse2 response) throws Exception {
                        Log.e("Response success", response.toString());
                        Log.e("Response success", response.getDataJson());

                        if (response.getStatus()) {
                            callback.onSuccess(response.getResultTextDev());
                        } else {
                            callback.onFailure(response.getResultText(),
                                    response.getStatusCode());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        Log.e("Response error", "" + error.getMessage());
                        callback.onFailure(
                                RenttApp.getInstance().
                                        getString(R.string.check_internet_connection),
                                0);
                    }
                });
    }

    /**
     * Takes no parameters and calls secureApi.logout(). The only value delivered on success is the
     * server's result text.
     */
    @SuppressLint("CheckResult")
    public void getPolicy(DataCallback<String> callback) {
        secureApi.logout().subscribe(response -> {
            Log.e("Response success", response.getDataJson());
            if (response.getStatus()) {
                callback.onSuccess(response.getResultText());
            } else {
                callback.onFailure(response.getResultText(),
                        response.getStatusCode());
            }
        }, error -> {
            Log.e("Response error", "" + error.getMessage());
            callback.onFailure(
                    RenttApp.getInstance().getString(R.string.check_internet_connection),
                    0);
        });
    }

    /**
     * Sends IdMember to getProductOwnerProfileData, parses the payload as a MemberProfile and
     * wraps it in a UserProfile3.
     */
    @SuppressLint("CheckResult")
    public void getMemberDetails(String memberId, DataCallback<UserProfile3> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("IdMember", memberId);
        Log.e("Params", "" + map.toString());
        secureApi.getProductOwnerProfileData(map).subscribe(response -> {
            Log.e("Response success", response.getDataJson());
            Log.e("Response success **", response.toString());

            if (response.getStatus()) {
                MemberProfile memberProfile = gson.fromJson(response.getDataJson(),
                        MemberProfile.class);
                callback.onSuccess(new UserProfile3(memberProfile));
            } else {
                callback.onFailure(response.getResultText(),
                        response.getStatusCode());
            }
        }, error -> {
            Log.e("Response error", "" + error.getMessage());
            callback.onFailure(
                    RenttApp.getInstance().getString(R.string.check_internet_connection),
                    0);
        });
    }

    /**
     * Reads the current user's profile through getMyProfile, parses it as a UserProfile and wraps
     * it in a UserProfile2.
     */
    @SuppressLint("CheckResult")
    public void getSettings(DataCallback<UserProfile2> callback) {

        secureApi.getMyProfile().subscribe(response -> {
            Log.e("Response success", response.getDataJson());
            if (response.getStatus()) {
                UserProfile userProfile = gson.fromJson(response.getDataJson(),
                        UserProfile.class);
                callback.onSuccess(new UserProfile2(userProfile));
            } else {
                callback.onFailure(response.getResultText(),
                        response.getStatusCode());
            }
        }, error -> {
            Log.e("Response error", "" + error.getMessage());
            callback.onFailure(
                    RenttApp.getInstance().getString(R.string.check_internet_connection),
                    0);
        });
    }

    /**
     * Sends IdMember to checkEnableChat and reports the payload as a boolean.
     */
    @SuppressLint("CheckResult")
    public void checkMemberStatus(String productOwnerId,
                                  DataCallback<Boolean> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("IdMember", productOwnerId);
        secureApi.checkEnableChat(map).subscribe(response -> {
            Log.e("Response success", response.toString());
            Log.e("Response success", response.getDataJson());

            // Success needs both a true status and a payload that Boolean.valueOf reads as true,
            // matched case-insensitively. Any other payload, including "false" or null, goes to
            // onFailure with the server's text and code even when the status was true. So
            // onSuccess only ever receives true.
            if (response.getStatus() && Boolean.valueOf(response.getDataJson())) {
                callback.onSuccess(Boolean.valueOf(response.getDataJson()));
            } else {
                callback.onFailure(response.getResultText(),
                        response.getStatusCode());
            }
        }, error -> {
            Log.e("Response error", "" + error.getMessage());
            callback.onFailure(
                    RenttApp.getInstance().getString(R.string.check_internet_connection),
                    0);
        });
    }

    /**
     * Fetches site settings through publicApi and parses the whole payload into one SiteSettings
     * object.
     */
    @SuppressLint("CheckResult")
    public void getLinks(DataCallback<SiteSettings> callback) {

                publicApi.getSiteSettings().subscribe(response -> {
                    Log.e("Response successurl: ", response.getDataJson());
                    if (response.getStatus()) {
                        callback.onSuccess(gson.fromJson(response.getDataJson(), SiteSettings.class));
                    } else {
                        callback.onFailure(response.getResultText(),
                                response.getStatusCode());
                    }
                }, error -> {
                    Log.e("Response error", "" + error.getMessage());
                    callback.onFailure(RenttApp.getInstance()
                            .getString(R.string.check_internet_connection), 0);
                });


    }

    /**
     * Sends LastUpdate "0" to getMyInterestCategory. The payload is parsed as a list of Interest
     * and converted with InterestCategory.fromResponses.
     */
    @SuppressLint("CheckResult")
    public void getRegions(DataCallback<ArrayList<InterestCategory>> callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("LastUpdate", "0");
        Log.e("Params", "registerApplication: " + map.toString());
        secureApi.getMyInterestCategory(map).subscribe(response -> {
            Log.e("Response success", response.toString());
            Log.e("Response success", response.getDataJson());
            if (response.getStatus()) {
                Type productsType = new TypeToken<List<Interest>>() {
                }.getType();
                // The cast fixes the type that Gson's generic fromJson returns to the
                // List<Interest> that fromResponses receives.
                callback.onSuccess(InterestCategory.fromResponses((List<Interest>)
                        gson.fromJson(response.getDataJson(), productsType)));
            } else {
                callback.onFailure(response.getResultText(),
                        response.getStatusCode());
            }
        }, error -> {
            Log.e("Response error", "" + error.getMessage());
            callback.onFailure(RenttApp.getInstance()
                    .getString(R.string.check_internet_connection), 0);
        });
    }

    /**
     * Calls getTypeReportingMessage and delivers the parsed Category3 list directly, with no
     * conversion step.
     */
    @SuppressLint("CheckResult")
    public void getBanners(DataCallback<ArrayList<Category3>> callback) {

        secureApi.getTypeReportingMessage().subscribe(response -> {
            Log.e("Response success", response.getDataJson());

            if (response.getStatus()) {
                // As in fetchRecords, Gson's default ArrayList for a List type lets this value
                // fill the ArrayList<Category3> callback.
                Type bannerType = new TypeToken<List<Category3>>() {
                }.getType();
                callback.onSuccess(gson
                        .fromJson(response.getDataJson(), bannerType));
            } else {
                callback.onFailure(response.getResultText(),
                        response.getStatusCode());
            }
        }, error -> {
            Log.e("Response error", "" + error.getMessage());
            callback.onFailure(RenttApp.getInstance()
                    .getString(R.string.check_internet_connection), 0);
        });
    }

    @SuppressLint("CheckResult")
    public void fetchData(DataCallback<Boolean> callback) {

        // Uses a different response wrapper, checked with isSuccess() and getMessage(). The
        // payload is parsed as a DataResponse and only its getData() value is delivered.
        publicApi.getStatus().subscribe(wrapper -> {
            Log.e("Response success", wrapper.toString());
            if (wrapper.isSuccess()) {
                DataResponse dataResponse = gson.fromJson(
                        wrapper.getDataJson(), DataResponse.class);
                callback.onSuccess(dataResponse.getData());
            } else {
                // The codes are reversed from the other methods: a server failure reports 0 here,
                // while a transport error reports -1.
                callback.onFailure(wrapper.getMessage(), 0);
            }
        }, error -> {
            Log.e("Response error", error.getMessage() + ":" + error.getCause());
            callback.onFailure(RenttApp.getInstance()
                    .getString(R.string.check_internet_connection), -1);
        });
    }

}
