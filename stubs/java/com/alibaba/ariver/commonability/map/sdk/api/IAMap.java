// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): the map
// contract a map SDK adapter (here AMapImpl over AMap 3D) implements, with its listener types.
package com.alibaba.ariver.commonability.map.sdk.api;

import android.graphics.Bitmap;
import android.location.Location;
import android.util.Pair;
import android.view.View;

import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICircle;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICircleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICustomMapStyleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IGroundOverlay;
import com.alibaba.ariver.commonability.map.sdk.api.model.IGroundOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarker;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarkerOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMyLocationStyle;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPoi;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolygon;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolygonOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolyline;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolylineOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlay;
import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlayOptions;

import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public interface IAMap<T> {

    interface IOnPOIClickListener {
        void onPOIClick(IPoi poi);
    }

    interface ICustomRender {
        void onMapReferenceChanged();

        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onDrawFrame(GL10 gl);
    }

    interface IOnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    interface ILocationSource {
        void activate(IOnLocationChangedListener listener);

        void deactivate();
    }

    interface IOnMapLoadedListener {
        void onMapLoaded();
    }

    interface IOnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);
    }

    interface IOnCameraChangeListener {
        void onCameraChange(ICameraPosition cameraPosition);

        void onCameraChangeFinish(ICameraPosition cameraPosition);
    }

    interface IOnMarkerClickListener {
        boolean onMarkerClick(IMarker marker);
    }

    interface IInfoWindowAdapter {
        View getInfoWindow(IMarker marker);

        View getInfoContents(IMarker marker);
    }

    interface IOnInfoWindowClickListener {
        void onInfoWindowClick(IMarker marker);
    }

    interface IOnMapClickListener {
        void onMapClick(ILatLng latLng);
    }

    interface IOnMarkerDragListener {
        void onMarkerDragStart(IMarker marker);

        void onMarkerDrag(IMarker marker);

        void onMarkerDragEnd(IMarker marker);
    }

    interface ICancelableCallback {
        void onFinish();

        void onCancel();
    }

    float getScalePerPixel();

    void setCustomTextureResourcePath(String path);

    int getMapType();

    void setMapType(int mapType);

    void setOnPOIClickListener(IOnPOIClickListener listener);

    void setCustomRender(ICustomRender customRender);

    void setRenderMode(int renderMode);

    Pair<Float, ILatLng> calculateZoomToSpanLevel(int padding, int padding2, int width, int height, ILatLng fromLatLng, ILatLng toLatLng);

    float getMinZoomLevel();

    void setMinZoomLevel(float zoomLevel);

    float getMaxZoomLevel();

    void setMaxZoomLevel(float zoomLevel);

    void setPointToCenter(int byX, int byY);

    void setTrafficEnabled(boolean enabled);

    void showMapText(boolean enabled);

    ICameraPosition getCameraPosition();

    IProjection getProjection();

    void setLocationSource(ILocationSource iLocationSource);

    void setMyLocationEnabled(boolean enabled);

    void setMyLocationStyle(IMyLocationStyle myLocationStyle);

    IUiSettings getUiSettings();

    void moveCamera(ICameraUpdate cameraUpdate);

    void animateCamera(ICameraUpdate cameraUpdate);

    IPolygon addPolygon(IPolygonOptions polygonOptions);

    IPolyline addPolyline(IPolylineOptions polylineOptions);

    void setOnMapLoadedListener(IOnMapLoadedListener onMapLoadedListener);

    IMarker addMarker(IMarkerOptions markerOptions);

    IGroundOverlay addGroundOverlay(IGroundOverlayOptions options);

    ITileOverlay addTileOverlay(ITileOverlayOptions options);

    int MAP_TYPE_NORMAL();

    int MAP_TYPE_SATELLITE();

    int MAP_TYPE_NIGHT();

    int MAP_TYPE_NAVI();

    int MAP_TYPE_BUS();

    int LOCATION_TYPE_LOCATE();

    ICircle addCircle(ICircleOptions options);

    List<IMarker> getMapScreenMarkers();

    void clear();

    void getMapScreenShot(IOnMapScreenShotListener onMapScreenShotListener);

    void setMyLocationType(int myLocationType);

    void setOnCameraChangeListener(IOnCameraChangeListener onCameraChangeListener);

    void setOnMarkerClickListener(IOnMarkerClickListener onMarkerClickListener);

    void setInfoWindowAdapter(IInfoWindowAdapter infoWindowAdapter);

    void setOnInfoWindowClickListener(IOnInfoWindowClickListener onInfoWindowClickListener);

    void setOnMapClickListener(IOnMapClickListener onMapClickListener);

    void setOnMarkerDragListener(IOnMarkerDragListener onMarkerDragListener);

    void setCustomMapStyle(ICustomMapStyleOptions options);

    void setMapCustomEnable(boolean enabled);

    void setCustomMapStyleID(String styleId);

    void setCustomMapStylePath(String path);

    void setMapStatusLimits(ILatLngBounds bounds);

    void animateCamera(ICameraUpdate cameraUpdate, ICancelableCallback callback);

    void animateCamera(ICameraUpdate cameraUpdate, long duration, ICancelableCallback callback);

    void stopAnimation();
}
