/*
 * Draws its image as a circle inscribed in the padded content area, scaled like centerCrop. Every
 * image setter ends in initBitmap, which turns the current drawable into a bitmap and installs a
 * clamped BitmapShader on the paint. updateShaderMatrix scales and centres that shader over the
 * content box. It runs again whenever the view size changes, because before the first layout the
 * size is zero. onDraw fills one circle with the shaded paint, and the normal ImageView drawing is
 * never used.
 */
package cn.com.teltevex.mobile.framework.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：把图片按 centerCrop 缩放后裁成内切圆显示（头像用）
 */
public class CircleImageView extends ImageView {

    /**
     * Anti-aliasing smooths the circle's edge, and the shader set by initBitmap supplies the fill.
     */
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every size change; reset before each update.
     */
    private final Matrix mShaderMatrix = new Matrix();
    private Bitmap mBitmap;
    private BitmapShader mBitmapShader;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Filtering smooths the bitmap when the shader scales it.
        mBitmapPaint.setFilterBitmap(true);
        initBitmap();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Each setter rebuilds the bitmap and shader so the circle always shows the current
        // drawable.
        initBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        initBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        initBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        initBitmap();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first place the real size is known. Earlier calls to updateShaderMatrix return early
        // while the size is zero.
        updateShaderMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding larger than the view leaves no content area, and nothing is drawn.
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        // The smaller side sets the radius, e.g. a 100x80 content box gives a radius of 40,
        // centred in the box.
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        canvas.drawCircle(getPaddingLeft() + contentWidth / 2f, getPaddingTop() + contentHeight / 2f, radius, mBitmapPaint);
    }

    private void initBitmap() {
        // The super constructor may set a drawable before the fields are ready.
        if (mShaderMatrix == null) {
            return;
        }
        // A null drawable clears the shader, so onDraw draws nothing.
        mBitmap = getBitmapFromDrawable(getDrawable());
        if (mBitmap == null) {
            mBitmapShader = null;
            mBitmapPaint.setShader(null);
        } else {
            // CLAMP repeats the edge pixels if the scaled bitmap falls short of the circle.
            mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mBitmapPaint.setShader(mBitmapShader);
            updateShaderMatrix();
        }
        // Redraws with the new shader even when the size has not changed.
        invalidate();
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // Uses the drawable's own bitmap directly instead of drawing it into a new one.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Colour drawables have no size of their own: a 2x2 bitmap is enough for them.
        if (width <= 0 || height <= 0) {
            // For example, a ColorDrawable reports -1 for both sizes and is painted into 2x2
            // pixels of its colour.
            width = 2;
            height = 2;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * centerCrop：按较大的缩放比铺满内容区，居中
     */
    private void updateShaderMatrix() {
        if (mBitmap == null || mBitmapShader == null) {
            return;
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        int bitmapWidth = mBitmap.getWidth();
        int bitmapHeight = mBitmap.getHeight();
        float scale;
        float dx = 0;
        float dy = 0;
        // Compares aspect ratios by cross-multiplying to avoid division. A 200x100 bitmap in a
        // 100x100 box is the wider one, so it scales to the height, with scale 1 and dx = (100 -
        // 200) / 2 = -50. The sides are then cropped evenly.
        if (bitmapWidth * contentHeight > contentWidth * bitmapHeight) {
            scale = contentHeight / (float) bitmapHeight;
            dx = (contentWidth - bitmapWidth * scale) * 0.5f;
        } else {
            scale = contentWidth / (float) bitmapWidth;
            dy = (contentHeight - bitmapHeight * scale) * 0.5f;
        }
        // Clears any earlier scale and offset before building the new ones.
        mShaderMatrix.set(null);
        mShaderMatrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels and shifted by the padding so the image lines up
        // with the circle drawn in onDraw.
        mShaderMatrix.postTranslate((int) (dx + 0.5f) + getPaddingLeft(), (int) (dy + 0.5f) + getPaddingTop());
        mBitmapShader.setLocalMatrix(mShaderMatrix);
    }
}
