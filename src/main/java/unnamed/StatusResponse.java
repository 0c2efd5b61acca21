/*
 * Gson target for the status host's reply, keyed by the lowercase names message, data and status.
 * data stays untyped, and getDataJson returns it as JSON text.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class StatusResponse {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private Object data;
    @Expose
    @SerializedName("status")
    private Boolean status;

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    // ApiRepository.fetchData reads the status under this name.
    public Boolean isSuccess() {
        // Returns the same boxed field as getStatus, so it is null when the key is absent and
        // unboxing it throws.
        return status;
    }

    public String getDataJson() {
        return new Gson().toJson(data);
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("Status", status)
                .append("message", message)
                .append("Data", data)
                .toString();
    }
}
