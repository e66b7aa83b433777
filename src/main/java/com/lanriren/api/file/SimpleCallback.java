/*
 * An ICallback whose methods all do nothing. FileHandle starts with one, so results that arrive
 * before any registration are dropped, and a subclass overrides only the methods it needs.
 */
package com.lanriren.api.file;

import java.util.List;

public class SimpleCallback implements ICallback {
    @Override
    public void onUpdatePlate(List<PlateEntity> array) {
    }

    @Override
    public void onUpdatePlateError(int code) {
    }

    @Override
    public void onDeletePlate() {
    }

    @Override
    public void onDeletePlateError(int code) {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onComplete() {
    }
}
