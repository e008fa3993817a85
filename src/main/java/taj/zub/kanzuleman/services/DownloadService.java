package taj.zub.kanzuleman.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import taj.zub.kanzuleman.constants.Constants;

/**
 * Downloads the book's zip into the files directory, where SplashActivity's UnZipTask reads it,
 * and reports progress in percent to the receiver the intent carries.
 */
public class DownloadService extends IntentService {
    public static final int UPDATE_PROGRESS = 8344;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String urlToDownload = intent.getStringExtra("url");
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        File zipFile = new File(getFilesDir(), Constants.bookZipNameZub);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urlToDownload).openConnection();
            long fileLength = connection.getContentLengthLong();
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(zipFile);
            try {
                byte[] data = new byte[8192];
                long total = 0;
                int count, sent = -1;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    output.write(data, 0, count);
                    // Below 100 while data still comes; 100 is sent once, when the file is complete.
                    int percent = fileLength > 0 ? (int) Math.min(99, total * 100 / fileLength) : 0;
                    if (percent != sent) {
                        sendProgress(receiver, percent);
                        sent = percent;
                    }
                }
            } finally {
                output.close();
                input.close();
                connection.disconnect();
            }
        } catch (IOException e) {
            // A failed download leaves no complete zip, so the unzip that 100 starts fails and the
            // downloaded flag stays unset.
            Log.e("DownloadService", "Download failed: " + urlToDownload, e);
            zipFile.delete();
        }
        sendProgress(receiver, 100);
    }

    private void sendProgress(ResultReceiver receiver, int progress) {
        Bundle resultData = new Bundle();
        resultData.putInt("progress", progress);
        receiver.send(UPDATE_PROGRESS, resultData);
    }
}
