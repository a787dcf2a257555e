/*
 * Holds a Gson-parsed ETV reply: a status code, a message and a list of per-vehicle records with
 * route, speed, location and arrival data. Gson fills the public fields directly from the JSON
 * keys named in each SerializedName. The getters and setters only read or replace those same
 * fields, so both paths see the same state.
 */
package app.transit;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class EtvDataResponse {
	/**
	 * Only this field carries Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation
	 * binds just the record list and leaves message and statusCode unset.
	 */
	@Expose
	@SerializedName("Etv_Data")
	public
	ArrayList<EtvRecord> etvData;

	@SerializedName("Message")
	public String message;

	/**
	 * Primitive int, so a reply without the Status_Code key leaves this at 0 rather than null.
	 */
	@SerializedName("Status_Code")
	public
	int statusCode;

	public ArrayList<EtvDataResponse.EtvRecord> getEtvData() {
		return etvData;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setEtvData(ArrayList<EtvDataResponse.EtvRecord> etvData) {
		this.etvData = etvData;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * Inner, non-static class, so building one by hand needs an enclosing instance, as in
	 * response.new EtvRecord(). None of its fields carry Expose, so an Expose-only Gson skips them
	 * all.
	 */
	public class EtvRecord {
		@SerializedName("vehicleid")
		public int vehicleId;
		@SerializedName("routename")
		public String routeName;
		@SerializedName("Arr")
		public int arr;
		@SerializedName("RouteType")
		public String routeType;
		@SerializedName("BusNo")
		public String busNo;
		@SerializedName("CurrentSpeed")
		public int currentSpeed;

		@SerializedName("IsStopSpeed")
		public double stopSpeed;
		/**
		 * Gson matches keys exactly, so renaming a Java field is harmless, but changing a key
		 * string such as Disconnet or ActaulArr changes which JSON value binds.
		 */
		@SerializedName("Disconnet")
		public int disconnect;
		@SerializedName("ActaulArr")
		public int actualArr;

		@SerializedName("CurrentLocation")
		public String currentLocation;

		@SerializedName("LastUpdateKM")
		public int lastUpdateKm;

		@SerializedName("LocationID")
		public String locationId;
		@SerializedName("LocationName")
		public String locationName;
		/**
		 * ETA is kept as text and ETAMinute as a separate int; nothing here derives one from the
		 * other, so setting one leaves the other unchanged.
		 */
		@SerializedName("ETA")
		public String eta;
		@SerializedName("ETAMinute")
		public int etaMinute;



		public void setRouteType(String routeType) {
			this.routeType = routeType;
		}

		public void setRouteName(String routeName) {
			this.routeName = routeName;
		}

		public void setVehicleId(int vehicleId) {
			this.vehicleId = vehicleId;
		}

		public void setEtaMinute(int etaMinute) {
			this.etaMinute = etaMinute;
		}

		public int getActualArr() {
			return actualArr;
		}

		public int getArr() {
			return arr;
		}

		public String getBusNo() {
			return busNo;
		}

		public String getCurrentLocation() {
			return currentLocation;
		}

		public int getCurrentSpeed() {
			return currentSpeed;
		}

		public int getDisconnect() {
			return disconnect;
		}

		public String getEta() {
			return eta;
		}

		public double getStopSpeed() {
			return stopSpeed;
		}

		public int getLastUpdateKm() {
			return lastUpdateKm;
		}

		public String getLocationId() {
			return locationId;
		}

		public String getLocationName() {
			return locationName;
		}

		public String getRouteType() {
			return routeType;
		}

		public String getRouteName() {
			return routeName;
		}

		public int getVehicleId() {
			return vehicleId;
		}

		public int getEtaMinute() {
			return etaMinute;
		}

		public void setActualArr(int actualArr) {
			this.actualArr = actualArr;
		}

		public void setArr(int arr) {
			this.arr = arr;
		}

		public void setBusNo(String busNo) {
			this.busNo = busNo;
		}

		public void setCurrentLocation(String currentLocation) {
			this.currentLocation = currentLocation;
		}

		public void setCurrentSpeed(int currentSpeed) {
			this.currentSpeed = currentSpeed;
		}

		public void setDisconnect(int disconnet) {
			this.disconnect = disconnet;
		}

		public void setEta(String eta) {
			this.eta = eta;
		}

		public void setStopSpeed(double isStoSpeed) {
			this.stopSpeed = isStoSpeed;
		}


		public void setLastUpdateKm(int lastUpdatekm) {
			this.lastUpdateKm = lastUpdatekm;
		}



		public void setLocationId(String locationId) {
			this.locationId = locationId;
		}

		public void setLocationName(String locationName) {
			this.locationName = locationName;
		}
	}
}
