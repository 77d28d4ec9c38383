/*
 * Adapts an AMap SDK map object to the platform-neutral IAMap interface, so callers work only with
 * interface types and never with SDK classes. Most methods first check the inherited mSDKNode
 * field and do nothing, or return a fixed fallback, when no map is attached. Arguments arrive as
 * interface wrappers whose getSDKNode() must yield the matching AMap class; if it does not, the
 * call is dropped without an error. SDK results are wrapped in the impl.amap3d model classes. SDK
 * callbacks are bridged by anonymous listener classes that rewrap each argument before calling the
 * caller's listener. The only state the class keeps itself is a lazily cached UiSettingsImpl.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d;

import android.graphics.Bitmap;
import android.location.Location;
import android.util.Pair;
import android.view.View;

import com.alibaba.ariver.commonability.map.MapSDKProxyPool;
import com.alibaba.ariver.commonability.map.api.sdk.amap3d.IAMap3DSDKFactoryV7;
import com.alibaba.ariver.commonability.map.api.sdk.amap3d.IAMapInvokerV7;
import com.alibaba.ariver.commonability.map.sdk.api.IAMap;
import com.alibaba.ariver.commonability.map.sdk.api.ICameraUpdate;
import com.alibaba.ariver.commonability.map.sdk.api.IProjection;
import com.alibaba.ariver.commonability.map.sdk.api.IUiSettings;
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
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolygon;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolygonOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolyline;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolylineOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlay;
import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.CameraPositionImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.CircleImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.GroundOverlayImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.LatLngImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.MarkerImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.PoiImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.PolygonImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.PolylineImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.TileOverlayImpl;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CustomRenderer;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The type argument AMap ties the inherited mSDKNode to the SDK map type, so calls on it need no
 * cast; int and float getters fall back to fixed values when it is null.
 */
public class AMapImpl extends AMap3DSDKNode<AMap> implements IAMap<AMap> {

    /**
     * Passes the SDK map to the base node class. There is no null check here, so null handling is
     * left to the guards on mSDKNode in each method.
     */
    public AMapImpl(AMap mapNode) {
        super(mapNode);
    }

    /**
     * Wrapper around the SDK's UiSettings, filled by the first successful getUiSettings call and
     * then reused, so every caller shares one instance.
     */
    private UiSettingsImpl mUiSettings;

    @Override
    public float getScalePerPixel() {
        // Returns 0 when no map is attached, so a caller that divides by this value must handle
        // that case.
        if (mSDKNode != null) {
            return mSDKNode.getScalePerPixel();
        }
        return 0;
    }

    @Override
    public void setCustomTextureResourcePath(String path) {
        if (mSDKNode != null) {
            mSDKNode.setCustomTextureResourcePath(path);
        }
    }

    @Override
    public int getMapType() {
        if (mSDKNode != null) {
            return mSDKNode.getMapType();
        }
        // 0 is not among the codes returned by MAP_TYPE_NORMAL through MAP_TYPE_BUS, so it is
        // distinct from every real type code.
        return 0;
    }

    @Override
    public void setMapType(int mapType) {
        if (mSDKNode != null) {
            // There is no range check, so any int reaches the SDK, including values other than the
            // MAP_TYPE_* codes below.
            mSDKNode.setMapType(mapType);
        }
    }

