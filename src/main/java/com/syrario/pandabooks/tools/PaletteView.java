/*
 * A drawing view that records each finger stroke as a Path with its own Paint. paths and paints
 * are parallel lists, so index i of one always belongs with index i of the other. Touch events
 * build the current stroke, onDraw replays every stroke, and undo and redo move the newest stroke
 * between the drawn and undone lists. Starting a new stroke empties the undone lists, so redo
 * works only right after undo.
 */
package com.syrario.pandabooks.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Scratch pad: the finger draws strokes (or erases in ERASER mode); strokes can be undone, redone
 * and cleared.
 */
public class PaletteView extends View {
    public enum Mode { DRAW, ERASER }

    private Mode mode = Mode.DRAW;
    private float penSize = 4, eraserSize = 20;
    private int penColor = Color.WHITE;
    private final List<Path> paths = new ArrayList<>(), undone = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>(), undonePaints = new ArrayList<>();
    private Path path;
    private float lastX, lastY;

    public PaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pen width, eraser width (dp) and pen colour.
     */
    public void init(int penSize, int eraserSize, int penColor) {
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and stored in pixels; for example, a pen size of 4 at density 2.0
        // becomes 8 pixels.
        this.penSize = penSize * density;
        this.eraserSize = eraserSize * density;
        this.penColor = penColor;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void undo() {
        move(paths, paints, undone, undonePaints);
    }

    public void redo() {
        move(undone, undonePaints, paths, paints);
    }

    public void clear() {
        paths.clear();
        paints.clear();
        undone.clear();
        undonePaints.clear();
        invalidate();
    }

    /**
     * Moves the newest stroke and its paint together, which keeps both pairs of lists aligned. An
     * empty source list makes undo or redo do nothing.
     */
    private void move(List<Path> fromPaths, List<Paint> fromPaints, List<Path> toPaths, List<Paint> toPaints) {
        if (fromPaths.isEmpty()) return;
        toPaths.add(fromPaths.remove(fromPaths.size() - 1));
        toPaints.add(fromPaints.remove(fromPaints.size() - 1));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(x, y);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                // The width is fixed when the stroke starts, so changing the mode or sizes later
                // leaves strokes already drawn unchanged.
                paint.setStrokeWidth(mode == Mode.DRAW ? penSize : eraserSize);
                paint.setColor(penColor);
                // The CLEAR transfer mode makes this stroke wipe the pixels it covers instead of
                // painting them, so the colour matters only in draw mode.
                if (mode == Mode.ERASER) paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                paths.add(path);
                paints.add(paint);
                undone.clear();
                undonePaints.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves to the midpoint of the previous and current touch points, with the
                // previous point as the control point, which smooths the line. For example, going
                // from (0,0) to (10,4), the segment ends at (5,2).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                break;
        }
        // Updated after every event, including ACTION_DOWN, so the first move curves from the
        // start point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The strokes go on their own layer, so the eraser clears strokes and not the background.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (int i = 0; i < paths.size(); i++) canvas.drawPath(paths.get(i), paints.get(i));
        canvas.restoreToCount(layer);
    }
}
