/*
 * Declares Retrofit endpoints for routes, stations, route data and vehicle GPS data; each method
 * returns a Call that the caller must execute or enqueue. All but GetAllStations are POST
 * requests, and every argument is sent only as a URL query parameter, with no request body.
 */
package my.amts.api;

import app.transit.EtvDataResponse;
import app.transit.StationListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import data.VehicleTripResponse;
import app.transit.RouteListResponse;
import app.transit.VehicleRouteResponse;

public interface ApiService {

    @POST("GetAllRoutes")
    Call<RouteListResponse> getNewAllRoutes();

    @POST("GetRouteData")
    Call<VehicleTripResponse> getRoutenameWisedetails(@Query("routename") String ROUTENAME
    );

    @POST("VehicleGpsData")
    Call<VehicleRouteResponse> getVehicleData(@Query("VehicleId") int vid);

    @GET("GetAllStations")
    Call<StationListResponse> GetAllStations();

    /**
     * Example: GetfromtoStationBus("1", "A", "B") posts to
     * GetfromtoStationBus?IsDock=1&fromstation=A&tostation=B.
     */
    @POST("GetfromtoStationBus")
    Call<EtvDataResponse> GetfromtoStationBus(
            @Query("IsDock") String IsDock,@Query("fromstation") String fromstation,@Query("tostation") String tostation);

    @POST("GetStationByRoute")
    Call<StationListResponse> GetStationByRoute(@Query("RouteID") String RouteID);

}
