/*
 * Lets a merchant enter an amount, asks the payment-links endpoint to create a payment link for
 * the selected business, and shows that link as a QR code image. onViewCreated wires the views
 * through initView and then loads today's QR payment links into a list. Tapping a listed link
 * redraws its QR code and scrolls back to the top. Sending checks the amount on the UI thread,
 * then runs generatePaymentLink on a new background thread, which posts every view change back
 * through runOnUiThread. The paymentLinks list is shared with the adapter, so it is refilled in
 * place and the adapter is notified.
 */
package com.garrotra.epos_2021.fragment

import android.app.Presentation
import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.android.material.button.MaterialButton
import com.garrotra.R
import com.garrotra.epos_2021.MyApp
import com.garrotra.epos_2021.adapters.TransactionsAndStatementsAdapter
import com.garrotra.epos_2021.base.BaseFragment
import com.garrotra.epos_2021.comman.CommonFunctions
import com.garrotra.epos_2021.comman.MoneyTextWatcher
import com.garrotra.epos_2021.comman.Validators
import com.garrotra.epos_2021.models.Business
import com.garrotra.epos_2021.models.PaymentLink
import com.garrotra.epos_2021.network.ApiEndPoints
import com.garrotra.epos_2021.qrcode_generator.QRGEncoder
import com.garrotra.epos_2021.utils.ToastUtils
import org.json.JSONObject
import java.util.Calendar

/**
 * The view fields are nullable, set only in initView and read with !!, so any method touching them
 * must run after onViewCreated has called initView.
 */
class QRCodeFragment : BaseFragment() {
    /**
     * Chosen in initView and sent as secretkey and publishkey by generateParam, which reads them
     * with !!, so initView must run first.
     */
    var stripe_private_key: String? = null
    var stripe_public_key: String? = null
    var descriptor: String? = null
    var description: String? = null
    var merchantBusiness: Business? = null
    /**
     * Compared case-insensitively with "live" in initView; any other value, including null,
     * selects the test keys.
     */
    var stripe_mode: String? = null

