/*
 * Pairs an int type with a coroutine Job as a mutable value; equality, hash and text all use both
 * fields.
 */
package app.ads;

import app.util.LayoutInflaterUtil;

import kotlin.jvm.internal.Intrinsics;

public final class JobHolder {
  public int type;
  public kotlinx.coroutines.Job job;

  public final boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof JobHolder) {
        JobHolder jobHolder = (JobHolder) obj;
        if (this.type == jobHolder.type && Intrinsics.areEqual(this.job, jobHolder.job)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  public final int hashCode() {
    int i = this.type * 31;
    kotlinx.coroutines.Job job = this.job;
    // For type 2 and a job hashing to 100, this gives 2 * 31 + 100 = 162.
    return i + (job != null ? job.hashCode() : 0);
  }

  public final String toString() {
    StringBuilder builder = LayoutInflaterUtil.newStringBuilder("MyJob(type=");
    builder.append(this.type);
    builder.append(", job=");
    builder.append(this.job);
    builder.append(")");
    return builder.toString();
  }

  public JobHolder(int type, kotlinx.coroutines.Job job) {
    // A null job is rejected here, though the public field can still be set to null later, a case
    // hashCode handles.
    Intrinsics.checkNotNullParameter(job, "job");
    this.type = type;
    this.job = job;
  }
}
