package app.transit;

import java.util.List;

import json.Alias;
import json.Exposed;

/**
 * Root of a vehicle route reply. Boxed Integer and Double fields hold null when a value is absent,
 * so unboxing them to int or double throws NullPointerException.
 */
public class VehicleRouteResponse {
    @Exposed
    @Alias("RouteData")
    public List<VehicleLocation> routeData;
    @Exposed
    @Alias("Message")
    public String message;
    @Exposed
    @Alias("Status_Code")
    public Integer statusCode;
    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing
     * VehicleRouteResponse.
     */
    public class VehicleLocation{
        @Exposed
        @Alias("VehicleId")
        public Integer vehicleId;
        @Exposed
        @Alias("VehicleRegNo")
        public String vehicleRegNo;
        /**
         * The alias must match the incoming key exactly, spelling included. The field can be
         * renamed, but the alias cannot.
         */
        @Exposed
        @Alias("lattitude")
        public Double latitude;
        @Exposed
        @Alias("ns")
        public String northSouth;
        @Exposed
        @Alias("longitude")
        public Double longitude;
        @Exposed
        @Alias("ew")
        public String eastWest;
        @Exposed
        @Alias("speed")
        public Integer speed;
        @Exposed
        @Alias("heading")
        public Integer heading;
        @Exposed
        @Alias("odometer")
        public Integer odometer;
        /**
         * Declared as Object, so check the runtime type before casting.
         */
        @Exposed
        @Alias("idle_time")
        public Object idleTime;
        @Exposed
        @Alias("event_id")
        public Integer eventId;
        @Exposed
        @Alias("input_event")
        public String inputEvent;
        /**
         * Also Object, so it needs the same runtime type check before use.
         */
        @Exposed
        @Alias("voltage")
        public Object voltage;
        @Exposed
        @Alias("received_date")
        public String receivedDate;
        @Exposed
        @Alias("date_time")
        public String dateTime;
        @Exposed
        @Alias("distance")
        public Double distance;
        @Exposed
        @Alias("current_location")
        public String currentLocation;
    }
}
