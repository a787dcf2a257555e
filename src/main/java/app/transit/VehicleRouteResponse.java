/*
 * Holds a Gson-parsed vehicle position reply: a status code, a message and a RouteData list of GPS
 * fixes. Each fix has coordinates, north/south and east/west strings, speed, heading, odometer,
 * event fields and timestamps. There are no accessors; callers read the public fields, and the
 * wrapper types leave absent keys null.
 */
package app.transit;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class VehicleRouteResponse {
    @Expose
    @SerializedName("RouteData")
    public List<VehicleLocation> routeData;
    @Expose
    @SerializedName("Message")
    public String message;
    @Expose
    @SerializedName("Status_Code")
    public Integer statusCode;
    public class VehicleLocation{
        @Expose
        @SerializedName("VehicleId")
        public Integer vehicleId;
        @Expose
        @SerializedName("VehicleRegNo")
        public String vehicleRegNo;
        /**
         * Latitude and longitude are stored as given, alongside the separate ns and ew strings;
         * nothing here applies a sign from those strings.
         */
        @Expose
        @SerializedName("lattitude")
        public Double latitude;
        @Expose
        @SerializedName("ns")
        public String northSouth;
        @Expose
        @SerializedName("longitude")
        public Double longitude;
        @Expose
        @SerializedName("ew")
        public String eastWest;
        @Expose
        @SerializedName("speed")
        public Integer speed;
        @Expose
        @SerializedName("heading")
        public Integer heading;
        @Expose
        @SerializedName("odometer")
        public Integer odometer;
        /**
         * idle_time and voltage are typed Object, so Gson stores a number as a Double, text as a
         * String and an object as a map.
         */
        @Expose
        @SerializedName("idle_time")
        public Object idleTime;
        @Expose
        @SerializedName("event_id")
        public Integer eventId;
        @Expose
        @SerializedName("input_event")
        public String inputEvent;
        @Expose
        @SerializedName("voltage")
        public Object voltage;
        @Expose
        @SerializedName("received_date")
        public String receivedDate;
        @Expose
        @SerializedName("date_time")
        public String dateTime;
        @Expose
        @SerializedName("distance")
        public Double distance;
        @Expose
        @SerializedName("current_location")
        public String currentLocation;
    }
}
