/*
 * Builds and sends share and launch requests to WeChat and WeCom through three SDKs. gotoWxxcx
 * uses the WeChat OpenSDK directly to launch a mini program. shareWXMini and the share overloads
 * build Umeng media objects (a mini program card, a web link or an image) and limit the targets to
 * WXWORK; the first and the two link overloads report the outcome by toast. The shareV2 methods go
 * through the WeCom API object held by the CommonApplication singleton. Each of them first checks
 * that WeCom is installed, then fills in app identity fields and sends a message whose response is
 * toasted as errCode and errMsg. base64ToBitmap supplies the cover image for shareV2Mini, and the
 * class keeps no mutable state of its own.
 */
package com.fenritor.app.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.fenritor.app.base.util.StringUtil;
import com.fenritor.app.base.util.ToastUtil;
import com.fenritor.app.common.R;
import com.fenritor.app.common.application.CommonApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWMediaImage;
import com.tencent.wework.api.model.WWMediaMiniProgram;
import com.tencent.wework.api.model.WWMediaText;
import com.tencent.wework.api.model.WWSimpleRespMessage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayOutputStream;

public class WXUtil {

    /**
     * Used only for the debug logs in shareV2Pic.
     */
    private static final String TAG = WXUtil.class.getSimpleName();
    /**
     * Default WeCom app id: shareV2Pic and shareV2Txt always use it, while shareV2Mini uses it
     * only when the caller passes an empty appid.
     */
    private static final String APPID = "YOUR_WX_APP_ID";
    /**
     * Default agent id, applied under the same rules as APPID.
     */
    private static final String AGENTID = "YOUR_WX_AGENT_ID";
    /**
     * Default schema, read only by shareV2Mini and only when its schema argument is empty.
     */
    private static final String SCHEMA = "YOUR_WX_SCHEMA";


