// Stand-in for DismissType of the GuideView showcase library (smartdevelop.ir.eram.showcaseviewlib),
// which no registry serves here: the dismiss mode ImageUploadAdapter picks.
package smartdevelop.ir.eram.showcaseviewlib.config;

/**
 * Which tap dismisses a {@link smartdevelop.ir.eram.showcaseviewlib.GuideView}.
 */
public enum DismissType {
    /** A tap anywhere on the overlay, the guide box included. */
    anywhere
}
