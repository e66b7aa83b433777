/*
 * Image view that shows activity by spinning. setPlaying(true) starts an endless one-second full
 * turn about the view's centre, and each call replaces the current animation. setPlaying(false)
 * clears the animation. isPlaying reports whether any animation is attached.
 */
package com.galdaro.xband.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class Fsgifview extends ImageView {

    public Fsgifview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlaying(boolean playing) {
        if (playing) {
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setRepeatCount(Animation.INFINITE);
            startAnimation(rotate);
        } else {
            clearAnimation();
        }
    }

    public boolean isPlaying() {
        return getAnimation() != null;
    }
}
