package app.ads

import app.ads.remote.AdListService
import com.miderex.vpnmaster.datasource.db.AppDatabase
import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity

/**
 * Reads and writes go through the DAO on the calling thread.
 */
class AdRepository(private val api: AdListService) {
    /**
     * The database is resolved on first use, not when the repository is built.
     */
    private val databaseLazy = lazy { AppDatabase.getInstance() }

    companion object {
        var instance: AdRepository? = null
    }

    fun deleteByType(type: Int) {
        this.getDatabase().harbourAdDao().deleteAdsByType(type)
    }

    /**
     * Returns null on any exception, including a response that is not a HarbourAdEntity.
     */
    suspend fun fetchAd(type: Int): HarbourAdEntity? {
        return try {
            val response = api.fetchAdList(type)
            response as HarbourAdEntity
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The type argument overrides whatever type the entity already held.
     */
    fun saveAd(type: Int, ad: HarbourAdEntity) {
        ad.type = type
        this.getDatabase().harbourAdDao().insert(ad)
    }

    fun getAdByType(type: Int): HarbourAdEntity? {
        return this.getDatabase().harbourAdDao().getAdByType(type)
    }

    fun replaceAd(type: Int, ad: HarbourAdEntity) {
        ad.type = type
        this.getDatabase().harbourAdDao().update(ad)
    }

    fun getDatabase(): AppDatabase {
        return this.databaseLazy.value
    }
}
