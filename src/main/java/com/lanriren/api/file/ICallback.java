/*
 * Results of FileHandle's plate, delete and transfer operations; each error method gets either the
 * band's status or the action result.
 */
package com.lanriren.api.file;

import java.util.List;

public interface ICallback {
    void onUpdatePlate(List<PlateEntity> array);

    void onUpdatePlateError(int code);

    void onDeletePlate();

    void onDeletePlateError(int code);

    void onProgress(int progress);

    void onComplete();
}
