// Stand-in for NegativeReviewListener of the angtrim FiveStarsDialog library, which no registry serves
// here: the callback NewFiveStarsDialog invokes for a rating below its upper bound.
package angtrim.com.fivestarslibrary;

/**
 * Called with the number of stars when the rating is below the dialog's upper bound.
 */
public interface NegativeReviewListener {
    void onNegativeReview(int stars);
}
