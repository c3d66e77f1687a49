// Stand-in for the UMP screen model
package screen;

import java.util.List;

public class ScreenInfo {
    public int widthDp;
    public int heightDp;
    public double density;
    public List cutouts;

    public ScreenInfo(int kind) {
    }
}
