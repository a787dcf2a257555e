/*
 * Carries a Gson-parsed route list reply: a status code, a message and a RouteData array. Each
 * element describes one route with its end stations, shift trips, distance, time and parent route.
 * Gson writes the public fields from the keys in SerializedName. The getters and setters wrap
 * those fields without checks or copies, so the list returned by getRouteData is the same object
 * the response holds.
 */
package app.transit;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class RouteListResponse {
    public String getMessage() {
        return message;
    }

    public List<RouteInfo> getRouteData() {
        return routeData;
    }

    /**
     * Wrapper Integer: this returns null when the reply had no Status_Code, so unboxing it for an
     * int comparison throws NullPointerException.
     */
    public Integer getStatusCode(){ return statusCode; }

    @Expose
    @SerializedName("Status_Code")
    public Integer statusCode;
    @Expose
    @SerializedName("Message")
    public String message;
    @Expose
    @SerializedName("RouteData")
    public List<RouteInfo> routeData;


    public void setMessage(String s) {
        this.message = s;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getRouteData.
     */
    public void setRouteData(List<RouteInfo> routeData) {
        this.routeData = routeData;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Inner class, so creating one outside Gson needs an enclosing response, written as
     * response.new RouteInfo().
     */
    public class RouteInfo {

        @Expose
        @SerializedName("RouteId")
        public Integer routeId;
        @Expose
        @SerializedName("RouteName")
        public String routeName;
        /**
         * fromStation and toStation hold numeric station ids, while fromStationName and
         * toStationName hold the names as text; the two pairs are set independently and nothing
         * keeps them matched.
         */
        @Expose
        @SerializedName("FromStation")
        public Integer fromStation;
        @Expose
        @SerializedName("ToStation")
        public Integer toStation;
        /**
         * Both shift fields are free text with no parsing or validation here.
         */
        @Expose
        @SerializedName("Trip_Shift1")
        public String tripShift1;
        @Expose
        @SerializedName("Trip_Shift2")
        public String tripShift2;
        /**
         * TotalDistance is a Double but TotalTime is a String, so time values keep whatever text
         * format the JSON carries and are never parsed here.
         */
        @Expose
        @SerializedName("TotalDistance")
        public Double totalDistance;
        @Expose
        @SerializedName("TotalTime")
        public String totalTime;
        @Expose
        @SerializedName("ParentRoute")
        public String parentRoute;
        @Expose
        @SerializedName("FromStationName")
        public String fromStationName;
        @Expose
        @SerializedName("ToStationName")
        public String toStationName;

        public Integer getFromStation() {
            return fromStation;
        }

        public String getFromStationName() {
            return fromStationName;
        }

        public String getParentRoute() {
            return parentRoute;
        }

        public Integer getRouteId() {
            return routeId;
        }

        public String getRouteName() {
            return routeName;
        }
        public Integer getToStation() {
            return toStation;
        }

        public String getToStationName() {
            return toStationName;
        }

        public Double getTotalDistance() {
            return totalDistance;
        }

        public String getTotalTime() {
            return totalTime;
        }

        public String getTripShift1() {
            return tripShift1;
        }

        public String getTripShift2() {
            return tripShift2;
        }

        public void setFromStation(Integer fromStation) {
            this.fromStation = fromStation;
        }

        public void setFromStationName(String fromStationName) {
            this.fromStationName = fromStationName;
        }

        public void setParentRoute(String parentRoute) {
            this.parentRoute = parentRoute;
        }

        public void setRouteId(Integer routeId) {
            this.routeId = routeId;
        }

        public void setRouteName(String routeName) {
            this.routeName = routeName;
        }

        public void setToStation(Integer toStation) {
            this.toStation = toStation;
        }

        public void setToStationName(String toStationName) {
            this.toStationName = toStationName;
        }

        public void setTotalDistance(Double totalDistance) {
            this.totalDistance = totalDistance;
        }

        public void setTotalTime(String totalTime) {
            this.totalTime = totalTime;
        }

        public void setTripShift1(String tripShift1) {
            this.tripShift1 = tripShift1;
        }

        public void setTripShift2(String tripShift2) {
            this.tripShift2 = tripShift2;
        }
    }
}
