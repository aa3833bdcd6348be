/*
 * Queries in-app SKU details, posts the list or null to skuDetailsLiveData, then sets connecting
 * back to false.
 */
package app.pay

internal suspend fun PayRepository.googlePayConnectionSuspend() {
    val skuInAppList = querySkuDetails(true)
    if (skuInAppList != null) {
        skuDetailsLiveData.postValue(skuInAppList)
    } else {
        skuDetailsLiveData.postValue(null)
    }
    connecting.set(false)
}
