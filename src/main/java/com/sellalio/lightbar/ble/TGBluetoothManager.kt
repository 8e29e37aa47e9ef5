/*
 * Keeps one TGDeviceLight per MAC address, created on first lookup, and tracks which of them have
 * finished setup. startScan routes scanner results through TGScannerResult, which creates a light
 * for each device it finds before passing the device on to the caller's callback. connect
 * registers this object as the light's connection observer. The library callbacks then add the
 * light to connectedDict when it is ready, remove it from both maps when it disconnects, and
 * report the state to connectBlock. Commands are sent only to lights in connectedDict, and context
 * must be set before any light is created.
 */
package com.sellalio.lightbar.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.util.Log

import no.nordicsemi.android.ble.observer.ConnectionObserver

object TGBluetoothManager : ConnectionObserver{

    /**
     * Must be assigned before the first light is created or TGBluetoothScanner is first touched,
     * since both read it and a lateinit read before assignment throws.
     */
    lateinit var context: Context

    /**
     * deviceDict holds every light created so far, while connectedDict holds only those that
     * reached onDeviceReady.
     */
    private val deviceDict = mutableMapOf<String, TGDeviceLight>()
    private val connectedDict = mutableMapOf<String, TGDeviceLight>()
    private var scanResult: TGBluetoothScanner.TGScanResult? = null

    abstract class TGConnectionBlock{
        abstract fun statusChanged(status: Int, mac: String, reason: Int)
    }

    /**
     * There is one slot for all devices, so each connectWithCallback replaces the previous
     * listener, and the newest caller receives status changes for every device.
     */
    var connectBlock: TGConnectionBlock? = null

    fun startScan(callback: TGBluetoothScanner.TGScanResult){
        scanResult = callback
        TGBluetoothScanner.mScanCallback = TGScannerResult()
        TGBluetoothScanner.scanBLE()
    }

    private class TGScannerResult : TGBluetoothScanner.TGScanResult(){
        override fun didFoundNewDevice(device: BluetoothDevice) {
            findBarlightByDevice(device)
            scanResult?.didFoundNewDevice(device)
        }

        override fun didStopScan() {
            scanResult?.didStopScan()
        }
    }

    fun connect(device: BluetoothDevice){
        val light = findBarlightByDevice(device)
        light.setConnectionObserver(this)
        // The timeout is 110000 ms, and the connection is retried up to 3 times with a 100 ms
        // delay between tries.
        light.connect(device)
            .timeout(110000)
            .retry(3,100)
            .done {
                Log.d("TGBLE",it.name +"(MAC:" + it.address +"):已连接")
            }
            .enqueue()
    }

    /// 连接设备, 并带有连接状态回调
    fun connectWithCallback(mac: String, callback: TGConnectionBlock?){
        val device = TGBluetoothScanner.findDeviceByMac(mac)
        if(device != null){
            connectBlock = callback
            connect(device)
        }else{
            // The scanner does not know this MAC, so DISCONNECTED is reported with reason -1 and
            // connectBlock is left unchanged.
            callback?.statusChanged(BluetoothProfile.STATE_DISCONNECTED, mac, -1)
        }
    }

    // 断开设备链接
    fun disconnect(device: BluetoothDevice){
        findBarlightByDevice(device).disconnect().enqueue()
    }

    fun disconnectByMac(mac: String){
        val device = TGBluetoothScanner.findDeviceByMac(mac)
        if(device != null){
            disconnect(device)
        }
    }

    /// 通过蓝牙设备获取到 TGDeviceLight 对象
    fun findBarlightByDevice(device: BluetoothDevice): TGDeviceLight{
        val mac  = device.address ?: ""
        var light = deviceDict[mac]
        if(light == null){
            light = TGDeviceLight(context, device)
            deviceDict[mac] = light
        }
        return light
    }

    // 通过蓝牙 mac 获取到 TGDeviceLight 对象
    fun findBarlightByMac(mac: String): TGDeviceLight?{
        return deviceDict[mac]
    }

    // 获取所有的已连接设备
    fun getAllConnectedDevices(): List<TGDeviceLight>{
        return connectedDict.values.toList()
    }

    fun isDeviceConnect(mac: String): Boolean{
        return connectedDict[mac] != null
    }

    // 设备连接状态发生改变, 回调 block
    private fun statusChanged(device: BluetoothDevice, reason: Int, light: TGDeviceLight = findBarlightByDevice(device)){
        val mac = device.address

        // 取出当前设备的连接状态, 回调出去
        val state = light.connectionState
        // The state comes from the light's own connectionState. The callback that fired supplies
        // only the reason, which is 0 for connecting and ready.
        connectBlock?.statusChanged(state,mac,reason)
    }



    override fun onDeviceConnecting(device: BluetoothDevice) {
        Log.d("TGBLE","设备连接中...")
        statusChanged(device, 0)
    }

    /**
     * No status is sent here, because a device counts as connected only once onDeviceReady has
     * added it to connectedDict.
     */
    override fun onDeviceConnected(device: BluetoothDevice) {
        Log.d("TGBLE","设备已连接")
    }

    override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
        Log.d("TGBLE","连接失败")
        statusChanged(device, reason)
    }

    override fun onDeviceReady(device: BluetoothDevice) {
        Log.d("TGBLE","设备准备就绪")

        if(device.address != null){
            val light = findBarlightByDevice(device)
            connectedDict[device.address!!] = light
        }
        statusChanged(device, 0)
    }

    override fun onDeviceDisconnecting(device: BluetoothDevice) {
        Log.d("TGBLE","正在断开...")
    }

    override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
        Log.d("TGBLE","设备已断开,原因:$reason")
        TGBluetoothScanner.deviceDidDisconnected(device)
        val light = findBarlightByDevice(device) // 回调已断开的这个对象的状态, 而不是删除后新建的对象

        // Removing the light from deviceDict means a later lookup builds a new TGDeviceLight, so
        // each reconnection starts with a new object.
        if(device.address != null){
            connectedDict.remove(device.address!!)
            deviceDict.remove(device.address!!)
        }
        statusChanged(device, reason, light)
    }

    // 往所有已连接设备发送 RGB 数据
    fun sendRGB(valueR: Int, valueG: Int, valueB: Int){
        // Only ready devices are iterated, so a device that is still connecting receives nothing.
        for(device in connectedDict){
            val mac = device.key
            val light = device.value
            Log.d("TGBLE","发送数据:" + mac)
            light.sendRGB(valueR,valueG,valueB)
        }
    }

    // 发送字节数组指令
    fun sendCmdByMac(cmd: ByteArray, mac: String){
        val light = connectedDict[mac]
        light?.sendCmd(cmd)
    }

    // 给所有已连接的设备都发送字节数组指令
    fun  sendLightCmd(cmd: ByteArray){
        for(device in connectedDict){
            val mac = device.key
            val light = device.value
            Log.d("TGBLE","发送数据:" + mac)
            light.sendCmd(cmd)
        }
    }





}
