package app.transit;

import java.util.List;

import json.Alias;
import json.Exposed;

/**
 * Uses the same Status_Code and Message keys as the other replies, but its list key is EtvData,
 * not Etv_Data as in EtvDataResponse.
 */
public class EtvResponse {

    @Exposed
    @Alias("Status_Code")
    public Integer statusCode;
    @Exposed
    @Alias("Message")
    public String message;
    @Exposed
    @Alias("EtvData")
    public List<EtvEntry> etvData;

    public class EtvEntry {
        @Exposed
        @Alias("vehicleid")
        public Integer vehicleId;
        @Exposed
        @Alias("routename")
        public String routeName;
        @Exposed
        @Alias("ETA")
        public String eta;
        @Exposed
        @Alias("IsLastStop")
        public Boolean isLastStop;
        /**
         * Keep the alias spelled exactly as the key arrives, or it will not match.
         */
        @Exposed
        @Alias("Disconnet")
        public Integer disconnect;
        @Exposed
        @Alias("CurrentSpeed")
        public Integer currentSpeed;
        @Exposed
        @Alias("LastUpdateKM")
        public Integer lastUpdateKm;
        @Exposed
        @Alias("RouteType")
        public String routeType;
        @Exposed
        @Alias("Fromdate")
        public String fromDate;
        @Exposed
        @Alias("BusNo")
        public String busNo;
        /**
         * This is Object here but double in EtvDataResponse.EtvRecord, so code shared between the
         * two must handle both.
         */
        @Exposed
        @Alias("IsStopSpeed")
        public Object stopSpeed;
        @Exposed
        @Alias("tripId")
        public Double tripId;
        @Exposed
        @Alias("CurrentLocation")
        public String currentLocation;
        @Exposed
        @Alias("RouteCount")
        public Integer routeCount;
        @Exposed
        @Alias("i")
        public Integer index;

    }

}
