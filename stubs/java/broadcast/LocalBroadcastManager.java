// Stand-in for androidx.localbroadcastmanager.content.LocalBroadcastManager
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class LocalBroadcastManager {
    private static LocalBroadcastManager instance;
    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<Record> records = new ArrayList<>();

    private static final class Record {
        final BroadcastReceiver receiver;
        final IntentFilter filter;

        Record(BroadcastReceiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }

    private LocalBroadcastManager(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // a new application (e.g. a new test) gets a fresh manager
        if (instance == null || instance.appContext != app) {
            instance = new LocalBroadcastManager(app);
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (records) {
            records.add(new Record(receiver, filter));
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        if (receiver == null) {
            return;
        }
        synchronized (records) {
            records.removeIf(r -> r.receiver == receiver);
        }
    }

    public boolean send(Intent intent) {
        ArrayList<Record> matched = new ArrayList<>();
        synchronized (records) {
            for (Record r : records) {
                // Only the action is matched, whereas AndroidX LocalBroadcastManager matches the
                // whole filter, including data, type and categories.
                if (r.filter.matchAction(intent.getAction())) {
                    matched.add(r);
                }
            }
        }
        for (Record r : matched) {
            handler.post(() -> {
                boolean live;
                synchronized (records) {
                    live = records.contains(r);
                }
                if (live) {
                    r.receiver.onReceive(appContext, intent);
                }
            });
        }
        return !matched.isEmpty();
    }
}