    @Override
    public void setOnPOIClickListener(final IOnPOIClickListener listener) {
        if (mSDKNode != null) {
            // A null listener is handed to the SDK as null instead of being wrapped, so no bridge
            // ever calls into a null target.
            if (listener == null) {
                mSDKNode.setOnPOIClickListener(null);
            } else {
                mSDKNode.setOnPOIClickListener(new AMap.OnPOIClickListener() {
                    @Override
                    public void onPOIClick(Poi poi) {
                        // Each click builds a new PoiImpl around the SDK Poi. A null Poi is
                        // dropped, so the caller's listener never receives null.
                        if (poi != null) {
                            listener.onPOIClick(new PoiImpl(poi));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setCustomRender(final ICustomRender customRender) {
        if (mSDKNode != null) {
            if (customRender == null) {
                mSDKNode.setCustomRenderer(null);
            } else {
                // The anonymous CustomRenderer forwards the four GL callbacks one to one, and maps
                // the SDK's OnMapReferencechanged spelling to the interface's
                // onMapReferenceChanged.
                mSDKNode.setCustomRenderer(new CustomRenderer() {
                    @Override
                    public void OnMapReferencechanged() {
                        customRender.onMapReferenceChanged();
                    }

                    @Override
                    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                        // The GL10 and EGLConfig objects are passed on exactly as the SDK supplies
                        // them, without wrapping.
                        customRender.onSurfaceCreated(gl, config);
                    }

                    @Override
                    public void onSurfaceChanged(GL10 gl, int width, int height) {
                        customRender.onSurfaceChanged(gl, width, height);
                    }

                    @Override
                    public void onDrawFrame(GL10 gl) {
                        customRender.onDrawFrame(gl);
                    }
                });
            }
        }
    }

    @Override
    public void setRenderMode(int renderMode) {
        if (mSDKNode != null) {
            mSDKNode.setRenderMode(renderMode);
        }
    }

    @Override
    public Pair<Float, ILatLng> calculateZoomToSpanLevel(int padding, int padding2, int width, int height, ILatLng fromLatLng, ILatLng toLatLng) {
        // Both endpoints and the map must be present. If any is null, the method returns null
        // before reaching the SDK.
        if (mSDKNode != null && fromLatLng != null && toLatLng != null) {
            Object gLatLng1 = fromLatLng.getSDKNode();
            Object gLatLng2 = toLatLng.getSDKNode();
            // Each endpoint must wrap an SDK LatLng. A wrapper built for another map
            // implementation fails this test, and the method returns null instead of throwing
            // ClassCastException.
            if (gLatLng1 instanceof LatLng && gLatLng2 instanceof LatLng) {
                Pair<Float, LatLng> sdkNode = mSDKNode.calculateZoomToSpanLevel(
                        padding,
                        padding2,
                        width,
                        height,
                        (LatLng)gLatLng1,
                        (LatLng)gLatLng2
                );
                // The float comes back as the SDK gave it, while the LatLng is rewrapped in a new
                // LatLngImpl. Only the pair itself and its second element are null-checked, and
                // either being null yields null.
                if (sdkNode != null && sdkNode.second != null) {
                    return new Pair<Float, ILatLng>(sdkNode.first, new LatLngImpl(sdkNode.second));
                }
            }
        }
        return null;
    }

    @Override
    public float getMinZoomLevel() {
        if (mSDKNode != null) {
            return mSDKNode.getMinZoomLevel();
        }
        // Fixed fallback minimum when no map is attached. It pairs with 20 from getMaxZoomLevel,
        // giving the range 3 to 20.
        return 3;
    }

    @Override
    public void setMinZoomLevel(float zoomLevel) {
        if (mSDKNode != null) {
            mSDKNode.setMinZoomLevel(zoomLevel);
        }
    }

    @Override
    public float getMaxZoomLevel() {
        if (mSDKNode != null) {
            return mSDKNode.getMaxZoomLevel();
        }
        // Fixed fallback maximum when no map is attached.
        return 20;
    }

    @Override
    public void setMaxZoomLevel(float zoomLevel) {
        if (mSDKNode != null) {
            mSDKNode.setMaxZoomLevel(zoomLevel);
        }
    }

    @Override
    public void setPointToCenter(int byX, int byY) {
        if (mSDKNode != null) {
            // The screen coordinates go straight to the SDK, with no conversion or bounds check
            // here.
            mSDKNode.setPointToCenter(byX, byY);
        }
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.setTrafficEnabled(enabled);
        }
    }

    @Override
    public void showMapText(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.showMapText(enabled);
        }
    }

    @Override
    public ICameraPosition getCameraPosition() {
        if (mSDKNode != null) {
            CameraPosition cameraPosition = mSDKNode.getCameraPosition();
            if (cameraPosition != null) {
                // A new CameraPositionImpl is built on every call. The result is null if there is
                // no map or the SDK returns no position.
                return new CameraPositionImpl(cameraPosition);
            }
        }
        return null;
    }

    @Override
    public IProjection getProjection() {
        if (mSDKNode != null) {
            Projection sdkNode = mSDKNode.getProjection();
            if (sdkNode != null) {
                // As with the camera position, each call builds a new ProjectionImpl, or returns
                // null when either the map or the SDK projection is missing.
                return new ProjectionImpl(sdkNode);
            }
        }
        return null;
    }

    @Override
    public void setLocationSource(final ILocationSource iLocationSource) {
        if (mSDKNode != null) {
            if (iLocationSource == null) {
                mSDKNode.setLocationSource(null);
            } else {
                // Here data flows the other way from the other bridges. The SDK activates the
                // caller's source and hands it an OnLocationChangedListener, which is wrapped so
                // the caller can push Location fixes into the SDK.
                mSDKNode.setLocationSource(new LocationSource() {
                    @Override
                    public void activate(final OnLocationChangedListener onLocationChangedListener) {
                        // If the SDK activates with a null listener, the caller receives null
                        // rather than a wrapper whose first call would throw NullPointerException.
                        if (onLocationChangedListener == null) {
                            iLocationSource.activate(null);
                        } else {
                            iLocationSource.activate(new IOnLocationChangedListener() {
                                @Override
                                public void onLocationChanged(Location location) {
                                    // The Location is an android.location type that both sides
                                    // share, so it goes through without wrapping.
                                    onLocationChangedListener.onLocationChanged(location);
                                }
                            });
                        }
                    }

                    @Override
                    public void deactivate() {
                        // Deactivation carries no arguments and is forwarded directly to the
                        // caller's source.
                        iLocationSource.deactivate();
                    }
                });
            }
        }
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.setMyLocationEnabled(enabled);
        }
    }

    @Override
    public void setMyLocationStyle(IMyLocationStyle myLocationStyle) {
        if (mSDKNode != null && myLocationStyle != null) {
            Object sdkNode = myLocationStyle.getSDKNode();
            // A style is applied only if its SDK node is an AMap MyLocationStyle. A null or
            // foreign style is ignored without an error, and the SDK is not called at all.
            if (sdkNode instanceof MyLocationStyle) {
                mSDKNode.setMyLocationStyle((MyLocationStyle)sdkNode);
            }
        }
    }

    @Override
    public IUiSettings getUiSettings() {
        // The cache is filled only on success. If the SDK returns null, nothing is stored and the
        // next call asks again. Once filled, the wrapper is returned even if mSDKNode later
        // becomes null.
        if (mUiSettings == null && mSDKNode != null) {
            UiSettings uiSettings = mSDKNode.getUiSettings();
            if (uiSettings != null) {
                mUiSettings = new UiSettingsImpl(uiSettings);
            }
        }
        return mUiSettings;
    }

    @Override
    public void moveCamera(ICameraUpdate cameraUpdate) {
        if (mSDKNode != null && cameraUpdate != null) {
            Object sdkNode = cameraUpdate.getSDKNode();
            // The update must have been built for this SDK. Otherwise the move is dropped without
            // an error.
            if (sdkNode instanceof CameraUpdate) {
                mSDKNode.moveCamera((CameraUpdate) sdkNode);
            }
        }
    }

    @Override
    public void animateCamera(ICameraUpdate cameraUpdate) {
        if (mSDKNode != null && cameraUpdate != null) {
            Object sdkNode = cameraUpdate.getSDKNode();
            // Uses the same unwrapping rule as moveCamera. This overload passes neither a duration
            // nor a callback.
            if (sdkNode instanceof CameraUpdate) {
                mSDKNode.animateCamera((CameraUpdate) sdkNode);
            }
        }
    }

    /**
     * The add* methods share one shape: unwrap the options, add through the SDK, then wrap the
     * returned overlay. They return null when the map is missing, the options are null or foreign,
     * or the SDK returns null, so callers must null-check.
     */
    @Override
    public IPolygon addPolygon(IPolygonOptions polygonOptions) {
        if (mSDKNode != null && polygonOptions != null) {
            Object sdkNode = polygonOptions.getSDKNode();
            if (sdkNode instanceof PolygonOptions) {
                Polygon sdkPolygon = mSDKNode.addPolygon((PolygonOptions) sdkNode);
                if (sdkPolygon != null) {
                    return new PolygonImpl(sdkPolygon);
                }
            }
        }
        return null;
    }

    @Override
    public IPolyline addPolyline(IPolylineOptions polylineOptions) {
        if (mSDKNode != null && polylineOptions != null) {
            Object innerPolylineOptions = polylineOptions.getSDKNode();
            // Options from another SDK are rejected by the instanceof test rather than cast.
            if (innerPolylineOptions instanceof PolylineOptions) {
                Polyline polyline = mSDKNode.addPolyline((PolylineOptions) innerPolylineOptions);
                if (polyline != null) {
                    return new PolylineImpl(polyline);
                }
            }
        }
        return null;
    }

    @Override
    public void setOnMapLoadedListener(final IOnMapLoadedListener onMapLoadedListener) {
        if (mSDKNode != null) {
            if (onMapLoadedListener == null) {
                mSDKNode.setOnMapLoadedListener(null);
            } else {
                // The loaded event carries no data, so the bridge only forwards the call.
                mSDKNode.setOnMapLoadedListener(
                        new AMap.OnMapLoadedListener() {
                            @Override
                            public void onMapLoaded() {
                                onMapLoadedListener.onMapLoaded();
                            }
                        }
                );
            }
        }
    }

    @Override
    public IMarker addMarker(IMarkerOptions markerOptions) {
        if (mSDKNode != null && markerOptions != null) {
            Object sdkNode = markerOptions.getSDKNode();
            if (sdkNode instanceof MarkerOptions) {
                // Each call returns a new MarkerImpl. The same SDK marker reached later through a
                // listener or getMapScreenMarkers gets a different wrapper object.
                Marker marker = mSDKNode.addMarker((MarkerOptions) sdkNode);
                if (marker != null) {
                    return new MarkerImpl(marker);
                }
            }
        }
        return null;
    }

    @Override
    public IGroundOverlay addGroundOverlay(IGroundOverlayOptions options) {
        if (mSDKNode != null && options != null) {
            Object sdkNode = options.getSDKNode();
            // Ground overlay options follow the same unwrap, add and wrap path. A foreign options
            // node yields null.
            if (sdkNode instanceof GroundOverlayOptions) {
                GroundOverlay groundOverlay = mSDKNode.addGroundOverlay((GroundOverlayOptions) sdkNode);
                if (groundOverlay != null) {
                    return new GroundOverlayImpl(groundOverlay);
                }
            }
        }
        return null;
    }

    @Override
    public ITileOverlay addTileOverlay(ITileOverlayOptions options) {
        if (mSDKNode != null && options != null) {
            Object sdkNode = options.getSDKNode();
            // Tile overlay options follow the same path. A null overlay from the SDK also yields
            // null.
            if (sdkNode instanceof TileOverlayOptions) {
                TileOverlay tileOverlay = mSDKNode.addTileOverlay((TileOverlayOptions) sdkNode);
                if (tileOverlay != null) {
                    return new TileOverlayImpl(tileOverlay);
                }
            }
        }
        return null;
    }

    /**
     * The MAP_TYPE_* methods return the fixed codes 1 through 5 for callers to pass to setMapType.
     * They do not read the map, so they work even with no map attached.
     */
    @Override
    public int MAP_TYPE_NORMAL() {
        return 1;
    }

    @Override
    public int MAP_TYPE_SATELLITE() {
        return 2;
    }

    @Override
    public int MAP_TYPE_NIGHT() {
        return 3;
    }

    @Override
    public int MAP_TYPE_NAVI() {
        return 4;
    }

    @Override
    public int MAP_TYPE_BUS() {
        return 5;
    }

    /**
     * Fixed code 1, meant for setMyLocationType and independent of the map. It has the same value
     * as MAP_TYPE_NORMAL but belongs to a different setting.
     */
    @Override
    public int LOCATION_TYPE_LOCATE() {
        return 1;
    }

    @Override
    public ICircle addCircle(ICircleOptions options) {
        if (mSDKNode != null && options != null) {
            Object sdkNode = options.getSDKNode();
            // Circle options follow the same unwrap, add and wrap path as the other add* methods.
            if (sdkNode instanceof CircleOptions) {
                Circle circle = mSDKNode.addCircle((CircleOptions) sdkNode);
                if (circle != null) {
                    return new CircleImpl(circle);
                }
            }
        }
        return null;
    }

    @Override
    public List<IMarker> getMapScreenMarkers() {
        if (mSDKNode != null) {
            // An empty list means a map exists but the SDK returned no markers or a null list,
            // while null means there is no map at all.
            List<IMarker> imarkers = new ArrayList<>();
            List<Marker> markers = mSDKNode.getMapScreenMarkers();
            if (markers != null) {
                for (Marker sdkMarker : markers) {
                    // Null entries from the SDK are skipped, so the result can be shorter. For
                    // example, an SDK list [m1, null, m2] yields two wrappers.
                    if (sdkMarker != null) {
                        imarkers.add(new MarkerImpl(sdkMarker));
                    }
                }
            }
            return imarkers;
        }
        return null;
    }

    @Override
    public void clear() {
        if (mSDKNode != null) {
            // Clearing leaves mUiSettings untouched, since this class caches nothing else.
            mSDKNode.clear();
        }
    }

    @Override
    public void getMapScreenShot(final IOnMapScreenShotListener onMapScreenShotListener) {
        if (mSDKNode != null) {
            if (onMapScreenShotListener == null) {
                mSDKNode.getMapScreenShot(null);
            } else {
                // Only the one-argument callback reaches the caller. The overload that also
                // carries an int has an empty body, so that int is never forwarded.
                mSDKNode.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {
                        onMapScreenShotListener.onMapScreenShot(bitmap);
                    }

                    @Override
                    public void onMapScreenShot(Bitmap bitmap, int i) {
                    }
                });
            }
        }
    }

    @Override
    public void setMyLocationType(int myLocationType) {
        if (mSDKNode != null) {
            // The code is passed through unchanged. LOCATION_TYPE_LOCATE supplies one such value.
            mSDKNode.setMyLocationType(myLocationType);
        }
    }

    @Override
    public void setOnCameraChangeListener(final IOnCameraChangeListener onCameraChangeListener) {
        if (mSDKNode != null) {
            if (onCameraChangeListener == null) {
                mSDKNode.setOnCameraChangeListener(null);
            } else {
                mSDKNode.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        // Both camera callbacks forward a null position as null instead of
                        // dropping it, unlike the marker and map-click bridges, so this listener
                        // must accept null.
                        if (cameraPosition == null) {
                            onCameraChangeListener.onCameraChange(null);
                        } else {
                            onCameraChangeListener.onCameraChange(new CameraPositionImpl(cameraPosition));
                        }
                    }

                    @Override
                    public void onCameraChangeFinish(CameraPosition cameraPosition) {
                        if (cameraPosition == null) {
                            onCameraChangeListener.onCameraChangeFinish(null);
                        } else {
                            onCameraChangeListener.onCameraChangeFinish(new CameraPositionImpl(cameraPosition));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setOnMarkerClickListener(final IOnMarkerClickListener onMarkerClickListener) {
        if (mSDKNode != null) {
            if (onMarkerClickListener == null) {
                mSDKNode.setOnMarkerClickListener(null);
            } else {
                mSDKNode.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        if (marker != null) {
                            // The caller's boolean is returned to the SDK as the click result. A
                            // null marker yields false without the caller's listener being called.
                            return onMarkerClickListener.onMarkerClick(new MarkerImpl(marker));
                        }
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public void setInfoWindowAdapter(final IInfoWindowAdapter infoWindowAdapter) {
        if (mSDKNode != null) {
            if (infoWindowAdapter == null) {
                mSDKNode.setInfoWindowAdapter(null);
            } else {
                mSDKNode.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
                    @Override
                    public View getInfoWindow(Marker marker) {
                        // A null marker returns null without the caller's adapter being called.
                        // Otherwise the caller's View, which may itself be null, is returned.
                        if (marker != null) {
                            return infoWindowAdapter.getInfoWindow(new MarkerImpl(marker));
                        }
                        return null;
                    }

                    @Override
                    public View getInfoContents(Marker marker) {
                        // getInfoContents follows the same null rule as getInfoWindow, with a
                        // fresh MarkerImpl for each call.
                        if (marker != null) {
                            return infoWindowAdapter.getInfoContents(new MarkerImpl(marker));
                        }
                        return null;
                    }
                });
            }
        }
    }

    @Override
    public void setOnInfoWindowClickListener(final IOnInfoWindowClickListener onInfoWindowClickListener) {
        if (mSDKNode != null) {
            if (onInfoWindowClickListener == null) {
                mSDKNode.setOnInfoWindowClickListener(null);
            } else {
                mSDKNode.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {
                        // A click on a null marker is dropped. Otherwise the caller receives a new
                        // MarkerImpl.
                        if (marker != null) {
                            onInfoWindowClickListener.onInfoWindowClick(new MarkerImpl(marker));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setOnMapClickListener(final IOnMapClickListener onMapClickListener) {
        if (mSDKNode != null) {
            if (onMapClickListener == null) {
                mSDKNode.setOnMapClickListener(null);
            } else {
                mSDKNode.setOnMapClickListener(new AMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        // The clicked position is rewrapped in a new LatLngImpl, and a null
                        // position is dropped.
                        if (latLng != null) {
                            onMapClickListener.onMapClick(new LatLngImpl(latLng));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setOnMarkerDragListener(final IOnMarkerDragListener onMarkerDragListener) {
        if (mSDKNode != null) {
            if (onMarkerDragListener == null) {
                mSDKNode.setOnMarkerDragListener(null);
            } else {
                // Start, drag and end are forwarded separately, each with a fresh MarkerImpl. Any
                // event with a null marker is skipped, so a caller can see a start without a
                // matching end.
                mSDKNode.setOnMarkerDragListener(new AMap.OnMarkerDragListener() {
                    @Override
                    public void onMarkerDragStart(Marker marker) {
                        if (marker != null) {
                            onMarkerDragListener.onMarkerDragStart(new MarkerImpl(marker));
                        }
                    }

                    @Override
                    public void onMarkerDrag(Marker marker) {
                        if (marker != null) {
                            onMarkerDragListener.onMarkerDrag(new MarkerImpl(marker));
                        }
                    }

                    @Override
                    public void onMarkerDragEnd(Marker marker) {
                        if (marker != null) {
                            onMarkerDragListener.onMarkerDragEnd(new MarkerImpl(marker));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setCustomMapStyle(ICustomMapStyleOptions options) {
        // Unlike the other setters, this does not touch mSDKNode. It fetches a factory from the
        // shared MapSDKProxyPool and hands both this adapter and the options to its invoker. If
        // either lookup yields null, the style is skipped without an error. Null options are
        // passed on unchanged.
        IAMap3DSDKFactoryV7 factoryV7 = MapSDKProxyPool.INSTANCE.aMap3DSDKFactoryV7.get();
        if (factoryV7 != null) {
            IAMapInvokerV7 mapInvoker = factoryV7.getMapInvoker();
            if (mapInvoker != null) {
                mapInvoker.setCustomMapStyle(this, options);
            }
        }
    }

    /**
     * This setter and the style ID and path setters below pass their values straight to the SDK,
     * whereas setCustomMapStyle goes through the invoker.
     */
    @Override
    public void setMapCustomEnable(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.setMapCustomEnable(enabled);
        }
    }

    @Override
    public void setCustomMapStyleID(String styleId) {
        if (mSDKNode != null) {
            mSDKNode.setCustomMapStyleID(styleId);
        }
    }

    @Override
    public void setCustomMapStylePath(String path) {
        if (mSDKNode != null) {
            mSDKNode.setCustomMapStylePath(path);
        }
    }

    @Override
    public void setMapStatusLimits(ILatLngBounds bounds) {
        if (mSDKNode != null) {
            // Null bounds are handed to the SDK as null. Non-null bounds whose node is not an SDK
            // LatLngBounds are ignored, so the SDK is not called and any earlier limit stays in
            // place.
            if (bounds == null) {
                mSDKNode.setMapStatusLimits(null);
            } else {
                Object sdkNode = bounds.getSDKNode();
                if (sdkNode instanceof LatLngBounds) {
                    mSDKNode.setMapStatusLimits((LatLngBounds) sdkNode);
                }
            }
        }
    }

    @Override
    public void animateCamera(ICameraUpdate cameraUpdate, final ICancelableCallback callback) {
        if (mSDKNode != null && cameraUpdate != null) {
            Object sdkNode = cameraUpdate.getSDKNode();
            if (sdkNode instanceof CameraUpdate) {
                // A null callback stays null instead of being wrapped, so the SDK is never given a
                // bridge that would call into null.
                AMap.CancelableCallback cancelableCallback = null;
                if (callback != null) {
                    cancelableCallback = new AMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            callback.onFinish();
                        }

                        @Override
                        public void onCancel() {
                            callback.onCancel();
                        }
                    };
                }
                // The SDK reports completion to the bridge's onFinish or onCancel, which forwards
                // it to the caller's callback.
                mSDKNode.animateCamera((CameraUpdate) sdkNode, cancelableCallback);
            }
        }
    }

    @Override
    public void animateCamera(ICameraUpdate cameraUpdate, long duration, final ICancelableCallback callback) {
        if (mSDKNode != null && cameraUpdate != null) {
            Object sdkNode = cameraUpdate.getSDKNode();
            if (sdkNode instanceof CameraUpdate) {
                AMap.CancelableCallback cancelableCallback = null;
                if (callback != null) {
                    cancelableCallback = new AMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            callback.onFinish();
                        }

                        @Override
                        public void onCancel() {
                            callback.onCancel();
                        }
                    };
                }
                // Same as the two-argument overload, except that the duration is passed to the SDK
                // unchanged, with no range check here.
                mSDKNode.animateCamera((CameraUpdate) sdkNode, duration, cancelableCallback);
            }
        }
    }

    @Override
    public void stopAnimation() {
        if (mSDKNode != null) {
            // Forwarded directly. There is nothing to reset locally, because this class keeps no
            // record of running animations.
            mSDKNode.stopAnimation();
        }
    }

}
