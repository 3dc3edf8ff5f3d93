package com.pridatec.artworm.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;

/**
 * Uploads local files to an Aliyun OSS bucket with STS credentials and reports through a
 * UIDisplayer. When the system property "artworm.server" is set (e.g. http://127.0.0.1:8080),
 * both the OSS endpoint and the STS address are taken from it instead of the code's own hosts.
 */
public class OssService {
    private static final String OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com";
    private static final String STS_SERVER = "https://sts.example/sts.php";
    private static final String BUCKET = "example-bucket";

    private final OSS oss;
    private final String bucket;
    private final UIDisplayer displayer;

    public OssService(OSS oss, String bucket, UIDisplayer displayer) {
        this.bucket = bucket;
        this.displayer = displayer;
        String server = server();
        this.oss = server == null ? oss : newClient(displayer.getActivity(), server, server + "/sts.php");
    }

    public static OssService initOss(Context context, UIDisplayer displayer) {
        // with artworm.server set the constructor builds the client itself
        OSS oss = server() == null ? newClient(context, OSS_ENDPOINT, STS_SERVER) : null;
        return new OssService(oss, BUCKET, displayer);
    }

    /** The stand-in server's base URL without a trailing '/', or null when unset. */
    private static String server() {
        String server = System.getProperty("artworm.server");
        if (server == null || server.trim().isEmpty()) {
            return null;
        }
        server = server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server;
    }

    private static OSS newClient(Context context, String endpoint, String stsUrl) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        return new OSSClient(context.getApplicationContext(), endpoint, new OSSAuthCredentialsProvider(stsUrl), conf);
    }

    /**
     * Uploads localFile as object key. Progress goes to the displayer; on success it gets the
     * object's public URL.
     */
    public void asyncPutImage(String object, final String localFile) {
        if (object == null || object.isEmpty() || localFile == null || !new File(localFile).exists()) {
            displayer.uploadFail("文件不存在");
            return;
        }
        PutObjectRequest put = new PutObjectRequest(bucket, object, localFile);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (totalSize > 0) {
                    displayer.updateProgress((int) (currentSize * 100 / totalSize));
                }
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                displayer.uploadComplete(localFile, oss.presignPublicObjectURL(bucket, request.getObjectKey()));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                String info = serviceException != null ? serviceException.getRawMessage()
                        : clientException != null ? clientException.getMessage() : "";
                displayer.uploadFail(info);
            }
        });
    }
}
