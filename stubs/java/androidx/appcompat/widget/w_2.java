// Stand-in for a Mobile Ads search-ad request config
package androidx.appcompat.widget;

public class w_2 {
    public Object i;
    public Object j;
    public Object k;
    public Object m;
}
