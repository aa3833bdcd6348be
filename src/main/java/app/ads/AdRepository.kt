/*
 * Stores and fetches house ads for each integer type. getHarbourAd reuses the database row for a
 * type while it is still valid; otherwise it asks AdListService for a new list and persists it.
 * The database is opened lazily on first DAO use, and the companion builds one shared repository
 * on demand.
 */
package app.ads

import app.ads.remote.AdListService
import app.datasource.Singletons
import com.miderex.vpnmaster.datasource.db.AppDatabase
import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity

class AdRepository(private val api: AdListService) {
    private val databaseLazy = lazy { AppDatabase.getInstance() }

    companion object {
        var instance: AdRepository? = null

        /**
         * Double-checked creation: a fast unlocked read, then a locked re-check, so concurrent
         * first calls build only one repository.
         */
        @JvmName("getOrCreateInstance")
        fun getInstance(): AdRepository {
            instance?.let { return it }
            return synchronized(AdRepository::class.java) {
                instance ?: AdRepository(Singletons.get(AdListService::class.java)).also { instance = it }
            }
        }
    }

    fun deleteByType(type: Int) {
        this.getDatabase().harbourAdDao().deleteAdsByType(type)
    }

    /**
     * Any failure, including a response that is not a HarbourAdEntity, yields null instead of an
     * exception.
     */
    suspend fun fetchAd(type: Int): HarbourAdEntity? {
        return try {
            val response = api.fetchAdList(type)
            response as HarbourAdEntity
        } catch (e: Exception) {
            null
        }
    }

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

    /**
     * The house ads of this type: the stored entry while it still has creatives queued and its
     * deadline (upin, ms) has not passed, else a fresh list from the ad server, stored with its
     * lifetime (upin, s) turned into a deadline.
     */
    suspend fun getHarbourAd(type: Int): HarbourAdEntity? {
        val stored = getAdByType(type)
        val deadline = stored?.upin
        if (stored != null && stored.cids?.isEmpty() == false && deadline != null && deadline >= System.currentTimeMillis()) {
            return stored
        }
        val fetched = fetchAd(type) ?: return null
        // Turns the lifetime in seconds into an absolute deadline, e.g. upin 600 fetched at time
        // now becomes now + 600000 ms; a null lifetime stays null, so the next call refetches.
        fetched.upin = fetched.upin?.times(1000)?.plus(System.currentTimeMillis())
        fetched.loadCids = ArrayList()
        saveAd(type, fetched)
        return fetched
    }

    fun getDatabase(): AppDatabase {
        return this.databaseLazy.value
    }
}
