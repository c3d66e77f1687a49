/*
 * Posts a fixed form body to a URL in the background and turns the JSON reply into state on the
 * LiveTrack screen. Mode 0 reads a list of pooling entries and builds the route's source and
 * destination points and labels. For each entry, when the network is up, it starts a mode 1 task
 * for that entry's coordinates. Mode 1 appends the returned coordinates to the screen's track
 * records, advances the last coordinate id used by the next request, shows the latest speed and
 * time, and closes any progress dialog. The worker thread hands its outcome to the UI thread only
 * through the response and errorMessage fields.
 */
package app.ride;

import android.app.ProgressDialog;
import android.location.Address;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tracker.eagle.mairaproject.LiveTrack;
import tracker.eagle.mairaproject.UserVo;

public final class CoordinateLoadTask extends AsyncTask<String, String, Void> {
	/**
	 * Holds the exception message of a failed request; when it is non-null, updateUi takes only
	 * the error path.
	 */
	public String errorMessage = null;
	/**
	 * The reply lines joined with a trailing space after each; stays null when the request fails.
	 */
	public String response;
	/**
	 * Built in onPreExecute and sent unchanged by postRequest.
	 */
	public String postData = "";
	
	public final LiveTrack track;
	/**
	 * 0 loads pooling entries and any other value loads coordinates; every phase of the task
	 * switches on it.
	 */
	public int mode = 0;
	public CoordinateLoadTask(LiveTrack liveTrack,int mode)
	{
		this.mode = mode;				
		track=liveTrack;
		
	}
	@Override
	public final void onPreExecute() {
		switch(mode)
		{
		case 0:
			try {
				// Both modes send the same body: the key is URL-encoded and the value is appended
				// as it is, after a leading "&".
				postData += "&" + URLEncoder.encode("data", "UTF-8") + "=" + " --- simple test";
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			// The wait dialog appears only until the first coordinates arrive, because updateUi
			// clears firstFix once a record is added. The dialog object is created once and reused
			// by later tasks.
			if(track.firstFix)
			{
				if(track.loadingDialog == null)	{
					track.loadingDialog =new ProgressDialog(track);
				}				
				track.loadingDialog.setMessage("..Please Wait.");
				track.loadingDialog.setCancelable(true);
				track.loadingDialog.show();
			}
			try {
				postData += "&" + URLEncoder.encode("data", "UTF-8") + "=" + " --- simple test";
			} catch (Exception e) {
			}
			break;
		}
	}

	@Override
	public final Void doInBackground(String... urls) {
		// Both modes send the same post; only the URL given to execute differs.
		switch(mode)
		{
		case 0:
			postRequest(urls);
			break;
		default:
			postRequest(urls);			
			break;
		}
		return null;
	}

	@Override
	public final void onPostExecute(Void result) {
		switch(mode)
		{
		case 0:		
			updateUi();	
			break;
		default:	
			updateUi();
			break;
		}
	}

	public final void postRequest(String... paramString) {
		switch(mode)
		{
		case 0:
			BufferedReader reader = null;
			try {
				// Only the first URL is used; any extra ones are ignored.
				URL url = new URL(paramString[0]);
				URLConnection con = url.openConnection();
				// Enable the output stream from the connection
				con.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
				// Write the post data here by the concatenated string 
				wr.write(this.postData);
				wr.flush();
				wr.close();
				reader = new BufferedReader(
						new InputStreamReader(con.getInputStream()));
				// collect the response lines into a single string
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					// Line breaks become spaces, e.g. the lines "a" and "b" give "a b ".
					sb.append(line + " ");
				}
				response = sb.toString();
			} catch (Exception e) {
				// Any failure, including a malformed URL, is kept as a message for updateUi
				// instead of being thrown.
				errorMessage = e.getMessage();
			} finally {
				try {
					// When the failure came before the reply stream was opened, reader is still
					// null; the exception this throws is swallowed.
					reader.close();
				} catch (Exception ex) {
				}
			}			
			break;
		default:	
			BufferedReader reader1 = null;
			try {
				URL url = new URL(paramString[0]);
				URLConnection con = url.openConnection();
				// Enable the output stream from the connection
				con.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
				// Write the post data here by the concatenated string 
				wr.write(this.postData);
				wr.flush();
				wr.close();
				reader1 = new BufferedReader(
						new InputStreamReader(con.getInputStream()));
				// collect the response lines into a single string
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader1.readLine()) != null) {
					sb.append(line + " ");
				}
				response = sb.toString();
			} catch (Exception e) {
				errorMessage = e.getMessage();
			} finally {
				try {
					reader1.close();
				} catch (Exception ex) {
				}
			}			
			break;
		}
	}
	public final void updateUi() {
		Toast toast;
		switch(mode)
		{
		case 0:
			if(errorMessage != null) {
				toast = Toast.makeText(track.getApplicationContext(),
					"------------web on post error---------"+errorMessage, Toast.LENGTH_LONG);
			} else {				
				
				try {
					// Expects an object holding a "data" array. If the array is missing, jArray is
					// null, and the exception that follows ends in the toast below.
					JSONObject jResponse = new JSONObject(response);
					
					JSONArray jArray =jResponse.optJSONArray("data");
					int len= jArray.length();
					LatLng sourceLatLng=null,destinationLatLng=null;
					
					UserVo current = ((UserVo)track.getApplicationContext());
						
					// Mode 0 replaces the route lists each time it runs. Each entry adds two
					// points and two labels, source then destination, so indexes 2k and 2k+1
					// belong to entry k.
					track.pathPoints = new ArrayList<LatLng>();
					track.routeLabels = new ArrayList<String>();
					for(int i=0;i<len;i++) {
						UserVo pooling = new UserVo();
						JSONObject jObject = jArray.getJSONObject(i);    
						String poolingID =jObject.optString("Id").toString();					
						String source=jObject.optString("Source").toString();
						String destination=jObject.optString("Distination").toString();
						String latitude=jObject.optString("Latitude").toString();
						String longitude=jObject.optString("Longitude").toString();					
						String destinationLatitude = jObject.optString("DLatitude").toString();
						String destinationLongitude = jObject.optString("DLongitude").toString();
						String userId = jObject.optString("BindUserId").toString();
						
						pooling.source = source+"";				
						pooling.destination=destination;				
						pooling.latitude=new Double(latitude);
						new Double(longitude).doubleValue();
						pooling.ownerId=current.userId;
						// These are overwritten for every entry, so after the loop they hold the
						// last entry's values. The URL below is built in the same pass, so each
						// follow-up task uses its own entry's ids.
						track.bindUserId = userId;
						track.poolingId=poolingID;
						sourceLatLng=new LatLng(new Double(latitude),new Double(longitude));
						// optString gives "" for a missing key, so a blank DLatitude makes the
						// code geocode the destination name. If that finds nothing, the exception
						// ends the whole loop with a toast, and the lists stay partly filled.
						if (destinationLatitude == null
								||destinationLatitude.equals("")){
							// no destination coordinates: geocode the destination name
							String destinationName = pooling.destination;
							destinationLatLng = null;
							try {
								List<Address> geoResults = track.geocoder
										.getFromLocationName(
												destinationName, 1);
								if (geoResults != null && geoResults.size() > 0) {
									Address addr = geoResults
											.get(0);
									destinationLatLng = new LatLng(
											addr.getLatitude(),
											addr.getLongitude());
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
							if (destinationLatLng == null) {
								throw new IllegalArgumentException("latlng cannot be null - a position is required.");
							}
						}
						else{
							destinationLatLng=new LatLng(new Double(destinationLatitude),new Double(destinationLongitude));
						}
						track.pathPoints.add(sourceLatLng);
						track.routeLabels.add(" "+pooling.source);
						track.pathPoints.add(destinationLatLng);
						track.routeLabels.add(" "+pooling.destination);							
						if (!track.isNetworkAvailable())
						{							
							// offline: skip loading the coordinates
						}
						else
						{							
		    			// The request carries the bound user, the last coordinate id seen, the
		    			// number of records already held as the offset, and the pooling id; tDate
		    			// is sent empty.
		    			String trackingUrl = UserVo.serverUrl + "getCoordinates.php?userId="+URLEncoder.encode(String.valueOf(track.bindUserId), "UTF-8")+"&tDate=&coordId="+URLEncoder.encode(String.valueOf(track.lastCoordId), "UTF-8")+"&offset="+track.trackRecords.size()+"&poolingId="+URLEncoder.encode(String.valueOf(track.poolingId), "UTF-8");
		    			new CoordinateLoadTask(track, 1).execute(trackingUrl);	
						}				
					}
					// On success the method returns without a toast; the toast below is reached
					// only from the error paths.
					return;
				} catch (Exception ex) {
					toast = Toast.makeText(track.getApplicationContext(), " My Exception-- "+ex.getMessage(), Toast.LENGTH_SHORT);
				}
			}
			toast.show();
			break;
		default:
			if (errorMessage != null) {
				toast = Toast.makeText(track.getApplicationContext(),
						"------------web on post error---------" + this.errorMessage,
						Toast.LENGTH_LONG);
				toast.show();
			} else {
				try {
					JSONObject jResponse = new JSONObject(response);
					
					JSONArray jArray =jResponse.optJSONArray("data");
					int length = jArray.length();

					// Records are appended in reply order, so the last one sets lastCoordId for
					// the next poll.
					for(int j=0;j<length;j++) {
						JSONObject jObject = jArray.getJSONObject(j);    
						LocationRecord record = new LocationRecord();
						String id=jObject.optString("id").toString();
						
						String date =jObject.optString("edt").toString();
						String latitude=jObject.optString("lat").toString();
						String longitude=jObject.optString("lng").toString();
						String speed=jObject.optString("speed").toString();
						String editTime = jObject.optString("edt").toString();
						
						// A non-numeric lat or lng throws and stops the loop; records added before
						// it stay in the list.
						record.latitude=new Double(latitude);
						record.longitude=new Double(longitude);
						record.speed=speed;
						record.editTime=editTime;
						track.lastCoordId = id;
						track.trackRecords.add(record);
						track.firstFix = false;
					}
					// If no records are held yet, the index -1 throws and the catch shows the
					// wait-for-location toast.
					track.speedView.setText("Speed: "+track.trackRecords.get(track.trackRecords.size()-1).speed);
					track.timeView.setText(track.trackRecords.get(track.trackRecords.size()-1).editTime);				
				} catch (Exception ex) {					
					 toast = Toast.makeText(track.getApplicationContext(),"Please waiting for Share Location :" +ex.getMessage(), Toast.LENGTH_LONG);
					 toast.show();
				}
				
			}
			// Runs after both success and failure in this mode, so a dialog opened in onPreExecute
			// is closed. Cancel runs only while it is showing; dismiss runs in every case.
			if(track.loadingDialog != null)
			{
				if(track.loadingDialog.isShowing())	{
					track.loadingDialog.cancel();
				}				
				track.loadingDialog.dismiss();				
			}
			break;
		}
	}

}
