package com.mpaas.mriver.base.view.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Menu Items
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class MriverMenuItem {
    
    /**
     * This ID is used to identify the Back to Home menu.
     */
    private static String BACK_TO_HOME_ID = "BACK_TO_HOME";

    /**
     * This ID is used to identify the Share menu.
     */
    private static String SHARE_ID = "1002";

    /**
     * Icon of the menu item. Storing the url of the icon.
     */
    private String iconUrl;

    /**
     * Icon of this menu item.
     */
    private Drawable icon;

    /**
     * The clickListener is used to execute user-defined content.
     */
    private ClickListener listener;

    /**
     * Used to show text
     */
    private String name;

    /**
     * The ID of this menu item.
     */
    private final String id;

    public String getId() {
        return id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Drawable getIcon () {
        return icon;
    }

    public String getName() {
        return name;
    }

    public ClickListener getListener() {
        return listener;
    }

    /**
     * Private: items come only from the two preset factories or the Builder, and the id cannot
     * change afterwards.
     */
    private MriverMenuItem(String id) {
        this.id = id;
    }

    /**
     * Create a share menu.
     * @param name the name of this menu item.
     * @param iconUrl the url of the icon of this menu item.
     * @param iconDrawable the drawable to show this menu item.
     * @return a MriverMenuItem object.
     */
    public static MriverMenuItem createShareMenu(String name, String iconUrl, Drawable iconDrawable) {
        // Preset items carry a fixed id and no click listener, so getListener returns null for
        // them.
        MriverMenuItem result = new MriverMenuItem(SHARE_ID);
        result.iconUrl = iconUrl;
        result.name = name;
        result.icon = iconDrawable;
        return result;
    }

    /**
     * Create a back to home menu
     * @param name the name of this menu item.
     * @param iconUrl the url of the icon of this menu item.
     * @param iconDrawable the drawable to show this menu item.
     * @return a MriverMenuItem object.
     */
    public static MriverMenuItem createBack2HomeMenu(String name, String iconUrl, Drawable iconDrawable) {
        MriverMenuItem result = new MriverMenuItem(BACK_TO_HOME_ID);
        result.icon = iconDrawable;
        result.iconUrl = iconUrl;
        result.name = name;
        return result;
    }

    /**
     * Every field is optional except the id; unset fields stay null in the built item.
     */
    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
    public static class Builder {
        private String id;

        private String url;

        private String name;

        private Drawable drawable;

        private ClickListener listener;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setIconUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.drawable = icon;
            return this;
        }

        public Builder setListener(ClickListener clickListener) {
            this.listener = clickListener;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public MriverMenuItem build() {
            // A null or empty id yields null rather than an item, so callers must check the
            // result.
            if (TextUtils.isEmpty(id)) {
                return null;
            }

            // The "#" prefix keeps custom ids apart from the preset ones: setId("1002") gives
            // "#1002", which never equals the share id "1002".
            MriverMenuItem item = new MriverMenuItem("#" + id);
            item.iconUrl = url;
            item.icon = drawable;
            item.listener = listener;
            item.name = name;
            return item;
        }

    }

    /**
     * Only Builder-made items can carry a listener.
     */
    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
    public interface ClickListener {
        void onClick(Context context, Bundle bundle);
    }
}
