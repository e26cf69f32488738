/*
 * Two strategies for choosing which shift resolves a widget overlap.
 */
package com.samsung.gpuwatchapp.ui.widgets.managers;

enum CollisionResolveType {
    PushOut,
    ClosestToOrigin
}
