/*
 * A static latitude and longitude pair that setLatLng overwrites together, so only the latest fix
 * remains.
 */
package im.dnn.weathertoday;

/**
 * Holds the latest location fix that MiLocationListener passes on.
 */
public final class Loc {
	static double lat;
	static double lng;

	public static void setLatLng(double _lat, double _lng){
		lat = _lat;
		lng = _lng;
	}

}
