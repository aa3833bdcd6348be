/*
 * Holds one coroutine Job in a static field that any caller can read or replace.
 */
package app.vpn.home;

public abstract class JobHolder {
    public static kotlinx.coroutines.Job job;
}
