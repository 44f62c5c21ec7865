// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves:
// the easing curves of chart animations.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad, EaseInCubic, EaseOutCubic, EaseInOutCubic;

        /** The eased fraction of an animation at time t (0..1). */
        public float ease(float t) {
            switch (this) {
                case EaseInQuad:
                    return t * t;
                case EaseOutQuad:
                    return -t * (t - 2f);
                case EaseInOutQuad:
                    return t < 0.5f ? 2f * t * t : -1f + (4f - 2f * t) * t;
                case EaseInCubic:
                    return t * t * t;
                case EaseOutCubic:
                    return (t - 1f) * (t - 1f) * (t - 1f) + 1f;
                case EaseInOutCubic:
                    return t < 0.5f ? 4f * t * t * t : (t - 1f) * (2f * t - 2f) * (2f * t - 2f) + 1f;
                default:
                    return t;
            }
        }
    }
}
