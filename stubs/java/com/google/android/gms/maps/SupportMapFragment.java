// Stand-in for com.google.android.gms.maps.SupportMapFragment
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.handlers.CameraController;
import maps.MapReadyCallback;

public class SupportMapFragment extends Fragment {
    private CameraController map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(MapReadyCallback callback) {
        if (map == null) {
            map = new CameraController(getActivity());
        }
        final CameraController ready = map;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
    }
}
