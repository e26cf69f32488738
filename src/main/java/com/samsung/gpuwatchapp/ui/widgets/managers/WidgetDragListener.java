/*
 * Drives the dragging of one widget by touch. Each down marks the widget as the resolver's dragged
 * widget, and every event goes to the resolver's gesture handler. While the controller's overlay
 * is hidden, down records the start point and shows corners and the foreground overlay. Move turns
 * finger travel into an offset that the resolver clamps, pushes and snaps before it is applied,
 * and up or cancel clears snap state, stores the position and schedules a save. While the overlay
 * is showing, only up is handled.
 */
package com.samsung.gpuwatchapp.ui.widgets.managers;

import app.core.Globals;

import app.ui.geometry.Vec2;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import config.WidgetEntry;

public class WidgetDragListener implements View.OnTouchListener {
    public final WidgetsManagerPositionResolver resolver;
    public final WidgetEntry widget;
    /**
     * Rounded touch point the widget is anchored to; after each move it advances by the offset
     * actually applied, not by the raw finger travel.
     */
    public final Vec2 dragOffset;
    /**
     * Whether the previous move collided, so the first collision-free move after one can be told
     * apart.
     */
    public boolean wasColliding;

    public WidgetDragListener(WidgetsManagerPositionResolver resolver, WidgetEntry entry) {
        this.resolver = resolver;
        this.widget = entry;
        this.dragOffset = new Vec2();
        this.wasColliding = false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            WidgetsManagerPositionResolver.setDraggedWidget(resolver, widget);
        }
        WidgetsManagerPositionResolver.getGestureDetector(resolver).handleTouch(event);
        if (!Globals.controller.isOverlayVisible()) {
            Vec2 touchPoint = new Vec2(event.getRawX(), event.getRawY());
            touchPoint.round();

            boolean collisionCleared;
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    widget.widget.setSnapped(false);
                    if (WidgetsManagerPositionResolver.getSnappedWidget(resolver) != null) {
                        WidgetsManagerPositionResolver.getSnappedWidget(resolver).widget.setSnapped(false);
                    }
                    WidgetsManagerPositionResolver.setCornersVisibility(resolver, false);
                    widget.widget.syncTouchBounds();
                    widget.widget.storePosition();
                    // A widget that is not yet inited becomes inited only when released on an area
                    // no inited widget covers; until then isAreaFree ignores it when checking
                    // every other widget.
                    if (!widget.widget.isInited()) {
                        RectF widgetRect = new RectF();
                        widget.widget.copyBoundsTo(widgetRect);
                        if (WidgetsManagerPositionResolver.checkAreaFree(resolver, widget.widget, widgetRect)) {
                            widget.widget.setInited(true);
                        }
                    }
                    resolver.onWidgetsChanged();
                    resolver.foregroundOverlay.setOverlayVisible(false);
                    break;
                case MotionEvent.ACTION_DOWN:
                    widget.widget.storePosition();
                    widget.widget.saveLastPosition();
                    dragOffset.setFrom(touchPoint);
                    WidgetsManagerPositionResolver.setCornersVisibility(resolver, true);
                    resolver.foregroundOverlay.setOverlayVisible(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // moveWithCollisions adds a debug rect on each pass, so the previous move's
                    // rects are dropped first.
                    if (widget.widget.getParent() instanceof DebugWidgetsManagerBase) {
                        ((DebugWidgetsManagerBase) widget.widget.getParent()).clearRects();
                    }
                    // Example: down at (100,200) then a move to (110,200) gives (10,0); if the
                    // resolver clamps it to (4,0), dragOffset becomes (104,200), so the next move
                    // to (112,200) yields (8,0) and the finger has to make up the lost 6 pixels.
                    Vec2 offset = touchPoint.minus(dragOffset);
                    WidgetsManagerPositionResolver.getDragVector(resolver).setFrom(offset);
                    // The offset is changed in place by clamping, by pushing away from overlapped
                    // widgets and by snapping; the result says whether any overlap was met.
                    boolean blocked = WidgetsManagerPositionResolver.resolveCollision(resolver, widget, offset,
                            CollisionResolveType.ClosestToOrigin);
                    if (!blocked && wasColliding) {
                        collisionCleared = true;
                    } else {
                        collisionCleared = false;
                    }
                    widget.widget.setSnapped(WidgetsManagerPositionResolver.isSnapped(resolver));
                    if (WidgetsManagerPositionResolver.getSnappedWidget(resolver) != null) {
                        WidgetsManagerPositionResolver.getSnappedWidget(resolver).widget
                                .setSnapped(WidgetsManagerPositionResolver.isSnapped(resolver));
                    }
                    wasColliding = blocked;
                    // The second argument is false only on the first collision-free move after a
                    // colliding one.
                    widget.widget.applyOffset(offset, !collisionCleared);
                    dragOffset.addInPlace(offset);
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Unless the resolver's dragged flag is set, up runs the widget's touched callback; a
            // set flag is cleared instead.
            if (!WidgetsManagerPositionResolver.isDragged(resolver)) {
                widget.widget.runTouchedCallback();
            } else {
                WidgetsManagerPositionResolver.setDragged(resolver, false);
            }
        }
        // Consuming every event keeps the later move and up events of the gesture coming to this
        // listener.
        return true;
    }
}
