/*
 * Keeps widgets inside the area given by lastSize and off each other. moveWithCollisions is the
 * core: it clamps a proposed offset to the area, lets each overlapped inited widget push it aside
 * once through pushAside, tries to snap a corner onto a neighbour's corner, then clamps again. The
 * drag listener calls it on every move with ClosestToOrigin, and initWidget calls it with PushOut.
 * When pushing is not enough, findFreeSpot scans row by row for a gap. The snapped and
 * snappedWidget fields are reset at the start of each moveWithCollisions, and WidgetDragListener
 * reads them through the static accessors.
 */
package com.samsung.gpuwatchapp.ui.widgets.managers;

import gesture.GestureHandler;

import app.core.Globals;

import app.ui.geometry.Vec2;

import android.graphics.Color;
import android.graphics.RectF;

import config.WidgetEntry;

import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.ui.widgets.WidgetBase;

import support.ResolverGestureListener;
import support.WidgetLayoutSolver;

import java.util.Arrays;
import java.util.Collection;

public final class WidgetsManagerPositionResolver extends WidgetsManagerDataController {
    /**
     * Finger travel of the latest move, set by WidgetDragListener; findSnapOffset uses it to
     * reject snaps that pull back against the drag.
     */
    public final Vec2 dragVector = new Vec2();
    public WidgetEntry draggedWidget = null;
    public boolean snapped = false;
    /**
     * Neighbour whose corner the last snap used, or null when the last moveWithCollisions found no
     * snap.
     */
    public WidgetEntry snappedWidget = null;
    public boolean dragged = false;
    /**
     * Snap radius, taken as the pixel size of the widget_space dimension.
     */
    public final float snapMargin;
    public final GestureHandler gestureDetector;

    public WidgetsManagerPositionResolver() {
        this.snapMargin = Globals.resources.getDimensionPixelSize(R.dimen.widget_space);
        this.gestureDetector = new GestureHandler(Globals.appContext, new ResolverGestureListener(this));
    }

    /**
     * These static helpers let WidgetDragListener read and change resolver state and reach the
     * private corner toggle.
     */
    public static GestureHandler getGestureDetector(WidgetsManagerPositionResolver resolver) {
        return resolver.gestureDetector;
    }

    public static boolean isDragged(WidgetsManagerPositionResolver resolver) {
        return resolver.dragged;
    }

    public static WidgetEntry getSnappedWidget(WidgetsManagerPositionResolver resolver) {
        return resolver.snappedWidget;
    }

    public static boolean isSnapped(WidgetsManagerPositionResolver resolver) {
        return resolver.snapped;
    }

    public static Vec2 getDragVector(WidgetsManagerPositionResolver resolver) {
        return resolver.dragVector;
    }

    public static WidgetEntry getDraggedWidget(WidgetsManagerPositionResolver resolver) {
        return resolver.draggedWidget;
    }

    public static void setDragged(WidgetsManagerPositionResolver resolver, boolean dragged) {
        resolver.dragged = dragged;
    }

    public static void setDraggedWidget(WidgetsManagerPositionResolver resolver, WidgetEntry widget) {
        resolver.draggedWidget = widget;
    }

    public static boolean checkAreaFree(WidgetsManagerPositionResolver resolver, WidgetBase widget, RectF area) {
        return resolver.isAreaFree(widget, area);
    }

    public static void setCornersVisibility(WidgetsManagerPositionResolver resolver, boolean isVisible) {
        resolver.setWidgetsCornersVisibility(isVisible);
    }

    public static boolean resolveCollision(WidgetsManagerPositionResolver resolver, WidgetEntry entry, Vec2 offset,
                                           CollisionResolveType resolveType) {
        return resolver.moveWithCollisions(entry, offset, resolveType);
    }

    /**
     * Works on a copy and leaves source unchanged.
     */
    public static RectF offsetRect(RectF source, Vec2 offset) {
        RectF rect = new RectF(source);
        rect.offset(offset.x, offset.y);
        return rect;
    }

