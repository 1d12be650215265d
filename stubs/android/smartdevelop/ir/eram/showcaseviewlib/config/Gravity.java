// Stand-in for Gravity of the GuideView showcase library (smartdevelop.ir.eram.showcaseviewlib),
// which no registry serves here: the placement ImageUploadAdapter picks.
package smartdevelop.ir.eram.showcaseviewlib.config;

/**
 * Horizontal placement of a {@link smartdevelop.ir.eram.showcaseviewlib.GuideView}'s box against
 * its target view.
 */
public enum Gravity {
    /** The box is centred on the target view (kept inside the screen). */
    center
}
