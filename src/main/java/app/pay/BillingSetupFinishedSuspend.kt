/*
 * Queries in-app or subscription SKU details, posts a non-null result to the matching LiveData,
 * then clears that product type's busy flag.
 */
package app.pay

internal suspend fun PayRepository.billingSetupFinishedSuspend(isInApp: Boolean) {
    val skuDetailsList = querySkuDetails(isInApp)
    if (skuDetailsList != null) {
        if (!isInApp) {
            subsLiveData.postValue(skuDetailsList)
        } else {
            skuDetailsLiveData.postValue(skuDetailsList)
        }
    }
    if (isInApp) connecting.set(false) else checking.set(false)
}
