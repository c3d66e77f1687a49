// Stand-in for androidx.constraintlayout BasicMeasure.Measure
package measure;

public class ChildMeasure {
    public int horizontalBehaviour;
    public int verticalBehaviour;
    public int width;
    public int height;
    public int strategy;
    public int measuredWidth;
    public int measuredHeight;
    public int measuredBaseline;
    public boolean needsSolverPass;
    public boolean measuredHasBaseline;
}
