/*
 * Renders a PDF file with the platform PdfRenderer into one ARGB_8888 bitmap per page, stored in
 * mList as PdfBaseBean entries of view type 1. getItem serves those entries by position, and close
 * recycles the bitmaps and empties the list. getBitmapHeightAndWidthOpenFile renders nothing: it
 * opens only the first page to store its height-to-width ratio in the static PdfViewer.ratio. Both
 * file readers set totalPages from the renderer and release the page, renderer and descriptor in
 * their finally blocks.
 */
package com.alipay.mobile.aompfilemanager.pdf;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfImageSource {

    /**
     * Page count reported by the renderer; it can exceed mList.size() when rendering stops
     * partway, which is why getItem checks both.
     */
    private int totalPages = 0;

    private List<PdfBaseBean> mList = new ArrayList<>();

    public List<PdfBaseBean> getmList() {
        return mList;
    }

    public void setmList(List<PdfBaseBean> mList) {
        this.mList = mList;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void open(String pdfPath) {
        PdfRenderer pdfRender = null;
        PdfRenderer.Page page = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
            if (parcelFileDescriptor != null) {
                pdfRender = new PdfRenderer(parcelFileDescriptor);
            }
            totalPages = pdfRender.getPageCount();
            if (pdfRender.getPageCount() > 0) {
                totalPages = pdfRender.getPageCount();
                for (int i = 0; i < pdfRender.getPageCount(); i++) {
                    // PdfRenderer allows only one open page at a time, so the previous page is
                    // closed before the next one is opened.
                    if (null != page) {
                        page.close();
                    }
                    page = pdfRender.openPage(i);
                    // Bitmaps use the page size in points at 4 bytes per pixel; for example, a 612
                    // x 792 page takes 612 * 792 * 4 = 1,938,816 bytes, and every page stays in
                    // memory until close.
                    Bitmap bmp = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    // View type 1 marks bitmap entries; close relies on it to know which entries
                    // to cast and recycle.
                    PdfBaseBean pdfBaseBean = new PdfBaseBean<Bitmap>(bmp, 1);
                    mList.add(pdfBaseBean);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The last page is closed before the renderer, since the renderer cannot be closed
            // while a page is open, and the descriptor is closed last.
            if (null != page) {
                page.close();
            }
            if (null != pdfRender) {
                pdfRender.close();
            }
            if (null != parcelFileDescriptor) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public int getTotalCount() {
        return totalPages;
    }

    public void setTotalCount(int totalCount) {
        this.totalPages = totalCount;
    }

    /**
     * Returns null for positions outside [0, totalPages) and when no bitmap is held for the position.
     */
    public PdfBaseBean getItem(int position) {
        // For example, with totalPages 5 but only 3 rendered bitmaps, position 4 passes this check
        // and the next one, then returns null at the list-size check.
        if (position < 0) {
            return null;
        }
        if (position >= totalPages) {
            return null;
        }
        if (mList.isEmpty() || position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }





    /**
     * Only entries of view type 1 are cast to Bitmap and recycled, and bitmaps already recycled
     * are skipped. totalPages is not reset, so after close getItem returns null for every position
     * because the list is empty.
     */
    public synchronized void close() {
        for (PdfBaseBean itemBean : mList) {
            if (itemBean.getItemViewType() == 1) {
                Bitmap bitmap = (Bitmap) itemBean.getT();
                if (null != bitmap && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        mList.clear();

    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void getBitmapHeightAndWidthOpenFile(String pdfPath) {
        PdfRenderer pdfRender = null;
        PdfRenderer.Page page = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
            if (parcelFileDescriptor != null) {
                pdfRender = new PdfRenderer(parcelFileDescriptor);
            }
            totalPages = pdfRender.getPageCount();
            if (totalPages > 0) {
                totalPages = pdfRender.getPageCount();
                if (totalPages > 0) {
                    page = pdfRender.openPage(0);
                    float width = page.getWidth();
                    PdfViewer.ratio = page.getHeight() / width;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (null != page) {
                page.close();
            }
            if (null != pdfRender) {
                pdfRender.close();
            }
            if (null != parcelFileDescriptor) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
