/*
 * Turns the SDK's image-classification result into a localized label from string resources.
 * NORMAL, PHOTOCOPY, PS, REVERSION and OTHER each map to their own string, and any other constant
 * falls back to source_unknown. A null argument makes the enum switch throw NullPointerException.
 */
package com.sensetime.sample.common.idcard.quality;

import android.content.Context;

import com.sensetime.senseid.sdk.ocr.quality.id.ImageClassify;

public class IdCardUtil {
    public static String getIdCardType(Context context, ImageClassify imageClassify) {
        String idCardType;
        switch (imageClassify) {
            case NORMAL:
                idCardType = context.getResources().getString(R.string.source_normal);
                break;
            case PHOTOCOPY:
                idCardType = context.getResources().getString(R.string.source_photocopy);
                break;
            case PS:
                idCardType = context.getResources().getString(R.string.source_ps);
                break;
            case REVERSION:
                idCardType = context.getResources().getString(R.string.source_reversion);
                break;
            case OTHER:
                idCardType = context.getResources().getString(R.string.source_other);
                break;
            default:
                idCardType = context.getResources().getString(R.string.source_unknown);
        }
        return idCardType;
    }
}
