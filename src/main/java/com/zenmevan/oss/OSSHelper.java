package com.zenmevan.oss;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.zenmevan.CommonConfig;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.util.PrefUtils;

/**
 * Sets up the object-storage client from the settings, and stores the bucket and the key prefix
 * that uploads use under oss_bucket_name and oss_start_with.
 */
public class OSSHelper {

    private OSS mOss;

    public OSSHelper(Context context) {
        PrefUtils.putString(BaseApplication.getInstance(), "oss_bucket_name", CommonConfig.getSetting("oss.bucket"));
        PrefUtils.putString(BaseApplication.getInstance(), "oss_start_with", CommonConfig.getSetting("oss.start_with"));
        String endpoint = CommonConfig.getSetting("oss.endpoint");
        try {
            OSSCredentialProvider credentials = new OSSPlainTextAKSKCredentialProvider(
                    CommonConfig.getSetting("oss.access_key_id"), CommonConfig.getSetting("oss.access_key_secret"));
            ClientConfiguration conf = new ClientConfiguration();
            conf.setMaxErrorRetry(0);
            // An endpoint given by IP address is reached with the bucket's virtual host as Host.
            conf.setIpWithHeader(CommonConfig.getSetting("oss.bucket") + "." + Uri.parse(endpoint).getAuthority());
            mOss = new OSSClient(context, endpoint, credentials, conf);
        } catch (RuntimeException e) {
            e.printStackTrace();
            mOss = null;
        }
    }

    /**
     * The client, or null when it could not be set up.
     */
    public OSS getOss() {
        return mOss;
    }
}
