package tracker.eagle.mairaproject;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.activity.result.d_2;
import androidx.fragment.app.u_2;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import app.handlers.g_2;

import app.ride.LocationUpdateHandler;

import k3.c_2;

import o3.f_2;

public class MapPane extends u_2 implements f_2 {
    public c_2 fusedLocationClient;
    public g_2 map;
    public LatLng currentLatLng;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.map_activity);

            SupportMapFragment mapFragment = (SupportMapFragment) n()
                    .A(R.id.map);
            mapFragment.Q(this);

            LocationManager locationManager = (LocationManager) this
                    .getSystemService(Context.LOCATION_SERVICE);
            int value = n3.d_2.a;
            fusedLocationClient = new c_2(this);

            ActionBar bar = getActionBar();
            bar.setBackgroundDrawable(new ColorDrawable(Color
                    .parseColor("#6E37E2")));
            bar.setDisplayShowHomeEnabled(false);
            bar.setTitle(" Pool");
            bar.show();
        } catch (Exception e) {
            d_2.x(e, new StringBuilder("Rating..."), getApplicationContext(), 0);
        }
    }

    @Override
    public final void b(g_2 cameraController) {
        try {
            map = cameraController;
            map.C();
            fusedLocationClient.f().a(this,
                    new LocationUpdateHandler(this, map, 1));
        } catch (Exception e) {
            d_2.x(e, new StringBuilder(" Location Latlng..exception-. "),
                    getApplicationContext(), 0);
        }
    }
}
