// Stand-in for androidx.constraintlayout ConstraintWidget
package widgets;

public class Widget {
    public int[] dimensionBehaviours = new int[2];
    public float dimensionRatio;
    public int[] matchConstraintDefaults = new int[2];
    public boolean hasBaseline;
    public int baselineDistance;
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
