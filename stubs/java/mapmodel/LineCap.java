// Stand-in for com.google.android.gms.maps.model.Cap
package mapmodel;

public class LineCap {
    public final int type;

    public LineCap(int type) {
        this.type = type;
    }
}
