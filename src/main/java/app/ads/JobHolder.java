package app.ads;

import app.util.LayoutInflaterUtil;

import d2.v.b.j;

/**
 * Pairs an ad type with its job. equals and hashCode both use type and job, and toString prints
 * MyJob(type=…, job=…).
 */
public final class JobHolder {
  public int type;
  public e2.a.t1 job;

  public final boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof JobHolder) {
        JobHolder jobHolder = (JobHolder) obj;
        if (this.type == jobHolder.type && j.a(this.job, jobHolder.job)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // Same fields as equals. A null job contributes 0; for example, type 2 with a null job hashes
    // to 62.
    int i = this.type * 31;
    e2.a.t1 job = this.job;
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

  public JobHolder(int type, e2.a.t1 job) {
    j.e(job, "job");
    this.type = type;
    this.job = job;
  }
}
