/*
 * Sets the t_qq_3 column of the InstalledApps table to 1 or 0 for a list of packages. Rows are
 * matched by id, taken as the String hashCode of each package name. The update runs as one
 * compiled statement in its own transaction. AppsRepository.updateInstalledTagState runs it inside
 * an outer transaction.
 */
package app.vpn.home;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.ads.CoroutineUtils;
import app.datasource.db.payinfo.AppInfoDao;

public final class InstalledAppsUpdater implements Runnable {
  public final AppsRepository repository;
  public final Boolean enabled;
  public final List packageNames;

  @Override
  public final void run() {
    AppInfoDao dao = this.repository.getDatabase().getAppInfoDao();
    // enabled must not be null, because unboxing a null Boolean here throws.
    int enabled = this.enabled ? 1 : 0;
    Iterable packageNamesSet = this.packageNames;
    ArrayList hashCodes = new ArrayList(CoroutineUtils.collectionSizeOrDefault(packageNamesSet, 10));
    for (String s : (Iterable<String>) packageNamesSet) {
      hashCodes.add(s.hashCode());
    }
    dao.database.assertNotSuspendingTransaction();
    StringBuilder sb = new StringBuilder();
    sb.append("UPDATE InstalledApps SET t_qq_3 = ");
    sb.append("?");
    sb.append(" WHERE id in (");
    // Example: for ["a", "b"] the SQL becomes UPDATE InstalledApps SET t_qq_3 = ? WHERE id in
    // (?,?), with the flag bound first and 97 and 98 bound as the ids.
    StringUtil.appendPlaceholders(sb, hashCodes.size());
    sb.append(")");
    SupportSQLiteStatement statement = dao.database.compileStatement(sb.toString());
    statement.bindLong(1, enabled);
    // Index 1 holds the flag, so the ids bind from index 2 in list order.
    int i = 2;
    for (Integer id : (ArrayList<Integer>) hashCodes) {
      if (id == null) {
        statement.bindNull(i);
      } else {
        long longHash = id.intValue();
        statement.bindLong(i, longHash);
      }
      i++;
    }
    dao.database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      dao.database.setTransactionSuccessful();
    } finally {
      dao.database.endTransaction();
    }
  }

  public InstalledAppsUpdater(AppsRepository repository, Boolean enabled, List packageNames) {
    this.repository = repository;
    this.enabled = enabled;
    this.packageNames = packageNames;
  }
}
