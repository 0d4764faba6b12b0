package io.mpos.mock

import io.mpos.accessories.AccessoryUpdateRequirementComponent
import io.mpos.accessories.components.interaction.InteractionPrompt
import io.mpos.accessories.components.interaction.moto.MotoType
import io.mpos.paymentdetails.PaymentDetailsScheme
import io.mpos.paymentdetails.PaymentDetailsSource
import io.mpos.shared.provider.ProcessingOptions
import java.util.EnumSet

/**
 * How the SDK's mock accessory and backend behave in MOCK mode. The defaults give an approved chip
 * payment with a VISA card; change a field to make the mock decline, abort, fail, ask for a PIN,
 * a signature, an application, a currency or a tip.
 */
class MockConfiguration {
    /** What the card does once read. */
    enum class PaymentAccessoryBehavior { NORMAL, DECLINE_OFFLINE, DECLINE_ONLINE, ABORT, ERROR }

    enum class PaymentAccessoryOptions { ASK_SIGNATURE, ONLINE_PIN, PIN_BYPASS, PIN_ASK_OK, PIN_WRONG, PIN_LAST_TRY, PIN_RETRY }

    /** How the card is presented: inserted (one or two applications), swiped, or tapped. */
    enum class PaymentAccessorySource { ICC, ICC_WITH_MULTIPLE_APPS, MAGSTRIPE, NFC }

    enum class GatewayOptions { DCC_SUPPORTED }

    enum class DccSelectionBehavior { CONVERTED_SELECTED, ORIGINAL_SELECTED, ABORTED }

    enum class PrinterAccessoryComponentBehavior { NORMAL, EMPTY_PAPER, COVER_OPEN }

    enum class TippingAccessoryComponentBehavior { ENTERED, NO_TIP, ERROR }

    /** Whether the mock backend whitelists a reader that asks. */
    enum class GatewayProvisioningBehavior { SUCCESS, FAILURE }

    /** What the mock whitelist says of the reader: up to date, or to be updated. */
    enum class WhitelistBehavior { UP_TO_DATE, UPDATE_REQUIRED }

    enum class BarcodeScannerBehavior { SUCCESSFUL_SINGLE_SCAN, SUCCESSFUL_MULTIPLE_SCANS, ABORTED, FAILED }

    var paymentDetailsScheme: PaymentDetailsScheme = PaymentDetailsScheme.VISA
    var paymentAccessoryBehavior: PaymentAccessoryBehavior = PaymentAccessoryBehavior.NORMAL
    var paymentAccessoryOptions: EnumSet<PaymentAccessoryOptions> = EnumSet.noneOf(PaymentAccessoryOptions::class.java)
    var paymentAccessorySource: PaymentAccessorySource = PaymentAccessorySource.ICC
    var gatewayOptions: EnumSet<GatewayOptions> = EnumSet.noneOf(GatewayOptions::class.java)
    var gatewayProcessingOptionsAllowedSources: MutableSet<PaymentDetailsSource> =
        mutableSetOf(PaymentDetailsSource.ICC, PaymentDetailsSource.MAGNETIC_STRIPE, PaymentDetailsSource.NFC_ICC)
    var processingWorkflowBehaviors: EnumSet<ProcessingOptions.Behavior> = EnumSet.noneOf(ProcessingOptions.Behavior::class.java)
    /** The optional features the mock backend's processing options turn on, such as a quick chip refund. */
    var processingWorkflowFeatures: EnumSet<ProcessingOptions.Feature> = EnumSet.noneOf(ProcessingOptions.Feature::class.java)
    var dccSelectionBehavior: DccSelectionBehavior? = null
    var updateRequirementComponents: MutableSet<AccessoryUpdateRequirementComponent> = mutableSetOf()
    var printerAccessoryComponentBehavior: PrinterAccessoryComponentBehavior = PrinterAccessoryComponentBehavior.NORMAL
    var tippingAccessoryComponentBehavior: TippingAccessoryComponentBehavior? = TippingAccessoryComponentBehavior.ENTERED
    var barcodeScannerBehavior: BarcodeScannerBehavior = BarcodeScannerBehavior.SUCCESSFUL_SINGLE_SCAN
    var gatewayProvisioningBehavior: GatewayProvisioningBehavior = GatewayProvisioningBehavior.SUCCESS
    var whitelistBehavior: WhitelistBehavior = WhitelistBehavior.UP_TO_DATE

    // MOTO: what the merchant types on the mock reader (expiry as MMYY); address entries by prompt
    var motoType: MotoType = MotoType.TELEPHONE_ORDER
    var motoCardNumber: String = "4111111111111111"
    var motoExpiryDate: String = "1228"
    var motoCvv: String = "123"
    var motoAddress: MutableMap<InteractionPrompt, String> = mutableMapOf()

    /** What the shopper types when the mock reader asks for a number (a gift card's EAN); empty: nothing typed. */
    var enteredNumber: String = ""
}
