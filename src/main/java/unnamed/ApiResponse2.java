/*
 * Gson target for the main API reply envelope: a status flag and code, user and developer
 * messages, a number, and an untyped Data payload that callers get back as JSON text to parse into
 * their own types. The alias getters repeat the same fields under other names.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class ApiResponse2 {
    @Expose
    @SerializedName("StatusCode")
    private Integer statusCode;
    @Expose
    @SerializedName("ResultText")
    private String resultText;
    @Expose
    @SerializedName("ResultTextDev")
    private String resultTextDev;
    @Expose
    @SerializedName("Number")
    private int number;
    /**
     * Declared Object, so Gson fills it with maps, lists, strings, numbers or booleans rather than
     * a typed model.
     */
    @Expose
    @SerializedName("Data")
    private Object data;
    @Expose
    @SerializedName("Status")
    private Boolean status;

    public String getResultText() {
        return resultText;
    }

    /**
     * Creates a new Gson on each call; a missing Data yields the text null, not a Java null.
     */
    public String getDataJson() {
        return new Gson().toJson(data);
    }

    public Boolean getStatus() {
        return status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getResultTextDev() {
        return resultTextDev;
    }

    public int getNumber() {
        return number;
    }

    // ProductApiClient and CartRepository read the same fields under these names.
    public Boolean isSuccess() {
        // Returns the boxed Status, so unboxing it throws NullPointerException when the key was
        // absent.
        return getStatus();
    }

    public Integer getCode() {
        return getStatusCode();
    }

    public String getMessage() {
        return getResultText();
    }

    public String getDetails() {
        return getResultTextDev();
    }

    /**
     * getData and getBody both return the JSON text from getDataJson, not the raw object.
     */
    public String getData() {
        return getDataJson();
    }

    public String getBody() {
        return getDataJson();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("Status", status)
                .append("StatusCode", statusCode)
                .append("ResultTextDev", resultTextDev)
                .append("ResultText", resultText)
                .append("Number", number)
                .append("Data", data)
                .toString();
    }
}
