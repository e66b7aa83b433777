/*
 * Runs on a background thread to write each given image path as a downscaled JPEG into the photo
 * folder under the app's external files directory, then passes the list of destination paths to an
 * optional callback. For each source, doInBackground derives the destination from the source file
 * name and deletes any existing file there. It then calls saveThumbnailFile, which reads the image
 * bounds, picks a sample size through calculateInSampleSize for a 250x250 target, decodes the
 * image and compresses it.
 */
package com.galdaro.xband.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.galdaro.watch.Constant;
import com.galdaro.xband.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SaveBitmapTask extends AsyncTask<Void, Void, List<String>> {

    private final List<String> mPaths;
    private final SaveCallback mListener;

    public SaveBitmapTask(List<String> bitmaps, SaveCallback callback) {
        this.mPaths = bitmaps;
        this.mListener = callback;
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        File file = new File(MyApplication.getInstance().getExternalFilesDir(null) + Constant.APP_PHOTO);
        if (!file.exists()) {
            file.mkdirs();
        }

        List<String> result = new ArrayList<>();
        for (int i = 0; i < mPaths.size(); i++) {
            File sourceFile = new File(mPaths.get(i));
            // Two sources with the same file name map to one destination, and the later one
            // replaces the earlier.
            String destTargetFilePath = MyApplication.getInstance().getExternalFilesDir(null) + Constant.APP_PHOTO + sourceFile.getName();

            File targetFile = new File(destTargetFilePath);
            if (targetFile.exists()) {
                // Deleting first matters because saveThumbnailFile returns early without writing
                // when the target already exists.
                targetFile.delete();
            }
            // The path is added before saving, so the list also holds destinations whose save
            // returned false.
            result.add(destTargetFilePath);
            saveThumbnailFile(mPaths.get(i), destTargetFilePath);

        }

        return result;
    }


    @Override
    protected void onPostExecute(List<String> paths) {
        // AsyncTask runs this on the main thread; with no listener the result is dropped.
        if (this.mListener != null) {
            this.mListener.onComplete(paths);
        }
    }

    public interface SaveCallback {
        void onComplete(List<String> paths);
    }

    /**
     * Example: a 1000x600 image with a 250x250 request gives heightRatio round(2.4)=2 and
     * widthRatio round(4.0)=4, so the sample size is 2 and the decode is 500x300. Taking the
     * smaller ratio keeps both sides near or above the request; an image already within bounds
     * gets 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    private boolean saveThumbnailFile(String srcFilePath, String targetThumbnailFilePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixels, which the
        // size calculation needs.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcFilePath, opts);
        opts.inSampleSize = calculateInSampleSize(opts, 250, 250);
        opts.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(srcFilePath, opts);
        // An undecodable source writes no file.
        if (bitmap == null) {
            return false;
        }

        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        File targetFile = new File(targetThumbnailFilePath);
        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdirs();
        }
        if (targetFile.exists()) {
            return true;
        }
        try (FileOutputStream out = new FileOutputStream(targetThumbnailFilePath)) {
            // Quality 100 keeps the JPEG near full quality, and any alpha channel is dropped.
            // try-with-resources closes the stream even when compress fails.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }

}
