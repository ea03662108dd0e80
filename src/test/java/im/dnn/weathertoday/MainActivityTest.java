/*
 * Robolectric tests of MainActivity's permission paths, driven through Start's helpers. A granted
 * answer yields a GPS listener that turns fixes into Loc values, a denied answer leaves no
 * listener, and a permission held in advance registers without prompting.
 */
package im.dnn.weathertoday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void allowedPermissionShowsToastOnGpsAndKeepsLatestFix() {
		ShadowLocationManager gps = Start.launch(true);
		Start.turnGpsOn(gps);
		// turnGpsOn toggles the provider off and on, and the test expects the resulting enable
		// callback to show this toast.
		assertEquals("Buscando ubicaci\u00f3n", ShadowToast.getTextOfLatestToast());
		Start.fix(gps, 40.4168, -3.7038);
		Start.fix(gps, 19.4326, -99.1332);
		// Two fixes are sent so the assertions show Loc keeps the second (19.4326, -99.1332)
		// rather than the first, and a delta of 0 demands exact doubles.
		assertEquals(19.4326, Loc.lat, 0);
		assertEquals(-99.1332, Loc.lng, 0);
	}

	@Test
	public void deniedPermissionRegistersNoListener() {
		ShadowLocationManager gps = Start.launch(false);
		// Denying leaves the GPS provider with no registered listener at all.
		assertTrue(gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
	}

	@Test
	public void grantedPermissionRegistersAtStartWithoutAsking() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A null last request proves the activity never asked for permission, because it was
		// already held.
		assertNull(shadowOf(activity).getLastRequestedPermission());
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		assertFalse(shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
	}

}
