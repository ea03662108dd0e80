/*
 * Helpers and a runnable test that drive MainActivity under Robolectric the way a device would.
 * launch builds the activity and answers its permission prompt, while turnGpsOn and fix push
 * provider and location events. Each event is followed by draining the main looper so callbacks
 * run before the caller inspects results. run chains these steps from system properties and prints
 * the outcomes.
 */
package im.dnn.weathertoday;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: Robolectric, as the Android host, launches MainActivity, answers its
 * permission request as the user would (-Dpermission=allow or deny), turns GPS on and delivers each
 * fix of -Dfixes="lat,lng lat,lng ...", printing the toast and what Loc holds after each fix.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Launches MainActivity and answers its permission request; returns the GPS of the host. */
	static ShadowLocationManager launch(boolean allow) {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// This needs onCreate to have asked for permission, which happens only when the permission
		// is not yet held.
		PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		if (allow) {
			shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
		}
		// The answer goes straight to the activity because no dialog appears here, and granting
		// first makes the host's permission state match it.
		int answer = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {answer});
		return shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
	}

	static void turnGpsOn(ShadowLocationManager gps) {
		// Disabling first makes the enable a real change, so the listener is notified even if GPS
		// was already on.
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void fix(ShadowLocationManager gps, double lat, double lng) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		gps.simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void run() {
		// Any value other than deny, including no value, means allow.
		ShadowLocationManager gps = launch(!"deny".equals(System.getProperty("permission")));
		if (gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty()) {
			System.out.println("Location permission denied: no listener registered");
			return;
		}
		turnGpsOn(gps);
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		// Trimming and splitting on whitespace turn an unset property into one empty token, which
		// is skipped below; "1,2 3,4" gives two fixes.
		for (String latLng : System.getProperty("fixes", "").trim().split("\\s+")) {
			if (latLng.isEmpty()) {
				continue;
			}
			// Each token must be lat,lng, and a token without a comma throws at parts[1].
			String[] parts = latLng.split(",");
			fix(gps, Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
			System.out.println("Fix " + latLng + " -> Loc: " + Loc.lat + ", " + Loc.lng);
		}
	}

}
