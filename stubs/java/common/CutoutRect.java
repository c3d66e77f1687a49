// Stand-in for the UMP display cutout model
package common;

public class CutoutRect {
    public int left;
    public int right;
    public int top;
    public int bottom;
}
