/*
 * Fetches reward records and verifies promo codes through a rewards repository, then publishes
 * each result, null included, to LiveData that observers watch.
 */
package app.slider

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miderex.vpnmaster.activities.model.RewardedRecord
import com.miderex.vpnmaster.activities.model.RewardedResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

class EnterCodeViewModel(private val rewardedRepository: RedeemRewardedRepository) : ViewModel() {
    val rewardedRecord: MutableLiveData<RewardedRecord?> = MutableLiveData()
    val rewardedResult: MutableLiveData<RewardedResult?> = MutableLiveData()

    fun getRecords() {
        viewModelScope.launch {
            rewardedRepository
                .fetchRewardedRecord()
                .let {
                    // Plain assignment works here because viewModelScope runs on the main thread;
                    // if getRecords is called twice, the coroutine that finishes last sets the
                    // value.
                    rewardedRecord.value = it
                }
        }
    }

    fun verifyPromo(code: String) {
        viewModelScope.launch {
            rewardedRepository
                .verifyPromoCode(code)
                .let {
                    // A null result is stored as it is, so observers of rewardedResult must handle
                    // null.
                    rewardedResult.value = it
                }
        }
    }
}

/**
 * Reads the latest reward records for [viewModel] and posts them, null included, to its
 * rewardedRecord.
 */
class GetRecordsContinuation(private val viewModel: RewardedViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // postValue lets this run on any thread; if several posts come quickly, only the latest
        // value is delivered.
        viewModel.rewardedRecord.postValue(viewModel.rewardedRepository.fetchRewardedRecord())
    }
}
