/*
 * Base for map screens. onCreate inflates activity_base_map, passes the saved state to the
 * MapView, wraps it in a MapHelper and wires the back arrow to BackClickListener. Subclasses move
 * the camera, show a marker or reset the map through that helper. The MapView lifecycle is
 * forwarded from onResume, onPause and onDestroy.
 */
package com.garnozo.phone.mapbaseactivity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.garnozo.phone.R;
import com.garnozo.phone.map.MapHelper;

public abstract class NavigationBaseActivity extends FragmentActivity {

	protected MapView mapView;

	protected MapHelper mapHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_map);
		initMap(savedInstanceState);
	}

	private void initMap(Bundle savedInstanceState) {
		mapView = (MapView) findViewById(R.id.mv_map_show_base);
		// The MapView needs its own onCreate with the saved state before MapHelper or any other
		// code uses it.
		mapView.onCreate(savedInstanceState);
		mapHelper = new MapHelper(mapView,this);
		((ImageView) findViewById(R.id.iv_back_arrow_title))
				.setOnClickListener(new BackClickListener(this));
	}
	
	public void moveToLocation(LatLng latLng){
		mapHelper.moveCamera(latLng, 16);
	}
	
	public void showLocation(View view,LatLng latLng){
		mapHelper.showMarker(NavigationBaseActivity.this, latLng);
	}
	
	public void resetMap(){
		mapHelper.clear();
		mapHelper.refresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// The helper is released only after the map view it wraps has been destroyed.
		mapHelper.release();
	}

}
