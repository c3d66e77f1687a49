/*
 * Runs a background thread that keeps working while tracking is on and sends a local broadcast at
 * a fixed period. The static volatile flags are written by activities on the main thread and read
 * by the looping thread. Each start command launches a new thread and keeps only the newest in
 * loop, and destroying the service interrupts that one.
 */
package tracker.eagle.mairaproject;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.handlers.MultiTargetRunnable;

import broadcast.LocalBroadcastManager;

public class GPSService extends Service {


    /**
     * Volatile so that a write from another thread is seen by the loop on its next check. Clearing
     * it ends the loop only after the current sleep finishes.
     */
    public static volatile boolean tracking = true;
    public static volatile int updateIntervalMs = 20000;
    /**
     * Holds only the thread from the most recent start command, so onDestroy interrupts that
     * thread alone.
     */
    private Thread loop;


    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        // a stopped service's loop ends, even when tracking has started again for a new one
        if (loop != null) {
            loop.interrupt();
        }
        super.onDestroy();
    }



    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);



        // Let it continue running until it is stopped.

        loop = new Thread(new MultiTargetRunnable(25, this));
        loop.start();
        return Service.START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    // Sends a local broadcast every updateIntervalMs until tracking is switched off
    public final void broadcastLocationLoop() {
        while (tracking) {
            try {
                // Sleeps before sending, so the first broadcast arrives one interval after the
                // start: at 10000 ms it comes ten seconds in. An interrupt returns at once without
                // calling stopSelf.
                Thread.sleep(updateIntervalMs);

                Intent intent = new Intent("tracker.eagle.mairaproject.GPSService");
                intent.putExtra("RESULT_CODE", "LOCAL");
                LocalBroadcastManager.getInstance(getApplicationContext()).send(intent);

            } catch (InterruptedException e) {
                return;
            }
        }
        stopSelf();
    }




}
