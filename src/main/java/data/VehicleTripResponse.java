/*
 * Gson model for the route-data reply: a status code, a message and a list of live trips. Each
 * field is bound to the JSON key named in its SerializedName annotation. Gson fills the public
 * fields directly, and the getters only read them. Most trip values, including times and
 * distances, arrive as strings and are kept unparsed.
 */
package data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The live trips of one route (GetRouteData). The keys are the ones BusRouteListActivity writes
 * back out.
 */
public class VehicleTripResponse {
    /**
     * Boxed, so a reply without Status_Code leaves this null, and unboxing it into an int would
     * throw.
     */
    @SerializedName("Status_Code")
    public Integer statusCode;
    @SerializedName("Message")
    public String message;
    /**
     * When RouteData is absent from the reply this field is null, not an empty list, so check it
     * before iterating.
     */
    @SerializedName("RouteData")
    public List<VehicleTrip> trips;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public static class VehicleTrip {
        @SerializedName("BusRegno")
        public String busRegno;
        @SerializedName("BusNo")
        public String busNo;
        @SerializedName("RouteNo")
        public String routeNo;
        /**
         * vehicleId and routeId are primitives, so a missing key leaves them at 0 instead of null.
         */
        @SerializedName("VehicleId")
        public int vehicleId;
        @SerializedName("RouteId")
        public int routeId;
        @SerializedName("Source")
        public String source;
        @SerializedName("Destination")
        public String destination;
        @SerializedName("Actual_TripStartTime")
        public String actualTripStartTime;
        @SerializedName("DelayedBy")
        public String delayedBy;
        @SerializedName("TripId")
        public String tripId;
        @SerializedName("LastLocation")
        public String lastLocation;
        @SerializedName("CurrentLocation")
        public String currentLocation;
        @SerializedName("NextLocation")
        public String nextLocation;
        @SerializedName("LastLocationTime")
        public String lastLocationTime;
        @SerializedName("NextLocationExpTime")
        public String nextLocationExpTime;
        /**
         * TotalDistance is text; parse it before doing any arithmetic on it.
         */
        @SerializedName("TotalDistance")
        public String totalDistance;
        /**
         * received_date is all lower case, unlike the other keys, and the name must match the
         * reply exactly.
         */
        @SerializedName("received_date")
        public String receivedDate;

        public String getBusNo() {
            return busNo;
        }

        public String getRouteNo() {
            return routeNo;
        }

        public int getVehicleId() {
            return vehicleId;
        }

        /**
         * Returns routeId under a different name.
         */
        public int getRouteListId() {
            return routeId;
        }

        public String getActualTripStartTime() {
            return actualTripStartTime;
        }

        public String getDelayedBy() {
            return delayedBy;
        }

        public String getLastLocation() {
            return lastLocation;
        }

        public String getCurrentLocation() {
            return currentLocation;
        }

        public String getNextLocation() {
            return nextLocation;
        }

        public String getLastLocationTime() {
            return lastLocationTime;
        }

        public String getNextLocationExpTime() {
            return nextLocationExpTime;
        }

        public String getTotalDistance() {
            return totalDistance;
        }

        public String getReceivedDate() {
            return receivedDate;
        }
    }
}
