// Stand-in for a Mobile Ads value holder
package adreport;

public class ValueHolder {
    public Object value;
}
