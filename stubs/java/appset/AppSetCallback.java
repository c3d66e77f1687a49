// Stand-in for the Play Services AppSet IAppSetIdCallback binder
package appset;

import android.os.Binder;

import app.task.TaskSource;

public class AppSetCallback extends Binder {
    public final TaskSource source;

    public AppSetCallback(TaskSource source) {
        this.source = source;
    }
}
