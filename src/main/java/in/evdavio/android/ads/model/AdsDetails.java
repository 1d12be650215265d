package in.evdavio.android.ads.model;

/**
 * Data of the wait-list reply. No screen reads it, so no field is mapped.
 */
public class AdsDetails {
}
