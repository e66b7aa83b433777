package com.galdaro.xband.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Downloads the newest app version into APP_UPDATE and opens the installer.
 */
public class UpdateAppService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
