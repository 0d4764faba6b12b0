/*
 * Declares one abstract method that supplies the DeviceInformation.
 */
package io.mpos.shared.provider.di.module

import io.mpos.platform.DeviceInformation

abstract class DeviceInformationModule {
    abstract fun deviceInformation(): DeviceInformation
}
