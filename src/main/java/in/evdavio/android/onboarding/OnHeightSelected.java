/*
 * Callback that reports a chosen height as an int.
 */
package in.evdavio.android.onboarding;

public interface OnHeightSelected {
    void heightSelectedAt(int height);
}
