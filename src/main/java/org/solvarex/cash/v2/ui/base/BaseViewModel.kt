/*
 * Base for view models that publish navigation, progress, keyboard and error text as LiveData for
 * an activity to observe. provideUserStore must run before userStore is read, since it is
 * lateinit, and it starts the token-expiry subscription. handleError turns any throwable into a
 * user message and posts it to errorLiveData. Every subscription added to compositeDisposable is
 * disposed when the view model is cleared.
 */
package org.solvarex.cash.v2.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.solvarex.cash.v2.data.local.UserStore
import org.solvarex.cash.v2.data.models.response.Error
import org.solvarex.cash.v2.data.network.base.RetrofitRepository
import org.solvarex.cash.v2.monetezation.TapjoyClient
import org.solvarex.cash.v2.monetezation.TextError
import retrofit2.HttpException

abstract class BaseViewModel : ViewModel() {
    /**
     * Route strings for the activity's navigateTo; "log_out" is the one sent here.
     */
    val navigation = MutableLiveData<String>()
    val compositeDisposable = CompositeDisposable()
    val onProgressLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<String>()
    val hideKeyBoard = MutableLiveData<Boolean>()
    lateinit var userStore: UserStore
    /**
     * Stays null until the first provideUserStore call, and it is what blocks a second
     * subscription.
     */
    private var tokenExpiry: Disposable? = null

    fun provideUserStore(userStore: UserStore) {
        this.userStore = userStore

        // Any emission of the expired-token stream sends "log_out" to navigation. A view model
        // subscribes once, at once, however often a store is provided, so "log_out" is sent once
        // and no emission is missed by a request already under way; the subscription lives until
        // onCleared clears the disposable.
        if (tokenExpiry != null) return
        tokenExpiry = userStore.getTokenExpired()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                navigation.value = "log_out"
            }, this::handleError)
            .also { compositeDisposable.add(it) }

    }


    /**
     * Returns a lambda rather than acting; postValue lets it run from any thread, and true asks
     * the view to hide the keyboard.
     */
    fun hideKeyboard(): () -> Unit = {
        hideKeyBoard.postValue(true)
    }

    fun showKeyboard(): () -> Unit = {
        hideKeyBoard.postValue(false)
    }

    /**
     * clear disposes every added subscription, including the token-expiry one, but leaves the
     * container usable for later adds.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Checks run in order, so the first matching type sets the message; a Cancel posts nothing at
     * all.
     */
    open fun handleError(throwable: Throwable) {
        if (throwable is Cancel) return
        var errorMessage: String? = null
        if (throwable is TapjoyClient.TapjoyConnectionException) {
            errorMessage = "Tapjoy недоступен"
        } else if (throwable is TapjoyClient.TapjoyNoOffersException) {
            errorMessage = "В данный момент нет предложений для Tapjoy"
        } else if (throwable is TapjoyClient.TapjoyOfferWallException) {
            errorMessage = "Не удалось загрузить. Ошибка: ${throwable.message}"
        } else if (throwable is RetrofitRepository.ExceptionMessage) {
            errorMessage = throwable.message
        } else if (throwable is TextError) {
            errorMessage = throwable.message
        } else if (throwable is HttpException) {
            // The error body can be read only once; if it is absent, errorMessage stays null and
            // the check below supplies the default.
            throwable.response()?.errorBody()?.string()?.let { json ->
                try {
                    val error = Gson().fromJson(json, Error::class.java)
                    // The first non-empty field wins, in the order name, email, password, phone,
                    // message; for the list fields the first entry is used, so
                    // {"errors":{"email":["taken"],"phone":["bad"]}} yields "taken".
                    errorMessage = when {
                        error.errors?.name.orEmpty().isNotEmpty() ->
                            error.errors?.name?.get(0)
                        error.errors?.email.orEmpty().isNotEmpty() ->
                            error.errors?.email?.get(0)
                        error.errors?.password.orEmpty().isNotEmpty() ->
                            error.errors?.password?.get(0)
                        error.errors?.phone.orEmpty().isNotEmpty() ->
                            error.errors?.phone?.get(0)
                        error.errors?.message.orEmpty().isNotEmpty() ->
                            error.errors?.message
                        else -> defaultError()
                    }
                } catch (e: Exception) {
                    // Covers malformed JSON and an empty body, for which Gson returns a null
                    // object and reading errors throws.
                    e.printStackTrace()
                    errorMessage = defaultError()
                }
            }
            // Also catches a null first list entry.
            if (errorMessage == null) {
                errorMessage = defaultError()
            }
        } else {
            errorMessage = defaultError()
        }
        // postValue lets handleError be called from background threads.
        errorLiveData.postValue(errorMessage)
    }

    private fun defaultError() = "Произошла ошибка, проверьте Интернет соеденение"

    fun showProgress() = onProgressLiveData.postValue(true)
    fun dismissProgress() = onProgressLiveData.postValue(false)
}
