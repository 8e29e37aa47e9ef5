/*
 * Collects the devices named "Miracles_Star" into scanedList. These come first from the bonded
 * devices and then from a BLE scan filtered by that name. Each device is reported once to
 * mScanCallback. The scaning flag stops a second scan from starting while one is running.
 * bleEnable follows the adapter through a broadcast receiver registered on first use of the
 * object. When the adapter turns off, that receiver stops the scan and drops devices that are not
 * connected; when it turns on, it starts the scan again. TGBluetoothManager looks devices up here
 * by MAC and removes them on disconnect.
 */
package com.sellalio.lightbar.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings

object TGBluetoothScanner {

    val logTag = "TGBLE"
    val scanedList = mutableSetOf<BluetoothDevice>()  // 扫描到的所有设备
    var scaning = false
    var bleEnable = false

    abstract class TGScanResult{
        abstract fun didFoundNewDevice(device: BluetoothDevice)
        abstract fun didStopScan()
    }

    var mScanCallback: TGScanResult? = null

    // 开始和停止扫描需要使用同一个回调对象
    private val scanCallBack = TGScanCallBack()

    lateinit var mBtTemperatureReceiver: BtTemperatureReceiver

    /**
     * Runs on the first access to this object, which means TGBluetoothManager.context must already
     * be set.
     */
    init {
        // 初始化当前蓝牙状态
        bleEnable = BluetoothAdapter.getDefaultAdapter()?.enable() ?: false

        mBtTemperatureReceiver = BtTemperatureReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        TGBluetoothManager.context.registerReceiver(mBtTemperatureReceiver, intentFilter)
    }


    @SuppressLint("MissingPermission")
    fun scanBLE(){
        if(scaning){
            return
        }
        // The flag is set before the checks so that a repeated call returns early. Each early exit
        // clears it again so a later call can retry.
        scaning = true

        val adapter = BluetoothAdapter.getDefaultAdapter()
        if(adapter == null){
            scaning = false
            return
        }
        if(!bleEnable){
            scaning = false
            return
        }

        // 在扫描 BLE 之前, 手机中已经配对过的设备
        val bondedDevices = adapter.bondedDevices
        // Bonded devices with the name are reported at once. They are deduplicated against
        // scanedList, so a device that also appears in the scan is reported only once.
        val iterator = bondedDevices.iterator()
        while(iterator.hasNext()){
            val device  = iterator.next()
            if (device.name == "Miracles_Star"){
                if(!scanedList.contains(device)){
                    Log.d(logTag,"发现系统已配对设备:" + device.name)
                    scanedList.add(device)
                    mScanCallback?.didFoundNewDevice(device)
                }
            }
        }

        val scanner: BluetoothLeScannerCompat = BluetoothLeScannerCompat.getScanner()
        // Because batching is off, results arrive one at a time through onScanResult, and
        // onBatchScanResults only calls super.
        val settings = ScanSettings.Builder()
            .setLegacy(false)
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setUseHardwareBatchingIfSupported(false)
            .build()

        val scanFilters = mutableListOf<ScanFilter>()
        val filter = ScanFilter.Builder().setDeviceName("Miracles_Star").build()
        scanFilters.add(filter)
        // stopScan has to pass this same scanCallBack instance for the scanner to stop this scan.
        scanner.startScan(scanFilters, settings, scanCallBack)
    }

    @SuppressLint("MissingPermission")
    fun stopScan(){
        scaning = false
        val scanner: BluetoothLeScannerCompat = BluetoothLeScannerCompat.getScanner()
        scanner.stopScan(scanCallBack)
    }

    // 断开连接后, 需要将此设备从扫描列表中删除
    fun deviceDidDisconnected(device: BluetoothDevice){
        scanedList.remove(device)
    }

    fun findDeviceByMac(mac: String): BluetoothDevice?{
        for (device in scanedList){
            // The comparison is an exact, case-sensitive string match against the address.
            if(device.address.equals(mac)){
                return device
            }
        }
        return null
    }

    // 获取所有没有连接的设备列表
    fun getAllNoConnectDevices(): List<BluetoothDevice>{
        val noConnects = mutableListOf<BluetoothDevice>()
        for (device in scanedList){
            val mac = device.address
            // A device counts as connected only after the manager's onDeviceReady has added it to
            // connectedDict.
            if(!TGBluetoothManager.isDeviceConnect(mac)){
                noConnects.add(device)
            }
        }
        return noConnects
    }


    class TGScanCallBack: ScanCallback(){
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            val device = result.device
            // BluetoothDevice equality compares addresses, so the same device seen again is
            // ignored.
            if(!scanedList.contains(device)){
                Log.d(logTag,"发现新设备:" + result.device.name)
                scanedList.add(device)
                mScanCallback?.didFoundNewDevice(device)
            }
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            super.onBatchScanResults(results)
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            Log.d(logTag,"扫描失败")
            // Clearing the flag lets the next scanBLE call start a new scan.
            scaning = false
            mScanCallback?.didStopScan()
        }
    }


    @SuppressLint("MissingPermission")
    class BtTemperatureReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {

                // The default of 0 matches none of the four states, so an intent without the extra
                // does nothing.
                BluetoothAdapter.ACTION_STATE_CHANGED -> when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                    BluetoothAdapter.STATE_OFF -> {
                        stopScan() // 扫描回调需注销, 否则蓝牙开启后重新扫描会失败
                        bleEnable = false
                        Log.d(logTag, "蓝牙已经关闭")
                        // 在蓝牙关闭后, 需要将所有没有 GATT 连接的设备从扫描列表中删除
                        val noConnect = getAllNoConnectDevices()
                        // Connected devices stay in the list, so findDeviceByMac still resolves
                        // them for disconnecting.
                        scanedList.removeAll(noConnect)
                        mScanCallback?.didStopScan()
                    }
                    BluetoothAdapter.STATE_TURNING_OFF -> {
                        Log.d(logTag, "蓝牙正在关闭")
                    }
                    BluetoothAdapter.STATE_ON -> {
                        Log.d(logTag, "蓝牙已经开启")
                        bleEnable = true
                        // This call returns immediately if scaning is still true, for example when
                        // STATE_OFF was never received.
                        scanBLE()
                    }
                    BluetoothAdapter.STATE_TURNING_ON -> {
                        Log.d(logTag, "蓝牙正在开启")
                    }
                }
            }
        }
    }

}
