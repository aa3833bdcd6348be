package app.rewarded

import app.slider.RedeemRewardedRepository
import com.miderex.vpnmaster.activities.model.RewardedRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import unnamed.SortComparator
import y1.q.v
import androidx.lifecycle.LiveDataScope

internal class RewardedDataCoroutine(private val repository: RedeemRewardedRepository) {

	suspend fun invokeSuspend(scope: LiveDataScope) {
		val response = repository.fetchRewardedRecord()
		val records = response?.records
		// A null response, a failed response and an empty record list all take the fallback
		// branch.
		if (response?.isSuccess == true && !records.isNullOrEmpty()) {
			val tmpRecords = records.sortedWith(SortComparator<RewardedRecord.Record>(2))
			// publish the sorted records on the scope's own context
			withContext(scope.a, v(scope, tmpRecords, null) as suspend CoroutineScope.() -> Any?)
		} else {
			// Fallback publishes a single NO_DATA placeholder, so the consumer still receives a
			// non-empty list.
			val tmpRecords: MutableList<RewardedRecord.Record> = arrayListOf(RewardedRecord.Record.NO_DATA)
			withContext(scope.a, v(scope, tmpRecords, null) as suspend CoroutineScope.() -> Any?)
		}
	}
}
