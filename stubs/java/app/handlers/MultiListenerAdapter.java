// Stand-in for androidx.core.view.ViewPropertyAnimatorListenerAdapter
package app.handlers;

public class MultiListenerAdapter {
    public final int kind;
    public final Object target;

    public MultiListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
