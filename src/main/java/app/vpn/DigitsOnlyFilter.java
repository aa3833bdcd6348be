/*
 * Accepts a file name only when TextUtils reports it as digits only, through one shared stateless
 * instance.
 */
package app.vpn;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

public final class DigitsOnlyFilter implements FilenameFilter {
   public static final DigitsOnlyFilter INSTANCE = new DigitsOnlyFilter();

   @Override
   public final boolean accept(File file, String name) {
      return TextUtils.isDigitsOnly(name);
   }
}
