// Stand-in for a Mobile Ads search-ad request config
package app.web;

public class SearchAdConfig {
    public Object pubId;
    public Object extraParams;
    public Object query;
    public Object appVersion;
}
