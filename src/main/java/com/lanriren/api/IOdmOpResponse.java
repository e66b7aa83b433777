/*
 * Callback for one request: the parsed response, plus an optional action result.
 */
package com.lanriren.api;

import com.lanriren.api.rsp.BaseRspCmd;

public interface IOdmOpResponse<T extends BaseRspCmd> {
    void onDataResponse(T data);

    default void onActionResult(int actionResult) {
    }
}
