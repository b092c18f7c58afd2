package com.syrario.pandabooks.utlis;

import android.content.Context;

import com.syrario.pandabooks.activity.video.AllPayActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares to WeChat through its SDK, with the app id the payment screen registers.
 */
public class WeiXinShareUtils {

    /**
     * Sends the image file at path to a WeChat chat, text as the description.
     */
    public static void sharePhotoToWX(Context context, String text, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AllPayActivity.APP_ID, false);
        api.registerApp(AllPayActivity.APP_ID);
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(path);
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
