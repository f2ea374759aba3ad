/*
 * Opens the base map screen, reads one coordinate from the Lat and Lng extras, moves the map there
 * and marks the point. A missing key reads as 0.
 */
package com.garnozo.phone;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.garnozo.phone.mapbaseactivity.NavigationBaseActivity;

public class PositionShowMapActivity extends NavigationBaseActivity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntentLocation();
		
	}
	private void readIntentLocation(){
		Bundle bundle = getIntent().getExtras();
		double lat = bundle.getDouble("Lat",0);
		double lng = bundle.getDouble("Lng",0);
		
		Log.i("aa", "lat :" + lat + "  lng: " + lng);
		showPosition(lat, lng);
	}
	
	private void showPosition(double lat, double lng){
		// The map is reset before the camera moves and the location is shown.
		resetMap();
		
		LatLng latLng = new LatLng(lat,lng);
		moveToLocation(latLng);
		showLocation(new View(PositionShowMapActivity.this), latLng);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
}
