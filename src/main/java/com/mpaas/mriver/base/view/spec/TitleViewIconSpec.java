package com.mpaas.mriver.base.view.spec;

import android.graphics.Typeface;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * Spec describing how to custom title view icons.
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class TitleViewIconSpec {

    /**
     * Each entry stays null until its Builder setter is called, so these getters return null for
     * any button that was not set.
     */
    private IconSpecEntry backButton;
    private IconSpecEntry homeButton;
    private IconSpecEntry menuMoreButton;
    private IconSpecEntry menuCloseButton;

    public IconSpecEntry getBackButton() {
        return backButton;
    }

    public IconSpecEntry getHomeButton() {
        return homeButton;
    }

    public IconSpecEntry getMenuMoreButton() {
        return menuMoreButton;
    }

    public IconSpecEntry getMenuCloseButton() {
        return menuCloseButton;
    }

    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
    public static class Builder {

        /**
         * build() returns this same instance, so setter calls made after build() still change a
         * spec that was already returned.
         */
        private final TitleViewIconSpec mSpec;

        public Builder() {
            mSpec = new TitleViewIconSpec();
        }

        /**
         * Set back button icon.
         * @param typeFace Typeface of the iconfont
         * @param unicode Unicode string of the icon
         * @return Builder
         */
        public Builder setBackButton(Typeface typeFace, String unicode) {
            // Calling a setter again replaces the earlier entry. A null typeface or unicode makes
            // IconSpecEntry throw IllegalArgumentException, and the old entry is kept.
            mSpec.backButton = new IconSpecEntry(typeFace, unicode);
            return this;
        }

        /**
         * Set home button icon.
         * @param typeFace Typeface of the iconfont
         * @param unicode Unicode string of the icon
         * @return Builder
         */
        public Builder setHomeButton(Typeface typeFace, String unicode) {
            mSpec.homeButton = new IconSpecEntry(typeFace, unicode);
            return this;
        }

        /**
         * Set menu more button icon.
         * @param typeFace Typeface of the iconfont
         * @param unicode Unicode string of the icon
         * @return Builder
         */
        public Builder setMenuMoreButton(Typeface typeFace, String unicode) {
            mSpec.menuMoreButton = new IconSpecEntry(typeFace, unicode);
            return this;
        }

        /**
         * Set menu close button icon.
         * @param typeFace Typeface of the iconfont
         * @param unicode Unicode string of the icon
         * @return Builder
         */
        public Builder setMenuCloseButton(Typeface typeFace, String unicode) {
            mSpec.menuCloseButton = new IconSpecEntry(typeFace, unicode);
            return this;
        }

        public TitleViewIconSpec build() {
            return mSpec;
        }

    }

    /**
     * IconSpecEntry describes an icon spec by iconfont.
     */
    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
    public static class IconSpecEntry implements Map.Entry<Typeface, String> {

        /**
         * Both fields are final, so an entry's typeface and unicode never change after
         * construction.
         */
        private final Typeface tf;
        private final String unicode;

        /**
         * The fields are assigned before the null check, but a null argument still throws, so no
         * caller ever gets an entry with a null key or value.
         */
        public IconSpecEntry(Typeface tf, String unicode) {
            this.tf = tf;
            this.unicode = unicode;
            if (tf == null || unicode == null) {
                throw new IllegalArgumentException("IconSpecEntry doesn't accept null args.");
            }
        }

        @Override
        public Typeface getKey() {
            return tf;
        }

        @Override
        public String getValue() {
            return unicode;
        }

        @Override
        public String setValue(String value) {
            return null;
        }
    }
}
