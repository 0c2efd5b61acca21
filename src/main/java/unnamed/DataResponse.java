package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The data object of the status host's reply (StatusResponse), holding one Boolean.
 */
public class DataResponse {
    @Expose
    @SerializedName(value = "data", alternate = {"Data"})
    private Boolean data;

    public Boolean getData() {
        return data;
    }
}
