/*
 * Uploads a file to an OSS bucket through the Alibaba OSS Android SDK and returns the object's
 * URL. ParamConstant supplies the endpoint, bucket and credentials, and they are read again on
 * every call.
 */
package com.example.dxmarketaide.custom;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.File;

/**
 * Puts files to OSS at the server address setting.
 */
public class OssServiceUtil {

    private Context mContext;

    public OssServiceUtil(Context context) {
        mContext = context;
    }

    /**
     * Puts file under "record/" in the bucket and returns its URL, or "" when the put fails.
     */
    public String upFile(File file) {
        // A new client is built on each call, so a change to ParamConstant.serverAddress, such as
        // the tests make, applies to the next upload.
        OSSClient oss = new OSSClient(mContext, ParamConstant.serverAddress,
                new OSSPlainTextAKSKCredentialProvider(ParamConstant.ossAccessKeyId, ParamConstant.ossAccessKeySecret));
        // A file named "call1.amr" gets the key "record/call1.amr", so two files with the same
        // name get the same key.
        String key = "record/" + file.getName();
        try {
            // putObject is the SDK's synchronous call, so upFile blocks until the upload ends or
            // fails.
            oss.putObject(new PutObjectRequest(ParamConstant.ossBucket, key, file.getPath()));
            return oss.presignPublicObjectURL(ParamConstant.ossBucket, key);
        } catch (Exception e) {
            return "";
        }
    }
}
