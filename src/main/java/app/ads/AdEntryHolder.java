package app.ads;

/**
 * Holds one UsageRatingUpload entry, fixed at construction.
 */
public final class AdEntryHolder {
    public final UsageRatingUpload entry;

    public AdEntryHolder(UsageRatingUpload usageRatingUpload) {
        this.entry = usageRatingUpload;
    }
}
