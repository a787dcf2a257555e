/*
 * Holds a Gson-parsed station list reply: a status code, a message and a list of stations. Each
 * station is tied to a route by routeId and carries a name, two latitude and two longitude values,
 * a distance and a time. Gson fills the fields from the SerializedName keys, and the accessors
 * read and write the same fields with no checks.
 */
package app.transit;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class StationListResponse {
    @Expose
    @SerializedName("Status_Code")
    public Integer statusCode;
    @Expose
    @SerializedName("Message")
    public String message;
    /**
     * The JSON key is RouteData, the same key the route list reply uses, yet here each element
     * binds as StationInfo; the target class alone decides the shape.
     */
    @Expose
    @SerializedName("RouteData")
    public List<StationInfo> routeData;

    public String getMessage() {
        return message;
    }

    public List<StationInfo> getRouteData() {
        return routeData;
    }

    /**
     * Returns null, not 0, when Status_Code was absent.
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the given list itself rather than a copy.
     */
    public void setRouteData(List<StationInfo> routeData) {
        this.routeData = routeData;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Inner class, so instances built by hand need an enclosing response: response.new
     * StationInfo().
     */
    public class StationInfo {
        @Expose
        @SerializedName("RouteId")
        public Integer routeId;
        @Expose
        @SerializedName("StationName")
        public String stationName;
        /**
         * Coordinates are boxed Doubles, so a missing key gives null, and unboxing that into a
         * double throws NullPointerException.
         */
        @Expose
        @SerializedName("StationLat1")
        public Double stationLat1;
        @Expose
        @SerializedName("StationLat2")
        public Double stationLat2;
        @Expose
        @SerializedName("StationLong1")
        public Double stationLong1;
        @Expose
        @SerializedName("StationLong2")
        public Double stationLong2;
        @Expose
        @SerializedName("TotalDistance")
        public Double totalDistance;
        /**
         * Time stays as the JSON text; only distance is numeric.
         */
        @Expose
        @SerializedName("TotalTime")
        public String totalTime;


        public Integer getRouteId() {
            return routeId;
        }

        public Double getStationLat1() {
            return stationLat1;
        }

        public Double getStationLat2() {
            return stationLat2;
        }

        public Double getStationLong1() {
            return stationLong1;
        }

        public Double getStationLong2() {
            return stationLong2;
        }

        public String getStationName() {
            return stationName;
        }

        public Double getTotalDistance() {
            return totalDistance;
        }

        public String getTotalTime() {
            return totalTime;
        }

        public void setRouteId(Integer routeId) {
            this.routeId = routeId;
        }

        public void setStationLat1(Double stationLat1) {
            this.stationLat1 = stationLat1;
        }

        public void setStationLat2(Double stationLat2) {
            this.stationLat2 = stationLat2;
        }

        public void setStationLong1(Double stationLong1) {
            this.stationLong1 = stationLong1;
        }

        public void setStationLong2(Double stationLong2) {
            this.stationLong2 = stationLong2;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setTotalDistance(Double totalDistance) {
            this.totalDistance = totalDistance;
        }

        public void setTotalTime(String totalTime) {
            this.totalTime = totalTime;
        }
    }
}
