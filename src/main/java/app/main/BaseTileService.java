/*
 * Empty abstract TileService base for quick-settings tiles to extend.
 */
package app.main;

import android.service.quicksettings.TileService;

public abstract class BaseTileService extends TileService {
    public BaseTileService() {
    }
}
