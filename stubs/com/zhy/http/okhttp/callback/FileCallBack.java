/*
 * Stand-in for OkHttpUtils' FileCallBack (com.zhy:okhttputils): saves the response body as
 * destFileDir/destFileName, reporting inProgress (0..1) on the main thread.
 */
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {

    private final String mDestFileDir;
    private final String mDestFileName;
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    public FileCallBack(String destFileDir, String destFileName) {
        mDestFileDir = destFileDir;
        mDestFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        final long total = response.body().contentLength();
        File dir = new File(mDestFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, mDestFileName);
        InputStream is = response.body().byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] buf = new byte[2048];
            long sum = 0;
            int lastPercent = -1;
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                final float progress = total > 0 ? sum * 1.0f / total : 0f;
                // inProgress is posted only when the whole percent changes, and with 0 when the
                // length is unknown; okhttputils posts it after every chunk it reads.
                if ((int) (progress * 100) == lastPercent) {
                    continue;
                }
                lastPercent = (int) (progress * 100);
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(progress, total, id);
                    }
                });
            }
            fos.flush();
        } finally {
            is.close();
            fos.close();
        }
        return file;
    }
}
