package com.mpaas.mriver.base.view.menu;

import android.view.View;

import com.alibaba.ariver.app.api.Page;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.base.view.TitleBarTheme;

/**
 * used to customize the pop menu
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface IOptionMenuView {
    /**
     * close pop menu container view id
     */
    int ID_CLOSE_OPTTION_CONTAINER = 103;

    /**
     * pop option menu view id
     */
    int ID_FAVORITE_CONTAINER = 104;

    /**
     * pop menu root view container id
     */
    int ID_ROOT_CONTAINER = 105;

    /**
     * get pop menu container view
     * @return menu container view
     */
    View getRightOptionMenuContainer();

    /**
     * get pop menu root view
     * @return pop menu root view
     */
    View getView();

    /**
     *
     * Close the pop menu when you click on the list item
     * @param handler @override onPopMenuEvent to close pop menu
     */
    void setEventHandler(IOptionMenuEventHandler handler);

    /**
     * get pop menu container root view
     * @return the origin container view
     */
    View getInternalOptionMenuContainer();

    /**
     * show the pop menu
     * @param page current menu of page
     */
    boolean showOptionMenu(Page page);

    /**
     *
     * @param titleTheme Whether it is a light color menu background
     */
    void applyTheme(TitleBarTheme titleTheme);

    /**
     * Sets the current page
     * @param page Current page
     */
    void setPage(Page page);
}