    // Compares how far position moved by each candidate ends up from origin
    public static int compareDistanceToOrigin(Vec2 position, Vec2 origin, Vec2 left, Vec2 right) {
        // Taking the sign of the difference of squared distances gives -1, 0 or 1; for example,
        // with position (10,0) and origin (0,0), left (-5,0) ends 25 away squared and right (0,5)
        // ends 125 away, so left sorts first.
        return (int) Math.signum(position.plus(left).minus(origin).length_squared()
                - position.plus(right).minus(origin).length_squared());
    }

    public static int compareLength(Vec2 left, Vec2 right) {
        // For example, (3,0) against (0,-4) compares 9 with 16 and returns -1, so the shorter
        // shift sorts first.
        return (int) Math.signum(left.length_squared() - right.length_squared());
    }

    /**
     * origin is the widget's top-left before the move, and position is its top-left after it.
     * Arrays.sort on objects is stable, so equal candidates keep the right, down, left, up order
     * that pushAside builds; any other type throws.
     */
    public static void sortCandidates(Vec2 origin, Vec2 position, Vec2[] values,
                                      CollisionResolveType resolveType) {
        switch (resolveType) {
            case ClosestToOrigin:
                Arrays.sort(values, (left, right) -> compareDistanceToOrigin(position, origin, left, right));
                break;
            case PushOut:
                Arrays.sort(values, (left, right) -> compareLength(left, right));
                break;
            default:
                throw new RuntimeException();
        }
    }

    private void setWidgetsCornersVisibility(boolean isVisible) {
        for (WidgetEntry widget : widgets) {
            widget.widget.setCornersVisible(isVisible);
        }
    }

    @Override
    public boolean initWidget(WidgetEntry widget) {
        WidgetBase widgetView = widget.widget;
        RectF sourceRect = new RectF();
        widgetView.copyBoundsTo(sourceRect);
        // A zero offset makes the bounds check test the widget's current rect itself.
        if (!isAreaFree(widgetView, sourceRect) || !isOffsetInBounds(sourceRect, new Vec2())) {
            Vec2 offset = new Vec2();
            // Starting from a zero offset, PushOut clamps the widget into the area and moves it
            // off what it overlaps, preferring the shortest shift.
            moveWithCollisions(widget, offset, CollisionResolveType.PushOut);
            widgetView.applyOffset(offset, true);
            widgetView.syncTouchBounds();
            widgetView.copyBoundsTo(sourceRect);
            // Only overlap is checked again, because moveWithCollisions ends by clamping the
            // offset to the area.
            if (!isAreaFree(widgetView, sourceRect)) {
                if (!placeWidgetFallback(widgetView)) {
                    // False only when the fallback scan finds no gap; the widget is then back at
                    // its last saved position.
                    return false;
                }
                widgetView.syncTouchBounds();
            }
        }
        return true;
    }

    @Override
    public boolean isReady() {
        // The solver lays out all widgets for lastSize; positions are then stored and snapped, and
        // a save is scheduled even when the check below fails.
        WidgetLayoutSolver solver = new WidgetLayoutSolver(widgets, lastSize);
        solver.solve();
        for (WidgetEntry widget : widgets) {
            WidgetBase widgetView = widget.widget;
            widgetView.storePosition();
            widgetView.snapToPosition();
        }
        onWidgetsChanged();
        RectF sourceRect = new RectF();
        Vec2 offset = new Vec2();
        for (WidgetEntry widget : widgets) {
            WidgetBase widgetView = widget.widget;
            widgetView.copyBoundsTo(sourceRect);
            // Any widget that overlaps an inited one or leaves the area makes the layout not
            // ready.
            if (!isAreaFree(widgetView, sourceRect) || !isOffsetInBounds(sourceRect, offset)) {
                return false;
            }
        }
        return true;
    }

