/*
 * Holds one lazily created QiNiuUtils wrapping a Qiniu UploadManager. Callers must run initConfig
 * before getUploadManager, which returns null until then.
 */
package com.bellanix.huaxia.util;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * 七牛云文件上传的工具类，单例模式，一个configuration初始化就OK了
 */
public class QiNiuUtils {
    private static QiNiuUtils instance;
    UploadManager uploadManager;

    //单例模式
    private QiNiuUtils() {
    }

    /**
     * 获取QiNiuUtils实例
     *
     * @return
     */
    public static QiNiuUtils getInstance() {
        if (instance == null) {
            instance = new QiNiuUtils();
        }
        return instance;
    }

    /**
     * 初始化上传配置并创建UploadManager
     *
     * @return
     */
    public QiNiuUtils initConfig() {
        // Files above the 1 MB putThreshhold upload in 512 KB chunks, so a 3 MB file goes in 6
        // pieces. Timeouts are in seconds, and uploads use HTTPS.
        Configuration configuration = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时（秒）
                .zone(FixedZone.zone1)
                .build();
        // Each call replaces the manager with a new one.
        uploadManager = new UploadManager(configuration);
        return this;
    }


    /**
     * 获取UploadManager实例
     *
     * @return
     */
    public UploadManager getUploadManager() {
        return uploadManager;
    }


}
