/*
 * Draws three circles side by side that each grow and shrink in turn, with start delays so the
 * pulse travels from left to right.
 */
package cn.com.teltevex.ljxy.common.widget.progressnet;

import android.animation.ValueAnimator;
import android.graphics.Rect;

public class ThreeBounce extends SpriteContainer {
    @Override public Sprite[] onCreateChild() {
        return new Sprite[] { new Bounce(), new Bounce(), new Bounce() };
    }

    @SuppressWarnings("WrongConstant")
    @Override public void onChildCreated(Sprite... sprites) {
        super.onChildCreated(sprites);

        // Delays of 160 and 320 ms stagger the second and third circles behind the first within
        // the shared 1400 ms cycle.
        sprites[1].setAnimationDelay(160);
        sprites[2].setAnimationDelay(320);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        Rect bound = clipSquare(bounds);

        // Each circle's radius is an eighth of the square's width, so its diameter is a quarter:
        // an 80 px square gives radius 10 and diameter 20.
        int radius = bound.width() / 8;

        int top = bound.centerY() - radius;
        int bottom = bound.centerY() + radius;
        for (int i = 0; i < getChildCount(); i++) {
            // Left edges step by a third of the width; for an 80 px square, i = 0, 1, 2 gives 0,
            // 26 and 53 after integer division.
            int left = bound.left + bound.width() * i / 3;
            getChildAt(i).setDrawBounds(left, top, left + radius * 2, bottom);
        }
    }

    private class Bounce extends CircleSprite {
        Bounce() {
            setScale(0);
        }

        @Override public ValueAnimator onCreateAnimation() {
            // Scale keyframes 0, 1, 0, 0 at these fractions keep each circle at zero size for the
            // last fifth of the cycle.
            float[] fractions = new float[]{0f, 0.4f, 0.8f, 1f};
            return new SpriteAnimatorBuilder(this).
                scale(fractions, 0, 1f, 0, 0).
                duration(1400).
                easeInOut(fractions).
                build();
        }
    }
}
