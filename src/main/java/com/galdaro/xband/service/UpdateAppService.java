/*
 * Runs an app self-update as two chained HTTP calls. onStartCommand asks the server for the newest
 * version, whose JSON gives a download URL. mDownload saves that file under the app's external
 * files directory, then opens the package installer on the main thread. Failures and completion
 * call stopSelf, and START_NOT_STICKY keeps the system from restarting the service if it is killed
 * mid-way.
 */
package com.galdaro.xband.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.galdaro.watch.Constant;
import com.galdaro.xband.http.OkHttpUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class UpdateAppService extends Service {

    /**
     * MIME type the installer intent needs in order to treat the file as an Android package.
     */
    public static final String APK_TYPE = "application/vnd.android.package-archive";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        OkHttpUtils.checkAppUpdate(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopSelf();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read before the status check, so it is consumed and closed on every
                // response.
                String body = response.body().string();
                try {
                    if (response.code() != 200) {
                        // A non-200 status is raised as JSONException so it shares the stop path
                        // below with a malformed body or one without a url.
                        throw new JSONException("HTTP " + response.code());
                    }
                    // getString throws if url is absent; otherwise the download runs
                    // asynchronously and this callback returns while the service keeps running.
                    OkHttpUtils.download(new JSONObject(body).getString("url"), mDownload);
                } catch (JSONException e) {
                    e.printStackTrace();
                    stopSelf();
                }
            }
        });
        return START_NOT_STICKY;
    }

    /**
     * A field rather than a local, so the update callback can pass it on; it uses the service's
     * own methods for storage and stopSelf.
     */
    private final Callback mDownload = new Callback() {
        @Override
        public void onFailure(Request request, IOException e) {
            stopSelf();
        }

        @Override
        public void onResponse(Response response) throws IOException {
            if (response.code() != 200) {
                // The unread body is closed to release the connection before stopping.
                response.body().close();
                stopSelf();
                return;
            }
            List<String> segments = response.request().httpUrl().pathSegments();
            // The target directory sits under getExternalFilesDir and is created if missing; if
            // mkdirs fails, FileOutputStream then throws.
            File dir = new File(getExternalFilesDir(null) + Constant.APP_UPDATE);
            dir.mkdirs();
            // The file takes the URL's last path segment as its name, e.g. a path ending in
            // release/app.apk saves as app.apk.
            final File apk = new File(dir, segments.get(segments.size() - 1));
            // try-with-resources closes both streams even if copying throws; the loop stops when
            // read returns -1 at end of stream.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            // Installation is posted to the main thread because this callback runs on an OkHttp
            // worker; stopSelf follows once the installer is started.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    install(apk);
                    stopSelf();
                }
            });
        }
    };

    private void install(File apk) {
        // Exposes the APK through a FileProvider URI with the package name plus .fileprovider as
        // authority and grants the installer read access; NEW_TASK is required when starting an
        // activity from a Service.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk), APK_TYPE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