    public final boolean isAreaFree(WidgetBase widget, RectF area) {
        for (WidgetEntry entry : widgets) {
            WidgetBase otherWidget = entry.widget;
            // A widget is never blocked by itself or by uninited widgets; with no other widgets
            // the area is free.
            if (otherWidget != widget && otherWidget.isInited() && entry.widget.intersects(area)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Changes offset in place so that the moved rect lies in the area. Each edge fix is computed
     * from the moved rect before any fix. For example, with rect (10,0,60,50), offset (-30,0) and
     * a 100x100 area, the moved left edge is -20, so the offset becomes (-10,0) and the rect lands
     * at left 0.
     */
    public final void clampOffset(RectF rect, Vec2 offset) {
        RectF movedRect = offsetRect(rect, offset);
        if (movedRect.left < 0.0f) {
            offset.offset(-movedRect.left, 0.0f);
        }
        if (movedRect.top < 0.0f) {
            offset.offset(0.0f, -movedRect.top);
        }
        if (movedRect.right > lastSize.getWidth()) {
            offset.offset(lastSize.getWidth() - movedRect.right, 0.0f);
        }
        if (movedRect.bottom > lastSize.getHeight()) {
            offset.offset(0.0f, lastSize.getHeight() - movedRect.bottom);
        }
    }

    /**
     * Edges lying exactly on 0, or on the width or height, count as inside.
     */
    public final boolean isOffsetInBounds(RectF rect, Vec2 offset) {
        if (rect.left + offset.x < 0.0f
                || rect.right + offset.x > lastSize.getWidth()
                || rect.top + offset.y < 0.0f
                || rect.bottom + offset.y > lastSize.getHeight()) {
            return false;
        }
        return true;
    }

    /**
     * Scans for a gap starting at the widget's current place. Each round collects every inited
     * widget that overlaps the candidate rect and jumps right past the nearest right edge among
     * them. When the rect's right edge passes the width, it wraps to x 0 at the smallest bottom
     * seen since the last wrap. For example, in a 300x300 area, a 100x100 widget at (0,0) facing a
     * widget at (0,0,250,80) jumps to x 250, then wraps to (0,80).
     */
    public final boolean findFreeSpot(WidgetBase widget) {
        int maxWidth = lastSize.getWidth();
        int maxHeight = lastSize.getHeight();
        RectF widgetRect = new RectF();
        RectF otherRect = new RectF();
        widget.copyBoundsTo(widgetRect);
        // -1 means no bottom edge has been recorded since the last wrap.
        float overlapYStart = -1.0f;
        boolean foundOverlap = true;
        while (foundOverlap) {
            float overlapXEnd = maxWidth + 1;
            foundOverlap = false;
            for (int i = 0; i < widgets.size(); i++) {
                WidgetBase otherWidget = widgets.get(i).widget;
                if (otherWidget != widget && otherWidget.isInited()) {
                    otherWidget.copyBoundsTo(otherRect);
                    // RectF.intersects needs a positive overlap, so rects that only share an edge
                    // do not block.
                    if (RectF.intersects(widgetRect, otherRect)) {
                        if (otherRect.right < overlapXEnd) {
                            overlapXEnd = otherRect.right;
                        }
                        if (overlapYStart == -1.0f || otherRect.bottom < overlapYStart) {
                            overlapYStart = otherRect.bottom;
                        }
                        foundOverlap = true;
                    }
                }
            }
            if (foundOverlap) {
                widgetRect.offset(overlapXEnd - widgetRect.left, 0.0f);
            }
            if (widgetRect.right > maxWidth) {
                widgetRect.offset(0.0f - widgetRect.left, overlapYStart - widgetRect.top);
                overlapYStart = -1.0f;
            }
        }
        // Failure resets only the local rect; the widget keeps its current position.
        if (widgetRect.bottom > maxHeight) {
            widgetRect.offset(-widgetRect.left, -widgetRect.top);
            return false;
        }
        widget.moveTo(new Vec2(widgetRect.left, widgetRect.top));
        return true;
    }

    // Adds to offset the shift that moves movingWidget out of the obstacle's area
    public final void pushAside(WidgetBase obstacle, WidgetBase movingWidget, Vec2 offset,
                                CollisionResolveType resolveType) {
        RectF obstacleRect = new RectF();
        obstacle.copyBoundsTo(obstacleRect);
        RectF widgetRect = new RectF();
        movingWidget.copyBoundsTo(widgetRect);
        RectF movedRect = offsetRect(widgetRect, offset);
        // For example, with obstacle (100,0,200,100) and moved rect (150,0,250,100), centerDeltaX
        // is -50 and combinedWidth is 100, so the right shift is 50 (left edge to 200) and the
        // left shift is -150 (right edge to 100).
        float centerDeltaX = obstacleRect.centerX() - movedRect.centerX();
        float centerDeltaY = obstacleRect.centerY() - movedRect.centerY();
        float combinedWidth = (obstacleRect.width() + movedRect.width()) * 0.5f;
        float combinedHeight = (obstacleRect.height() + movedRect.height()) * 0.5f;
        // Each candidate puts one edge of the moved rect against the opposite edge of the
        // obstacle: to its right, below it, to its left, or above it.
        Vec2[] candidates = {
                new Vec2(combinedWidth + centerDeltaX, 0.0f),
                new Vec2(0.0f, combinedHeight + centerDeltaY),
                new Vec2(-combinedWidth + centerDeltaX, 0.0f),
                new Vec2(0.0f, -combinedHeight + centerDeltaY)
        };
        Vec2 widgetOrigin = new Vec2(widgetRect.left, widgetRect.top);
        Vec2 movedOrigin = new Vec2(movedRect.left, movedRect.top);
        sortCandidates(widgetOrigin, movedOrigin, candidates, resolveType);
        RectF candidateRect = new RectF();
        // Pass 0 accepts an in-bounds shift only if the new rect is free, except under
        // ClosestToOrigin; pass 1 takes any in-bounds shift. If no shift fits the area, offset is
        // left unchanged.
        for (int pass = 0; pass < 2; pass++) {
            for (int candidateIndex = 0; candidateIndex < 4; candidateIndex++) {
                Vec2 candidate = candidates[candidateIndex];
                candidateRect.set(movedRect);
                candidateRect.offset(candidate.x, candidate.y);
                if (isOffsetInBounds(movedRect, candidate)
                        && (pass > 0 || resolveType == CollisionResolveType.ClosestToOrigin || isAreaFree(movingWidget, candidateRect))) {
                    offset.addInPlace(candidate);
                    return;
                }
            }
        }
    }

    // Snaps a corner of the moved widget to the nearest corner of a neighbour within snapMargin
    public final boolean findSnapOffset(WidgetBase widget, RectF widgetRect, Vec2 offset) {
        RectF movedRect = new RectF(widgetRect);
        movedRect.offset(offset.x, offset.y);

        RectF otherRect = new RectF();
        Vec2 delta = new Vec2();
        // The starting best is (snapMargin, snapMargin), so corners qualify within about 1.41
        // times snapMargin; with snapMargin 8 the squared limit is 128, which takes (10,0) at 100
        // but not (12,0) at 144.
        Vec2 bestDelta = new Vec2(snapMargin, snapMargin);
        float bestDeltaLengthSq = bestDelta.length_squared();
        Vec2 candidateOffset = new Vec2();
        RectF candidateRect = new RectF();
        boolean foundSnap = false;
        Vec2[] movedCorners = {
                new Vec2(movedRect.left, movedRect.top),
                new Vec2(movedRect.right, movedRect.top),
                new Vec2(movedRect.right, movedRect.bottom),
                new Vec2(movedRect.left, movedRect.bottom)
        };
        Vec2[] otherCorners = {
                new Vec2(), new Vec2(), new Vec2(), new Vec2()
        };
        for (WidgetEntry otherEntry : widgets) {
            WidgetBase otherWidgetView = otherEntry.widget;
            if (otherWidgetView == widget || !otherWidgetView.isInited()) {
                continue;
            }
            otherEntry.widget.copyBoundsTo(otherRect);
            // A neighbour is checked when the gap between the two rects along x or along y is at
            // most snapMargin; it does not need to be close on both axes.
            if (Math.abs(otherRect.centerX() - movedRect.centerX()) <= otherRect.width() * 0.5f
                    + movedRect.width() * 0.5f + snapMargin
                    || Math.abs(otherRect.centerY() - movedRect.centerY()) <= otherRect.height() * 0.5f
                    + movedRect.height() * 0.5f + snapMargin) {
                otherCorners[0].set(otherRect.left, otherRect.top);
                otherCorners[1].set(otherRect.right, otherRect.top);
                otherCorners[2].set(otherRect.right, otherRect.bottom);
                otherCorners[3].set(otherRect.left, otherRect.bottom);

                for (Vec2 otherCorner : otherCorners) {
                    for (Vec2 movedCorner : movedCorners) {
                        delta.set(otherCorner.x - movedCorner.x, otherCorner.y - movedCorner.y);
                        float deltaLengthSq = delta.length_squared();
                        // Using <= lets a later candidate at equal distance replace an earlier
                        // one.
                        if (deltaLengthSq <= bestDeltaLengthSq) {
                            candidateOffset.setFrom(offset);
                            candidateOffset.addInPlace(delta);
                            // A snap whose total offset points against dragVector is dropped
                            // unless its squared distance is under a quarter of snapMargin, so
                            // very short backward pulls are still taken.
                            if (dragVector.dot(candidateOffset) < 0.0f
                                    && deltaLengthSq >= snapMargin * 0.25f) {
                                continue;
                            }
                            candidateRect.set(widgetRect);
                            candidateRect.offset(candidateOffset.x, candidateOffset.y);
                            if (isOffsetInBounds(widgetRect, candidateOffset)
                                    && isAreaFree(widget, candidateRect)) {
                                bestDelta.setFrom(delta);
                                bestDeltaLengthSq = deltaLengthSq;
                                // Updated on each improvement, so after the loops it holds the
                                // neighbour of the best snap.
                                snappedWidget = otherEntry;
                                foundSnap = true;
                            }
                        }
                    }
                }
            }
        }
        if (foundSnap) {
            offset.addInPlace(bestDelta);
        }
        return foundSnap;
    }

    public final boolean placeWidgetFallback(WidgetBase widget) {
        boolean found;
        // Saved so that a failed scan can put the widget back.
        widget.saveLastPosition();
        widget.moveTo(new Vec2(0.0f, 0.0f));

        if (!findFreeSpot(widget)) {
            widget.moveToLastPosition();
            found = false;
        } else {
            found = true;
        }
        // Runs whether or not a spot was found.
        widget.storePosition();
        widget.snapToPosition();
        return found;
    }

    public final boolean moveWithCollisions(WidgetEntry entry, Vec2 offset, CollisionResolveType resolveType) {
        WidgetBase widget = entry.widget;
        // Each call starts unsnapped, and the neighbour snapped last time is released first.
        snapped = false;
        if (snappedWidget != null) {
            snappedWidget.widget.setSnapped(false);
            snappedWidget = null;
        }
        RectF rect = new RectF();
        widget.copyBoundsTo(rect);
        clampOffset(rect, offset);
        rect.offset(offset.x, offset.y);
        // The overlay shows the clamped target rect, green unless an overlap turns it red below.
        foregroundOverlay.setRect(rect);
        foregroundOverlay.setRectColor(Color.GREEN);
        widget.copyBoundsTo(rect);

        boolean collision = false;
        // Each neighbour can push the widget at most once, since it is removed after pushing; the
        // loop ends when a pass finds no overlap or no neighbours are left.
        Collection<WidgetEntry> collisionCheck = (Collection<WidgetEntry>) widgets.clone();
        collisionCheck.remove(entry);
        while (!collisionCheck.isEmpty()) {
            widget.copyBoundsTo(rect);
            rect.offset(offset.x, offset.y);
            if (widget.getParent() instanceof DebugWidgetsManagerBase) {
                ((DebugWidgetsManagerBase) widget.getParent()).addRect(rect);
            }

            boolean collisionFound = false;
            for (WidgetEntry candidate : collisionCheck) {
                if (candidate.widget.isInited() && candidate.widget.intersects(rect)) {
                    pushAside(candidate.widget, widget, offset, resolveType);
                    // The loop breaks straight after this removal, before the iterator is used
                    // again.
                    collisionCheck.remove(candidate);
                    collisionFound = true;
                    collision = true;
                    foregroundOverlay.setRectColor(Color.RED);
                    break;
                }
            }
            if (!collisionFound) {
                break;
            }
        }
        widget.copyBoundsTo(rect);
        snapped = findSnapOffset(widget, rect, offset);
        widget.copyBoundsTo(rect);
        // A final clamp keeps the result in the area after the pushes and the snap. The return is
        // true when any neighbour pushed, even if pushAside found no shift to apply.
        clampOffset(rect, offset);
        return collision;
    }

    @Override
    public void setupWidgetDragging(WidgetEntry widget) {
        // Every widget gets its own listener, and all of them share this resolver's drag state.
        widget.widget.setOnTouchListener(new WidgetDragListener(this, widget));
    }
}
