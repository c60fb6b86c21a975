/*
 * Stand-in for the AMap SDK (not served by Maven Central): the map controller of the 3D map SDK.
 * Camera, markers, settings and listeners are real state; nothing is drawn. Camera changes
 * (moveCamera, animateCamera, a drag on the MapView) call OnCameraChangeListener on the main
 * looper. Tests reach the tap listeners through getOnMarkerClickListener and
 * getOnInfoWindowClickListener, and the camera through getCameraPosition.
 */
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the map's camera, markers, settings and listeners as plain fields and draws nothing,
 * unlike the AMap 3D map, which renders tiles. Every camera request from CameraUpdateFactory goes
 * through changeCamera, which works out the new target and zoom with a Web Mercator projection,
 * clamps the zoom to 3..20 and then posts both camera-change callbacks to the main looper. MapView
 * drives loading, touch dragging and destruction through the package-private methods.
 */
public class AMap {

    public static final int LOCATION_TYPE_LOCATE = 1;

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f);
    private boolean loaded;
    private boolean destroyed;

    private OnMapLoadedListener mapLoadedListener;
    private OnMapTouchListener mapTouchListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;

    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private MyLocationStyle myLocationStyle;
    private float myLocationRotateAngle;
    private int centerX = -1;
    private int centerY = -1;

    private float lastTouchX;
    private float lastTouchY;
    private boolean dragged;

    /** Fixes from the location source; the locate type moves the camera to each fix. */
    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (!destroyed && location != null && myLocationType == LOCATION_TYPE_LOCATE) {
                        moveCamera(CameraUpdateFactory.changeLatLng(
                                new LatLng(location.getLatitude(), location.getLongitude())));
                    }
                }
            };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // ---- camera ----

    public void moveCamera(CameraUpdate update) {
        changeCamera(update);
    }

    /**
     * Applies the change at once, exactly like moveCamera, whereas the real animateCamera moves
     * the camera through an animation.
     */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update);
    }

    /** For tests: the current camera. */
    public CameraPosition getCameraPosition() {
        return camera;
    }

    private void changeCamera(CameraUpdate update) {
        LatLng target = camera.target;
        float zoom = camera.zoom;
        switch (update.kind) {
            case CameraUpdate.ZOOM_TO:
                zoom = update.zoom;
                break;
            case CameraUpdate.LAT_LNG_ZOOM:
                target = update.latLng;
                zoom = update.zoom;
                break;
            case CameraUpdate.LAT_LNG:
                target = update.latLng;
                break;
            case CameraUpdate.BOUNDS:
                LatLngBounds b = update.bounds;
                double x1 = worldX(b.southwest.longitude);
                double x2 = worldX(b.northeast.longitude);
                double y1 = worldY(b.southwest.latitude);
                double y2 = worldY(b.northeast.latitude);
                double w = Math.max(1, width() - 2 * update.padding);
                double h = Math.max(1, height() - 2 * update.padding);
                double z = MAX_ZOOM;
                if (x1 != x2) {
                    z = Math.min(z, log2(w / (256 * Math.abs(x2 - x1))));
                }
                if (y1 != y2) {
                    z = Math.min(z, log2(h / (256 * Math.abs(y2 - y1))));
                }
                target = new LatLng(latOf((y1 + y2) / 2), lngOf((x1 + x2) / 2));
                zoom = (float) z;
                break;
            default:
                break;
        }
        setCamera(target, zoom);
        cameraChangeFinished();
    }

    void restoreCamera(double lat, double lng, float zoom) {
        setCamera(new LatLng(lat, lng), zoom);
    }

    private void setCamera(LatLng target, float zoom) {
        camera = new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
    }

    private void cameraChangeFinished() {
        final CameraPosition position = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(position);
                    cameraChangeListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    public void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    // ---- markers ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /** Adds every option; moveToCenter fits the camera to the new markers. */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<Marker>();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (MarkerOptions option : options) {
            Marker marker = addMarker(option);
            added.add(marker);
            if (marker.getPosition() != null) {
                bounds.include(marker.getPosition());
            }
        }
        if (moveToCenter && !added.isEmpty()) {
            moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 0));
        }
        return added;
    }

    /** The markers whose position lies inside the view at the current camera. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> onScreen = new ArrayList<Marker>();
        double scale = 256 * Math.pow(2, camera.zoom);
        int w = width();
        int h = height();
        double cx = worldX(camera.target.longitude) * scale;
        double cy = worldY(camera.target.latitude) * scale;
        double ox = centerX >= 0 ? centerX : w / 2.0;
        double oy = centerY >= 0 ? centerY : h / 2.0;
        for (Marker marker : markers) {
            LatLng p = marker.getPosition();
            if (p == null) {
                continue;
            }
            double x = worldX(p.longitude) * scale - cx + ox;
            double y = worldY(p.latitude) * scale - cy + oy;
            if (x >= 0 && x <= w && y >= 0 && y <= h) {
                onScreen.add(marker);
            }
        }
        return onScreen;
    }

    /** Removes every marker (and so every info window) from the map. */
    public void clear() {
        for (Marker marker : new ArrayList<Marker>(markers)) {
            marker.remove();
        }
    }

    // ---- my location ----

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (myLocationEnabled && source != null) {
            source.activate(myLocationListener);
        }
    }

    /** Enabling the layer activates the location source at once; disabling deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    /**
     * The style is only stored and has no effect, because this stub draws no my-location icon,
     * while the real map uses the style to draw that icon.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /**
     * Only stored and never read here; in AMap it rotates the my-location icon.
     */
    public void setMyLocationRotateAngle(float angle) {
        myLocationRotateAngle = angle;
    }

    // ---- listeners ----

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** For tests: the listener a marker tap goes to. */
    public OnMarkerClickListener getOnMarkerClickListener() {
        return markerClickListener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /**
     * The adapter is kept but never called, because this stub shows no info windows; the real map
     * asks it for the view of a marker's info window.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    /** For tests: the listener a tap on an info window goes to. */
    public OnInfoWindowClickListener getOnInfoWindowClickListener() {
        return infoWindowClickListener;
    }

    // ---- life cycle and touch, driven by MapView ----

    /** The map loads once, on the main looper after MapView.onCreate returns. */
    void load() {
        // The load callback is posted from MapView.onCreate instead of coming after the map has
        // finished loading as it does in AMap.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded && !destroyed) {
                    loaded = true;
                    if (mapLoadedListener != null) {
                        mapLoadedListener.onMapLoaded();
                    }
                }
            }
        });
    }

    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        clear();
        setMyLocationEnabled(false);
        cameraChangeListener = null;
        mapLoadedListener = null;
    }

    /** Touches go to the touch listener; a drag pans the camera like a finger on the map. */
    void dispatchTouch(MotionEvent event) {
        if (destroyed) {
            return;
        }
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastTouchX;
                float dy = event.getY() - lastTouchY;
                if (dx != 0 || dy != 0) {
                    double scale = 256 * Math.pow(2, camera.zoom);
                    double x = worldX(camera.target.longitude) - dx / scale;
                    double y = worldY(camera.target.latitude) - dy / scale;
                    setCamera(new LatLng(latOf(y), lngOf(x)), camera.zoom);
                    dragged = true;
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onCameraChange(camera);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    final CameraPosition position = camera;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cameraChangeListener != null) {
                                cameraChangeListener.onCameraChangeFinish(position);
                            }
                        }
                    });
                }
                dragged = false;
                break;
            default:
                break;
        }
        lastTouchX = event.getX();
        lastTouchY = event.getY();
    }

    // ---- Web Mercator projection, world coordinates in 0..1 ----

    private int width() {
        return view.getWidth() > 0 ? view.getWidth()
                : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight()
                : view.getResources().getDisplayMetrics().heightPixels;
    }

    private static double worldX(double lng) {
        return (lng + 180) / 360;
    }

    private static double worldY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private static double lngOf(double x) {
        double lng = x * 360 - 180;
        return ((lng + 540) % 360) - 180;
    }

    private static double latOf(double y) {
        y = Math.max(0, Math.min(1, y));
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
