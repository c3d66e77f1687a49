// Stand-in for androidx.constraintlayout ConstraintWidgetContainer
package widgets;

import java.util.ArrayList;

public class WidgetContainer extends Widget {
    public ArrayList children = new ArrayList();
    public Graph graph = new Graph();
    public int minWidth;
    public int minHeight;
    public int pass;

    public static class Graph {
        public boolean needsRebuild;
    }

    public void layout() {
    }
}