    private var rvPaymentLinks: RecyclerView? = null
    private var svQRCode: NestedScrollView? = null
    private var constQrCode: ConstraintLayout? = null
    private var llMainLayout: ConstraintLayout? = null
    private var txtAmountDisplay: TextView? = null
    private var etAmount: EditText? = null
    private var imgQrCode: ImageView? = null
    private var progressDialog: AlertDialog? = null
    private var llGenerateQRCode: LinearLayout? = null
    private var lotti_qr: LottieAnimationView? = null
    private var txt_loading_qr: TextView? = null

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled rather than
     * replaced. It is typed Any for the adapter, and the click callback casts each item back to
     * PaymentLink.
     */
    private val paymentLinks = ArrayList<Any>()
    private var btnCancel: MaterialButton? = null
    private var btnSend: MaterialButton? = null
    private var transactionsAndStatementsAdapter: TransactionsAndStatementsAdapter? = null
    private var qrgEncoder: QRGEncoder? = null
    private var presentation: Presentation? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_q_r_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // Called after initView because the request needs merchantBusiness and the response needs
        // the adapter.
        getRecentPaymentLinks()
    }

    override fun onDestroyView() {
        // Closes a dialog that may still be showing from an unfinished request before the view
        // goes away.
        progressDialog?.dismiss()
        super.onDestroyView()
    }

    private fun initView(view: View) {
        progressDialog = CommonFunctions.customProgressDialog(activity, "Loading...")
        // Read with !! below and in both request builders, so a missing selected business throws
        // here.
        merchantBusiness =
            myPreferences.loggedInAdmin.selected_business
        // Connected-account keys when the business has a Stripe account, otherwise the keys for the current mode
        if (!Validators.isNullOrEmpty(merchantBusiness!!.s_account_id) && !Validators.isNullOrEmpty(
                "YOUR_STRIPE_CONNECT_PUBLISHABLE_KEY"
            )
        ) {
            stripe_private_key = "YOUR_STRIPE_CONNECT_SECRET_KEY"
            stripe_public_key = "YOUR_STRIPE_CONNECT_PUBLISHABLE_KEY"
        } else {
            if (stripe_mode.equals("live", ignoreCase = true)) {
                stripe_private_key = "YOUR_STRIPE_LIVE_SECRET_KEY"
                stripe_public_key = "YOUR_STRIPE_LIVE_PUBLISHABLE_KEY"
            } else {
                stripe_private_key = "YOUR_STRIPE_TEST_SECRET_KEY"
                stripe_public_key = "YOUR_STRIPE_TEST_PUBLISHABLE_KEY"
            }
        }
        rvPaymentLinks = view.findViewById(R.id.rvPaymentLinks)
        svQRCode = view.findViewById(R.id.svQRCode)
        constQrCode = view.findViewById(R.id.constQrCode)
        llMainLayout = view.findViewById(R.id.llMainLayout)
        lotti_qr = view.findViewById(R.id.lotti_qr)
        txt_loading_qr = view.findViewById(R.id.txt_loading_qr)
        txtAmountDisplay = view.findViewById(R.id.txtAmountDisplay)
        imgQrCode = view.findViewById(R.id.img_qr_code)
        llGenerateQRCode = view.findViewById(R.id.llGenerateQRCode)
        btnCancel = view.findViewById(R.id.btnCancel)
        etAmount = view.findViewById(R.id.etAmount)
        // Amount text may hold thousands separators, which is why every parse below strips commas
        // first, for example "1,250.50" becomes 1250.5.
        etAmount!!.addTextChangedListener(MoneyTextWatcher(etAmount!!))
        btnSend = view.findViewById(R.id.btnSend)

        btnCancel!!.setOnClickListener {
            CommonFunctions.hideKeyboard(activity, etAmount)
            requireActivity().onBackPressed()
        }
        btnSend!!.setOnClickListener {
            // Two checks run before any network work: empty text, then a value equal to zero after
            // removing commas.
            if (Validators.isNullOrEmpty(etAmount!!.text.toString())) {
                etAmount!!.error = "Please enter amount"
                etAmount!!.requestFocus()
                return@setOnClickListener
            }
            if (etAmount!!.text.toString().replace(",", "").toFloat() == 0.0f) {
                etAmount!!.error = "Amount should be greater than zero"
                etAmount!!.requestFocus()
                return@setOnClickListener
            }

            // The request starts off the UI thread, so generatePaymentLink must not touch views
            // directly.
            Thread(Runnable {
                generatePaymentLink()
            }).start()
        }
        rvPaymentLinks!!.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        transactionsAndStatementsAdapter = TransactionsAndStatementsAdapter(
            true,
            activity,
            paymentLinks,
            { position: Int, obj: Any? ->
                val paymentLink = obj as PaymentLink
                // Shows the tapped link's stored amount, not the typed one, then redraws the QR
                // from that link's URL.
                txtAmountDisplay!!.text = "${MyApp.currencySymbol}${paymentLink.amount}"
                generateQr(paymentLink.link)
                svQRCode!!.smoothScrollTo(0, 0)
            }
        )
        rvPaymentLinks!!.adapter = transactionsAndStatementsAdapter
    }

    /**
     * Builds the query parameters for the create request. The amount is re-parsed as a Double, so
     * "20" is sent as "20.0" and "1,250.50" as "1250.5". qr is "1", the same value
     * getRecentPaymentLinks filters with, so new links appear in that list.
     */
    private fun generateParam(): HashMap<String, String> {
        val amount1: Double = etAmount!!.text.toString().replace(",", "").toDouble()
        val jsonObject = HashMap<String, String>()
        jsonObject["phone"] = ""
        jsonObject["secretkey"] = stripe_private_key!!
        jsonObject["publishkey"] = stripe_public_key!!
        jsonObject["amount"] = amount1.toString()
        jsonObject["name"] = merchantBusiness!!.name
        jsonObject["business_id"] = merchantBusiness!!.id
        jsonObject["order_id"] = ""
        jsonObject["qr"] = "1"
        jsonObject["device_id"] = myApp.myPreferences.userFCMToken
        jsonObject["description"] = merchantBusiness!!.statement_description
        jsonObject["descriptor"] = merchantBusiness!!.statement_descriptor
        return jsonObject
    }

    /**
     * Runs on the background thread started by the send button; every view update is wrapped in
     * runOnUiThread.
     */
    private fun generatePaymentLink() {
        try {
            val amountVal: Double = etAmount!!.text.toString().replace(",", "").toDouble()

            // Sets a minimum above the zero check: 0.30 itself is rejected, 0.31 passes.
            if (amountVal <= 0.3) {
                CommonFunctions.showSnackBar(
                    activity,
                    llMainLayout,
                    "Amount should be greater than 0.30"
                )
                return
            }
            // Hides the previous QR code before the request so an old code is not shown while the
            // new one loads.
            activity?.runOnUiThread {
                imgQrCode!!.visibility = View.GONE
                constQrCode!!.visibility = View.GONE
                progressDialog!!.show()
            }
            // The parameters go in the query string of the POST, not in a body.
            AndroidNetworking.post(ApiEndPoints.online_payment_links)
                .addQueryParameter(generateParam())
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject) {

                        activity?.runOnUiThread {
                            progressDialog!!.dismiss()
                            // Reads the typed amount before it is cleared on the next lines, so
                            // this order must stay.
                            txtAmountDisplay!!.text =
                                "${MyApp.currencySymbol}${etAmount!!.text}"
                            etAmount!!.setText(null)
                            CommonFunctions.hideKeyboard(activity, etAmount)

                            try {
                                CommonFunctions.showSnackBar(
                                    activity,
                                    llMainLayout,
                                    "QR CODE generated successfully."
                                )
                                // A response without payment_link throws here, is caught below,
                                // and leaves the QR image hidden.
                                val paymentLink: String = response.getString("payment_link")
                                generateQr(paymentLink)
                                // Reloads the list so the link just created shows up.
                                getRecentPaymentLinks()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }

                    override fun onError(anError: ANError) {
                        activity?.runOnUiThread {
                            // Only the dialog and a message change on failure; the amount stays in
                            // the field for a retry.
                            progressDialog!!.dismiss()
                            CommonFunctions.showSnackBar(
                                activity,
                                llMainLayout,
                                "Unable to generate QR code. Please try again."
                            )
                        }
                        anError.printStackTrace()
                    }
                })
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    /**
     * Encodes the link as a 300-size text QR code and shows it, hiding the loading animation and
     * its text. Both the send flow and the list click use it, so it must run on the UI thread.
     */
    private fun generateQr(payment_link: String) {
        qrgEncoder = QRGEncoder(payment_link, null, "TEXT_TYPE", 300)
        imgQrCode!!.visibility = View.VISIBLE
        constQrCode!!.visibility = View.VISIBLE
        lotti_qr!!.visibility = View.GONE
        txt_loading_qr!!.visibility = View.GONE
        imgQrCode!!.setImageBitmap(qrgEncoder!!.getBitmap(0))

        ToastUtils.makeLongToast(requireActivity(), "Presenter is $presentation")
    }

    /**
     * Fetches QR payment links for the selected business without paging. from_date and to_date are
     * both today's date in yyyy-MM-dd form, so the list covers a single day; any slash from the
     * formatter is turned into a dash.
     */
    private fun getRecentPaymentLinks() {
        try {
            val cal: Calendar = Calendar.getInstance()
            val jsonObject = HashMap<String, String>()
            jsonObject["business_id"] = merchantBusiness!!.id
            jsonObject["nopaginate"] = "1"
            jsonObject["qr"] = "1"
            jsonObject["to_date"] = CommonFunctions.formatMiliToDesireFormat(
                cal.timeInMillis,
                "yyyy-MM-dd"
            ).replace("/", "-")
            jsonObject["from_date"] = CommonFunctions.formatMiliToDesireFormat(
                cal.timeInMillis,
                "yyyy-MM-dd"
            ).replace("/", "-")


            AndroidNetworking.get(ApiEndPoints.online_payment_links)
                .addQueryParameter(jsonObject)
                .build()
                .getAsObjectList(PaymentLink::class.java, object : ParsedRequestListener<List<PaymentLink>> {
                    override fun onResponse(response: List<PaymentLink>) {
                        activity?.runOnUiThread {
                        }
                        try {
                            // Clears before adding, so an empty response empties the list shown.
                            paymentLinks.clear()
                            paymentLinks.addAll(response)
                            transactionsAndStatementsAdapter!!.notifyDataSetChanged()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(anError: ANError) {
                        try {
                            activity?.runOnUiThread {
                                // Dismisses the dialog in case this load ran after a create
                                // request that left it open.
                                progressDialog!!.dismiss()
                            }
                            anError.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the first display whose flags include all three of presentation, protected buffers
     * and secure, or null when none matches or the display list is null. A display with only some
     * of these flags is skipped.
     */
    fun getPresentationDisplays(): Display? {
        // Get the available displays
        val displayManager = requireActivity().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // Returns early when the manager gives no display array.
        val displays = displayManager.displays ?: return null
        // Iterate over the displays
        for (display in displays) {
            // Log display information
            Log.e("MainActivity.TAG", "屏幕==>$display Flag:==> ${display.flags}")
            // Check if the display is a secure presentation display with protected buffers
            if (
                display.flags and Display.FLAG_PRESENTATION != 0 &&
                display.flags and Display.FLAG_SUPPORTS_PROTECTED_BUFFERS != 0 &&
                display.flags and Display.FLAG_SECURE != 0
            ) {
                // Stops at the first match, so later matching displays are never returned.
                Log.e("MainActivity.TAG", "第一个真实存在的副屏屏幕==> $display")
                return display
            }
        }
        return null
    }
}