    /**
     * 打开小程序
     *
     * @param id
     * @param userName
     */
    public static void gotoWxxcx(Context context, String id, String userName) {
        // The IWXAPI is created anew on each call, using the caller's id as the app id that the
        // request is sent under.
        IWXAPI api = WXAPIFactory.createWXAPI(context, id);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //拉起小程序的username
        req.userName = userName;
        // The type is fixed to release here, so callers cannot pick the development or trial build
        // through this method.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Shares a mini program card through Umeng. webUrl goes to the UMMin constructor and path
     * names the page inside the mini program. The mini program username is fixed here, whereas
     * shareV2Mini takes it as a parameter. The chain ends with share(), while the link and image
     * overloads below end with open().
     */
    public static void shareWXMini(final Activity activity, String title, String description, String webUrl, String path) {
        //创建微信小程序对象
        UMMin umMin = new UMMin(webUrl);
        // 小程序消息封面图片
        umMin.setThumb(new UMImage(activity, R.mipmap.ico_app));
        //小程序消息title
        umMin.setTitle(title);
        //小程序消息描述
        umMin.setDescription(description);
        //小程序页面路径
        umMin.setPath(path);
        //小程序原始id
        umMin.setUserName("YOUR_MINI_PROGRAM_USERNAME");
        // The listener captures activity, which is why the parameter is final, and uses it as the
        // toast context; onStart is left empty, so only finished outcomes show a toast.
        new ShareAction(activity).withMedia(umMin)
                .setDisplayList(SHARE_MEDIA.WXWORK)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // If getMessage() returns null, string concatenation appends the text
                        // "null" to the toast.
                        Toast.makeText(activity, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(activity, "分享取消", Toast.LENGTH_LONG).show();
                    }
                }).share();
    }

    /**
     * Shares a web link with the app icon as its thumbnail. open() shows the share panel limited
     * to WXWORK, with the same toast callback as shareWXMini; activity is effectively final, so
     * the anonymous listener can capture it.
     */
    public static void share(Activity activity, String title, String description, String bannUrl) {
        UMWeb web = new UMWeb(bannUrl);
        web.setTitle(title);
        web.setThumb(new UMImage(activity, R.mipmap.ico_app));
        web.setDescription(description);

        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WXWORK).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(activity, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(activity, "分享取消", Toast.LENGTH_LONG).show();

                    }
                }).open();
    }

    /**
     * Shares a bare bitmap with no callback set, so the outcome is never shown to the user or
     * returned to the caller.
     */
    public static void share(Activity activity, Bitmap image) {
        UMImage image1 = new UMImage(activity, image);
        new ShareAction(activity).withMedia(image1)
                .setDisplayList(SHARE_MEDIA.WXWORK)
                .open();
    }

    /**
     * Same flow as the icon-thumbnail link overload, except that the supplied bitmap becomes the
     * thumbnail instead of the app icon.
     */
    public static void share(Activity activity, Bitmap image, String title, String description, String bannUrl) {
        UMWeb web = new UMWeb(bannUrl);
        web.setTitle(title);
        web.setThumb(new UMImage(activity, image));
        web.setDescription(description);

        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WXWORK).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(activity, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(activity, "分享取消", Toast.LENGTH_LONG).show();

                    }
                }).open();
    }

    /**
     * Sends a local image file to WeCom. If WeCom is not installed it toasts and returns without
     * sending anything; otherwise fileName and filePath are logged and copied into the message
     * unchanged, next to the fixed identity fields.
     */
    public static void shareV2Pic(String fileName, String filePath) {
        if (!CommonApplication.getInstance().getWXWorkApi().isWWAppInstalled()) {
            ToastUtil.show(CommonApplication.getInstance(), "请先安装企业微信");
            return;
        }
        Log.d(TAG, "fileName:"+fileName);
        Log.d(TAG, "filePath:"+filePath);
        WWMediaImage image = new WWMediaImage();
        image.fileName = fileName;    // 文件名
        image.filePath = filePath;     // 文件路径
        image.appPkg = CommonApplication.getInstance().getPackageName();
        image.appName = "管家工作台";
        image.appId = APPID;
        image.agentId = AGENTID;

        // The handler reacts only to WWSimpleRespMessage; other response types are dropped
        // silently. The toast appears on success as well as on failure, since it simply shows
        // errCode and errMsg.
        CommonApplication.getInstance().getWXWorkApi().sendMessage(image, new IWWAPIEventHandler() {
            @Override
            public void handleResp(BaseMessage baseMessage) {
                if (baseMessage instanceof WWSimpleRespMessage) {
                    WWSimpleRespMessage respMessage = (WWSimpleRespMessage) baseMessage;
                    ToastUtil.show(CommonApplication.getInstance(), "发图片," + respMessage.errCode + "," + respMessage.errMsg);
                }
            }

        });
    }

    /**
     * Sends plain text to WeCom, with the same install check and the same fixed APPID and AGENTID
     * as shareV2Pic.
     */
    public static void shareV2Txt(String content) {
        if (!CommonApplication.getInstance().getWXWorkApi().isWWAppInstalled()) {
            ToastUtil.show(CommonApplication.getInstance(), "请先安装企业微信");
            return;
        }
        // 初始化一个TextObject并填充text
        WWMediaText textObj = new WWMediaText(content);
        textObj.appPkg = CommonApplication.getInstance().getPackageName();
        textObj.appName = "管家工作台";
        textObj.appId = APPID;
        textObj.agentId = AGENTID;

        // 分享
        CommonApplication.getInstance().getWXWorkApi().sendMessage(textObj, new IWWAPIEventHandler() {
            @Override
            public void handleResp(BaseMessage baseMessage) {
                if (baseMessage instanceof WWSimpleRespMessage) {
                    WWSimpleRespMessage respMessage = (WWSimpleRespMessage) baseMessage;
                    ToastUtil.show(CommonApplication.getInstance(), "发图片," + respMessage.errCode + "," + respMessage.errMsg);
                }
            }
        });
    }

    /**
     * @param appid                       appid,为空时为默认 APPID
     * @param agentid                     agentid，为空时为默认 AGENTID
     * @param schema                      schema，为空时为默认 SCHEMA
     * @param username                    用户名 填小程序原始id
     * @param description                 小程序消息 description
     * @param appPath                     小程序消息 path
     * @param imageBase64                 小程序消息 imageBase64
     * @param title                       小程序消息 title
     * @param cxpType                     小程序版本
     */
    public static void shareV2Mini(String appid, String agentid, String schema, String username,
                                   String description,
                                   String appPath, String imageBase64, String title, String cxpType) {
        // The install check runs before the defaults, the parsing and the image work, so nothing
        // else is done when WeCom is absent.
        if (!CommonApplication.getInstance().getWXWorkApi().isWWAppInstalled()) {
            ToastUtil.show(CommonApplication.getInstance(), "请先安装企业微信");
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
        // default; a string of spaces is kept as given.
        if (TextUtils.isEmpty(appid)) appid = APPID;
        if (TextUtils.isEmpty(agentid)) agentid = AGENTID;
        if (TextUtils.isEmpty(schema)) schema = SCHEMA;
        WWMediaMiniProgram miniProgram = new WWMediaMiniProgram();
        miniProgram.appPkg = CommonApplication.getInstance().getPackageName();
        miniProgram.appName = "管家工作台";
        miniProgram.appId = appid; // 企业微信id
        miniProgram.agentId = agentid; // 企业微信应用id
        miniProgram.schema = schema;
        miniProgram.username = username;
        miniProgram.description = description; //小程序消息 description
        miniProgram.path = appPath; //小程序消息 path
        // cxpType must parse as a decimal int, for example "1" gives 1. A null or non-numeric
        // value such as "release" throws NumberFormatException, which escapes the method before
        // anything is sent.
        miniProgram.miniProgramType = Integer.parseInt(cxpType); //小程序版本

        Bitmap bitmap;
        // When StringUtil.hasText returns true the given string is decoded; otherwise the
        // bundled wx_work_bg image becomes the cover.
        if (StringUtil.hasText(imageBase64)) {
            bitmap = base64ToBitmap(imageBase64);
        } else {
            bitmap = ((BitmapDrawable) CommonApplication.getInstance().getDrawable(R.mipmap.wx_work_bg)).getBitmap();
        }
        // The chosen bitmap is JPEG-encoded at quality 100 into bytes that become hdImageData;
        // JPEG keeps no alpha channel, so transparent areas do not survive the encoding.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        miniProgram.hdImageData = baos.toByteArray();
        miniProgram.title = title; //小程序消息 title
        // Uses the same response handling as shareV2Pic, with the toast labelled for the mini
        // program share.
        CommonApplication.getInstance().getWXWorkApi().sendMessage(miniProgram, new IWWAPIEventHandler() {
            @Override
            public void handleResp(BaseMessage baseMessage) {
                if (baseMessage instanceof WWSimpleRespMessage) {
                    WWSimpleRespMessage respMessage = (WWSimpleRespMessage) baseMessage;
                    ToastUtil.show(CommonApplication.getInstance(), "小程序," + respMessage.errCode + "," + respMessage.errMsg);
                }
            }
        });
    }


    /**
     * 把base64转为bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // Removes the png, jpg and jpeg data-URI prefixes, so both raw base64 and data URIs are
        // accepted; for example "data:image/jpeg;base64,<data>" becomes "<data>". replace removes
        // every occurrence, not only a leading one. Any other prefix, such as a gif one, is left
        // in place, and Base64.decode throws IllegalArgumentException on input that is not valid
        // base64.
        byte[] bytes = Base64.decode(base64Data.replace("data:image/png;base64,", "")
                .replace("data:image/jpg;base64,", "")
                .replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);

        // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

}
