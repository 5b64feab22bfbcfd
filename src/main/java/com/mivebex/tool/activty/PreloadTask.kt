/*
 * Runnable so TransmissionActivity can run AppConstants.preload on a new Thread.
 */
package com.mivebex.tool.activty

import com.mivebex.tool.config.AppConstants

internal object PreloadTask : Runnable {
    override fun run() {
        AppConstants.preload()
    }
}
