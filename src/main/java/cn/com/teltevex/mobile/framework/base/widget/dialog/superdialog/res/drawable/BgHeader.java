/*
 * Fills a shape drawable with the params' background color and a BgRoundRectShape built from the
 * params' radius for its first two arguments and zero for the last two.
 */
package cn.com.teltevex.mobile.framework.base.widget.dialog.superdialog.res.drawable;

import android.graphics.drawable.ShapeDrawable;

import cn.com.teltevex.mobile.framework.base.widget.dialog.superdialog.view.Controller;

public class BgHeader extends ShapeDrawable {
    public BgHeader(Controller.Params params) {

        getPaint().setColor(params.mBackgroundColor);
        int radius = params.mRadius;
        setShape(new BgRoundRectShape(
                radius,radius,0,0).getRoundRectShape()
        );

    }
}
