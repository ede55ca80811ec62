/*
 * Runs an in-app ecoin purchase in three steps: a Firebase callable function starts a transaction,
 * the authorization URL it returns is loaded in a WebView, and a second callable function checks
 * the reference carried back when the WebView navigates to a return host. PaymentWebViewClient
 * shows the progress frame while pages load and watches each navigation for that return. Verified
 * success shows a dialog that closes the screen. Every failure shows an error dialog whose Retry
 * repeats the failed step with the same arguments and whose Cancel closes the screen. The flow
 * must begin with start(), because onCreate reads its extras.
 */
package com.evrovan.erudirereader.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.transition.TransitionManager
import com.evrovan.erudirereader.R
import com.evrovan.erudirereader.base.BaseActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import unnamed.AppLog
import unnamed.BackClickListener
import unnamed.BaseDataBinding
import unnamed.InfoDialog

/**
 * Owns the binding and the current dialog, which the listener classes and the WebView client below
 * reach back into.
 */
class EcoinPaymentActivity : BaseActivity() {
    private lateinit var binding: BaseDataBinding
    /**
     * Holds the dialog shown last, so showSuccessDialog can dismiss a pending error dialog before
     * showing its own.
     */
    private var dialog: DialogFragment? = null
    private var pageLoaded = false

    companion object {
        @JvmField
        val TAG: String = EcoinPaymentActivity::class.java.simpleName

        /**
         * The extra keys here must match the ones onCreate reads back. Both values are passed on
         * unchanged to initializeEcoinsTransaction.
         */
        fun start(context: Context, amount : Double, ecoinUid: String) {
            context.startActivity(Intent(context, EcoinPaymentActivity::class.java).apply {
                putExtra("amount", amount)
                putExtra("ecoinUid", ecoinUid)
            })
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment)
        with(CookieManager.getInstance()) {
            // Lets the WebView keep cookies set by domains other than the page's own while the
            // payment pages run.
            setAcceptThirdPartyCookies(binding.browser, true)
        }
        binding.toolBarBinding.backIcon.setOnClickListener(BackClickListener(this))
        binding.toolBarBinding.messageView.text = "Payment"
        with(binding.browser) {
            with(settings) {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                // An HTTPS payment page may not pull in plain-HTTP subresources.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                loadWithOverviewMode = true
                domStorageEnabled = true
            }
            // Navigation callbacks go to the inner client, which drives the progress frame and
            // detects the return URL.
            webViewClient = PaymentWebViewClient()
        }

        // If the amount extra is missing, 200.00 is charged.
        val param = intent?.getDoubleExtra("amount", 200.00) as Double
        // The ecoinUid extra is required: getStringExtra returns null when it is absent, and the
        // non-null cast then throws during creation.
        val uid = intent?.getStringExtra("ecoinUid") as String
        initializeTransaction(
            param,
            uid
        )

    }

    /**
     * Animates the progress frame in. onPageFinished is the only place that hides it again.
     */
    private fun showBusy() {
        TransitionManager.beginDelayedTransition(
            binding.root as ViewGroup,
            null
        )
        binding.progressFrame.visibility =
            View.VISIBLE
    }

    private fun showSuccessDialog() {
        // Any failure while showing the dialog is ignored
        try {
            dialog?.dismiss()
            binding.progressBinding.root.visibility = View.GONE
            // The dialog can't be cancelled, so "Got it" is the only way out, and it finishes the
            // activity.
            dialog = InfoDialog().showInfo(
                supportFragmentManager,
                InfoDialog.InfoDialogBuilder()
                    .apply {
                        title = "PURCHASED!"
                        message = "Your purchased was successful"
                        positiveText = "Got it"
                        positiveListener = object :
                            InfoDialog.PromoButtonListener {
                            override fun onClick(dialog: InfoDialog?) {
                                dialog?.dismiss()
                                finish()
                            }
                        }
                        cancelable = false
                    }
            )
        } catch (e: Exception) {
        }


    }

    /**
     * The retry function is run only after the dialog is dismissed. Callers pass a closure or
     * action object that repeats their own failed call. Because the dialog is not cancelable, the
     * user must choose Cancel, which finishes, or Retry.
     */
    private fun showErrorDialog(message: String, retry: () -> Unit) {
        dialog = InfoDialog().showInfo(
            supportFragmentManager,
            InfoDialog.InfoDialogBuilder()
                .apply {
                    cancelable = false
                    title = "Whoops!"
                    this.message = message
                    negativeText = "Cancel"
                    negativeListener = object :
                        InfoDialog.PromoButtonListener {
                        override fun onClick(dialog: InfoDialog?) {
                            dialog?.dismiss()
                            finish()
                        }
                    }
                    positiveText = "Retry"
                    positiveListener = object :
                        InfoDialog.PromoButtonListener {
                        override fun onClick(dialog: InfoDialog?) {
                            dialog?.dismiss()
                            retry()
                        }
                    }
                }
        )
    }


    private fun loadAuthorizationUrl(authurl: String) {
        AppLog.debug()
        binding.browser.loadUrl(authurl)

    }

