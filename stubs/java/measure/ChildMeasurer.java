// Stand-in for androidx.constraintlayout BasicMeasure.Measurer
package measure;

import widgets.Widget;

public interface ChildMeasurer {
    void measure(Widget widget, ChildMeasure measure);
}
