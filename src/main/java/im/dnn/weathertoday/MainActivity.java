/*
 * Starts GPS updates for a MiLocationListener bound to this activity. This happens at creation if
 * the fine-location permission is already held, or after the user grants it in the prompt.
 * register is the single path both cases share.
 */
package im.dnn.weathertoday;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Registers a MiLocationListener for GPS fixes, once the location permission is granted.
 */
public class MainActivity extends Activity {
	private final MiLocationListener listener = new MiLocationListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listener.setContext(this);
		if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			register();
		} else {
			requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 0);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Checking the length first avoids indexing an empty result array, and only the first
		// entry matters because one permission is requested.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			register();
		}
	}

	private void register(){
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// A minimum time and distance of zero ask for every fix the GPS provider delivers.
		manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener);
	}

}
