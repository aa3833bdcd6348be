/*
 * Supplies rewarded records to a LiveData builder, emitting exactly once per call. A successful
 * response with a non-empty list is emitted sorted by the comparator. A null response, a failed
 * response or an empty list is emitted as a one-item list holding the NO_DATA placeholder.
 */
package app.rewarded

import app.slider.RedeemRewardedRepository
import com.miderex.vpnmaster.activities.model.RewardedRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import unnamed.SortComparator
import androidx.lifecycle.LiveDataScope
import kotlin.coroutines.Continuation

internal class RewardedDataCoroutine(
	private val repository: RedeemRewardedRepository,
	completion: Continuation<*>?,
) : suspend (LiveDataScope<List<RewardedRecord.Record>>) -> Unit {

	override suspend fun invoke(scope: LiveDataScope<List<RewardedRecord.Record>>) {
		val response = repository.fetchRewardedRecord()
		val records = response?.records
		if (response?.isSuccess == true && !records.isNullOrEmpty()) {
			val tmpRecords = records.sortedWith(SortComparator<RewardedRecord.Record>(2))
			// publish the sorted records on the scope's own context
			scope.emit(tmpRecords)
		} else {
			val tmpRecords: MutableList<RewardedRecord.Record> = arrayListOf(RewardedRecord.Record.NO_DATA)
			scope.emit(tmpRecords)
		}
	}
}
