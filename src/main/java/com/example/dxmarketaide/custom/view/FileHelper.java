package com.example.dxmarketaide.custom.view;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

public class FileHelper {

    /**
     * The file path of a file:// Uri or of an external-storage document Uri; null for others.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.externalstorage.documents".equals(uri.getAuthority())) {
            // A document id such as "primary:Music/rec.amr".
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            // The id "primary:Music/rec.amr" splits into "primary" and "Music/rec.amr", giving the
            // external storage directory plus "/Music/rec.amr". Ids for other volumes fall through
            // to null.
            if ("primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        }
        return null;
    }
}
