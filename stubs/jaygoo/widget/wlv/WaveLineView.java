package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Stand-in for jaygoo's WaveLineView, which no registry here serves: draws a few sine lines across the
 * view whose amplitude follows the volume (0-100) given by setVolume. While started (startAnim) the
 * phase advances and the amplitude eases toward the volume every FRAME_MS (a delayed post, so an idling
 * main looper is never kept busy); stopAnim and onPause stop the frames (onResume restarts them if they
 * were running), release clears the wave.
 */
public class WaveLineView extends View {

    private static final int LINES = 3;
    private static final long FRAME_MS = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int backGroundColor;
    private int volume;
    private float amplitude;// 0..1, eases toward volume / 100
    private float phase;
    private boolean running;
    private boolean paused;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running || paused) return;
            phase += 0.15f;
            amplitude += (volume / 100f - amplitude) * 0.2f;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
        paint.setColor(0xFFFFFFFF);
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setBackGroundColor(int color) {
        backGroundColor = color;
        invalidate();
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }

    public void startAnim() {
        if (running) return;
        running = true;
        if (!paused) postDelayed(frame, FRAME_MS);
    }

    public void stopAnim() {
        running = false;
        removeCallbacks(frame);
    }

    public void onResume() {
        if (!paused) return;
        paused = false;
        if (running) postDelayed(frame, FRAME_MS);
    }

    public void onPause() {
        paused = true;
        removeCallbacks(frame);
    }

    public void release() {
        stopAnim();
        volume = 0;
        amplitude = 0;
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backGroundColor);
        int width = getWidth();
        float centerY = getHeight() / 2f;
        float maxAmplitude = centerY - paint.getStrokeWidth();
        if (width == 0 || maxAmplitude <= 0) return;
        int color = paint.getColor();
        for (int line = 0; line < LINES; line++) {
            float lineAmplitude = maxAmplitude * amplitude * (1f - line * 0.3f);
            float linePhase = phase * (1f + line * 0.3f);
            path.reset();
            for (int x = 0; x <= width; x += 4) {
                float t = (float) x / width;
                float envelope = 4 * t * (1 - t);// 0 at both ends, 1 in the middle
                float y = centerY + lineAmplitude * envelope * (float) Math.sin(2 * Math.PI * 2 * t + linePhase);
                if (x == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            paint.setAlpha(Color.alpha(color) * (LINES - line) / LINES);
            canvas.drawPath(path, paint);
        }
        paint.setColor(color);
    }
}
