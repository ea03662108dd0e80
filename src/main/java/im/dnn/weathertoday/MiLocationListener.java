/*
 * Receives location updates and passes each fix's latitude and longitude to the static
 * Loc.setLatLng. When a provider is enabled, it shows a short toast through the stored context.
 */
package im.dnn.weathertoday;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.widget.Toast;

public final class MiLocationListener implements LocationListener{
private Context ctx;
	
	public void setContext(Context _ctx){
		this.ctx = _ctx;
	}

	@Override
	public void onLocationChanged(Location loc) {
		Loc.setLatLng(loc.getLatitude(), loc.getLongitude());
	}
	
	@Override
	public void onProviderDisabled(String provider) {
	}
	
	@Override
	public void onProviderEnabled(String provider) {
		// Uses the context from setContext, so that call must come first.
		Toast.makeText(ctx, "Buscando ubicaci\u00f3n",
				Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

}
