/*
 * Variant of the ECG screen with two result kinds, its own layout and its own FakeEcg table. Its
 * test button sends MODE_QUICK, and other taps go to the parent's handler. While a test runs, the
 * button is disabled and an animated view is shown and played.
 */
package com.galdaro.xband.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.galdaro.xband.db.bean.FakeEcg;
import com.galdaro.xband.db.dao.FakeEcgDao;
import com.galdaro.xband.ui.view.Fsgifview;
import com.lanriren.api.rsp.EcgRsp;

import java.util.ArrayList;
import java.util.List;

public class HealthFakeEcgFragment extends HealthEcgFragment {

    /**
     * Two entries, so the parent's test stores only results 1 and 2, and showResults fills only
     * the first two count and percent views.
     */
    private static final int[] RESULT_TEXTS = {R.string.ecg_fake_result_1, R.string.ecg_fake_result_2};

    ViewGroup mLayout;
    Fsgifview mEcgMeasure;
    Button mEcgTest;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_fake_ecg;
    }

    @Override
    protected int[] resultTexts() {
        return RESULT_TEXTS;
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.test) {
            test(MODE_QUICK);
        } else {
            super.onViewClicked(view);
        }
    }

    @Override
    protected void onTesting(boolean testing) {
        super.onTesting(testing);
        mEcgTest.setEnabled(!testing);
        mEcgMeasure.setVisibility(testing ? View.VISIBLE : View.GONE);
        mEcgMeasure.setPlaying(testing);
    }

    @Override
    protected void save(EcgRsp rsp) {
        // Stored without the mode, unlike the parent's EcgCache row, and stamped with the phone's
        // current time.
        MyApplication.getInstance().getDaoSession().getFakeEcgDao()
                .insert(new FakeEcg(null, System.currentTimeMillis(), rsp.getResult(), rsp.getRate()));
    }

    @Override
    protected List<long[]> results() {
        List<long[]> out = new ArrayList<>();
        for (FakeEcg e : MyApplication.getInstance().getDaoSession().getFakeEcgDao().queryBuilder()
                .orderDesc(FakeEcgDao.Properties.Time).list()) {
            out.add(new long[]{e.getTime(), e.getResult(), e.getRate()});
        }
        return out;
    }

    /**
     * Hides the parent's static method and indexes this class's two texts. Returns the no-value
     * string when nothing is stored.
     */
    static String latestText(Context context) {
        FakeEcg e = MyApplication.getInstance().getDaoSession().getFakeEcgDao().queryBuilder()
                .orderDesc(FakeEcgDao.Properties.Time).limit(1).unique();
        return e == null ? context.getString(R.string.no_value) : context.getString(RESULT_TEXTS[e.getResult() - 1]);
    }
}
