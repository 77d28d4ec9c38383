/*
 * Holds the six colours of a title bar: the back, home, title text, more-menu and close-menu
 * colours plus the background. Instances come only from the two nested builder factories, which
 * start from a dark or a light preset and let callers override single colours. Every override is
 * made opaque before it is stored. The builder writes straight into one spec object and build
 * hands back that same object, so setter calls made on a builder after build still change the spec
 * already returned.
 */
package com.mpaas.mriver.base.view.spec;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * TitleViewSpec describes how a title view is drawn.
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class TitleViewStyleSpec {

    /**
     * Background colours of the two presets, in ARGB form with a full alpha byte.
     */
    private static final int DEFAULT_DARK_BG_COLOR = 0xFF111111;
    private static final int DEFAULT_LIGHT_BG_COLOR = 0xFFFFFFFF;

    /**
     * Foreground colours of the dark preset: all five are opaque white, so they contrast with the
     * dark background.
     */
    private static final int DEFAULT_DARK_BACK_BUTTON_COLOR = 0xFFFFFFFF;
    private static final int DEFAULT_DARK_HOME_BUTTON_COLOR = 0xFFFFFFFF;
    private static final int DEFAULT_DARK_TITLE_TEXT_COLOR = 0xFFFFFFFF;
    private static final int DEFAULT_DARK_MORE_BUTTON_COLOR = 0xFFFFFFFF;
    private static final int DEFAULT_DARK_CLOSE_BUTTON_COLOR = 0xFFFFFFFF;

    /**
     * Foreground colours of the light preset, all equal to the dark background value, so the light
     * preset mirrors the dark one.
     */
    private static final int DEFAULT_LIGHT_BACK_BUTTON_COLOR = 0xFF111111;
    private static final int DEFAULT_LIGHT_HOME_BUTTON_COLOR = 0xFF111111;
    private static final int DEFAULT_LIGHT_TITLE_TEXT_COLOR = 0xFF111111;
    private static final int DEFAULT_LIGHT_MORE_BUTTON_COLOR = 0xFF111111;
    private static final int DEFAULT_LIGHT_CLOSE_BUTTON_COLOR = 0xFF111111;

    /**
     * Current colours of this spec as ARGB ints: the preset values first, then any builder
     * overrides.
     */
    private int backButtonColor;
    private int homeButtonColor;
    private int titleTextColor;
    private int menuMoreButtonColor;
    private int menuCloseButtonColor;
    private int backgroundColor;

    /**
     * Private so that a spec can only start from one of the two presets. A bare instance would
     * leave every colour at 0, which is fully transparent.
     */
    private TitleViewStyleSpec() {
        // Private
    }

    // Dark background style spec
    private static TitleViewStyleSpec createDarkSpec() {
        TitleViewStyleSpec spec = new TitleViewStyleSpec();

        spec.backButtonColor = DEFAULT_DARK_BACK_BUTTON_COLOR;
        spec.homeButtonColor = DEFAULT_DARK_HOME_BUTTON_COLOR;
        spec.titleTextColor = DEFAULT_DARK_TITLE_TEXT_COLOR;
        spec.menuMoreButtonColor = DEFAULT_DARK_MORE_BUTTON_COLOR;
        spec.menuCloseButtonColor = DEFAULT_DARK_CLOSE_BUTTON_COLOR;
        spec.backgroundColor = DEFAULT_DARK_BG_COLOR;

        return spec;
    }

    // Light background style spec
    private static TitleViewStyleSpec createLightSpec() {
        TitleViewStyleSpec spec = new TitleViewStyleSpec();

        // Field order differs from the dark preset but has no effect, because each field is
        // written exactly once.
        spec.backgroundColor = DEFAULT_LIGHT_BG_COLOR;

        spec.backButtonColor = DEFAULT_LIGHT_BACK_BUTTON_COLOR;
        spec.homeButtonColor = DEFAULT_LIGHT_HOME_BUTTON_COLOR;
        spec.titleTextColor = DEFAULT_LIGHT_TITLE_TEXT_COLOR;
        spec.menuMoreButtonColor = DEFAULT_LIGHT_MORE_BUTTON_COLOR;
        spec.menuCloseButtonColor = DEFAULT_LIGHT_CLOSE_BUTTON_COLOR;

        return spec;
    }

    public int getBackButtonColor() {
        return backButtonColor;
    }

    public int getHomeButtonColor() {
        return homeButtonColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public int getMenuMoreButtonColor() {
        return menuMoreButtonColor;
    }

    public int getMenuCloseButtonColor() {
        return menuCloseButtonColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
    public static class Builder {

        private final TitleViewStyleSpec mSpec;

        /**
         * Keeps this one preset reference and never copies it, so every setter mutates the object
         * that build returns.
         */
        private Builder(TitleViewStyleSpec spec) {
            mSpec = spec;
        }

        /**
         * Starts from the dark preset, so any colour not overridden keeps a white foreground on
         * the dark background.
         */
        public static Builder createDarkSpecBuilder() {
            return new Builder(TitleViewStyleSpec.createDarkSpec());
        }

        /**
         * Starts from the light preset, so unset colours stay at the light defaults.
         */
        public static Builder createLightSpecBuilder() {
            return new Builder(TitleViewStyleSpec.createLightSpec());
        }

        /**
         * Set color for back button.
         * @param color int color.
         * @return Builder
         */
        public Builder setBackButtonColor(int color) {
            // removeAlpha runs in every setter, so a colour passed with any alpha, including a
            // translucent one, is stored opaque.
            mSpec.backButtonColor = removeAlpha(color);
            return this;
        }

        /**
         * Set color for home button.
         * @param color int color.
         * @return Builder
         */
        public Builder setHomeButtonColor(int color) {
            mSpec.homeButtonColor = removeAlpha(color);
            return this;
        }

        /**
         * Set color for title text.
         * @param color int color.
         * @return Builder
         */
        public Builder setTitleTextColor(int color) {
            mSpec.titleTextColor = removeAlpha(color);
            return this;
        }

        /**
         * Set color for menu more button.
         * @param color int color.
         * @return Builder
         */
        public Builder setMenuMoreButtonColor(int color) {
            mSpec.menuMoreButtonColor = removeAlpha(color);
            return this;
        }

        /**
         * Set color for menu close button.
         * @param color int color.
         * @return Builder
         */
        public Builder setMenuCloseButtonColor(int color) {
            mSpec.menuCloseButtonColor = removeAlpha(color);
            return this;
        }

        /**
         * Set color for title background.
         * @param color int color.
         * @return Builder
         */
        public Builder setBackgroundColor(int color) {
            mSpec.backgroundColor = removeAlpha(color);
            return this;
        }

        /**
         * Returns the builder's own spec rather than a copy, so calling build twice yields the
         * same instance.
         */
        public TitleViewStyleSpec build() {
            return mSpec;
        }

        // Forces the color to be fully opaque
        private int removeAlpha(int color) {
            // ORing with 0xFF000000 sets the top alpha byte and leaves the RGB bytes untouched.
            // For example, 0x80336699 becomes 0xFF336699, and 0x00000000 becomes 0xFF000000, which
            // is opaque black.
            return color | 0xFF000000;
        }

    }
}
