package com.telrofen.welcome_sdk.modules

/**
 * Module configuration for reading the ID's chip over NFC
 */
public class NfcScan(
    processNfcData: Boolean = false,
    showInitialDataConfirmationScreen: Boolean = false,
    showNfcSymbolConfirmationScreen: Boolean = false
) : BaseModule(module = Modules.NFC_SCAN) {

    public val processNfcData: Boolean = processNfcData

    public val showInitialDataConfirmationScreen: Boolean = showInitialDataConfirmationScreen

    public val showNfcSymbolConfirmationScreen: Boolean = showNfcSymbolConfirmationScreen

    /** Builder for `NfcScan` configuration */
    public class Builder {
        private var processNfcData: Boolean = false
        private var showInitialDataConfirmationScreen: Boolean = false
        private var showNfcSymbolConfirmationScreen: Boolean = false

        /** @param processNfcData send the chip's data for processing */
        public fun setProcessNfcData(processNfcData: Boolean): Builder {
            this.processNfcData = processNfcData
            return this
        }

        /** @param showInitialDataConfirmationScreen let the user confirm the data the chip is opened with */
        public fun setShowInitialDataConfirmationScreen(showInitialDataConfirmationScreen: Boolean): Builder {
            this.showInitialDataConfirmationScreen = showInitialDataConfirmationScreen
            return this
        }

        /** @param showNfcSymbolConfirmationScreen ask the user whether the ID shows the NFC symbol */
        public fun setShowNfcSymbolConfirmationScreen(showNfcSymbolConfirmationScreen: Boolean): Builder {
            this.showNfcSymbolConfirmationScreen = showNfcSymbolConfirmationScreen
            return this
        }

        public fun build(): NfcScan = NfcScan(processNfcData, showInitialDataConfirmationScreen, showNfcSymbolConfirmationScreen)
    }
}
