/*
 * Holds one tracked location as a plain data record; speed and edit time are kept as text, as the
 * server sends them.
 */
package app.ride;

public final class LocationRecord {
	public String address;
	public long timeMillis;
	public double latitude;
	public double longitude;
	public double altitude;
	public int recordIndex;
	public String speed;
	public String editTime;
	public String source;
	public String destination;
}