    /**
     * Success requires the callable's data to be a map whose "status" is "success". Any other
     * reply, such as a map without "status" or with another value, shows an error dialog whose
     * Retry verifies the same reference again. A task failure goes to VerifyFailureListener
     * instead.
     */
    private fun verifyReference(reference: String) {
        AppLog.debug()
        FirebaseFunctions.getInstance()
            .getHttpsCallable("verifyPaystackTransaction")
            .call(
                mapOf("reference" to reference)
            ).addOnSuccessListener(object :
                OnSuccessListener<HttpsCallableResult> {
                override fun onSuccess(result: HttpsCallableResult) {
                    // The safe cast yields null when data is not a map, which sends the reply to
                    // the error branch.
                    val ok = result.data as? Map<String, Any>
                    if (ok != null && ok.containsKey("status") && ok["status"] as String? == "success") {
                        showSuccessDialog()
                    } else showErrorDialog(
                        "Something went wrong."
                    ) {
                        verifyReference(
                            reference
                        )
                    }

                }
            })
            .addOnFailureListener(VerifyFailureListener(this, reference))


    }


    /**
     * The callable must return a map containing "authorization". That value, converted to a
     * string, becomes the page loaded in the WebView. Without the key, the error dialog offers to
     * rerun this call with the same amount and uid.
     */
    private fun initializeTransaction(amount: Double, ecoinUid: String) {
        FirebaseFunctions.getInstance()
            .getHttpsCallable("initializeEcoinsTransaction")
            .call(mapOf("amount" to amount, "ecoinUid" to ecoinUid))
            .addOnSuccessListener(object : OnSuccessListener<HttpsCallableResult> {
                override fun onSuccess(result: HttpsCallableResult) {
                    val ok = result.data as? Map<String, Any>
                    if (ok != null && ok.containsKey("authorization")) {
                        val authUrl = ok["authorization"]
                        loadAuthorizationUrl(
                            authUrl.toString()
                        )
                    } else {
                        showErrorDialog(
                            "An unexpected error occurred"
                        ) {
                            initializeTransaction(
                                amount,
                                ecoinUid
                            )
                        }

                    }
                }


            })
            .addOnFailureListener(InitFailureListener(this, amount, ecoinUid))
    }


    /**
     * Keeps the original arguments so that a retry after a task failure repeats exactly the same
     * initialize call.
     */
    class InitFailureListener(
        private val activity: EcoinPaymentActivity,
        private val amount: Double,
        val ecoinUid: String
    ) : OnFailureListener {
        override fun onFailure(exception: Exception) {
            AppLog.error()
            activity.showErrorDialog(
                "An unexpected error occurred",
                RetryInitAction(this)
            )
        }

        /**
         * A function object standing in for a lambda. It reaches the activity and arguments
         * through the listener's fields.
         */
        class RetryInitAction(val l: InitFailureListener): () -> Unit {
            override fun invoke() {
                l.activity.initializeTransaction(l.amount, l.ecoinUid)
            }

        }

    }


    /**
     * Inner, so it can toggle the activity's binding views and pageLoaded and call verifyReference
     * and finish.
     */
    inner class PaymentWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            AppLog.debug()
            // A null request is never treated as a return, so the WebView loads it normally.
            return if (request == null) false else handleReturnUrl(request.url.toString())
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            AppLog.debug()
            // Each new navigation marks the page as not loaded and shows the progress frame until
            // onPageFinished.
            pageLoaded = false
            showBusy()
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            AppLog.debug()
        }

        /**
         * Load errors are only logged; no dialog is shown, and the frame stays until a page
         * finishes.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            AppLog.debug()

        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            AppLog.debug()


        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            AppLog.debug()
            // Paired with onPageStarted: this resets pageLoaded and hides the progress frame.
            pageLoaded = true
            TransitionManager.beginDelayedTransition(
                binding.root as ViewGroup,
                null
            )
            binding.progressFrame.visibility =
                View.GONE
        }


        //handles return url callback
        private fun handleReturnUrl(url: String): Boolean {
            // The host is lowercased so the match ignores case.
            val uri = Uri.parse(url)
            val host = uri.host?.lowercase()
            // Returning true for either host stops the WebView from loading the return page
            // itself. The busy frame stays up while verification runs.
            if (isReturnHost(host, "storefront.example") || isReturnHost(host, "bookstore.example")) {
                showBusy()
                val reference = uri.getQueryParameter("reference")
                // A return without a "reference" query parameter (a cancelled payment) has nothing
                // to verify, so the payment screen closes as the error dialog's Cancel does.
                if (reference == null) {
                    finish()
                    return true
                }
                // Verification result or failure is reported through the dialogs, not through the
                // WebView.
                verifyReference(reference)
                return true
            }
            return false
        }

        /**
         * Matches the domain itself or any subdomain. For example, "pay.storefront.example" ends
         * with ".storefront.example" and matches, while "mystorefront.example" does not, because
         * the dot is part of the suffix. A URL with no host never matches.
         */
        private fun isReturnHost(host: String?, domain: String): Boolean {
            if (host == null) return false
            return host == domain || host.endsWith(".$domain")
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            AppLog.debug()

            // As in the request callback: only a return URL cancels loading, so on the old API
            // path the WebView still loads the payment pages itself.
            return handleReturnUrl(url?:"")
        }
    }

    /**
     * Mirrors InitFailureListener for the verify step. Its Retry re-verifies the same reference,
     * and this listener logs nothing.
     */
    class VerifyFailureListener(
        private val activity: EcoinPaymentActivity,
        private val reference: String
    ): OnFailureListener {
        override fun onFailure(exception: Exception) {
            activity.showErrorDialog(
                "An unexpected error occurred",
                RetryVerifyAction(this)
            )
        }
        /**
         * Reaches the activity and reference through the listener, so every retry sends the
         * reference from the original return URL.
         */
        class RetryVerifyAction(private val l: VerifyFailureListener): () -> Unit {
            override fun invoke() {
                l.activity.verifyReference(l.reference)
            }
        }

    }
}
