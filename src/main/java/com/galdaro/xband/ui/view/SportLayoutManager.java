/*
 * A LinearLayoutManager fixed to a vertical, top-to-bottom layout.
 */
package com.galdaro.xband.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class SportLayoutManager extends LinearLayoutManager {

    public SportLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
