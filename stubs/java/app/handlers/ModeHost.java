// Stand-in for androidx.appcompat.app.AppCompatCallback
package app.handlers;

public interface ModeHost {
    void onModeFinished();
}
