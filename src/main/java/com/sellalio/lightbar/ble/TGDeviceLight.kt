/*
 * Wraps one Bluetooth LE light bar in the Nordic BLE library's BleManager. Service discovery must
 * find the write characteristic under the known service, or the library treats the device as
 * unsupported. Each command afterwards is queued as a default-type write to that characteristic,
 * and sendRGB is a shortcut that builds a colour command as hex and converts it to bytes first.
 */
package com.sellalio.lightbar.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import com.sellalio.lightbar.utils.Consts
import com.sellalio.lightbar.utils.OrderUtils
import com.sellalio.lightbar.utils.TypeUtil
import no.nordicsemi.android.ble.BleManager

/// 一个灯条: 连接后找到写入特征值, 往里写指令
class TGDeviceLight(context: Context, private val device: BluetoothDevice) : BleManager(context) {

    private var writeCharacteristic: BluetoothGattCharacteristic? = null

    override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
        // Both lookups are null-safe, so a missing service or a missing characteristic leaves the
        // field null and returns false.
        writeCharacteristic = gatt.getService(Consts.SERVICE_UUID)?.getCharacteristic(Consts.WRITE_UUID)
        return writeCharacteristic != null
    }

    override fun onServicesInvalidated() {
        // Cleared so a later connection must look the characteristic up again rather than keep one
        // from old services.
        writeCharacteristic = null
    }

    @SuppressLint("MissingPermission")
    fun deviceName(): String = device.name ?: ""

    fun macAddress(): String = device.address

    fun sendRGB(valueR: Int, valueG: Int, valueB: Int) {
        sendCmd(TypeUtil.hexToByte(OrderUtils.rgbWithLightSpeedModeHex(valueR, valueG, valueB, 100, 0, 0)))
    }

    fun sendCmd(cmd: ByteArray) {
        writeCharacteristic(writeCharacteristic, cmd, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT).enqueue()
    }
}
