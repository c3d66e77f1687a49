/*
 * Tests LiveTrack, the passenger's live view of a booked ride, and GPSService, whose loop drives
 * its refreshes. TrackingSupport books a ride and uploads the driver's points. open logs in with
 * the ride's ids and builds the screen. tick sends the local broadcast the service would send and
 * runs the main looper, so each call is one refresh. GPSService.updateIntervalMs and tracking are
 * static, and the tests that change them put them back.
 */
package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tracker.eagle.mairaproject.TrackingSupport.*;
import static tracker.eagle.mairaproject.LogInTest.waitFor;
import static tracker.eagle.mairaproject.LogInTest.notification;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import com.google.android.gms.maps.model.LatLng;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import app.ride.LocationRecord;
import broadcast.LocalBroadcastManager;
import mapmodel.MapPolyline;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveTrackTest {

    private static ActivityController<LiveTrack> open(String[] ride) {
        // login takes the ride's second element, then its first, before the screen is built, so
        // the screen starts as that user.
        login(ride[1], ride[0]);
        return Robolectric.buildActivity(LiveTrack.class).setup();
    }

    private static void tick(LiveTrack track) {
        // Idling the main looper delivers the LOCAL broadcast and runs the work it posts before
        // the test goes on.
        Intent intent = new Intent("tracker.eagle.mairaproject.GPSService").putExtra("RESULT_CODE", "LOCAL");
        LocalBroadcastManager.getInstance(track).send(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void j53_opensWithStopsAndTheDriversPoints() throws Exception {
        String[] ride = bookedRide("");
        // The last argument is the point's speed. The screen shows 36, which is 10 times 3.6.
        upload(ride, PICK[0], PICK[1], 10);
        LiveTrack track = open(ride).get();
        waitFor(() -> track.trackRecords.size() == 1);
        // The loading dialog must be gone once the first record has arrived.
        assertFalse(track.loadingDialog.isShowing());
        assertEquals("Live", track.getActionBar().getTitle());
        assertTrue(ShadowToast.showedToast("Start Tracking!"));
        assertEquals(10000, GPSService.updateIntervalMs);
        // Stop labels carry a leading space.
        assertEquals(Arrays.asList(" Saddar", " Blue Area"), track.routeLabels);
        // Index 1 of pathPoints is the drop point.
        assertEquals(new LatLng(DROP[0], DROP[1]), track.pathPoints.get(1));
        assertEquals("Speed: 36", track.speedView.getText().toString());
    }

    @Test
    public void j53_noPointYet_asksToWaitAndTicksFetchNothing() throws Exception {
        LiveTrack track = open(bookedRide("")).get();
        // With no uploaded point the screen asks the user to wait. A tick then fetches no records
        // and draws no polylines.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Please waiting for Share Location :"));
        tick(track);
        assertEquals(0, track.trackRecords.size());
        assertTrue(track.map.getPolylines().isEmpty());
    }

    @Test
    public void j54_eachTickFetchesTheNextPageAndRedrawsTheCar() throws Exception {
        String[] ride = bookedRide("");
        // Two points are loaded when the screen opens. The third is uploaded afterwards, so only a
        // tick can bring it in.
        upload(ride, 33.60, 73.00, 5);
        upload(ride, 33.61, 73.00, 5);
        LiveTrack track = open(ride).get();
        waitFor(() -> track.trackRecords.size() == 2);
        upload(ride, 33.62, 73.01, 20);
        // The first tick fetches the next page. The second tick, after the record has arrived,
        // redraws the car.
        tick(track);
        assertTrue(ShadowToast.showedToast("Data Receiving"));
        waitFor(() -> track.trackRecords.size() == 3);
        tick(track);
        // Seven seconds of main-looper time let delayed main-thread work finish before the marker
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(R.drawable.car12, track.carMarker.getIcon());
        assertEquals(new LatLng(33.62, 73.01), track.carMarker.getPosition());
        // Speed 20 shows as 72, which is 20 times 3.6; the title ends with the time view's text.
        assertEquals("Speed: 72 " + track.timeView.getText(), track.carMarker.getTitle());
        assertEquals(40f, track.map.getCameraPosition().tilt, 0f);
        assertEquals(90f, track.map.getCameraPosition().bearing, 0f);
    }

    @Test
    public void j55_arrivalAtPickupNotifies_atDropCompletesAndAsksForARating() throws Exception {
        String[] ride = bookedRide("");
        // The point is 10 metres north of pickup, inside the 15 metre radius, so the first tick
        // reports arrival.
        upload(ride, north(PICK, 10), PICK[1], 3);
        LiveTrack track = open(ride).get();
        waitFor(() -> track.trackRecords.size() == 1);
        tick(track);
        assertTrue(ShadowToast.showedToast("Your driver has arrived. Saddar"));
        // Arrival at pickup is stored in prefs under SourceStatus, and notification 103 carries
        // the message.
        assertEquals("Reached", track.prefs.getString("SourceStatus", ""));
        assertEquals("Your driver has arrived.", notification(103).extras.getString(Notification.EXTRA_TEXT));

        upload(ride, DROP[0], DROP[1], 3);
        // This tick fetches the drop point; the tick after the record arrives runs the arrival
        // check on it.
        tick(track);
        waitFor(() -> track.trackRecords.size() == 2);
        tick(track);
        assertTrue(ShadowToast.showedToast("You have arrived at your destination. Blue Area"));
        assertEquals("Reached", track.prefs.getString("DestinationStatus", ""));
        // Reaching the drop shows a rating dialog and sends the completion, after which the pool's
        // Status reads Completed.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        waitFor(() -> ShadowToast.showedToast("Data Sent!"));
        assertEquals("Completed", rows("getByPool.php?userId=" + ride[1]).getJSONObject(0).getString("Status"));
    }

    @Test
    public void j56_pauseStopsTheTicksResumeRestartsThem_stopEndsTracking_returnStartsItAgain() throws Exception {
        ActivityController<LiveTrack> controller = open(bookedRide(""));
        LiveTrack track = controller.get();
        // While the screen is paused, ticks are ignored; after resume they fetch again.
        controller.pause();
        tick(track);
        assertFalse(ShadowToast.showedToast("Data Receiving"));
        controller.resume();
        tick(track);
        assertTrue(ShadowToast.showedToast("Data Receiving"));
        controller.pause().stop();
        assertTrue(ShadowToast.showedToast("Stop Tracking.."));
        // Stopping clears the static tracking flag and asks the system to stop GPSService. Restart
        // and resume set the flag and start the service again.
        assertFalse(GPSService.tracking);
        assertEquals(GPSService.class.getName(),
                shadowOf(track.getApplication()).getNextStoppedService().getComponent().getClassName());
        // Cleared, so the next started service read is the one the restart caused.
        shadowOf(track.getApplication()).clearStartedServices();
        controller.restart().resume();
        assertTrue(GPSService.tracking);
        assertEquals(GPSService.class.getName(),
                shadowOf(track.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    /**
     * The live service instance, created and destroyed by runServices the way the system would.
     */
    private ServiceController<GPSService> service;

    /** Runs the service stops and starts that the screen asked for, as the system does. */
    private void runServices(LiveTrack track) {
        ShadowApplication app = shadowOf(track.getApplication());
        // Stops are handled before starts, so a lifecycle step that stops and then starts ends
        // with a fresh service.
        if (app.getNextStoppedService() != null) {
            service.destroy();
        }
        if (app.getNextStartedService() != null) {
            // startCommand(0, 1) passes no flags and start id 1, and the new controller replaces
            // the earlier one.
            service = Robolectric.buildService(GPSService.class).create().startCommand(0, 1);
        }
    }

    /**
     * Counts live threads whose stack is inside broadcastLocationLoop, which is the number of
     * running tick loops.
     */
    private static long tickLoops() {
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getMethodName().equals("broadcastLocationLoop"))).count();
    }

    @Test
    public void j56_afterTwoQuickReturnsOneLoopTicksAndANewFixComesOnce() throws Exception {
        String[] ride = bookedRide("");
        upload(ride, 33.60, 73.00, 5);
        ActivityController<LiveTrack> controller = open(ride);
        LiveTrack track = controller.get();
        waitFor(() -> track.trackRecords.size() == 1);
        // A one-second interval makes the loop tick often enough for the waits below.
        GPSService.updateIntervalMs = 1000;
        runServices(track);
        // Two quick stop and restart cycles; a loop left over from an earlier start would show up
        // as a second thread.
        for (int i = 0; i < 2; i++) {
            controller.pause().stop();
            runServices(track);
            controller.restart().resume();
            runServices(track);
        }
        // Half a second gives a stopped loop time to exit before the count.
        Thread.sleep(500);
        assertEquals(1, tickLoops());
        upload(ride, 33.61, 73.00, 5);
        waitFor(() -> track.trackRecords.size() > 1);
        // After the new fix arrives, 2.5 seconds more, over two ticks, must add no duplicate
        // record.
        long end = System.currentTimeMillis() + 2500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(2, track.trackRecords.size());
        controller.pause().stop();
        runServices(track);
        // The default interval is put back because the field is static.
        GPSService.updateIntervalMs = 10000;
    }

    @Test
    public void j78_theServiceTicksOnWithoutGrowingItsStack() throws Exception {
        GPSService service = Robolectric.setupService(GPSService.class);
        int interval = GPSService.updateIntervalMs;
        // With an interval of 0 the ticks run back to back, so a loop that grew its stack would
        // overflow within a second.
        GPSService.updateIntervalMs = 0; // many ticks in a short time
        GPSService.tracking = true;
        Throwable[] error = new Throwable[1];
        Thread loop = new Thread(null, () -> {
            try {
                service.broadcastLocationLoop();
            } catch (Throwable t) {
                error[0] = t;
            }
        }, "ticks", 256 * 1024);
        loop.start();
        loop.join(1000);
        // After a second of ticks, clearing tracking lets the loop end, and the second join waits
        // for it.
        GPSService.tracking = false;
        loop.join();
        GPSService.updateIntervalMs = interval;
        assertNull(error[0]);
        // The loop stops its own service once tracking ends.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void routeColoursFollowTheSpeedAndAGapOfAMinuteIsBlack() throws Exception {
        LiveTrack track = open(bookedRide("")).get();
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Please waiting for Share Location :"));
        // Points 0 to 7 are one second apart as speed rises from 10 to 130. Point 8 comes five
        // minutes after point 7, a gap over a minute, which the final colour, black, marks.
        String[] speeds = {"10", "10", "10", "45", "70", "90", "110", "130", "20"};
        for (int i = 0; i < speeds.length; i++) {
            LocationRecord r = new LocationRecord();
            r.latitude = 33.6 + i * 0.001;
            r.speed = speeds[i];
            r.editTime = i < 8 ? "2026-01-05 10:00:0" + i : "2026-01-05 10:05:00";
            track.trackRecords.add(r);
        }
        // drawRoute runs directly on records put into trackRecords, with no server fetch.
        LiveTrack.drawRoute(track, track.map, LiveTrack.toLatLngList(track.trackRecords));
        List<Integer> colours = new ArrayList<>();
        for (MapPolyline line : track.map.getPolylines()) {
            colours.add(line.getColor());
        }
        assertEquals(Arrays.asList(Color.parseColor("#18407c"), Color.GRAY, Color.GREEN, Color.CYAN,
                Color.parseColor("#800080"), Color.RED, Color.BLACK), colours);
    }

    @Test
    public void bearingIsMeasuredClockwiseFromNorth_samePointGivesMinus360() {
        LatLng o = new LatLng(0, 0);
        // Bearings are degrees clockwise from north: north-east 45, south-east 135, south-west
        // 225, north-west 315.
        assertEquals(45f, LiveTrack.bearingBetween(o, new LatLng(1, 1)), 0.01f);
        assertEquals(135f, LiveTrack.bearingBetween(o, new LatLng(-1, 1)), 0.01f);
        assertEquals(225f, LiveTrack.bearingBetween(o, new LatLng(-1, -1)), 0.01f);
        assertEquals(315f, LiveTrack.bearingBetween(o, new LatLng(1, -1)), 0.01f);
        // Two equal points give exactly -360, not 0.
        assertEquals(-360f, LiveTrack.bearingBetween(o, o), 0f);
    }

    @Test
    public void arrivalNeedsTheDriverWithin15Metres() throws Exception {
        LiveTrack track = open(bookedRide("")).get();
        waitFor(() -> track.map != null);
        List<LatLng> stops = Arrays.asList(new LatLng(PICK[0], PICK[1]), new LatLng(DROP[0], DROP[1]));
        // 16 metres north of pickup is outside the radius, so no toast shows and circle 1 stays
        // blue; at 14 metres the toast shows and circle 3 turns green.
        LiveTrack.checkArrival(track, stops, Arrays.asList(" A", " B"), new LatLng(north(PICK, 16), PICK[1]));
        assertFalse(ShadowToast.showedToast("Your driver has arrived. A"));
        assertEquals(Color.BLUE, track.map.getCircles().get(1).getFillColor());
        LiveTrack.checkArrival(track, stops, Arrays.asList(" A", " B"), new LatLng(north(PICK, 14), PICK[1]));
        assertTrue(ShadowToast.showedToast("Your driver has arrived. A"));
        assertEquals(Color.GREEN, track.map.getCircles().get(3).getFillColor());
        // Circle 0 has the 15 metre radius that the arrival check uses.
        assertEquals(15.0, track.map.getCircles().get(0).getRadius(), 0);
    }
}
