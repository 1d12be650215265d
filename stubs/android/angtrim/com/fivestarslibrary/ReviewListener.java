// Stand-in for ReviewListener of the angtrim FiveStarsDialog library, which no registry serves here:
// the callback NewFiveStarsDialog invokes when a rating is given.
package angtrim.com.fivestarslibrary;

/**
 * Called with the number of stars once the user has rated.
 */
public interface ReviewListener {
    void onReview(int stars);
}
