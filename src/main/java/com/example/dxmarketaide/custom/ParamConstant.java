/*
 * Holds static state that the whole app reads directly. The tests overwrite serverAddress and
 * userBean between steps, and OssServiceUtil reads the OSS fields on each upload.
 */
package com.example.dxmarketaide.custom;

import com.example.dxmarketaide.bean.LoginBean;

/**
 * What the whole app shares: the signed-in user, the OSS uploader and the server settings.
 */
public class ParamConstant {

    /**
     * The signed-in user, loaded from the stored login when the home screen starts.
     */
    public static LoginBean.DataBean userBean;

    /**
     * Set by the application when it starts.
     */
    public static OssServiceUtil ossServiceUtil;

    /**
     * The API server and OSS endpoint. It defaults to the stand-in server on this machine.
     */
    public static String serverAddress = "http://127.0.0.1:8080";

    /**
     * Every file that OssServiceUtil.upFile puts goes into this bucket, and its URL is built from
     * it too.
     */
    public static String ossBucket = "dxmarketaide";
    public static String ossAccessKeyId = "dxmarketaide";
    public static String ossAccessKeySecret = "dxmarketaide";
}
