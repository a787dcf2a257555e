/*
 * Another Gson shape for ETV replies, read from the EtvData key and using wrapper types, so any
 * key missing from the JSON leaves its field null rather than 0. Every field carries Expose, so
 * the class binds fully even with an Expose-only Gson. There are no accessors; callers read the
 * public fields.
 */
package app.transit;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class EtvResponse {

    @Expose
    @SerializedName("Status_Code")
    public Integer statusCode;
    @Expose
    @SerializedName("Message")
    public String message;
    @Expose
    @SerializedName("EtvData")
    public List<EtvEntry> etvData;

    public class EtvEntry {
        @Expose
        @SerializedName("vehicleid")
        public Integer vehicleId;
        @Expose
        @SerializedName("routename")
        public String routeName;
        @Expose
        @SerializedName("ETA")
        public String eta;
        @Expose
        @SerializedName("IsLastStop")
        public Boolean isLastStop;
        @Expose
        @SerializedName("Disconnet")
        public Integer disconnect;
        @Expose
        @SerializedName("CurrentSpeed")
        public Integer currentSpeed;
        @Expose
        @SerializedName("LastUpdateKM")
        public Integer lastUpdateKm;
        @Expose
        @SerializedName("RouteType")
        public String routeType;
        @Expose
        @SerializedName("Fromdate")
        public String fromDate;
        @Expose
        @SerializedName("BusNo")
        public String busNo;
        /**
         * Typed Object, so Gson keeps whatever JSON value arrives: a number becomes a Double, text
         * becomes a String and an object becomes a map.
         */
        @Expose
        @SerializedName("IsStopSpeed")
        public Object stopSpeed;
        /**
         * Read as Double, so an integer id such as 42 comes back as 42.0.
         */
        @Expose
        @SerializedName("tripId")
        public Double tripId;
        @Expose
        @SerializedName("CurrentLocation")
        public String currentLocation;
        @Expose
        @SerializedName("RouteCount")
        public Integer routeCount;
        @Expose
        @SerializedName("i")
        public Integer index;

    }

}
