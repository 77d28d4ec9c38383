package com.mpaas.mriver.base.view.title;

import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.ariver.app.api.Page;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.base.view.ITitleEventDispatcher;
import com.mpaas.mriver.base.view.TitleBarTheme;

/**
 * Title View used
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface ITitleView {


    /**
     * set page to title view, then title view deal with title format
     *
     * @param page ariver page
     */
    void setPage(Page page);

    /**
     * apply the theme for title view.
     *
     * @param theme {@link TitleBarTheme} theme of titleView.
     */
    void applyTheme(TitleBarTheme theme);

    /**
     * get the content view of titleView
     *
     * @return content view object.
     */
    View getContentView();

    /**
     * get the option menu index to highlight it when titlebar menu expanded.
     *
     * @return menu view container.
     */
    View getOptionMenuContainer();

    /**
     * get the option menu index to highlight it when titlebar menu expanded.
     *
     * @param index the index of custom menu in menu list.
     * @return menu view container.
     */
    View getOptionMenuContainer(int index);

    /**
     * get the divider of title view.
     *
     * @return divider
     */
    View getDivider();

    /**
     * set option menu image
     *
     * @param optionMenuIcon the bitmap icon.
     */
    void setOptionMenu(Bitmap optionMenuIcon);

    /**
     * set the title content.
     *
     * @param title title content.
     */
    void setTitle(String title);

    /**
     * set the title image.
     *
     * @param titleImage The title image.
     */
    void setTitleImage(Bitmap titleImage, String titleDesc);

    /**
     * set the title loading visibility.
     */
    void showTitleLoading(boolean show);

    /**
     * get the title content
     *
     * @return title content
     */
    String getTitle();

    /**
     * whether show option menu
     *
     * @param show option button show or not
     */
    void showOptionMenu(boolean show);

    /**
     * set background color
     *
     * @param color
     */
    void setBackgroundColor(int color);

    /**
     * set status bar color
     *
     * @param color
     */
    void setStatusBarColor(int color);

    /**
     * 让title中可穿透的里面被点击
     *
     * @param pointerEvent
     */
    void setTitlePenetrate(boolean pointerEvent);

    /**
     * This release hook takes no arguments, so an implementation must clean up from its own
     * fields.
     */
    void onRelease();

    /**
     * The dispatcher is created by the caller and handed in, not created by the title view.
     */
    void setTitleEventDispatcher(ITitleEventDispatcher dispatcher);

    /**
     * Alpha is passed as an int. The flag says whether the title sits in the decor window's
     * FrameLayout, and how each is applied is left to the implementation.
     */
    void setAlpha(int alpha, boolean isDecorWindowFrameLayout);

    /**
     * The caller builds the capsule button group and passes it in for the title view to place.
     */
    void addCapsuleButtonGroup(View view);

    /**
     * show or hide the back button.
     *
     * @param show show or hide the back button.
     */
    void showBackButton(boolean show);

    /**
     * show or hide the home button.
     *
     * @param show show or hide the home button.
     */
    void showHomeButton(boolean show);

    /**
     * Whether the home button is shown
     * @return home button visibility
     */
    boolean isShowHomeButton();
}
