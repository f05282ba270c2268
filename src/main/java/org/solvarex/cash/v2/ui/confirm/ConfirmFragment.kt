/*
 * Runs the phone-confirmation screen. It fills the phone field from its arguments, sends the typed
 * code through the ConfirmViewModel it shares with the host activity, and shows a two-minute
 * countdown. While the view exists, it registers a MySMSBroadcastReceiver whose listener writes
 * the received code into the code field. onDestroyView cancels the timer and unregisters that
 * receiver, so both follow the view's lifetime.
 */
package org.solvarex.cash.v2.ui.confirm

import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Telephony
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import org.solvarex.cash.v2.R
import org.solvarex.cash.v2.data.local.UserStore
import org.solvarex.cash.v2.databinding.FragmentConfirmBinding
import org.solvarex.cash.v2.ui.base.BaseFragment

class ConfirmFragment : BaseFragment() {

    companion object {

        private const val PHONE = "phone"

        /**
         * Create the fragment with this factory so the phone number sits in the arguments bundle,
         * which onViewCreated reads back after recreation.
         */
        fun newInstance(phone: String): ConfirmFragment {
            val fragment = ConfirmFragment()
            fragment.arguments = Bundle().apply {
                putString(PHONE, phone)
            }
            return fragment
        }
    }


    lateinit var binding: FragmentConfirmBinding
    lateinit var viewModel: ConfirmViewModel
    private val smsReceiver = MySMSBroadcastReceiver()
    private var timer: CountDownTimer? = null


    override fun getBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ViewDataBinding {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_confirm, container, false)
        (activity as ConfirmActivity).also {
            viewModel =
                ViewModelProvider(it).get(ConfirmViewModel::class.java)
            viewModel.provideUserStore(UserStore(it))
            observeViewModel(viewModel)
        }

        // This lets the layout's bindings follow this fragment's lifecycle.
        binding.lifecycleOwner = this

        return binding
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            it.getString(PHONE)?.let {
                binding.phone.setText(it)
            }
        }

        binding.send.setOnClickListener {
            val code = binding.code.text.toString()
            // An empty code is never sent. The phone is read from the field at click time, so any
            // edit the user made to it is used.
            if (code.isNotEmpty()) {
                viewModel.sendCode(phone = binding.phone.text.toString(), code = code)
            }
        }

        // While the code is asked for, an incoming SMS fills it in.
        smsReceiver.initOTPListener(object : MySMSBroadcastReceiver.OTPReceiveListener {
            override fun onSmsReceived(sms: String) = binding.code.setText(sms)
        })
        requireContext().registerReceiver(smsReceiver, IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION))

        // Two-minute countdown until the SMS is expected to arrive
        updateTimer(120)
        // The timer ticks about once a second for 120 s. Each tick shows whole seconds left: 89
        // 500 ms remaining becomes 89, shown as 1:29.
        timer = object : CountDownTimer(120_000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateTimer((millisUntilFinished / 1000).toInt())

            }

            override fun onFinish() {

            }

        }
        timer?.start()
    }

    override fun onDestroyView() {
        timer?.cancel()
        // This matches the registerReceiver call in onViewCreated, so each view registers and
        // unregisters the receiver once.
        requireContext().unregisterReceiver(smsReceiver)
        super.onDestroyView()
    }

    private fun updateTimer(time: Int) {
        // The view is only touched on the UI thread.
        activity?.runOnUiThread {
           binding.timer.setText("СМС будет доставлено в течении " + format(time))
        }
    }

    private fun format(time: Int): String {
        // Seconds are split into minutes and zero-padded seconds: 125 gives 2:05, and 9 gives
        // 0:09.
        val iMinutes = time / 60
        val iSeconds = time % 60

        return String.format("%d:%02d", iMinutes, iSeconds)
    }

}
