/*
 * Shows a track on the map for the identity in Body.Identify. It requests points from the server
 * either by month or by route date. The JSON reply is parsed into one or more routes, and each
 * route is drawn as a red polyline with timed start and end markers. initViews must run before
 * initData, because initData attaches listeners to the map that initViews obtains. Request URLs
 * are built from serverHost and the configured port. The chosen month is kept in selectedDate,
 * which the picker callback updates before it requests that month.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.garnozo.config.AppConfig;
import com.garnozo.phone.bean.RunningTrackPositionBean;
import com.garnozo.phone.connection.ConnectionManager;
import com.garnozo.phone.mapbaseactivity.NavigationBaseActivity;
import com.garnozo.phone.popup.TrackPopupMenu;
import com.garnozo.phone.util.DisplayUtil;
import com.garnozo.phone.util.DialogUtil;
import com.garnozo.phone.util.HttpUtil;
import com.garnozo.socket.listener.DeviceStatusListener;
import com.garnozo.socket.bean.Body;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行车轨迹
 */
@SuppressLint("SimpleDateFormat") public class RunningTrackActivity extends NavigationBaseActivity 
                                                                    implements View.OnClickListener, pickerview.d.a
                                   {
	/**
	 * Taken from mapView in initViews; all drawing, clearing and listener registration goes
	 * through it.
	 */
	AMap map;
	
	private PolylineOptions polylineOptions;
	
	LatLng startLatLng;
	private LatLng endLatLng;
	
	Marker startMarker;
	
	
	private AMap.OnMarkerClickListener markerClickListener = new TrackMarkerClickListener(RunningTrackActivity.this);
	private AMap.OnInfoWindowClickListener infoWindowClickListener = new TrackInfoWindowClickListener(RunningTrackActivity.this);
	

	/**
	 * Copied from Body.Identify in initData and sent with every request, both in the URL and in
	 * the parameter map.
	 */
	private String identify = "";
	
	String serverHost = "";
	
	private RelativeLayout gotoPositionContainer;
	private RelativeLayout trackContainer;
	private View titleView;
	private RelativeLayout menuSelectButton;
	
	private ConnectionManager deviceManager;
	private DeviceStatusListener deviceListener = new  TrackDeviceListener(RunningTrackActivity.this);
	
	private static final int MSG_REDRAW = 0;

    private static final long REDRAW_DELAY_MILLIS = 1000;
    
    
    /**
     * Set to today as yyyy-MM-dd in initViews and sent as the filter parameter of time requests.
     */
    String filterDate = "";
    /**
     * While this list is empty, the menu button requests the current month directly instead of
     * opening the popup menu.
     */
    List<String> selectedDates = new ArrayList<String>();
    
    pickerview.a_2 datePicker;
    
    TrackPopupMenu popupMenu;
    
	
	ProgressDialog loadingDialog;
    
	/**
	 * Receives MSG_REDRAW one second after each start marker is placed in drawTrack.
	 */
	@SuppressLint("HandlerLeak") Handler handler = new TrackRedrawHandler(RunningTrackActivity.this);
	 
	
	 @Override
	 @SuppressLint("InflateParams")
	 protected void onCreate( Bundle savedInstanceState) {  
	     super.onCreate(savedInstanceState);
	     initViews();
	     
	     initData();
	     
	 }
	 
	 private void initData(){
		 // Uses map, so initViews must already have run.
		 map.setOnMarkerClickListener(markerClickListener);
		 map.setOnInfoWindowClickListener(infoWindowClickListener);
		 
		 popupMenu = new RunningTrackPopupMenu(this,this);
		 
		 identify = Body.Identify;
		 
		 deviceManager = ConnectionManager.getInstance(this);
		 deviceManager.registerListener(this, deviceListener);
		 
		 
		 loadingDialog = DialogUtil.createProgressDialog(this, "正在加载数据中...");
		 
		 
		 
					new ServerInfoTask(this).execute(AppConfig.serverInfo.getHost());
		 
		 datePicker = new pickerview.a_2.a().a(
					pickerview.c.a_2.YEAR_MONTH).a("取消").b("确定").c(
					"时间选择").d("年").e("月").a(
					this.getResources().getColor(R.color.color_app_theme_blue))
					.a(this).a();
		 
		 
	 }
	 
	 
	 
	 private void initViews(){
		 
		 filterDate = formatDay(System.currentTimeMillis());
		 
		 map = mapView.getMap();
		 View view = LayoutInflater.from(this).inflate(R.layout.layout_running_track_view, null);
		 addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		 
		 menuSelectButton = (RelativeLayout) view.findViewById(R.id.rl_iv_running_track_menu_select);
		 menuSelectButton.setOnClickListener(this);
		 
		 gotoPositionContainer = (RelativeLayout) view.findViewById(R.id.rl_container_goto_my_position);
		 gotoPositionContainer.setOnClickListener(this);
		 
		 titleView = (View) view.findViewById(R.id.rl_title_running_track);
		 
		 // Initialises and starts locating, then registers this activity as the location listener.
		 startLocating();
	 }
	 
	 
	 public void moveToMyPosition(){
		 Location curLocation  = mapHelper.getLastLocation();
		 LatLng latLng =  new LatLng(curLocation.getLatitude(), curLocation.getLongitude());
		 
		 com.baidu.a.a.a.b.b("aa", " Lat:" + latLng.latitude + "  Lng:" + latLng.longitude);
		
		 // Animates to the current location at zoom level 16.
		 CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 16);
		 map.animateCamera(update);
	 }
	 
	 
		public void startLocating() {
			mapHelper.initLocation();
			mapHelper.startLocation();
			
			mapHelper.setLocationListener(this);
		}
		
	 
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_iv_running_track_menu_select:
				if(selectedDates.size() == 0){
					requestTrackByTime(formatMonth(System.currentTimeMillis()));
				}else{
					showPopupMenu();
				}
				break;
				
			case R.id.rl_container_goto_my_position:
				
				moveToMyPosition();
				break;
			default:
				break;
			}
			    
		}
		
		
		final void showPopupMenu(){
			
			// Falls back to the current month as yyyy-MM when no month has been chosen yet.
			if("".equals(selectedDate)){
				selectedDate = formatMonth(System.currentTimeMillis());
			}
			
			// The popup width is 60% of the display width; on a 1080-pixel-wide display that is
			// 648.
			int width = (int) (DisplayUtil.getDisplay(RunningTrackActivity.this).getWidth() * 0.6);
			popupMenu.show(titleView, width,0,selectedDate);
		}
		
		
		
		
		 
		 @Override
		 protected void onResume() {
		     super.onResume();
		 }
		

		 
		 private void drawTrack( List<RunningTrackPositionBean> positions){
			 // A new PolylineOptions is built on each call, so every route becomes its own red
			 // line of width 5.
			 polylineOptions =   new PolylineOptions();
		     polylineOptions.color(Color.RED);
		     polylineOptions.width(5);
		    
		     
		        // An empty route draws nothing and leaves the markers and start point untouched.
		        if(positions.size() != 0){
					for(int i = 0; i < positions.size(); i++){
						 RunningTrackPositionBean position = positions.get(i);
						 LatLng latLng = new LatLng(position.getLat(), position.getLng());
						 
						 // The first point gets the start marker, a drop animation and a delayed
						 // MSG_REDRAW, and the last point gets the end marker with its info window
						 // open. A one-point route hits both branches, so both markers sit on the
						 // same spot.
						 if(i == 0){
							 startLatLng = latLng;
							 
							 startMarker = addTimeMarker(startLatLng,position.getTime() + "",R.drawable.iv_running_track_point_start);
							 
							 bounceMarker(startMarker, startLatLng);
							 
							 handler.sendEmptyMessageDelayed(MSG_REDRAW, REDRAW_DELAY_MILLIS);
							 
						 }
						 if(i == (positions.size()-1)){
							 endLatLng = latLng;
							 
							 addTimeMarker(endLatLng,position.getTime(),R.drawable.iv_running_track_point_end).showInfoWindow();
						 }
						 // Every point, including the first and last, is added to the line.
						 polylineOptions.add(latLng);
					}
					
					
					 map.addPolyline(polylineOptions);
					 
					
				}
			
			
		 }
		 
		 
		 
		 private com.amap.api.maps2d.model.Marker addTimeMarker(LatLng latLng, String time,int iconResID){
			 
			 MarkerOptions options = new MarkerOptions();
			 options.position(latLng);
			 options.title("时间");
			 options.snippet("" + time);
			 options.draggable(true);
			 options.icon(BitmapDescriptorFactory.fromResource(iconResID));
			 
			 return map.addMarker(options);
		 }
		 
		    
		    // Drops the marker from 100 pixels above its position with a bounce.
		    public void bounceMarker(final com.amap.api.maps2d.model.Marker marker,final LatLng position) {
		    	
		    	
		        // A new Handler bound to the calling thread's looper runs the animation; this
		        // local variable shadows the handler field, so MSG_REDRAW messages are not
		        // affected.
		        Handler handler = new Handler();
		        long start = SystemClock.uptimeMillis();
		        Projection proj = map.getProjection();
		        
		       
		        // The offset is applied in screen space so it stays 100 pixels at any zoom, then
		        // converted back to a map coordinate that the runnable animates from.
		        Point startPoint = proj.toScreenLocation(position);
		        startPoint.offset(0, -100);
		        LatLng startLatLng = proj.fromScreenLocation(startPoint);
		        BounceInterpolator interpolator = new BounceInterpolator();
		        
		        handler.post(new BounceMarkerRunnable(this, start, interpolator, position, startLatLng, marker, handler));
		 
		    }
		 
		 

		 @Override
		protected void onDestroy() {
			super.onDestroy();
			// Mirrors the registration in initData with the same listener instance.
			deviceManager.unregisterListener(this, deviceListener);
		}

		 @Override
		protected void onStop() {
			super.onStop();
		}

		 @Override
		protected void onPause() {
			super.onPause();
		}




		/**
		 * Sends filterDate, the day set in initViews, under the filter key; the month being
		 * requested travels in the URL query instead.
		 */
		private Map<String,String> buildFilterParams(){
			 Map<String,String> params = new HashMap<String,String>();
				params.put("identify", identify + ""); 
				params.put("filter", filterDate + "");
			    return params;
		 }
		 
		 
		 private Map<String,String> buildDateParams(String date){
			 Map<String,String> params = new HashMap<String,String>();
				params.put("identify", identify + ""); 
				params.put("date", date + "");
			    return params;
		 }
		 
		 
		 /**
		  * 指定时间表数据定位请求
		  */
		 private void requestTrackByTime(String time){
			 // Skipped while finishing, so no dialog is shown for a closing activity.
			 if(!isFinishing()){
			 	loadingDialog.show();
             	
             	// The reply is handled by TimeTrackCallback; the loading dialog is shown just
             	// before the call.
             	HttpUtil.get(serverHost + ":" + AppConfig.serverInfo.getPort() +"/mspro/servlet/getData?identify="+ identify + "&type=" + "time" +"&filter="+ time, buildFilterParams(), new TimeTrackCallback(RunningTrackActivity.this));
				 
			 }
		        
		 }
		 
		 /**
		  * 指定路线表数据定位请求
		  */
		 final void requestTrackByRoute(String time){
			 if(!isFinishing()){
				 	loadingDialog.show();
	             	
	             	// Same as the time request, but with the route type in the URL, the date key
	             	// in the parameters, and RouteTrackCallback handling the reply.
	             	HttpUtil.get(serverHost + ":" + AppConfig.serverInfo.getPort() +"/mspro/servlet/getData?identify="+ identify + "&type=" + "xianlu" +"&date="+ time, buildDateParams(time), new RouteTrackCallback(RunningTrackActivity.this));
					 
			}
		 }
		 
		 
		
		 /**
		  * Last chosen month as yyyy-MM; empty until the picker or showPopupMenu sets it.
		  */
		 private String selectedDate = "";
		final void parseTrackJson(String json){
			
			
			
			try {
				// Clears all markers and lines from earlier results before drawing the new ones.
				map.clear();
				
				
				// Expects an array of routes, each an array of objects with time, lat and lng;
				// [[p1,p2],[p3]] draws two routes. A missing key or wrong type throws
				// JSONException, which stops parsing but leaves any routes already drawn on the
				// map.
				JSONArray routesArray = new JSONArray(json);
				for(int i =0; i < routesArray.length(); i++){
					
					List<RunningTrackPositionBean> routes = new ArrayList<RunningTrackPositionBean>();
					
					// Each route element is parsed again from its string form into its own array.
					JSONArray pointsArray = new JSONArray(routesArray.get(i).toString());
					for(int j = 0; j < pointsArray.length(); j++){
						RunningTrackPositionBean positionBean = new RunningTrackPositionBean();
						JSONObject jsonObject = (JSONObject) pointsArray.get(j);
						String time = jsonObject.getString("time");
						double lat = jsonObject.getDouble("lat");
						double lon = jsonObject.getDouble("lng"); 
					
						positionBean.setLat(lat);
						positionBean.setLng(lon);
						positionBean.setTime(formatTimestamp(time));
						
						
						routes.add(positionBean);
					}
					
					drawTrack(routes);
					
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
		
		
		private String formatDay(long timestamp){
			
			
			Date date = new Date(timestamp);
			// Uses the device's default time zone, like the other formatters here.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			
		    return format.format(date);	
		}
		
		
		private String formatMonth(long timestamp){
			
			
			Date date = new Date(timestamp);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
		
			
		    return format.format(date);	
		}
		
		/**
		 * Converts a yyyy-MM-dd_HH-mm-ss value into yyyy-MM-dd HH:mm:ss; any value that fails to
		 * parse becomes an empty string.
		 */
		private String formatTimestamp(String time){
			SimpleDateFormat formatOld = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
			Date d = null;
			SimpleDateFormat formatNew = null;
			try {
				d = formatOld.parse(time);
				formatNew = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			
			 
			// formatNew is only created after a successful parse, so it is set whenever d is
			// non-null.
			if (d != null) {
				return formatNew.format(d);
			}
			
			return "";
		}
		

	@Override
	public void a(pickerview.a_2 picker, long timestamp) {
		 // The picked timestamp becomes the selected month, and that month's track is requested at
		 // once.
		 selectedDate = formatMonth(timestamp);
		 requestTrackByTime(selectedDate);
	} 
}
