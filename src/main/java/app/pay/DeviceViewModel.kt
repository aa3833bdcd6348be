/*
 * The default constructor argument is PayRepository.getInstance(); payRepository is a second name
 * for the same field.
 */
package app.pay

import androidx.lifecycle.ViewModel

/**
 * View model of the VIP screens: gives them the shared [PayRepository].
 */
class DeviceViewModel @JvmOverloads constructor(
    @JvmField val repository: PayRepository = PayRepository.getInstance()
) : ViewModel() {

    val payRepository: PayRepository
        get() = repository
}
