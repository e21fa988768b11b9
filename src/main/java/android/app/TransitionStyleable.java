/*
 * Groups framework attribute IDs into arrays of the kind Context.obtainStyledAttributes accepts,
 * one array for each transition, scene or path-motion setting read from XML. When such an array is
 * used, an attribute's position in it is the index its value is read back at, so reordering an
 * array changes which value each index returns.
 */
package android.app;

import android.annotation.SuppressLint;

/**
 * InlinedApi is suppressed because the compiler copies these framework attribute constants in as
 * plain ints, even when they are newer than the minimum API level.
 */
@SuppressLint({"InlinedApi"})
public class TransitionStyleable {
    // Index order: interpolator 0, duration 1, startDelay 2, matchOrder 3.
    public static final int[] ANIMATOR_ATTRS = new int[]{android.R.attr.interpolator, android.R.attr.duration,
            android.R.attr.startDelay, android.R.attr.matchOrder};
    public static final int[] FADING_MODE_ATTRS = new int[]{android.R.attr.fadingMode};
    public static final int[] ORDERING_ATTRS = new int[]{android.R.attr.transitionOrdering};
    public static final int[] PATH_MOTION_ATTRS = new int[]{android.R.attr.minimumHorizontalAngle,
            android.R.attr.minimumVerticalAngle, android.R.attr.maximumAngle};
    public static final int[] PATTERN_PATH_ATTRS = new int[]{android.R.attr.patternPathData};
    public static final int[] REPARENT_ATTRS = new int[]{android.R.attr.reparent, android.R.attr.reparentWithOverlay};
    public static final int[] RESIZE_CLIP_ATTRS = new int[]{android.R.attr.resizeClip};
    // SCENE_ATTRS and TARGET_ATTRS are package-private, so they are visible only inside this
    // package.
    static final int[] SCENE_ATTRS = new int[]{android.R.attr.fromScene, android.R.attr.toScene,
            android.R.attr.transition};
    public static final int[] SLIDE_EDGE_ATTRS = new int[]{android.R.attr.slideEdge};
    // Index order: targetClass 0, targetId 1, excludeId 2, excludeClass 3, targetName 4,
    // excludeName 5.
    static final int[] TARGET_ATTRS = new int[]{android.R.attr.targetClass, android.R.attr.targetId,
            android.R.attr.excludeId, android.R.attr.excludeClass, android.R.attr.targetName,
            android.R.attr.excludeName};
    public static final int[] VISIBILITY_MODE_ATTRS = new int[]{android.R.attr.transitionVisibilityMode};

    public TransitionStyleable() {
    }
}
