package app.view;

/**
 * Nine placements: the center, the middle of each side, and each corner.
 */
public enum AnchorPosition {
    CENTER,
    CENTER_RIGHT,
    CENTER_LEFT,
    CENTER_TOP,
    CENTER_BOTTOM,
    LEFT_TOP,
    LEFT_BOTTOM,
    RIGHT_TOP,
    RIGHT_BOTTOM
}
