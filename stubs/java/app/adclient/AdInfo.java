// Stand-in for a Mobile Ads parcel type
package app.adclient;

public class AdInfo {
}
