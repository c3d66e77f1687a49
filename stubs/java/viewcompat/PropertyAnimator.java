// Stand-in for androidx.core.view.ViewPropertyAnimatorCompat
package viewcompat;

public class PropertyAnimator {
    public void cancel() {
    }

    public PropertyAnimator alpha(float value) {
        return this;
    }

    public PropertyAnimator setListener(Object listener) {
        return this;
    }
}
