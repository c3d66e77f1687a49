/*
 * Receives broadcasts for the LiveTrack screen and acts only when the RESULT_CODE extra is
 * "LOCAL". Once the screen holds at least one track record, it starts a mode 1 CoordinateLoadTask
 * when online. It then averages the records' speeds, clears the map and starts GPSService if
 * tracking is off. Last, it redraws the route and checks arrival against the newest recorded
 * point.
 */
package app.ride;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.net.URLEncoder;
import java.util.ArrayList;

import tracker.eagle.mairaproject.GPSService;
import tracker.eagle.mairaproject.LiveTrack;
import tracker.eagle.mairaproject.UserVo;

public final class LocalResultReceiver extends BroadcastReceiver {
	
	public final LiveTrack track;
	public LocalResultReceiver(LiveTrack liveTrack)
	{
		track = liveTrack;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast with no extras, or without this key, throws here.
		String result = intent.getExtras().getString("RESULT_CODE");		
		if (result.equals("LOCAL")) {
			
			Toast.makeText(track.getApplicationContext(),"Data Receiving", Toast.LENGTH_SHORT).show();
			try 
			{		
				// Polling waits until at least one record is held; with none, the drawing step
				// below is skipped as well.
				if (track.trackRecords.size()<=0) 
				{
					// nothing recorded yet
				} 
				else if (track.isNetworkAvailable())
				{
					    	 	String trackingUrl = UserVo.serverUrl + "getCoordinates.php?userId="+URLEncoder.encode(String.valueOf(track.bindUserId), "UTF-8")+"&tDate=&coordId="+URLEncoder.encode(String.valueOf(track.lastCoordId), "UTF-8")+"&offset="+track.trackRecords.size()+"&poolingId="+URLEncoder.encode(String.valueOf(track.poolingId), "UTF-8");
								new CoordinateLoadTask(track,1).execute(trackingUrl);
				}
			} 
			catch (Exception ex) 
			{
				util.ErrorToast.show(ex, new StringBuilder(" Exception in Service.... "), track.getApplicationContext(), 0);
			}
			int speed = 0;
			if (track.trackRecords.size()>0) {
				ArrayList<LatLng> list = LiveTrack.toLatLngList(track.trackRecords);
				for(LocationRecord rec:track.trackRecords)
				{
					// Each speed string is parsed as an integer, so a non-numeric speed throws out
					// of onReceive. The division truncates, e.g. 10 and 15 give 12.
					speed += new Integer(rec.speed);
				}
				speed /= track.trackRecords.size();

				track.map.clear();
				if (!GPSService.tracking) {
					Intent serviceIntent = new Intent(track, GPSService.class);
					// The static flag is set before the service starts, so later broadcasts don't
					// start it again.
					GPSService.tracking = true;
					Toast.makeText(track.getApplicationContext()," Start Tracking", Toast.LENGTH_LONG).show();
					track.startService(serviceIntent);
				} 
				try 
				{
					LiveTrack.drawRoute(track, track.map, list);
					// Arrival is checked against the newest point, the last one in the converted
					// list.
					LiveTrack.checkArrival(track, track.pathPoints, track.routeLabels, list.get(list.size()-1));
				} 
				catch (Exception ex) {
					util.ErrorToast.show(ex, new StringBuilder("Exception--"), track.getApplicationContext(), 1);
				}
			}	
			
		} 
	    	
	}
}
