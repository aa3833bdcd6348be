/*
 * One process-wide static int with no locking, which is 0 until some code sets it.
 */
package app.core.reward;

/**
 * Where the current rewarded-ad offer stands. 3 marks an earned reward; 4 is a final state that an
 * earned reward does not overwrite.
 */
public final class RewardStatus {
    public static int status;

    private RewardStatus() {
    }
}
