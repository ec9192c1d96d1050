/*
 * Tests reachability by opening a TCP socket to a fixed host on port 53, and returns true only if
 * the connect finishes within the timeout.
 */
package com.syletia.laquesis.data.network

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

object NetworkUtil {
    /**
     * timeOut is in milliseconds; I/O failures and timeouts are printed and returned as false.
     */
    fun isConnected(timeOut: Int = 3000): Boolean {
        var connected = false

        val socket = Socket()

        try {
            socket.connect(InetSocketAddress("8.8.8.8", 53), timeOut)
            connected = true
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } finally {
            try {
                socket.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return connected
    }
}
